/*
 * Creates folders for the panel's path after the user confirms. Outside DIRECTORIES_ONLY mode the
 * path is treated as a file, so only its parent folders are made; in that mode the path itself
 * becomes the folder. Any attempt, whether it succeeds or fails, ends with a panel refresh, and
 * declining skips the refresh.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class CreateFolderListener implements ActionListener {
    final File file;
    final PathContextMenuListener menu;

    CreateFolderListener(PathContextMenuListener menu, File file) {
        this.menu = menu;
        this.file = file;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {

        if (menu.mode != JFileChooser.DIRECTORIES_ONLY) {
            // Any answer other than Yes, including No, Cancel or closing the dialog, returns
            // before anything is created.
            if (JOptionPane.showConfirmDialog(menu.panel, "This will create the parent folder " + file.getParent()
                    + "\n\nAre you sure ?", "Confirmation", JOptionPane.YES_NO_CANCEL_OPTION) != JOptionPane.YES_OPTION) {
                return;
            }
            // mkdirs returns false when it created nothing, for example when permission is denied,
            // and the error dialog is then shown.
            if (!file.getParentFile().mkdirs()) {
                JOptionPane.showMessageDialog(menu.panel, "Can't create folders " + file.getParentFile(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            if (JOptionPane.showConfirmDialog(menu.panel, "This will create the new folder \"" + file.getName() + "\"" + "\n\nin " + file.getParent() + "\n\nAre you sure ?", "Confirmation", JOptionPane.YES_NO_CANCEL_OPTION) != JOptionPane.YES_OPTION) {
                return;
            }
            if (!file.mkdirs()) {
                JOptionPane.showMessageDialog(menu.panel, "Can't create folders " + file, "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
        // Reached after either branch's attempt, whether or not mkdirs succeeded.
        menu.panel.scheduleInit();
    }

}
