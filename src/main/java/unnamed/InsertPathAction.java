/*
 * Inserts the chosen absolute-path entry's insert text at the caret offset read when the menu item
 * fires; the already typed path is left in place.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

////////////////////////////////////////////////////////////////////////////////////

final class InsertPathAction implements ActionListener
{

    public void actionPerformed( final ActionEvent actionEvent )
    {
        console.insertText( this.entry.getInsertText(), editorPane.getCaretPosition() );
    }

    InsertPathAction( final ConsoleDocument console, final PathEntry entry, final JTextPane editorPane )
    {
        this.console = console;
        this.entry = entry;
        this.editorPane = editorPane;
    }

    final ConsoleDocument console;
    final PathEntry entry;

    final JTextPane editorPane;

}
