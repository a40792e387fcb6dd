/*
 * The text field is its own table cell editor, and the cell value's original type decides how the
 * edited text is converted back. getTableCellEditorComponent first stops any edit in progress,
 * then loads the new value's text. Pressing Enter fires actionPerformed, which stops editing.
 * Listeners are copied to an array before notification, so they may add or remove themselves
 * during the callback.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

public class TextCellEditor extends JTextField implements ActionListener, TableCellEditor {
	protected final Vector listeners = new Vector();
	/**
	 * When true, focusing or starting an edit selects all the text, so typing replaces it.
	 */
	boolean selectAllOnEdit = true;

	protected Object editValue = null;

	public TextCellEditor() {
		super();
		addActionListener(this);
		if (selectAllOnEdit)
			SwingUtils.selectAllOnFocus((JTextComponent) this);
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		stopCellEditing();
		editValue = value;
		// value must be non-null, since toString is called on it.
		setText(value.toString());
		if (selectAllOnEdit)
			selectAll();
		return this;
	}

	public void actionPerformed(ActionEvent e) {
		stopCellEditing();
	}

	public void addCellEditorListener(CellEditorListener l) {
		listeners.add(l);
	}

	public void removeCellEditorListener(CellEditorListener l) {
		listeners.remove(l);
	}

	public void cancelCellEditing() {
		ChangeEvent ce = new ChangeEvent(this);
		CellEditorListener l[] = (CellEditorListener[]) listeners.toArray(new CellEditorListener[listeners.size()]);
		for (CellEditorListener ce1 : l) {
			ce1.editingCanceled(ce);
		}
	}

	/**
	 * Text comes back as the original cell value's type when it parses, e.g. an Integer cell with
	 * text "42" yields Integer 42. Text that fails to parse, a null original or a non-numeric
	 * original falls back to the plain String.
	 */
	public Object getCellEditorValue() {
		if (editValue == null) {
			return getText();
		}
		if (editValue instanceof Integer) {
			try {
				return Integer.parseInt(getText());
			} catch (Exception e) {
			}
		}
		if (editValue instanceof Float) {
			try {
				return Float.parseFloat(getText());
			} catch (NumberFormatException e) {
				System.out.println("ERROR: cannot parse float from " + getText());
			}
		}
		if (editValue instanceof Double) {
			try {
				return Double.parseDouble(getText());
			} catch (NumberFormatException e) {
				System.out.println("NumberTableCellEditor.getCellEditorValue(): Bad double format: " + e.getMessage());
			}
		}
		return getText();
	}

	public boolean isCellEditable(EventObject e) {
		return true;
	}

	public boolean shouldSelectCell(EventObject e) {
		return true;
	}

	public boolean stopCellEditing() {
		ChangeEvent ce = new ChangeEvent(this);
		CellEditorListener l[] = (CellEditorListener[]) listeners.toArray(new CellEditorListener[listeners.size()]);
		for (CellEditorListener ce1 : l) {
			ce1.editingStopped(ce);
		}
		return true;
	}
}
