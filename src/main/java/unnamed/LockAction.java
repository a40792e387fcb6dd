package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Runs svn lock on the project file; Shift forces the lock.
 */
final class LockAction implements ActionListener
{
    final SourceFile project;

    LockAction( SourceFile project )
    {
        this.project = project;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        try
        {
            SvnCommands.refreshAfterCommit( project );
            SvnCommands.lock( project.getFile(), SwingUtils.isShiftPressed( e ), null );
        }
        catch( Exception ex )
        {
            JOptionPane.showMessageDialog( AppContext.getFrame(), "" + ex.getMessage(), "SVN lock error", JOptionPane.ERROR_MESSAGE );
        }
    }
}
