/*
 * Moves each selected element to the canvas's highest z-order index, which Swing paints first, so
 * the selection ends up beneath the other elements.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JComponent;

class BringToFrontAction implements ActionListener {
    
    final MainFrame2 frame;

    BringToFrontAction(MainFrame2 frame) {
        this.frame=frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        for (Iterator it = frame.selection.iterator(); it.hasNext();) {
            JComponent comp = (JComponent) it.next();
            frame.contentPanel.setComponentZOrder(comp, frame.components.size() - 1);
        }
        frame.repaint();
    }   
}
