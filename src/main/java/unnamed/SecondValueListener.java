/*
 * Replaces the owning ShapePanel's shape with the one returned by its createDropIcon method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondValueListener implements ActionListener {

    final ShapePanel owner;
    SecondValueListener(ShapePanel owner1){
        owner = owner1;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.setShape(owner.createDropIcon() );
    }

}
