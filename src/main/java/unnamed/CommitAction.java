/*
 * Menu action that commits the project's file through `SvnCommands.commit` and then reloads the
 * view. An exception from either step is shown in an error dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class CommitAction implements ActionListener
{
    final SourceFile project;

    CommitAction( SourceFile project )
    {
        this.project = project;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        try
        {
            // A null comment makes `commit` prompt the user for one. Holding Shift gives an empty
            // comment instead, which skips the prompt.
            String comment = null;
            if( SwingUtils.isShiftPressed( e ) )
                comment = "";
            SvnCommands.commit( project.getFile(), comment );
            // The view is reloaded after the command has run.
            SvnCommands.refreshAfterCommit( project );
        }
        catch( Exception ex )
        {
            JOptionPane.showMessageDialog( AppContext.getFrame(), "" + ex.getMessage(), "SVN commit error", JOptionPane.ERROR_MESSAGE );
        }
    }
}
