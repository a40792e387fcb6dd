/*
 * Builds Windows netsh commands that let each selected Java install's executable through the
 * firewall, then shows them in a text frame with a runas hint. Selected view rows are first mapped
 * to model rows through the sorter, and installs without an executable are skipped. When javaw.exe
 * sits next to that executable, a second command for it is added.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.JComponent;

class FirewallCommandListener implements ActionListener {

    FirewallCommandListener(FileFilters parent) {
        this.parent = parent;
    }
    final FileFilters parent;

    @Override
    public void actionPerformed(ActionEvent e) {
        StringBuilder sb = new StringBuilder();
        String first = "";
        for (int row : parent.sorter.toModelRows(parent.table.getSelectedRows())) {
            JavaInstall ji = (JavaInstall) parent.model.getInstalls().get(row);
            if (ji.javaExe != null) {
                String cpath = ji.javaExe.getAbsolutePath();
                // The rule name is the kind plus the version string, e.g. a JDK with version 1.8
                // gives JDK1.8, and JDK1.8_javaw for its javaw command.
                String key = (ji.jdk ? "JDK" : "JRE") + ji.version;
                sb.append("netsh firewall add allowedprogram program=\\\"" + cpath + "\\\" name=" + key + " mode=ENABLE\n");
                // Only the first generated command is kept for the runas example, so selecting two
                // installs still yields one example line.
                if (first.isEmpty()) {
                    first = ("" + sb).trim();
                }
                File javawParent = new File(ji.javaExe.getParentFile(), "javaw.exe");
                if (javawParent.exists()) {
                    cpath = javawParent.getAbsolutePath();
                    key = key + "_javaw";
                    sb.append("netsh firewall add allowedprogram program=\\\"" + cpath + "\\\" name=" + key + " mode=ENABLE\n");
                }
            }
        }
        // If no selected install had an executable, both the command list and the runas example
        // are empty.
        SwingUtils.createFrame("Firewall command to enable the java runtime acting as server", SwingUtils.createMessageText(
                ""
                + sb
                + "\nRemark: call these commands with administrator rights, for example:\n"
                + "   runas /user:admin \"" + first + "\""
                + "\n\nTipp: use netsh advfirewall if win > XP.\n", new JComponent[]{}), false);
    }
}
