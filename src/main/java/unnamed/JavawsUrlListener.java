/*
 * Asks the user for a JNLP URL and starts javaws on it. The install's folder is passed to
 * ProcessUtils, and output goes to System.out and System.err.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JOptionPane;

class JavawsUrlListener
    implements ActionListener
{
    final JavaInstall item;
    final FileFilters panel;

    JavawsUrlListener(FileFilters panel, JavaInstall item)
    {
        this.panel = panel;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        String url = JOptionPane.showInputDialog("Please enter the jnlp URL to open with WebStart", "");
        // Cancel yields null and blank input is ignored, so neither case starts a process.
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        try {
            // The URL is trimmed before launch, so leading or trailing spaces are dropped.
            ProcessUtils.startProcess(Arrays.asList("javaws", url.trim()), item.javaExe.getParentFile(), "javaws", System.out, System.err);
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "Can't launch javaws in " + item.javaExe.getParentFile() + "\n\nerr=" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
