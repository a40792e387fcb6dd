/*
 * Inserts the part of a chosen completion that follows the typed word, at the caret offset current
 * when the item fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

////////////////////////////////////////////////////////////////////////////////////

final class InsertRemainderAction implements ActionListener
{

    /**
     * word holds the full replacement and prefix the typed word, so "println" with "pri" inserts
     * "ntln"; a replacement shorter than the typed word makes substring throw.
     */
    public void actionPerformed( final ActionEvent actionEvent )
    {
        console.insertText( this.word.substring( prefix.length() ),
            editorPane.getCaretPosition() );
    }

    InsertRemainderAction( final String replacement, final String word, final ConsoleDocument console, final JTextPane editorPane )
    {
        this.word = replacement;
        this.prefix = word;
        this.console = console;
        this.editorPane = editorPane;
    }

    final String word;
    final String prefix;

    final ConsoleDocument console;

    final JTextPane editorPane;

}
