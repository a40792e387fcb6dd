package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Runs svn update on the project file.
 */
final class UpdateAction implements ActionListener
{
    final SourceFile project;

    UpdateAction( SourceFile project )
    {
        this.project = project;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        try
        {
            SvnCommands.update( project.getFile() );
            SvnCommands.refreshAfterCommit( project );
        }
        catch( Exception ex )
        {
            JOptionPane.showMessageDialog( AppContext.getFrame(), "" + ex.getMessage(), "SVN update error", JOptionPane.ERROR_MESSAGE );
        }
    }
}
