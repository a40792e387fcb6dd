/*
 * On action, runs the install's java executable with -version, passing its own folder, and shows
 * the output in a message dialog. Any exception is printed and reported in an error dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

class JavaVersionClientListener
    implements ActionListener
{
    final JavaInstall item;
    final FileFilters panel;

    JavaVersionClientListener(FileFilters panel, JavaInstall item)
    {
        this.panel = panel;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        try {
            String out = "?";
            // Installs whose version string starts with 1.2 get only -version, with no -client
            // flag.
            if (item.version.startsWith("1.2")) {
                out = ProcessUtils.runCommand(Arrays.asList(item.javaExe.getAbsolutePath(), "-version"), item.javaExe.getParentFile(), 30000);
            } else {
                // On Windows only -client is added; elsewhere the heap is also fixed at 32 MB and
                // PermSize is set to 20 MB.
                if (DesktopUtils.isWindows()) {
                    out = ProcessUtils.runCommand(Arrays.asList(item.javaExe.getAbsolutePath(), "-client", "-version"), item.javaExe.getParentFile(), 30000);
                } else {
                    out = ProcessUtils.runCommand(Arrays.asList(item.javaExe.getAbsolutePath(), "-Xms32M", "-Xmx32M", "-XX:PermSize=20M", "-client", "-version"), item.javaExe.getParentFile(), 30000);
                }
            }
            JOptionPane.showMessageDialog(null, SwingUtils.createMessageText("java -client -version for " + item.javaExe + "\n\n" + out, new JComponent[0]), "Java version", JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            ex.printStackTrace();
            // The exception message is appended after err=, so an exception without a message
            // shows err=null.
            JOptionPane.showMessageDialog(null, "Can't read java version for " + item.javaExe + "\n\nerr=" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
