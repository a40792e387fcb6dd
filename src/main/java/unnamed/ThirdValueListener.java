/*
 * Replaces the owning ShapePanel's shape with the one returned by its createArrowBoxIcon method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThirdValueListener implements ActionListener {

    final ShapePanel owner;
    ThirdValueListener(ShapePanel owner1){
        owner = owner1;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.setShape(owner.createArrowBoxIcon() );
    }

}
