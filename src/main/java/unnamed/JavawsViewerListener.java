/*
 * On action, starts javaws -viewer, passing the install's folder to ProcessUtils and forwarding
 * output to System.out and System.err.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JOptionPane;

class JavawsViewerListener
    implements ActionListener
{
    final JavaInstall item;
    final FileFilters panel;

    JavawsViewerListener(FileFilters panel, JavaInstall item)
    {
        this.panel = panel;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        try {
            ProcessUtils.startProcess(Arrays.asList("javaws", "-viewer"), item.javaExe.getParentFile(), "javaws", System.out, System.err);
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "Can't launch javaws in " + item.javaExe.getParentFile() + "\n\nerr=" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
