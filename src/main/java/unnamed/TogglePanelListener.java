/*
 * Shows the given panel only while the sources zip checkbox is selected, then repacks the dialog
 * so its size fits the changed content.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

class TogglePanelListener implements ActionListener {
    final JPanel panel;
    final JarCreationDialog owner;

    TogglePanelListener(JarCreationDialog dialog, JPanel jPanel) {
        this.owner = dialog;
        this.panel = jPanel;
    }

    public void actionPerformed(ActionEvent event) {
        this.panel.setVisible(this.owner.sourcesZip.isSelected());
        this.owner.pack();
    }
}
