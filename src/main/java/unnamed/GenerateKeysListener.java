/*
 * Handles the Generate Keys button of KeystoreGeneratorDialog. It checks the password and
 * destination, then runs keytool -genkey to build a 2048-bit RSA key pair valid for 3650 days in a
 * new keystore, and collects keytool's combined output. On success it sets generated and hides the
 * dialog. It then either shows a summary when no project is open, or stores the X.500 fields and
 * alias in the project settings for the next use of the dialog. Every error is shown in a message
 * box and leaves the dialog open.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import javax.swing.JOptionPane;

class GenerateKeysListener implements ActionListener {
    final KeystoreGeneratorDialog dialog;
    GenerateKeysListener(KeystoreGeneratorDialog keystoreDialog) {
        this.dialog = keystoreDialog;
    }
    @Override
    public void actionPerformed(ActionEvent event) {
        
        String error=null;
        // The checks overwrite error in turn: an existing keystore file replaces the
        // short-password message, and the verify check runs only when both earlier checks passed.
        if (dialog.passwordField.getPassword().length<6) error="Password must be at least 6 chars length";
        if (dialog.keystoreChooser.getFile().exists()) error="The keystorefile already exists, you can only generate new keystores here.\nPlease choose a new keystore destination file or delete the actual file.";
        if (error==null) {
            // Arrays.equals compares the two char arrays by content, so passwords are matched
            // without being turned into Strings.
            if (!Arrays.equals(dialog.passwordField.getPassword(), (dialog.passwordVerifyField.getPassword()))) {
                error="Password verification failed.";
            }
        }
        if (error!=null) {
            JOptionPane.showMessageDialog(dialog.getParent(),"ERROR: "+error,"Keystore Generator Error",JOptionPane.ERROR_MESSAGE);
            return; //exit
        }
        
        
        // A null or missing keytool stops here before any process is started.
        File keytool= dialog.keytoolChooser.getFile();
        if (keytool==null || keytool.exists()==false) {
            JOptionPane.showMessageDialog(dialog.getParent(),
                "The KeyTool tool path\n "+keytool+"\nis not valid.",
                "Keystore Generator Error",JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        
        String cn=      dialog.commonNameField.getText();
        String ou=      dialog.organizationUnitField.getText();
        String org=     dialog.organizationField.getText();
        String locality=     dialog.localityField.getText();
        String state=   dialog.stateField.getText();
        String country= dialog.countryField.getText();
        String email=   dialog.emailField.getText();

        // The dname drops each blank optional field but always ends with c, even when country is
        // empty; for example cn=dev, o=Acme, c=CH with the others blank gives "cn=dev, o=Acme,
        // c=CH".
        String[] command=new String[]{
            keytool.getAbsolutePath(),
            "-J-Duser.language=en",
            "-genkey", "-v",
            "-dname",
                "cn="+cn+(ou.equals("")?"":", ou="+ou)+(org.equals("")?"":", o="+org) +
                        (locality.equals("")?"":", l="+locality)+(state.equals("")?"":", s="+state) +
                        (email.equals("")?"":", Email="+email) +", c="+country+"",
            "-alias", dialog.aliasField.getText(),
            "-keypass:env", "KEYTOOL_PASS",
            "-keystore", dialog.keystoreChooser.getFile().getAbsolutePath(),
            "-storepass:env", "KEYTOOL_PASS",
            "-keyalg", "RSA",
            "-keysize", "2048",
            "-validity", "3650"
        };
        try {
            // The array form passes each element as one argument with no shell parsing, so spaces
            // in the dname stay inside one argument.
            // The password goes through the environment, out of the command line that other users see.
            ProcessBuilder pb= new ProcessBuilder( command);
            pb.environment().put("KEYTOOL_PASS", new String(dialog.passwordField.getPassword()));
            Process process= pb.start();
            
            ByteArrayOutputStream out= new ByteArrayOutputStream();
            // Both gobblers write into this one buffer, so stdout and stderr lines end up
            // interleaved in a single text.
            BufferedOutputStream out2= new BufferedOutputStream(out,4000);
            StreamGobbler pumpO=new StreamGobbler( process.getInputStream(),out2);
            pumpO.start();
            StreamGobbler pumpE=new StreamGobbler( process.getErrorStream(),out2);
            pumpE.start();

            // Both pump threads are joined after the exit so that all output is in the buffer
            // before it is read below.
            int terminationValue= process.waitFor();
            pumpO.join();
            pumpE.join();
            if (terminationValue!=0) {
                // Flushing moves bytes still held by the 4000-byte buffer into out; without it,
                // toByteArray could miss the tail of the output.
                out2.flush();
                System.out.println("Keytool returned With Error:\n  Complete Stack:");
                String stack= new String(out.toByteArray());
                System.out.println(stack);

                throw new Exception("Keytool bad termination, exit value= "+terminationValue+"\nStack:"+stack);
            }
            
            
            // The caller reads generated after the modal dialog returns to learn that a keystore
            // now exists.
            dialog.generated=true;
            dialog.setVisible(false); //close dialog by itself

            // Email is not among the values saved to the project, so it is not prefilled next
            // time.
            if (AppContext.hasProject()==false) {
                JOptionPane.showMessageDialog(null,
                    "Keystore generation done.\n\n"+
                    "Location: "+dialog.keystoreChooser.getFile()+"\n"+
                    "alias: "+dialog.aliasField.getText(),
                    "Done",JOptionPane.INFORMATION_MESSAGE);
            } else { //update settings
                ProjectSettings project= AppContext.getProject();
                project.setSetting("x500.cn", cn);
                project.setSetting("x500.ou", ou);
                project.setSetting("x500.o", org);
                project.setSetting("x500.l", locality);
                project.setSetting("x500.s", state);
                project.setSetting("x500.c", country);
                project.setSetting("x500.alias", dialog.aliasField.getText());
            }

        } catch(Exception e) {
            e.printStackTrace();
            
            // The keytool output carried in the exception message appears in this box.
            JOptionPane.showMessageDialog(dialog.getParent(),"ERROR: "+e.getMessage());
        }
    }
}
