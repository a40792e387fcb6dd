package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Asks for the SVN settings of the project: the install folder (Subversion_path), the repository
 * path and the optional credentials, and stores them in the project settings.
 */
final class ConfigureSvnAction implements ActionListener
{
    @Override
    public void actionPerformed( ActionEvent e )
    {
        ProjectSettings settings = AppContext.getProjectSettings();
        JTextField path = new JTextField( settings.getSetting( "Subversion_path", "c:/program files/Subversion" ), 30 );
        JTextField repository = new JTextField( settings.getSetting( "Subversion_repositoryPath", "" ), 30 );
        JTextField username = new JTextField( settings.getSetting( "Subversion_username", "" ), 30 );
        JPasswordField password = new JPasswordField( settings.getSetting( "Subversion_password", "" ), 30 );

        FormPanel form = new FormPanel( 2 );
        form.addLabel( "SVN install folder" );
        form.addComponent( path );
        form.addLabel( "Repository path" );
        form.addComponent( repository );
        form.addLabel( "User name (optional)" );
        form.addComponent( username );
        form.addLabel( "Password (optional)" );
        form.addComponent( password );
        if( !form.showDialog( AppContext.getFrame(), "SVN settings", "Ok" ) )
            return;

        settings.setSetting( "Subversion_path", path.getText().trim() );
        settings.setSetting( "Subversion_repositoryPath", repository.getText().trim() );
        settings.setSetting( "Subversion_username", username.getText().trim() );
        settings.setSetting( "Subversion_password", new String( password.getPassword() ) );
    }
}
