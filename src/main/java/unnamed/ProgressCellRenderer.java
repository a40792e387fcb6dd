/*
 * Draws Countdown cells as a progress bar labelled with the countdown's status text and passes any
 * other value to the default renderer. One JProgressBar is reused for every such cell, so each
 * call resets its string and value.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class ProgressCellRenderer extends DefaultTableCellRenderer {

    private final JProgressBar progressBar = new JProgressBar(0, 100);
   final CountdownFrame owner;

    ProgressCellRenderer( CountdownFrame c) {
        this.owner=c;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (value instanceof Countdown) {
            progressBar.setStringPainted(true);
            Countdown cd = (Countdown) value;
            progressBar.setString(cd.statusText());
            // Truncated then clamped to 0..100, e.g. 130.7 becomes 100 and -5.2 becomes 0.
            int tmp = (int) cd.progressPercent();
            if (tmp < 0) {
                tmp = 0;
            } else if (tmp > 100) {
                tmp = 100;
            }
            progressBar.setValue(tmp);
            return progressBar;
        }
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
