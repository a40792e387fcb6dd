package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * tCOM, intranet file transfer: offers the files of the share folder to the other instances, and
 * opens the files offered by another instance (host:port) in the browser.
 */
public class TcomTransferDialog extends JDialog {
    final FileServer server = new FileServer();

    public TcomTransferDialog(Window owner) {
        super(owner, "tCOM -- IntraNet Communication", Dialog.ModalityType.MODELESS);
        add(new OfferPanel(server), BorderLayout.CENTER);
        final JPanel get = new JPanel(new FlowLayout(FlowLayout.LEFT));
        final JTextField hostField = new JTextField("localhost:8765", 20);
        final JButton browse = new JButton("Get offered files");
        browse.addActionListener(e -> {
            try {
                DesktopUtils.browseUrl("http://" + hostField.getText().trim() + "/");
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(this, "Cannot open the browser: " + ex.getMessage(), "tCOM", JOptionPane.ERROR_MESSAGE);
            }
        });
        get.add(new JLabel("From host:port"));
        get.add(hostField);
        get.add(browse);
        add(get, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(650, 450);
        setLocationRelativeTo(owner);
        setVisible(true);
    }

    @Override
    public void dispose() {
        server.stopOffer();
        super.dispose();
    }
}
