/*
 * Repaints the container holding the owning ShapePanel rather than the panel itself, so the
 * surrounding area is redrawn too.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RepaintParentListener implements ActionListener{

    final ShapePanel owner;
    RepaintParentListener(ShapePanel owner1){
        owner = owner1;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.getParent().repaint();
    }
}
