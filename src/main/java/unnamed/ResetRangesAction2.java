package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Decreases the font size of the editor document of the owning options menu action.
 */
class ResetRangesAction2 implements ActionListener {
	final OptionsMenuAction menuAction;
	ResetRangesAction2(OptionsMenuAction action){ this.menuAction = action; }
	public void actionPerformed(ActionEvent e) {
		menuAction.editor.document.zoomOut();
	}
}
