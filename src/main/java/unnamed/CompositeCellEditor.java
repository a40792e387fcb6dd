/*
 * Picks a delegate editor for each cell from the class of the value being edited, then forwards
 * every CellEditor call to whichever delegate was picked last. getTableCellEditorComponent must
 * run before the other calls mean anything. Until then they fall back to permissive defaults
 * (editable, selectable, stop succeeds, value null), and listener registrations are dropped.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.CellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

/**
 * A CompositeCellEditor is a TableCellEditor with an editor chosen automatically depending on the type of cell contents
 */
public class CompositeCellEditor extends AbstractCellEditor implements TableCellEditor {
	protected final ColorCellEditor colorEditor   	 = new ColorCellEditor();
	protected final DefaultCellEditor textEditor  	 = new DefaultCellEditor(new JTextField());
	protected final DefaultCellEditor comboEditor	 = new DefaultCellEditor(new JComboBox());
	protected final DefaultCellEditor booleanEditor  = new DefaultCellEditor(new JCheckBox());
	/**
	 * The font editor is handed this composite as its owner.
	 */
	protected final FontCellEditor fontEditor		 = new FontCellEditor(this);
	protected final TextCellEditor numberEditor		 = new TextCellEditor();
	
	/**
	 * Set only by getTableCellEditorComponent, and it keeps pointing at the last delegate after
	 * editing ends.
	 */
	private CellEditor activeEditor = null;
	
	public CompositeCellEditor() { super(); }

	/**
	 * Listeners go to the current delegate only. If added before any edit they are lost, and a
	 * later switch to another delegate does not carry them over.
	 */
	public void addCellEditorListener(CellEditorListener l) {
		if(activeEditor != null) activeEditor.addCellEditorListener(l);
	}

	public void removeCellEditorListener(CellEditorListener l) {
		if(activeEditor != null) activeEditor.removeCellEditorListener(l);
	}
	
    public void cancelCellEditing() {
    	if(activeEditor != null) activeEditor.cancelCellEditing();
    }

	/**
	 * With no delegate chosen yet there is nothing to commit, so stopping is reported as
	 * successful.
	 */
	public boolean stopCellEditing() {
    	if(activeEditor != null) return activeEditor.stopCellEditing();
    	return true;
    }   
    
	public Object getCellEditorValue() {
		if(activeEditor != null) return activeEditor.getCellEditorValue();
		return null;
	} 
	
    public boolean isCellEditable(EventObject e) {
    	if(activeEditor != null) return activeEditor.isCellEditable(e);
		return true;
	}

    public boolean shouldSelectCell(EventObject anEvent) {
    	if(activeEditor != null) return activeEditor.shouldSelectCell(anEvent);
        return true;
    }

    /**
     * The order of the tests decides the editor. For example, an Integer 5 gets the number editor,
     * while a Long or a null value matches none of the tests and falls to the plain text editor.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    	if (value instanceof Color) {
    		activeEditor = colorEditor; return colorEditor.getTableCellEditorComponent(table, (Color) value, isSelected, row, column);
        }
    	else if (value instanceof Boolean) {
    		activeEditor = booleanEditor; return booleanEditor.getTableCellEditorComponent(table, value, isSelected, row, column);
    	}
    	else if (value instanceof Font) {
    		activeEditor = fontEditor; return fontEditor.getTableCellEditorComponent(table, value, isSelected, row, column);
    	}
    	else if ((value instanceof Double) || (value instanceof Float) || (value instanceof Integer)) {
    		activeEditor = numberEditor; return numberEditor.getTableCellEditorComponent(table, value, isSelected, row, column);
    	}
    	else {
    		activeEditor = textEditor; return textEditor.getTableCellEditorComponent(table, value, isSelected, row, column);
    	}
	}
}
