/*
 * Menu action that refreshes the sources view and project, then runs `svn info` on the project's
 * file and logs the output. Any exception is shown in an error dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class InfoAction implements ActionListener
{
    final SourceFile project;

    InfoAction( SourceFile project )
    {
        this.project = project;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        try
        {
            SvnCommands.refreshAfterCommit( project );
            SvnCommands.info( project.getFile() );
        }
        catch( Exception ex )
        {
            JOptionPane.showMessageDialog( AppContext.getFrame(), "" + ex.getMessage(), "SVN info error", JOptionPane.ERROR_MESSAGE );
        }
    }
}
