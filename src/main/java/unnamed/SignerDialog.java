/*
 * Swing panel for code signing settings: keystore path, password, alias and an optional timestamp
 * URL, with buttons that pass work to listener classes for keypair generation, signing, info,
 * export, verify and help. loadAliases reads a JKS keystore with the entered password and fills
 * the alias combo, whose model shares the aliases vector; validateKeystore checks that the
 * selected alias exists. Settings are read from and written to the open project's preferences, and
 * the keystore path history to the global properties.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.UnrecoverableKeyException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class SignerDialog extends JPanel {

    /**
     * Backing data of aliasCombo: JComboBox(Vector) builds a DefaultComboBoxModel that uses this
     * vector directly, so loadAliases changes it in place and then refreshes the combo.
     */
    private final Vector aliases = new Vector();
    final FilePathField keystoreField = new FilePathField("", false, "Choose the keystore file", JFileChooser.FILES_ONLY);
    final JPasswordField passwordField = new JPasswordField("", 8);
    final JComboBox aliasCombo = new JComboBox(aliases);
    private final JButton signButton = new JButton("Sign a jar file...");
    private final JButton infoButton = new JButton("Infos");
    private final JButton verifyButton = new JButton("Verify...");
    private final JButton exportButton = new JButton("Export");
    final JButton helpButton = new JButton("Help...");
    private final JCheckBox tsaCheckBox = new JCheckBox("Timestamp (TSA)", false);
    /**
     * Default timestamp URL, also the only suggestion and the settings default.
     */
    private final JTextField tsaUrlField = new JTextField("http://timestamp.comodoca.com/rfc3161");
    private final JPanel contentPanel = new JPanel();

    public SignerDialog(JDialog dialog) {
        super(new BorderLayout(0, 0));
        add(contentPanel, BorderLayout.CENTER);
        keystoreField.setFieldWidth(300);
        keystoreField.activate();
        // The alias combo takes the keystore field's height so the two rows line up.
        aliasCombo.setPreferredSize(new Dimension(120, (int) keystoreField.getPreferredSize().getHeight()));
        // Settings are loaded before the layout is built; loadSettings does nothing without an
        // open project.
        loadSettings();
        setOpaque(false);

        Font textFont = UIManager.getFont("TextField.font");
        // The font size sets the button gaps: horizontal height / 2 and vertical height / 4, e.g.
        // 12 gives 6 and 3.
        int height = textFont.getSize();

        contentPanel.setBorder(BorderFactory.createRaisedBevelBorder());
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
        final JButton bt = new JButton("Generate a new keypair...");

        SwingUtils.styleSmallButton(bt);
        bt.addActionListener(new GenerateKeypairListener(this, dialog));

        JPanel tmp = new JPanel(new FlowLayout(FlowLayout.LEFT, height / 2, height / 4));
        contentPanel.add(tmp);
        tmp.setOpaque(false);
        tmp.add(bt);

        SwingUtils.styleSmallButton(signButton);
        signButton.addActionListener(new SignJarListener2(this, dialog));

        SwingUtils.styleSmallButton(infoButton);

        tmp.add(infoButton);
        tmp.add(signButton);

        infoButton.addActionListener(new InfoListener(this, dialog));

        SwingUtils.styleSmallButton(exportButton);
        exportButton.setToolTipText("creates a cert that can be imported in the system from the java jks store. Tipp: use certmgr.msc");
        tmp.add(exportButton);

        exportButton.addActionListener(new ExportListener(this, dialog));
        SwingUtils.styleSmallButton(verifyButton);

        tmp.add(verifyButton);
        verifyButton.addActionListener(new VerifyListener(this, dialog));

        helpButton.setIcon(Icons.helpIcon(1, true));
        SwingUtils.styleSmallButton(helpButton);
        tmp.add(helpButton);
        helpButton.addActionListener(new CodeSigningHelpListener(this));

        tmp = new JPanel();
        FormLayout builder = new FormLayout(2, tmp);
        contentPanel.add(tmp);
        builder.addLabel("Keystore ");
        builder.addComponentRow(keystoreField, true);
        keystoreField.addActionListener(new OpenFileListener2(this));
        // Pressing Enter in the password field goes to SubmitListener.
        passwordField.addActionListener(new SubmitListener(this));
        builder.addLabel("Password ");
        JPanel tmp2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        builder.addComponent(tmp2);
        tmp2.add(passwordField);
        tmp2.add(new JLabel("   Alias "));
        tmp2.add(aliasCombo);

        builder.addComponent(tsaCheckBox);
        builder.addComponentRow(tsaUrlField, true);

        SwingUtils.enableWhenSelected(tsaCheckBox, new JComponent[]{tsaUrlField});
        SwingUtils.addSuggestionList(tsaUrlField, Arrays.asList(new String[]{"http://timestamp.comodoca.com/rfc3161"}), true);
    }

    /**
     * Returns null when the keystore opens with the entered password and contains the selected
     * alias; otherwise it returns a message for the user and never throws.
     */
    public String validateKeystore() {
        File keystoreFile = keystoreField.getFile();
        if (!keystoreFile.exists()) {
            return "Keystore not found";
        }
        final char[] storePassword = getPassword();
        // With nothing selected the alias is "", which matches no keystore entry and yields the
        // not-found message.
        String alias = getSelectedAlias();
        // ok, look for the given alias in the keystore 
        FileInputStream keyStoreIn = null;
        try {
            // Only JKS keystores are read; any other format ends in the generic keystore error
            // message.
            KeyStore ks = KeyStore.getInstance("JKS");
            keyStoreIn = new FileInputStream(keystoreFile);
            ks.load(keyStoreIn, storePassword);
            Enumeration<String> en = ks.aliases();
            while (en.hasMoreElements()) {
                if (alias.equals(en.nextElement())) {
                    return null;
                }
            }
            return "Alias " + alias + " not found in keystore! ";
        } catch (IOException ex) {
            // a wrong password shows up as an IOException caused by UnrecoverableKeyException
            if (ex.getCause() instanceof UnrecoverableKeyException) {
                return ("BAD PASSWORD.");
            }
            return ("Keystore error: " + ex.getMessage());
        } catch (Exception ex) {
            return "Keystore error: " + ex.getMessage();
        } finally {
            FileUtils.closeQuietly((Closeable) keyStoreIn);
        }
    }

    /**
     * Refills the alias list from a JKS keystore; any failure leaves a single disabled placeholder
     * entry, and a wrong password also turns the password text red.
     */
    final void loadAliases(File keystoreFile, final char[] storePassword) {
        FileInputStream keyStoreIn = null;
        // The password colour is reset first, so red stays only while the last load failed on the
        // password.
        passwordField.setForeground(UIManager.getColor("PasswordField.foreground"));

        try {
            // The list is cleared before loading, so a failed load does not leave the previous
            // keystore's aliases.
            aliases.clear();
            final KeyStore ks;
            ks = KeyStore.getInstance("JKS");
            if (!keystoreFile.exists()) {
                throw new IOException("Keystore not found");
            }
            keyStoreIn = new FileInputStream(keystoreFile);
            ks.load(keyStoreIn, storePassword);
            Enumeration<String> en = ks.aliases();
            while (en.hasMoreElements()) {
                String alias = en.nextElement();
                aliases.add(alias);
            }
        } catch (IOException ex) {
            // a wrong password shows up as an IOException caused by UnrecoverableKeyException
            if (ex.getCause() instanceof UnrecoverableKeyException) {
                System.out.println("BAD PASSWORD.");
                passwordField.setForeground(Color.red);
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        } finally {
            FileUtils.closeQuietly((Closeable) keyStoreIn);
        }
        // The model size reflects the shared vector, so an empty size here means no alias was
        // read.
        if (aliasCombo.getModel().getSize() > 0) {
            aliasCombo.setSelectedIndex(0);
            aliasCombo.setEnabled(true);
        } else {
            // The placeholder is added and the combo disabled so a failed load cannot be mistaken
            // for a real alias.
            aliases.add("CANNOT READ ALIASES");
            aliasCombo.setSelectedIndex(0);
            aliasCombo.setEnabled(false);

        }
        // updateUI makes the combo pick up the vector changes made without model events.
        aliasCombo.updateUI();
        // Keeps the combo's new preferred width but forces the keystore field's height.
        aliasCombo.setPreferredSize(new Dimension((int) aliasCombo.getPreferredSize().getWidth(), (int) keystoreField.getPreferredSize().getHeight()));

    }

    /**
     * Fills the fields from the open project's settings, falling back to defaults for missing
     * keys.
     */
    public void loadSettings() {
        if (!AppContext.isProjectOpen()) {
            return;
        }
        ProjectSettings p = AppContext.getPreferences();
        this.passwordField.setText(p.getSetting("keystore_password", ""));
        // Default keystore path is dev/keystore beside the source folder, e.g. source dir /p/src
        // gives /p/dev/keystore.
        String defaultPath = new File(p.getSourceDir().getParentFile(), "/dev/keystore").getAbsolutePath();
        this.keystoreField.setPath(p.getSetting("keystore_field", defaultPath));
        this.tsaCheckBox.setSelected(p.getBooleanSetting("JarSignerPanel_generateTimeStamp", true));
        this.tsaUrlField.setText(p.getSetting("JarSignerPanel_timeStampURL", "http://timestamp.comodoca.com/rfc3161"));
        // The keystore path history lives in the global properties under knownKeystores, shared by
        // all projects.
        keystoreField.loadHistory(Settings.getGlobalProperties(), "knownKeystores");
    }

    /**
     * Stores the values under the same keys loadSettings reads, and only with an open project. The
     * password is not stored, and one that an earlier save stored is removed.
     */
    public void saveSettings() {
        if (!AppContext.isProjectOpen()) {
            return;
        }
        ProjectSettings p = AppContext.getPreferences();
        p.removeSetting("keystore_password");
        p.setSetting("keystore_field", getKeystoreFile().getAbsolutePath());
        p.setBooleanSetting("JarSignerPanel_generateTimeStamp", tsaCheckBox.isSelected());
        p.setSetting("JarSignerPanel_timeStampURL", this.tsaUrlField.getText());
        keystoreField.updateHistory(Settings.getGlobalProperties(), "knownKeystores");
    }

    void updateSignLabel(JLabel label) {
        // The label shows the selected alias and the raw text of the path field.
        label.setText("Sign with " + aliasCombo.getSelectedItem() + " [" + this.keystoreField.getPathField().getText() + "]");
    }

    public File getKeystoreFile() {
        return keystoreField.getFile();
    }

    /**
     * Returns null when timestamping is off, which JarTool.sign takes as no -tsa option; otherwise
     * the URL text with surrounding spaces removed.
     */
    public String getTimestampUrl() {
        if (!tsaCheckBox.isSelected()) {
            return null;
        }
        return tsaUrlField.getText().trim();
    }

    /**
     * Returns "" when nothing is selected; the cast holds because the aliases vector only receives
     * strings.
     */
    public String getSelectedAlias() {
        Object item = aliasCombo.getSelectedItem();
        if (item == null) {
            return "";
        }
        return (String) item;
    }

    /**
     * JPasswordField returns a new char array on each call.
     */
    public char[] getPassword() {
        return passwordField.getPassword();
    }

}
