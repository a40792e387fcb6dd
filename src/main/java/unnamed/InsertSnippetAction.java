/*
 * Inserts the whole stored snippet, such as generated new-instance code, at the caret offset read
 * when the menu item fires; nothing typed is removed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

////////////////////////////////////////////////////////////////////////////////////

final class InsertSnippetAction implements ActionListener
{

    public void actionPerformed( final ActionEvent actionEvent )
    {
        console.insertText( text, editorPane.getCaretPosition() );
    }

    InsertSnippetAction( final ConsoleDocument console, final String text, final JTextPane editorPane )
    {
        this.console = console;
        this.text = text;
        this.editorPane = editorPane;
    }

    final ConsoleDocument console;
    final String text;

    final JTextPane editorPane;
}
