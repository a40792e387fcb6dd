/*
 * Toolbar action that clears the current editor's occurrence highlights by highlighting the empty
 * string, using only global state from AppContext.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearSearchActionListener implements ActionListener {
    final NavigationToolBar owner;

    ClearSearchActionListener( final NavigationToolBar toolBar){
        owner = toolBar;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
		// Clears the occurrence highlights of the current editor.
		AppContext.getProjectManager().currentEditor.getHighlighter().highlightAll("");
	}
}
