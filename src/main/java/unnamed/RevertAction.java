package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Runs svn revert on the project file, cancelling its local modifications.
 */
final class RevertAction implements ActionListener
{
    final SourceFile project;

    RevertAction( SourceFile project )
    {
        this.project = project;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        try
        {
            SvnCommands.revert( project.getFile() );
            SvnCommands.refreshAfterCommit( project );
        }
        catch( Exception ex )
        {
            JOptionPane.showMessageDialog( AppContext.getFrame(), "" + ex.getMessage(), "SVN revert error", JOptionPane.ERROR_MESSAGE );
        }
    }
}
