package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Runs svn delete on the project file.
 */
final class DeleteAction implements ActionListener
{
    final SourceFile project;

    DeleteAction( SourceFile project )
    {
        this.project = project;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        try
        {
            SvnCommands.delete( project.getFile() );
            SvnCommands.refreshAfterCommit( project );
        }
        catch( Exception ex )
        {
            JOptionPane.showMessageDialog( AppContext.getFrame(), "" + ex.getMessage(), "SVN delete error", JOptionPane.ERROR_MESSAGE );
        }
    }
}
