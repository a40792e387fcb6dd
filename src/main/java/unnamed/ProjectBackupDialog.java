package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipOutputStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Creates a named and dated zip of the project files (sources and resources) in the project
 * backup folder. With "only newest", only the files changed since the last full backup go in, and
 * the name says so.
 */
public class ProjectBackupDialog extends JDialog {
    final JTextField nameField = new JTextField(30);
    final JCheckBox onlyNewestBox = new JCheckBox("Only files changed since the last full backup", false);

    public ProjectBackupDialog(Frame owner) {
        super(owner, "Project Backup", true);
        final ProjectSettings project = AppContext.getProject();
        nameField.setText(project.getProjectName() + "_" + new SimpleDateFormat("yyyy-MM-dd_HH-mm").format(new Date()));
        final JPanel form = new JPanel(new BorderLayout(4, 4));
        form.add(new JLabel("Backup name: "), BorderLayout.WEST);
        form.add(nameField, BorderLayout.CENTER);
        form.add(onlyNewestBox, BorderLayout.SOUTH);
        onlyNewestBox.setEnabled(project.getSetting("last_full_backup", "").length() > 0);
        add(form, BorderLayout.CENTER);
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        final JButton create = new JButton("Create");
        final JButton cancel = new JButton("Cancel");
        buttons.add(create);
        buttons.add(cancel);
        add(buttons, BorderLayout.SOUTH);
        create.addActionListener(e -> {
            dispose();
            createBackup(nameField.getText().trim(), onlyNewestBox.isSelected());
        });
        cancel.addActionListener(e -> dispose());
        SwingUtils.addEscapeKeyClose(this);
        pack();
        setLocationRelativeTo(owner);
        setVisible(true);
    }

    /** Writes the zip in the background and reports the result in a message. */
    void createBackup(String name, final boolean onlyNewest) {
        if (name.isEmpty()) return;
        final ProjectSettings project = AppContext.getProject();
        final File zip = new File(project.getBackupDir(), name + (onlyNewest ? "_onlyNewest" : "") + ".zip");
        final File root = project.getSourceDir();
        final long since = onlyNewest ? Long.parseLong(project.getSetting("last_full_backup", "0")) : 0;
        new Thread(() -> {
            try {
                final List files = new ArrayList();
                FileUtils.collectFiles(root, files, false, true);
                zip.getParentFile().mkdirs();
                final int prefix = FileUtils.toSlashPath(root).length(); // the folder path ends with '/'
                int count = 0;
                try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                    for (Object o : files) {
                        final File f = (File) o;
                        if (!f.isFile() || f.lastModified() < since) continue;
                        FileUtils.addFileToZip(out, f, "src/" + FileUtils.toSlashPath(f).substring(prefix), false); // as BackupRestore reads it
                        count++;
                    }
                }
                if (!onlyNewest) {
                    project.setSetting("last_full_backup", "" + System.currentTimeMillis());
                }
                JOptionPane.showMessageDialog(AppContext.getMainFrame(), count + " files saved in\n" + zip, "Project Backup", JOptionPane.INFORMATION_MESSAGE);
            } catch (Exception ex) {
                ErrorLogger.log(ex);
                JOptionPane.showMessageDialog(AppContext.getMainFrame(), "Cannot create " + zip + ":\n" + ex.getMessage(), "Project Backup", JOptionPane.ERROR_MESSAGE);
            }
        }, "ProjectBackup").start();
    }
}
