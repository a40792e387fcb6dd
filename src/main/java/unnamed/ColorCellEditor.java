/*
 * Edits a table cell's Color through a button that opens a modal color chooser.
 * getTableCellEditorComponent records the cell's current color and hands the table the button.
 * Pressing the button shows the dialog. The dialog's OK reply comes back to the same
 * actionPerformed, which stores the chosen color for getCellEditorValue.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class ColorCellEditor extends AbstractCellEditor implements ActionListener, TableCellEditor {
	Color color;
	JButton button;
	JColorChooser chooser;
	JDialog dialog;

	public ColorCellEditor() {
		button = new JButton();
		button.setActionCommand("edit");
		button.addActionListener(this);
		button.setBorderPainted(false);
		// Set up the dialog that the button brings up.
		chooser = new JColorChooser();
		// This object is the OK listener and null is the cancel listener, so cancelling leaves
		// color unchanged.
		dialog = JColorChooser.createDialog(button, "Pick a Color", true, chooser, this, null);
		NamedColorsPanel panel = new NamedColorsPanel(chooser, dialog);
		chooser.addChooserPanel(panel);
	}

	public void actionPerformed(ActionEvent e) {
		if ("edit".equals(e.getActionCommand())) {
			button.setBackground(color);
			chooser.setColor(color);
			// setVisible blocks until the modal dialog closes, so editing stops only after any
			// chosen color has been stored.
			dialog.setVisible(true);
			fireEditingStopped(); // Make the renderer reappear.
		} else { // User pressed dialog's "OK" button.
			color = chooser.getColor();
		}
	}

	public Object getCellEditorValue() {
		return color;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		if (value instanceof Color)
			color = (Color) value;
		return button;
	}
}
