package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * Displays a Console Document in an editor pane with a scroll pane
 */
public final class ConsolePane {

	final JTextPane textPane;
	final JScrollPane scrollPane;

	ConsolePane(ConsoleDocument doc, boolean editable) {
		this.textPane = new JTextPane(doc);
		textPane.setEditable(editable);
		scrollPane = new JScrollPane(textPane);
		// The background is a copy taken at creation. Later theme changes do not reach an existing
		// pane.
		textPane.setBackground(SwingUtils.copyColor(ThemeManager.getInstance().getBackground()));
		// Minimum and preferred size are both 500x500, so layouts never shrink the pane below
		// that.
		scrollPane.setMinimumSize(new Dimension(500, 500));
		scrollPane.setPreferredSize(new Dimension(500, 500));
	}

	public final JScrollPane getScrollPane() { return scrollPane;}

	public final JTextPane getTextPane() { return textPane; }

	
	/**
	 * Create a simple frame displaying this Console pane.
	 */
	public JFrame createFrame(String title) {
		return SwingUtils.createFrame(title, getScrollPane(), false);
	}
	
	/**
	 * Create a dialog displaying this Console pane.
	 */
	public JDialog createDialog(Component parent, String title) {
		return SwingUtils.createDialog(parent, title, getScrollPane());
	}
	
	/**
	 * Set the current caret position displayed by this pane to the top of the document.
	 */
	public void scrollToTop() {
		// Moving the caret to 0 also makes the text pane scroll back to the top.
		textPane.setCaretPosition(0);
	}
}
