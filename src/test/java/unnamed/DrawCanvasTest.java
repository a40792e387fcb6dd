package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The tDraw canvas: adding, selecting, copying, nudging and deleting elements, and a symbol's menu. */
class DrawCanvasTest {
	@TempDir
	File home;

	@Test
	void elementsAreAddedCopiedMovedAndDeleted() throws Exception {
		System.setProperty("user.home", home.getAbsolutePath());
		EventQueue.invokeAndWait(() -> {
			MainFrame2 f = new MainFrame2(false);
			try {
				new AddShapeAction(f).actionPerformed(null);
				new AddArrowAction(f).actionPerformed(null);
				assertEquals(3, f.components.size()); // the tool panel, a symbol and an arrow
				new SelectAllListener2(f).actionPerformed(null);
				assertEquals(2, f.selection.size());
				new CopyAction3(f).actionPerformed(null); // only the symbol is copied
				assertEquals(4, f.components.size());
				JComponent shape = (JComponent) f.components.get(1);
				Point p = shape.getLocation();
				new NudgeRightListener(f).actionPerformed(new ActionEvent(f, 0, "", InputEvent.SHIFT_DOWN_MASK | InputEvent.SHIFT_MASK));
				assertEquals(p.x + 10, shape.getX());
				new DeleteAction2(f).actionPerformed(null);
				assertEquals(2, f.components.size()); // the tool panel and the copy
				assertEquals(0, f.selection.size());

				ShapePanel copy = (ShapePanel) f.components.get(1);
				copy.dispatchEvent(new MouseEvent(copy, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
				MenuElement[] open = MenuSelectionManager.defaultManager().getSelectedPath();
				assertEquals(copy, ((JPopupMenu) open[0]).getInvoker()); // the right click opened the symbol's menu
				((JPopupMenu) open[0]).setVisible(false);
			} finally {
				f.dispose();
			}
		});
	}
}
