/*
 * Replaces the owning ShapePanel's shape with the one returned by its createBubble2Icon method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstValueListener implements ActionListener {

    final ShapePanel owner;
    FirstValueListener(ShapePanel owner1){
        owner = owner1;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.setShape(owner.createBubble2Icon() );
    }

}
