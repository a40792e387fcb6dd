/*
 * Stops serving files: the button is disabled first, then the server's stopOffer runs, both on the
 * thread that delivers the click.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/** button listener
 *      stop the tIDE Server
 */
class StopOfferListener
    implements ActionListener
{
    final FileServer server;
    final JButton button;
    StopOfferListener(FileServer server, JButton button)
    {
        this.server = server;
        this.button = button;
    }
    @Override
    public void actionPerformed(ActionEvent e)
    {
        button.setEnabled(false);
        server.stopOffer();
    }
}
