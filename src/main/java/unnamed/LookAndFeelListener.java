package unnamed;

import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listen to the look and feel changes and modify the {@link SourceDocument} to take
 * into account the changes. A look and feel listener is created upon construction
 */
class LookAndFeelListener implements PropertyChangeListener {
    final EditorContext panel;

    LookAndFeelListener(final EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        String newUI = e.getPropertyName();
        // Property names are compared ignoring case. Both "lookAndFeel" and "UI" trigger a
        // refresh.
        if (newUI.equalsIgnoreCase("lookAndFeel") || newUI.equalsIgnoreCase("UI")) {
            // Deferred to the event thread so it runs after the current look-and-feel change
            // completes.
            EventQueue.invokeLater(new LookAndFeelUpdater(this));
        }
    }
}
