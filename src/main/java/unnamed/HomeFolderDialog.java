/*
 * Modal dialog that asks for the parent folder of a new project, previews the resulting project
 * path and offers an example-source checkbox. All the work happens in the constructor. It builds
 * the form and wires a DelayedUpdater with a PathPreviewListener to the path field's document. It
 * then blocks in setVisible(true) until the dialog closes. Afterwards it creates the chosen folder
 * if needed and records the checkbox, and callers then read getSelectedFolder and confirmed.
 */
package unnamed;

import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public final class HomeFolderDialog extends JDialog {

    /**
     * Package-private because PathPreviewListener reads it to build the preview text.
     */
    final FilePathField folderField;
    private final DialogButtonPanel buttons;
    /**
     * Holds whether "Create an example source" was ticked. It stays false when the dialog is
     * cancelled or the folder cannot be created.
     */
    boolean confirmed = false;

    public HomeFolderDialog(JFrame frame, File initialDir, String projectName) {
        super(frame, "Project " + projectName + " Home Folder Selection", true);
        buttons = new DialogButtonPanel(this, true, true, "Ok");
        add(buttons, "South");
        JPanel scnt = new JPanel();
        add(scnt, "Center");
        FormLayout form = new FormLayout(2, scnt);
        scnt.setBorder(new EmptyBorder(5, 2, 2, 2));
        form.addTextPane("Select the directory where the project " + projectName + " will be created."
                + "\nA folder named " + projectName + " will be placed in a subfolder of this directory.");
        form.addGroupPanel();
        form.addLabel("Project Home");
        folderField = new FilePathField(initialDir, false, "Select the projects home parent directory", 1);
        folderField.getPathField().setColumns(30);
        form.addComponent(folderField);
        folderField.activate();
        JLabel pathPrev = new JLabel();
        form.addLabel("full path");
        form.addComponent(pathPrev);

        form.addLabel("");
        JCheckBox exampleCb = new JCheckBox("Create an example source", false);
        form.addComponent(exampleCb);
        DelayedUpdater upd = new DelayedUpdater(200L, true, new PathPreviewListener(this, pathPrev, projectName));
        upd.listenTo(folderField.getPathField().getDocument());
        upd.trigger();
        pack();
        setLocationRelativeTo(null);
        // The dialog is modal, so this call returns only after it closes, and the code below sees
        // the user's final choice.
        setVisible(true);
        if (buttons.isConfirmed()) {
            File projDir = folderField.getFile();
            // mkdirs runs only for a chosen folder that does not exist yet. If it fails, cancel()
            // is called and the method returns before confirmed is set.
            if (projDir != null && !projDir.exists() && !projDir.mkdirs()) {
                JOptionPane.showMessageDialog(null, "Error: can't create the project home folder\n   "
                        + projDir, "Error", JOptionPane.ERROR_MESSAGE);
                buttons.cancel();
                return;
            }
            this.confirmed = exampleCb.isSelected();
        }
    }

    public File getSelectedFolder() {
        // Returns null when the buttons report a cancel; otherwise it returns the field's file,
        // which may itself be null.
        if (buttons.isCancelled()) {
            return null;
        }
        return folderField.getFile();
    }
}
