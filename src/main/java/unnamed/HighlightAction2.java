/*
 * Swing action tied to one key stroke. When it fires, it writes the triggering event and that key
 * stroke to the frame's preview area and then paints its button green.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.KeyStroke;

class HighlightAction2 extends AbstractAction {
	final JButton button;
	final KeyStroke ks;
	final MainFrame frame;

	HighlightAction2(MainFrame frame, KeyStroke ks, JButton button) {
		super();
		this.frame = frame;
		this.ks = ks;
		this.button = button;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		frame.previewArea.append("Action performed e= " + e);
		frame.previewArea.append("\n");
		frame.previewArea.append("ks= " + ks);
		frame.previewArea.append("\n");
		button.setBackground(Color.green);
		// Without opacity, some look-and-feels do not paint the background colour.
		button.setOpaque(true);
	}
}
