/*
 * Menu action that asks the current editor's completion manager to create a variable for the
 * active source at the caret offset read when the item is chosen.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

////////////////////////////////////////////////////////////////////////////////////
final class CreateVariableAction implements ActionListener
{

    public void actionPerformed( final ActionEvent e )
    {
        final EditorContext panel = AppContext.getEditorPanel();
        final SourceNode activeSource = panel.getCurrentSource();

        panel.completionManager.createVariable( activeSource, console, editorPane.getCaretPosition() );
    }

    CreateVariableAction( final ConsoleDocument console, final JTextPane editorPane )
    {
        this.console = console;
        this.editorPane = editorPane;
    }

    /**
     * Document and pane captured when the menu was built.
     */
    final ConsoleDocument console;
    final JTextPane editorPane;
}
