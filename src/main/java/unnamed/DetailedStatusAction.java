/*
 * Menu action that refreshes the sources view and project, then asks `SvnCommands.status` for the
 * verbose listing of the project's file. Any exception from either step is shown in an error
 * dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class DetailedStatusAction implements ActionListener
{
    final SourceFile project;

    DetailedStatusAction( SourceFile project )
    {
        this.project = project;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        try
        {
            SvnCommands.refreshAfterCommit( project );
            SvnCommands.status( project.getFile(), true );
        }
        catch( Exception ex )
        {
            JOptionPane.showMessageDialog( AppContext.getFrame(), "" + ex.getMessage(), "SVN status error", JOptionPane.ERROR_MESSAGE );
        }
    }
}
