package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Runs svn unlock on the project file; Shift forces it.
 */
final class UnlockAction implements ActionListener
{
    final SourceFile project;

    UnlockAction( SourceFile project )
    {
        this.project = project;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        try
        {
            SvnCommands.refreshAfterCommit( project );
            SvnCommands.unlock( project.getFile(), SwingUtils.isShiftPressed( e ) );
        }
        catch( Exception ex )
        {
            JOptionPane.showMessageDialog( AppContext.getFrame(), "" + ex.getMessage(), "SVN unlock error", JOptionPane.ERROR_MESSAGE );
        }
    }
}
