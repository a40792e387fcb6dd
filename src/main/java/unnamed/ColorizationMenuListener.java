package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * An item of the colorization menu: activates the filter named by the item's text.
 */
final class ColorizationMenuListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
        ColorizationDialog.use(SourceColorizer.findFilterByName(((JMenuItem) e.getSource()).getText()));
    }
}
