/*
 * Appends the text of the clicked character button to the letters field held by the
 * SpecialCharListener that created this listener.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class CharInsertListener implements ActionListener{
    final SpecialCharListener parent;

    CharInsertListener(SpecialCharListener parent1){
        parent = parent1;
    }

    /**
     * The cast requires the event source to be a JButton; any other source throws
     * ClassCastException.
     */
    @Override
    public void actionPerformed(ActionEvent e){
        //append the clicked button's text to the field
       parent.field.setText(parent.field.getText()+
               ((JButton)e.getSource()).getText());
    }
}
