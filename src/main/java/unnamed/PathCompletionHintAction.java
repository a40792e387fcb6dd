/*
 * Picking the path-completion hint item runs CodeCompletion.showPathCompletion on the same pane
 * and document the completion menu was built for.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

////////////////////////////////////////////////////////////////////////////////////

final class PathCompletionHintAction implements ActionListener
{

    public void actionPerformed( final ActionEvent e )
    {
        CodeCompletion.showPathCompletion( editorPane, console );
    }

    PathCompletionHintAction( final JTextPane editorPane, final ConsoleDocument console )
    {
        this.editorPane = editorPane;
        this.console = console;
    }

    final JTextPane editorPane;
    final ConsoleDocument console;

}
