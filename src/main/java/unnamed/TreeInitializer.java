package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Registers the key actions of the sources tree: Enter opens the selected source and puts the
 * focus in the editor.
 */
class TreeInitializer implements ActionListener {
    final SourcesPanel panel;

    TreeInitializer(JComponent target, SourcesPanel panel) {
        this.panel = panel;
        panel.tree.registerKeyboardAction(this, "OpenSelectedSource", KeyStroke.getKeyStroke("ENTER"), JComponent.WHEN_FOCUSED);
    }

    public void actionPerformed(ActionEvent e) {
        final SourceFile node = panel.getSelectedNode();
        if (node != null && node.isOpenable()) {
            AppContext.getMainFrame().openSource(node, true);
        }
    }
}
