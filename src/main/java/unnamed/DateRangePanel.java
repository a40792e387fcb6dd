/*
 * Paints one package's range of modification dates as a light gray bar, with a dark one-pixel line
 * at the median date. Positions come from the dialog's dateFraction multiplied by the panel width.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

class DateRangePanel extends JPanel
{
    PackageStats2 row;
    final PackagesDialog dialog;

    public DateRangePanel(PackagesDialog dialog)
    {
        this.dialog = dialog;
    }

    public void setRow(PackageStats2 row) { this.row = row; }

    public void paintComponent(Graphics gg)
    {
        super.paintComponent(gg);

        // setRow must be called before painting; while the dialog has seen no dates (maxDate still
        // -1) nothing is drawn.
        if (row==null) return;

        if (dialog.maxDate<0)
            return;

        gg.setColor(Color.lightGray);
        int xx = (int)(dialog.dateFraction(row.minDate) * getWidth());
        gg.fillRect(
            xx, 2,
            (int)(dialog.dateFraction(row.maxDate) * getWidth())-xx,
            getHeight()-4);
        xx = (int)(dialog.dateFraction(row.medianDate) * getWidth());
        gg.setColor(Color.darkGray);
        gg.fillRect(xx, 0, 1, getHeight());
    }
}
