/*
 * Menu action that refreshes the sources view and project, then runs `svn status` with `-q` on the
 * project's file. Any exception from either step is shown in an error dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class StatusAction implements ActionListener
{
    final SourceFile project;

    StatusAction( SourceFile project )
    {
        this.project = project;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        try
        {
            SvnCommands.refreshAfterCommit( project );
            SvnCommands.status( project.getFile(), false );
        }
        catch( Exception ex )
        {
            JOptionPane.showMessageDialog( AppContext.getFrame(), "" + ex.getMessage(), "SVN status error", JOptionPane.ERROR_MESSAGE );
        }
    }
}
