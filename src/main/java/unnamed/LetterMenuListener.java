/*
 * Opens a one-item popup at the button's top-left corner. Choosing the item runs
 * LetterShapeListener, which reaches the editor and the button through this listener's fields.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class LetterMenuListener implements ActionListener{

    final ShapeWindow editor;
    final JButton button;

    LetterMenuListener(ShapeWindow owner, JButton button1){
        editor = owner;
        button = button1;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        // The menu is rebuilt on every click.
        JPopupMenu jpm = new JPopupMenu();

        JMenuItem jmi = new JMenuItem("Add letters shape");
        jpm.add(jmi);
        jmi.addActionListener(new LetterShapeListener(this));
        jpm.show(button, 0, 0);
    }
}
