package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/** Starts VisualVM (visualvm or jvisualvm on the path) attached to this JVM. */
final class InspectVisualVmListener implements ActionListener {
    final MemoryMonitorPanel panel;

    InspectVisualVmListener(MemoryMonitorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String pid = "" + ProcessHandle.current().pid();
        for (String exe : new String[] { "visualvm", "jvisualvm" }) {
            try {
                new ProcessBuilder(exe, "--openpid", pid).start();
                return;
            } catch (Exception ex) {
                // try the next name
            }
        }
        JOptionPane.showMessageDialog(panel, "VisualVM not found on the path (visualvm or jvisualvm).\nProcess id: " + pid,
                "VisualVM", JOptionPane.WARNING_MESSAGE);
    }
}
