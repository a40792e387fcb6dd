/*
 * On action, starts jvisualvm, passing the install's folder to ProcessUtils and forwarding output
 * to System.out and System.err. Failures are shown in an error dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JOptionPane;

class VisualVmListener
    implements ActionListener
{
    final JavaInstall item;
    final FileFilters panel;

    VisualVmListener(FileFilters panel, JavaInstall item)
    {
        this.panel = panel;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        try {
            String hp = "-J-Xmx1024m";
            // Holding Shift raises the -J-Xmx heap option for the launched tool from 1024m to 4g.
            if (SwingUtils.isShiftPressed(e)) {
                hp = "-J-Xmx4g";
            }
            ProcessUtils.startProcess(Arrays.asList("jvisualvm", hp), item.javaExe.getParentFile(), "jvisualvm", System.out, System.err);
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "Can't launch jVisualVM in " + item.javaExe.getParentFile() + "\n\nerr=" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
