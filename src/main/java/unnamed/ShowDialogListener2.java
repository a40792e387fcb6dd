/*
 * Makes the editor's toolbar dialog visible, reusing the dialog object the editor already holds
 * rather than creating one.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDialogListener2 implements ActionListener{

    final ShapeWindow editor;

    ShowDialogListener2(ShapeWindow owner){
        editor = owner;
    }
    @Override
    public void actionPerformed(ActionEvent e){
        editor.toolbarDialog.setVisible(true);
    }
}
