/*
 * Moves each selected element to z-order index 0, which Swing paints last, so the selection
 * appears above the other elements; then it repaints.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JComponent;

class SendToBackAction implements ActionListener {
    
    final MainFrame2 frame;

    SendToBackAction(MainFrame2 frame) {
        this.frame=frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        for (Iterator it = frame.selection.iterator(); it.hasNext();) {
            JComponent comp = (JComponent) it.next();
            frame.contentPanel.setComponentZOrder(comp, 0);
        }
        frame.repaint();
    }
}
