package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** tells the line panel which lines the editor shows, on each scroll or resize */
class LinePanelUpdater implements ChangeListener {
	final AppContext frame;

	LinePanelUpdater(AppContext frame) {
		this.frame = frame;
	}

	public void stateChanged(ChangeEvent e) {
		final int[] range = DocumentUtils.getVisibleRange(frame.editor.getEditorPane(), frame.editor.getScrollPane());
		frame.linePanel.updateVisibleRange(range[0], range[1]);
	}
}
