package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.crypto.SecretKey;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * Dialog used for entering passphrase.
 */
public final class PassphraseDialog extends JDialog {

    final int fontSize = UIManager.getFont("Label.font").getSize();

    JPasswordField passwordField = new JPasswordField(20);

    JTextArea messageArea = new JTextArea();

    final DialogButtonPanel buttonBar;

    final KeySignature expectedSignature;

    /**
     * Instantiate a passphrase input dialog and show it.
     * 
     * @param parent
     *            the owner frame.
     * @param title
     *            the dialog title.
     * @param modal
     *            whether the dialog is modal.
     * @param expectedSignature
     *            if set, the close button is only enabled once the passphrase
     *            matches this signature.
     * @param informationalMessage
     *            an informational message to be shown.
     */
    public PassphraseDialog(JFrame parent, String title, boolean modal,
            KeySignature expectedSignature, String informationalMessage) {
        super(parent, title, modal);
        this.expectedSignature = expectedSignature;
        messageArea.setText(informationalMessage);

        // add button bar
        buttonBar = new DialogButtonPanel(this, true, true, "ok");

        // Layout runs after buttonBar is assigned, because it adds the bar and may disable its
        // close button.
        buildLayout();
    }

    private void buildLayout() {
        // setup main layout
        final JPanel mainPanel = new JPanel(new BorderLayout());
        setContentPane(mainPanel);
        // Padding is half the label font size, e.g. 6 pixels on each side for a 12-point font.
        mainPanel.setBorder(new EmptyBorder(fontSize / 2, fontSize / 2, fontSize / 2, fontSize / 2));

        add(buttonBar, BorderLayout.SOUTH);
        add(messageArea, BorderLayout.NORTH);
        messageArea.setOpaque(false);
        messageArea.setEditable(false);
        messageArea.setBackground(mainPanel.getBackground());

        final JLabel imageLabel = new JLabel(Icons.resizeIconRight);
        add(imageLabel, BorderLayout.WEST);

        // create inner form panel
        final FormLayout formBuilder = new FormLayout(3);
        final JPanel formPanel = formBuilder.getPanel();
        add(formPanel, BorderLayout.CENTER);
        // The middle column takes nearly all extra width, 100 against 1 for each side column.
        formBuilder.setWeights(new double[] {
                1.0, 100.0, 1.0
        });

        formPanel.setOpaque(false);
        formPanel.setBorder(new EmptyBorder(fontSize / 2, fontSize / 2, fontSize / 2, fontSize / 2));

        // setup rows
        formBuilder.addLabel("Passphrase");
        formBuilder.addComponentRow(passwordField, true);

        passwordField.addActionListener(new DialogCloseListener(this));

        // Without an expected signature, no validation listener is attached and the close button
        // stays enabled.
        if (expectedSignature != null) {
            passwordField.getDocument().addDocumentListener(new PassphraseDocumentListener(this));
            // by default disable close button if passphrase must validate
            // signature
            buttonBar.setCloseEnabled(false);
            buttonBar.setCloseBackground(Color.red);
        }

        pack();

        // center on parent and show
        setLocationRelativeTo(getOwner());
        // Moves focus to the password field once the window is actually shown.
        addComponentListener(new DialogShowListener(this));
        // For a modal dialog this call blocks until the dialog is hidden, so the constructor
        // returns only after input ends.
        setVisible(true);
    }

    /**
     * Returns a flag indicating if the dialog was confirmed or canceled.
     * 
     * @return the inverse of the button bar's cancelled flag.
     */
    public boolean isConfirmed() {
        return !buttonBar.isCancelled();
    }

    /**
     * Returns a flag indicating if the passphrase matches the expected
     * signature.
     * 
     * @return false if no signature is expected or the passphrase does not
     *         match.
     */
    public boolean passphraseMatches() {
        // Nothing to compare against, so this is always false without an expected signature.
        if (expectedSignature == null)
            return false;
        // Derivation or signing failures count as a mismatch instead of propagating.
        try {
            KeySignature peekKeySignature = KeySignatures.computeSignature(deriveKey());
            return peekKeySignature.equals(expectedSignature);
        } catch (Exception e) {
            // ignore incorrect passphrase.
        }
        return false;
    }

    /**
     * Gets the key derived from the passphrase the user entered, sized after
     * the expected signature or 16 bytes if none is set.
     * 
     * @return the derived key.
     */
    public SecretKey deriveKey() {
        final byte[] passphraseBytes = new String(passwordField.getPassword()).getBytes();
        int keySize = 16;
        if (expectedSignature != null) {
            // The key length comes from the signature, so a derived key can only match a signature
            // of its own length.
            keySize = expectedSignature.getKeyLength();
        }
        return CryptoUtil.deriveKey(passphraseBytes, keySize);
    }

    void hideDialog() {
        setVisible(false);
    }
}
