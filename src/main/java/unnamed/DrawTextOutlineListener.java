/*
 * Builds a glyph outline of the trimmed text field contents in the table's current font, offset to
 * (5,20), and opens it in the shape editor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DrawTextOutlineListener implements ActionListener {
	final FontChooser2 browser;
	DrawTextOutlineListener(FontChooser2 browser) {
		this.browser = browser;
	}
	@Override public void actionPerformed(ActionEvent e) {
		String str = browser.textField.getText().trim();
		// Blank input falls back to "@" so the outline always has a glyph.
		if(str.isEmpty()) str+="@";
		ShapeWindow.showEditor( browser.table.getFont().createGlyphVector( browser.fontContext, str).getOutline(5,20), false);
	}
}
