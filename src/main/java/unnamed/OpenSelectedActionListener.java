/*
 * Toolbar action that commits the current editor's edits and then, when the edited source is a
 * SourceFile, opens that file's parent source.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenSelectedActionListener implements ActionListener {
    final NavigationToolBar owner;

    OpenSelectedActionListener( final NavigationToolBar toolBar){
        owner = toolBar;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
		// Edits are committed before the current source is read.
		AppContext.getProjectManager().currentEditor.commitEdits();
        final SourceNode toOpen = AppContext.getProjectManager().currentEditor.getCurrentSource();

        // The instanceof test also rejects null, so with no source, or a node of another type, the
        // action does nothing.
        if ( toOpen != null && toOpen instanceof SourceFile ){
			SourceFile sourceFile = (SourceFile)toOpen;
			AppContext.getProjectManager().openSource(sourceFile.getParentSource(), true);
		}
	}
}
