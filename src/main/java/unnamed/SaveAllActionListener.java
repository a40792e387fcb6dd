/*
 * Toolbar action that saves all files through the owner's editor and then switches auto-save on.
 * StopActionListener switches it back off.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveAllActionListener implements ActionListener {
    final NavigationToolBar owner;

    SaveAllActionListener( final NavigationToolBar arg0){
        owner = arg0;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
		owner.editor.saveAll();

		// Checkers are disabled only when Shift is held and JSR-308 support is enabled.
		if (SwingUtils.isShiftPressed(e) && CheckerFrameworkSupport.isJsr308Enabled()) {
			CheckerFrameworkSupport.disableCheckers();
		}

		// Runs on every click, whether or not the checkers were disabled.
		AppContext.getProjectManager().setAutoSave(true);
	}
}
