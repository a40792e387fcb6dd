/*
 * Pops up a character menu under the Special unicode chars button of the letters form. Picking an
 * entry runs CharInsertListener, which appends to the field stored here.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

class SpecialCharListener implements ActionListener{
    final LetterShapeListener parent;
    final FontChooser comboBox;
    final JTextField field;
    final JButton button;
    SpecialCharListener(LetterShapeListener parent1, FontChooser comboBox1,
                                 JTextField field1, JButton button1){
        parent = parent1;
        comboBox = comboBox1;
        field = field1;
        button = button1;
    }
    @Override
    public void actionPerformed(ActionEvent e){
        // show special char menu
        JPopupMenu jpm = MenuFactory.createCharMenu(
                comboBox.getSelectedFont(), new CharInsertListener(this) );
        // The menu is built from the font selected at click time, so it follows any later change
        // in the font chooser.
        jpm.show(button, 0, 0);
        return;
    }

}// end special char listener
