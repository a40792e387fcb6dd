/*
 * Moves the editor's selection down by 1, or by 10 with Shift, as a positive y offset.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShiftDownListener implements ActionListener{

    final ShapeWindow editor;

    ShiftDownListener(ShapeWindow owner){
        editor = owner;
    }
    @Override
    public void actionPerformed(ActionEvent e){
        editor.moveSelection(0, SwingUtils.isShiftPressed(e)?10:1);

    }
}
