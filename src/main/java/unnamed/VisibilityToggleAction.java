/*
 * Shows or hides the line panel to match the selected state of the panel's own view-line menu
 * item.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VisibilityToggleAction implements ActionListener {
    final LinePanel panel;

    VisibilityToggleAction(final LinePanel panel){
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.setVisible(  panel.viewLinePanelItem.isSelected());
    }
}
