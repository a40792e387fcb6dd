/*
 * Removes every selected element from the canvas and from the components list, then empties the
 * selection and repaints.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JComponent;

class DeleteAction2 implements ActionListener {
    
    final MainFrame2 frame;

    DeleteAction2(MainFrame2 frame) {
        this.frame=frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        for (Iterator it = frame.selection.iterator(); it.hasNext();) {
            JComponent component = (JComponent) it.next();
            frame.contentPanel.remove(component);
        }
        // The list must shrink too, because BringToFrontAction uses its size as a z-order index.
        frame.components.removeAll(frame.selection);
        frame.selection.clear();
        frame.repaint();
    }
   
}
