package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Runs svn add on the project file, or on every folder below it.
 */
final class AddAction implements ActionListener
{
    final SourceFile project;

    AddAction( SourceFile project )
    {
        this.project = project;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        try
        {
            SvnCommands.refreshAfterCommit( project );
            SvnCommands.add( project.getFile() );
        }
        catch( Exception ex )
        {
            JOptionPane.showMessageDialog( AppContext.getFrame(), "" + ex.getMessage(), "SVN add error", JOptionPane.ERROR_MESSAGE );
        }
    }
}
