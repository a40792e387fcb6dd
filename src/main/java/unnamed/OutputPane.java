package unnamed;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.text.Element;

/**
 * One text tab of the output tabs (the out, notes and log panes). With stack trace links, a click
 * on a line of a stack trace opens its source.
 */
public final class OutputPane extends TextSearchPanel implements ScrollableOutput {

	final boolean linkStackTraces;

	public OutputPane(boolean editable, boolean linkStackTraces) {
		super(editable);
		this.linkStackTraces = linkStackTraces;
	}

	@Override
	public void showPopup(MouseEvent evt) {
		JPopupMenu popup = super.createPopupMenu(evt);
		popup.show(textPane, evt.getX(), evt.getY());
	}

	@Override
	protected void onClick(MouseEvent evt) {
		if (!linkStackTraces) return;
		int pos = textPane.viewToModel(evt.getPoint());
		Element line = document.getParagraphElement(pos);
		String txt = document.textBetween(line.getStartOffset(), line.getEndOffset());
		if (SourceLookup.parseStackTraceLine(txt) != null) {
			highlightElement(line);
		}
	}
}
