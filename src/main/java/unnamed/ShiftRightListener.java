/*
 * Moves the editor's selection right by 1, or by 10 with Shift, as a positive x offset.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShiftRightListener implements ActionListener{

    final ShapeWindow editor;

    ShiftRightListener(ShapeWindow owner){
        editor = owner;
    }
    @Override
    public void actionPerformed(ActionEvent e){
        editor.moveSelection(SwingUtils.isShiftPressed(e)?10:1,
                0);
    }
}
