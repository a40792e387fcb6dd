package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Color;
import java.io.File;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The table cell editor that picks its editor from the type of the cell value. */
class CompositeCellEditorTest {
	@TempDir
	File home;

	@Test
	void editorFollowsTheValueTypeAndKeepsIt() {
		System.setProperty("user.home", home.getAbsolutePath());
		CompositeCellEditor ed = new CompositeCellEditor();
		JTable table = new JTable(1, 1);
		assertSame(ed.numberEditor, ed.getTableCellEditorComponent(table, 7, false, 0, 0));
		ed.numberEditor.setText("42");
		assertEquals(42, ed.getCellEditorValue());
		ed.getTableCellEditorComponent(table, 1.5d, false, 0, 0);
		ed.numberEditor.setText("2.25");
		assertEquals(2.25d, ed.getCellEditorValue());
		ed.numberEditor.setText("not a number"); // a bad number stays text
		assertEquals("not a number", ed.getCellEditorValue());

		ed.getTableCellEditorComponent(table, Color.orange, false, 0, 0);
		assertEquals(Color.orange, ed.getCellEditorValue());
		assertSame(ed.booleanEditor.getComponent(), ed.getTableCellEditorComponent(table, Boolean.TRUE, false, 0, 0));
		assertEquals(Boolean.TRUE, ed.getCellEditorValue());
		assertSame(ed.textEditor.getComponent(), ed.getTableCellEditorComponent(table, "abc", false, 0, 0));
		assertEquals("abc", ed.getCellEditorValue());
	}
}
