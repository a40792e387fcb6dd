/*
 * Applies the line numbers menu toggle to a LinePanel: sets its width to 39 or 17 pixels, resizes
 * and repaints it, and stores the choice under the key the panel's constructor reads.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Toggles line number display. **/
class NumberToggleListener implements ActionListener {

	final LinePanel panel;
	
	NumberToggleListener(LinePanel panel){
		this.panel = panel;
	}

    @Override
    public void actionPerformed(ActionEvent e) {
        if (panel.lineNumbersItem.isSelected()) {
        	panel.panelWidth = 17 + 22;
        	// Line numbers need a visible panel
        	if (!panel.viewLinePanelItem.isSelected()) {
        		panel.viewLinePanelItem.setSelected(true);
        		panel.setVisible(panel.viewLinePanelItem.isSelected());
        	}
        }
        else {
        	panel.panelWidth = 17;
        }

        panel.setMaximumSize(new Dimension(panel.panelWidth, (int) Toolkit
                .getDefaultToolkit().getScreenSize().getHeight()));
        panel.setPreferredSize(new Dimension(panel.panelWidth, 50));
        panel.setMinimumSize(new Dimension(panel.panelWidth, 50));
        // All three sizes carry the new width, as in the constructor, and the parent is repainted
        // too because the panel's width within it changed.
        panel.invalidate();
        panel.setPreferredSize(panel.getPreferredSize());
        panel.getParent().repaint();
        panel.repaint();

        Settings.getGlobalProperties().setBoolean("LinePanel.viewLineNumbers",
        		panel.lineNumbersItem.isSelected());
    }
};
