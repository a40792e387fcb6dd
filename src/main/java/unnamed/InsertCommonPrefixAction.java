/*
 * Inserts the stored text at the caret offset read when the item fires; as built by word
 * completion, that text is only the part of the shared prefix beyond the typed word.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

////////////////////////////////////////////////////////////////////////////////////

final class InsertCommonPrefixAction implements ActionListener
{

    public void actionPerformed( final ActionEvent actionEvent )
    {
        console.insertText( this.prefix, editorPane.getCaretPosition() );
    }

    InsertCommonPrefixAction( final ConsoleDocument console, final String prefix, final JTextPane editorPane )
    {
        this.console = console;
        this.prefix = prefix;
        this.editorPane = editorPane;
    }

    final ConsoleDocument console;
    final String prefix;

    final JTextPane editorPane;
}
