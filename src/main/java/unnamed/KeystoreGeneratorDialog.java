/*
 * Modal form for generating a signing keystore with keytool. The constructor picks the starting
 * values: fixed standalone values when no project is open, or otherwise the X.500 fields, alias,
 * keytool path and destination from the project settings. It then calls buildDialog to fill and
 * lay out the fields. The buttons work through separate listeners that read the package-visible
 * fields directly: GenerateKeysListener runs keytool and sets generated, CloseDialogListener2
 * cancels and KeystoreBrowseListener fills in a random password. Callers read generated,
 * getKeystoreFile and getPassword after the modal dialog returns.
 */
package unnamed;

import java.awt.Color;
import java.awt.Insets;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
    A dialog to generate a keystore using keytool
*/
public class KeystoreGeneratorDialog extends JDialog {

    /**
     * Package-visible like the fields below, since GenerateKeysListener reads them all.
     */
    final FilePathField keytoolChooser= new FilePathField("",false,"Choose the keytool",JFileChooser.FILES_ONLY);

    final JTextField commonNameField=      new JTextField("",12);
    final JTextField organizationUnitField=new JTextField("",12);
    final JTextField organizationField=    new JTextField("",12);
    final JTextField localityField=         new JTextField("",12);
    final JTextField stateField=            new JTextField("",12);
    final JTextField countryField=          new JTextField("",6);
    final JTextField emailField=            new JTextField("",18);
    
    /**
     * Must match passwordVerifyField exactly and hold at least 6 chars, or GenerateKeysListener
     * refuses to run.
     */
    final JPasswordField passwordField=         new JPasswordField(12);
    final JPasswordField passwordVerifyField=   new JPasswordField(12);
    final JTextField aliasField=                new JTextField("",12);
    final FilePathField keystoreChooser=    new FilePathField("",true,"Choose the keystore location",JFileChooser.FILES_ONLY);

    /** Set to true when the keys have been generated */
    public boolean generated=false;

    /**
     * The keystore destination; after a successful generation it holds the new keystore.
     */
    public File getKeystoreFile() {return keystoreChooser.getFile();}
    
    /**
     * JPasswordField hands out a fresh char array on each call.
     */
    public char[] getPassword() {return passwordField.getPassword();}


    private final JButton generateButton= new JButton("Generate Keys");

    /**
     * Parent is a JDialog and the dialog is modal, so setVisible(true) by a caller blocks until it
     * is hidden.
     */
    public KeystoreGeneratorDialog(JDialog parent) {
        super(parent,"Keystore Generator",true);

        // With no project open, fixed values and a keystore file in the working directory are
        // used.
        if (AppContext.hasProject()==false) { 

            // no project: standalone defaults
            buildDialog( new File("c:/java/jdk1.6.0_20/bin/keytool.exe"),
                        System.getProperty("user.name","?"),
                        "cn", "ou", "o", "l", "s", "c",
                        new File("keystoreStandaloneTest.jks")); //destination

        } else {
            ProjectSettings settings= AppContext.getProject();
            String cn= settings.getSetting("x500.cn", System.getProperty("user.name","?"));
            // When no alias was saved, the alias starts as the common name.
            String alias= settings.getSetting("x500.alias", cn);
            String ou= settings.getSetting("x500.ou", "");
            String org= settings.getSetting("x500.o", "");
            String locality= settings.getSetting("x500.l", "");
            String state= settings.getSetting("x500.s", "");
            // When no country was saved, the JVM's user.country is used, falling back to CH.
            String country= settings.getSetting("x500.c", System.getProperty("user.country","CH"));

            //set the default destination for keystore
            File defaultFile= new File(settings.getSourceDir().getParentFile(), "dev/keystore.jks");
            // Example of the default destination: a source dir /p/src gives /p/dev/keystore.jks,
            // unless keystoreCreatedDest is set.
            buildDialog( settings.getKeytoolFile(),//tool path
                alias, cn, ou, org, locality, state, country,
                new File( settings.getSetting("keystoreCreatedDest", ""+defaultFile)) ); //destination
        } 
    }


    /**
     * Called once from the constructor with the chosen defaults; it fills the fields, stacks the
     * panels vertically in add order and wires the button listeners.
     */
    private void buildDialog(File keytool,
                        String alias, String commonName, String ou, String org,
                        String locality, String state, String country, File keystoreFile) {
        // The Y_AXIS BoxLayout stacks form, name, alias, keystore and button panels top to bottom,
        // in the order they are added.
        this.setLayout(new BoxLayout(getContentPane(),BoxLayout.Y_AXIS));


        aliasField.setText(alias);
        commonNameField.setText(commonName);
        organizationUnitField.setText(ou);
        organizationField.setText(org);
        localityField.setText(locality);
        stateField.setText(state);
        countryField.setText(country);
        keystoreChooser.setPath( keystoreFile.getAbsolutePath());

        //////////////////////////////////////
        FormPanel form= new FormPanel(SwingConstants.LEFT);
        this.add(form);

        form.addTextPane("Generates a self-signed certificate to sign jar files.\nAlgorithm used: 2048 bit RSA.");

        //////////////////////////////////////
        keytoolChooser.setFileText(keytool);
        keytoolChooser.activate();
        // Only a file named keytool.exe on Windows, or keytool elsewhere, passes the chooser
        // filter.
        if (DesktopUtils.isWindows())
            keytoolChooser.setAllowedExtensions("keytool",new String[]{"keytool.exe"});
        else keytoolChooser.setAllowedExtensions("keytool",new String[]{"keytool"});
        form.addLabel("Tool");
        form.addComponent( keytoolChooser);
        
        //////////////////////////////////////
        JPanel namePanel= new JPanel();
        FormLayout nameForm= new FormLayout(SwingConstants.LEFT, namePanel);
        this.add(namePanel);
        // Blank fields are dropped from the dname by GenerateKeysListener, except country, which
        // is always written.
        namePanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder("Name[X.500]  (leave blank to ignore)"),
                BorderFactory.createEmptyBorder(2,5,2,2)
                ));
        
        nameForm.addComponent(new JLabel("commonName [CN]  "));
        nameForm.addComponent(commonNameField);
        
        nameForm.addComponent(new JLabel("organizationUnit [OU]"));
        nameForm.addComponent(organizationUnitField);
        
        nameForm.addComponent(new JLabel("organizationName [O]"));
        nameForm.addComponent(organizationField);

        nameForm.addComponent(new JLabel("localityName [L]  "));
        nameForm.addComponent(localityField);

        nameForm.addComponent(new JLabel("stateName [S]  "));
        nameForm.addComponent(stateField);

        nameForm.addLabel("country [C]  ");
        nameForm.addComponent(countryField);
        
        nameForm.addLabel("E-Mail [Email]  ");
        nameForm.addComponent(emailField);
        
        //////////////////////////////////////
        JPanel aliasPanel= new JPanel();
        FormLayout aliasForm= new FormLayout( SwingConstants.LEFT, aliasPanel);
        this.add(aliasPanel);
        aliasPanel.setBorder(BorderFactory.createTitledBorder("Alias"));


        aliasForm.addComponent(new JLabel("Alias  "));
        aliasForm.addComponent(aliasField);
        
        aliasForm.addComponent(new JLabel("Password"));
        JButton passGenButton= new JButton("PassGen");
        aliasForm.addComponent( SwingUtils.createRow(new Object[]{passwordField, passGenButton}));
        // PassGen fills both password fields with the same random value.
        passGenButton.addActionListener(new KeystoreBrowseListener(this));
        
        aliasForm.addComponent(new JLabel("Password verif"));
        aliasForm.addComponent( passwordVerifyField);

        //////////////////////////////////////
        JPanel keystorePanel= new JPanel();
        FormLayout keystoreForm= new FormLayout(SwingConstants.LEFT, keystorePanel);
        this.add(keystorePanel);
        keystorePanel.setBorder(BorderFactory.createTitledBorder("Keystore"));

        keystoreForm.addComponent(new JLabel("Location  "));
        keystoreForm.addComponentRow(keystoreChooser,true);
        
        //////////////////////////////////////
        JPanel buttonPanel= new JPanel();
        this.add(buttonPanel);
        JButton cancelButton= new JButton("Cancel",Icons.smallCrossIcon);
        buttonPanel.add( cancelButton);
        cancelButton.setFocusPainted(false);
        cancelButton.setMargin(new Insets(0,2,0,2));
        // Cancel only hides the dialog, leaving generated false.
        cancelButton.addActionListener(new CloseDialogListener2(this));

        buttonPanel.add( generateButton); 
        generateButton.setBackground(Color.orange);
        generateButton.setFocusPainted(false);
        generateButton.setMargin(new Insets(0,2,0,2));
        // On success the listener closes the dialog itself; on error the dialog stays open for
        // correction.
        generateButton.addActionListener(new GenerateKeysListener(this));

        
        //////////////////////////////////////
        this.pack();

        // Called after pack so that centering uses the final size.
        setLocationRelativeTo( getParent() );
    }
}
