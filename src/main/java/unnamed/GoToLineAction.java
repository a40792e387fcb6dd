/*
 * Asks for a line number in a dialog over the line button and moves the editor's highlighter to
 * it. The last accepted number is kept as a global setting and prefills the next dialog, with "1"
 * used when none is stored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class GoToLineAction implements ActionListener {

    final NavigationToolBar toolbar;

    GoToLineAction(NavigationToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String prev = Settings.getGlobalProperties().getProperty("CustomJumpToLine", "1");
        String dia = JOptionPane.showInputDialog(toolbar.lineButton,
                "Go to line: ", prev);
        // A null result means the dialog was cancelled, and nothing happens.
        if (dia != null) {
            try {
                int line = Integer.parseInt(dia.trim());
                // The user counts from 1 while selectElement takes a 0-based row, so typing 12
                // selects row 11.
                toolbar.editor.highlighter.selectElement(line - 1, 0);
                Settings.getGlobalProperties().setProperty("CustomJumpToLine", "" + line);
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            }
        }
    }
}
