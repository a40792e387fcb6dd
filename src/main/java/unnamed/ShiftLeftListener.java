/*
 * Moves the editor's selection left by 1, or by 10 with Shift, as a negative x offset.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShiftLeftListener implements ActionListener{

    final ShapeWindow editor;

    ShiftLeftListener(ShapeWindow owner){
        editor = owner;
    }
    @Override
    public void actionPerformed(ActionEvent e){
        editor.moveSelection(SwingUtils.isShiftPressed(e)?-10:-1,
                0);
    }
}
