package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Increases the font size of the editor document of the owning options menu action.
 */
class ResetRangesAction implements ActionListener {
	final OptionsMenuAction menuAction;
	ResetRangesAction(OptionsMenuAction action){ this.menuAction = action; }
	public void actionPerformed(ActionEvent e) {
		menuAction.editor.document.zoomIn();
	}
}
