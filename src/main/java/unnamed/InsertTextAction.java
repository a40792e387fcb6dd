/*
 * Inserts its fixed text at the caret offset current when the action fires; word completion uses
 * it to add the remainder of a single candidate.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

////////////////////////////////////////////////////////////////////////////////////

final class InsertTextAction implements ActionListener
{

    public void actionPerformed( final ActionEvent e )
    {
        console.insertText( text, editorPane.getCaretPosition() );
    }

    InsertTextAction( final ConsoleDocument consoleDocument, final String text, final JTextPane textPane )
    {
        this.console = consoleDocument;
        this.text = text;
        this.editorPane = textPane;
    }

    final ConsoleDocument console;
    final String text;
    final JTextPane editorPane;

}
