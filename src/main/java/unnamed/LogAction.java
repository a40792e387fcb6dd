/*
 * Menu action that refreshes the sources view and project, then runs a verbose `svn log` on the
 * project's file. Any exception from either step is shown in an error dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class LogAction implements ActionListener
{
    final SourceFile project;

    LogAction( SourceFile project )
    {
        this.project = project;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        try
        {
            SvnCommands.refreshAfterCommit( project );
            SvnCommands.log( project.getFile(), true );
        }
        catch( Exception ex )
        {
            JOptionPane.showMessageDialog( AppContext.getFrame(), "" + ex.getMessage(), "SVN log error", JOptionPane.ERROR_MESSAGE );
        }
    }
}
