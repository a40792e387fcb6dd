package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.geom.PathIterator;
import java.io.File;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The shape editor: segments added at the clicked point, a segment converted and removed, the Java code. */
class ShapeEditorTest {
	@TempDir
	File home;

	@Test
	void pathIsBuiltEditedAndWrittenAsJava() throws Exception {
		System.setProperty("user.home", home.getAbsolutePath());
		EventQueue.invokeAndWait(() -> {
			ShapeWindow w = new ShapeWindow(false);
			try {
				PointMenuListener points = new PointMenuListener(w, new JButton());
				w.currentPoint.setLocation(0, 0);
				new MoveToListener2(points).actionPerformed(null);
				w.currentPoint.setLocation(12, 6);
				new LineToListener2(points).actionPerformed(null);
				w.currentPoint.setLocation(24, 24);
				new LineToListener2(points).actionPerformed(null);
				assertEquals(3, ShapeWindow.countSegments(w.path.getPathIterator(null)));
				assertTrue(w.toJavaCode(w.path).contains("\np.lineTo(w*0.5, h*0.25);"));

				w.selection = w.hitTest(11, 7); // the click nearest to the end of segment 1
				assertArrayEquals(new int[] { 1, 0, 1, PathIterator.SEG_LINETO }, w.selection);
				SegmentMenuListener segments = new SegmentMenuListener(w, new JButton());
				w.currentPoint.setLocation(12, 0);
				new QuadToListener(segments).actionPerformed(null);
				assertTrue(w.toJavaCode(w.path).contains("\np.quadTo(w*0.5, h*0.0, w*0.5, h*0.25);"));
				new RemoveSegmentListener(segments).actionPerformed(null);
				assertEquals(2, ShapeWindow.countSegments(w.path.getPathIterator(null)));
			} finally {
				w.toolbarDialog.dispose();
				w.dispose();
			}
		});
	}
}
