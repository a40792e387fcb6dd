package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;

/**
 * Focuses the given component, or else the close button, the first time
 * the owning window gains focus.
 */
class FocusOnActivateListener extends WindowAdapter {

    final JComponent component;
    final DialogButtonPanel panel;

    FocusOnActivateListener(DialogButtonPanel panel,
                            JComponent component) {
        super();
        this.panel = panel;
        this.component = component;
    }

    /**
     * focusPending lives on the panel, so only the first focus gain moves focus. Later activations
     * leave the user's focus alone.
     */
    public final void windowGainedFocus(WindowEvent e) {
        if (panel.focusPending) {
            if (component != null) {
                component.requestFocusInWindow();
            } else {
                panel.closeButton.requestFocusInWindow();
            }
            // Cleared even if the focus request is refused, so the request is never retried.
            panel.focusPending = false;
        }
    }
}
