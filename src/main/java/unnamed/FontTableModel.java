/*
 * Presents the browser's font entries as table rows. Until the fonts are loaded only the name
 * column exists. After that there are five columns: name, the Font for the preview, glyph count,
 * whether the current text field contents display fully, and the monospace flag.
 */
package unnamed;

class FontTableModel extends FilterableTableModel {
	final FontChooser2 browser;
	FontTableModel(FontChooser2 browser) { this.browser = browser; }
	@Override public final Object getValueAt(int rowIndex, int columnIndex) {
		FontEntry k = browser.entries.get(rowIndex);
		if(columnIndex==0) return k.name;
		else if(k.font==null) return "-";
		else if(columnIndex==1) return browser.entries.get(rowIndex).font; 
		else if(columnIndex==2) return browser.entries.get(rowIndex).font.getNumGlyphs();
		else if(columnIndex==3) {
			// canDisplayUpTo returns -1 only when every character of the text can be shown, so the
			// cell is true exactly then. The cell is recomputed on each repaint.
			return browser.entries.get(rowIndex).font.canDisplayUpTo(browser.textField.getText())==-1;
		}
		else if(columnIndex==4) return browser.entries.get(rowIndex).monospaced;
		else return "?";
	}
	@Override public final int getColumnCount() { return browser.loaded? 5 : 1; }
	@Override public final int getRowCount() { return browser.entries.size(); }
	@Override public final String getColumnName(int columnIndex) { 
		if(columnIndex==0) return "name";
		else if(columnIndex==1) return "preview";
		else if(columnIndex==2) return "glyphs";
		else if(columnIndex==3) return "can display";
		else if(columnIndex==4) return "mono";
		else return "?";
	}
	@Override public int getColumnWidth(int columnIndex) {
		if(columnIndex==0) return 12;
		else if(columnIndex==1) return 28;
		else if(columnIndex==2) return 4;
		else if(columnIndex==3) return 4;  // boolean
		else return 4;
	}
}
