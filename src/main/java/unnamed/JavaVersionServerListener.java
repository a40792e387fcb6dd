/*
 * On action, runs the install's java executable with -server -version, passing its folder, and
 * shows the output in a message dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

class JavaVersionServerListener
    implements ActionListener
{
    final JavaInstall item;
    final FileFilters panel;

    JavaVersionServerListener(FileFilters panel, JavaInstall item)
    {
        this.panel = panel;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        try {
            String out = ProcessUtils.runCommand(Arrays.asList(item.javaExe.getAbsolutePath(), "-server", "-version"), item.javaExe.getParentFile(), 30000);
            JOptionPane.showMessageDialog(null, SwingUtils.createMessageText("java -server -version for " + item.javaExe + "\n\n" + out, new JComponent[0]), "Java version", JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "Can't read java version for " + item.javaExe + "\n\nerr=" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
