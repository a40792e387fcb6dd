/*
 * Key action that forwards each press to the panel's tab bar selectNext method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectNextTabAction implements ActionListener {
    final EditorContext panel;

    SelectNextTabAction(EditorContext panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.panel.toolBar.selectNext();
    }
}
