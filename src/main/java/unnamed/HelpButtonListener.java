/*
 * Opens PMD help for the settings dialog. It looks for a local docs page found relative to the
 * chosen PMD jar and falls back to the PMD website in a browser. Any failure ends in an error
 * dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

class HelpButtonListener implements ActionListener {
    final PmdSettingsDialog owner;

    HelpButtonListener(PmdSettingsDialog dialog) {
        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        // Nothing happens when no PMD file is chosen.
        if (this.owner.pathChooser.getFile() != null)
            try {
                // Goes two folders up from the jar, so the default lib/pmd-5.0.5.jar inside
                // pmd-bin-5.0.5 resolves to pmd-bin-5.0.5/docs/index.html.
                File helpPage = new File(this.owner.pathChooser.getFile().getParentFile().getParentFile(), "docs/index.html");
                if (helpPage.exists())
                    DesktopUtils.openLocalFile(helpPage);
                else {
                    System.out.println("No local help: " + helpPage);
                    DesktopUtils.browseUrl("http://pmd.sourceforge.net/");
                }
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Can't open browser.\nerr:" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
    }
}
