package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * Opens ProGuard's bundled documentation if present, otherwise the ProGuard web page.
 */
class OpenHelpListener implements ActionListener {
    final ProguardDialog dialog;

    OpenHelpListener(ProguardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Does nothing while no jar path is set.
        if (dialog.jarField.getFile() != null) {
            try {
                // Looks two levels above the jar, e.g. .../proguard/lib/proguard.jar ->
                // .../proguard/docs/index.html.
                File helpFile = new File(dialog.jarField.getFile().getParentFile().getParentFile(), "docs/index.html");
                if (helpFile.exists()) {
                    DesktopUtils.openLocalFile(helpFile);
                } else {
                    System.out.println("No local pg help: " + helpFile);
                    DesktopUtils.browseUrl("http://proguard.sourceforge.net/");
                }
            } catch (Exception e1) {
                JOptionPane.showMessageDialog(null, "Can't open Proguard Help: " + e1.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
