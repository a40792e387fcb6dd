/*
 * Resizes each selected element to its preferred size and repaints.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JComponent;

class FitSizeAction implements ActionListener {

    final MainFrame2 frame;

    FitSizeAction(MainFrame2 frame) {
        this.frame=frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // An empty selection returns early and skips the repaint.
        if (frame.selection.isEmpty()) {
            return;
        }
        for (Iterator it = frame.selection.iterator(); it.hasNext();) {
            Object o = it.next();
            JComponent c = (JComponent) o;
            c.setSize(c.getPreferredSize());
        }
        frame.repaint();
    }
}
