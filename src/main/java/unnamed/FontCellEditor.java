/*
 * Edits a Font cell through a borderless button. getTableCellEditorComponent stores the cell's
 * font and returns the button, and clicking the button opens FontChooser2 starting from that font.
 * The chosen font becomes the editor value that the table reads when editing stops.
 */
package unnamed;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

class FontCellEditor extends AbstractCellEditor implements ActionListener, TableCellEditor {
	Font font;
	JButton button = new JButton();
	final CompositeCellEditor owner;
	
	public FontCellEditor(CompositeCellEditor owner) {
		super(); this.owner = owner;
		button.setActionCommand("edit");
		button.addActionListener(this);
		button.setBorderPainted(false);
	}

	public void actionPerformed(ActionEvent e) {
		if("edit".equals(e.getActionCommand())) {
			font = FontChooser2.choose(font, "Choose a font", button);
			// Firing the stop makes the table read getCellEditorValue and end the edit right after
			// the chooser returns.
			fireEditingStopped(); //Make the renderer reappear.
		}
	}

	public Object getCellEditorValue() {
		return font;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// A value that is not a Font leaves the previously stored font in place.
		if(value instanceof Font) font = (Font) value;
		return button;
	}
}
