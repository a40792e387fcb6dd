package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Runs svn add, then svn commit on the project file; Shift commits with an empty comment.
 */
final class AddAndCommitAction implements ActionListener
{
    final SourceFile project;

    AddAndCommitAction( SourceFile project )
    {
        this.project = project;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        try
        {
            SvnCommands.add( project.getFile() );
            SvnCommands.commit( project.getFile(), SwingUtils.isShiftPressed( e ) ? "" : null );
            SvnCommands.refreshAfterCommit( project );
        }
        catch( Exception ex )
        {
            JOptionPane.showMessageDialog( AppContext.getFrame(), "" + ex.getMessage(), "SVN add & commit error", JOptionPane.ERROR_MESSAGE );
        }
    }
}
