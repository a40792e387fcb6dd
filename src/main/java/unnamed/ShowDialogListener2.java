package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDialogListener2 implements ActionListener{

    final ShapeEditor editor;

    ShowDialogListener2(ShapeEditor owner){
        editor = owner;
    }
    @Override
    public void actionPerformed(ActionEvent e){
        // Shows the existing dialog; nothing is rebuilt here.
        editor.toolbarDialog.setVisible(true);
    }
}
