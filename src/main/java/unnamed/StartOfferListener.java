/*
 * Starts serving files on the port typed in the text field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/** button listener
 *      start the tIDE Server
 */
class StartOfferListener
    implements ActionListener
{
    final FileServer server;
    final JTextField portField;
    final JButton startButton;
    StartOfferListener(FileServer server, JTextField portField,
        JButton startButton)
    {
        this.server = server;
        this.portField = portField;
        this.startButton = startButton;
    }
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // A non-numeric port makes parseInt throw before startOffer is called. That and any
        // exception from startOffer end in the catch, which shows the typed text and the message
        // in an error dialog and prints the stack trace.
        try
        {
            // parse port
            int port = Integer.parseInt(portField.getText());
            server.startOffer(port);
            // update button appearance
            startButton.setEnabled(true);
        }
        catch (Exception ee)
        {
            JOptionPane.showMessageDialog(null, 
                "Can't offer files on port "+portField.getText()+"\n"
                +"err="+ee.getMessage(), 
                "Error", JOptionPane.ERROR_MESSAGE);
            ee.printStackTrace();
        }
    }
}
