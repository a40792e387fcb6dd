package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The shape preview of a tRun result and the geometry it draws with; its "E" button opens the editor. */
class ShapePreviewTest {
	@TempDir
	File home;

	@Test
	void previewPaintsTheShapeAndOpensItInTheEditor() throws Exception {
		System.setProperty("user.home", home.getAbsolutePath());
		assertEquals(11, ShapeWindow.countSegments(ShapeFactory.starPolygon(100, 100, 5, 40, 15, 0).getPathIterator(null)));
		assertEquals(7, ShapeWindow.countSegments(ShapeFactory.polygon(100, 100, 6, 40, 0).getPathIterator(null)));
		Point2D p = ShapeFactory.fitTransform(new Rectangle2D.Double(10, 10, 20, 40), new Rectangle2D.Double(0, 0, 100, 100))
				.transform(new Point2D.Double(30, 50), null);
		assertEquals(new Point2D.Double(100, 100), p);

		EventQueue.invokeAndWait(() -> {
			JPanel panel = ShapeFactory.createShapePanel(ShapeFactory.starPolygon(100, 100, 5, 40, 15, 0));
			JPanel preview = (JPanel) ((JScrollPane) panel.getComponent(1)).getViewport().getView();
			preview.setSize(200, 200);
			BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
			preview.paint(img.getGraphics());
			Color center = new Color(img.getRGB(50, 50));
			assertTrue(center.getGreen() > center.getRed() + 20, "filled: " + center);

			AbstractButton e = null;
			for (java.awt.Component c : ((JPanel) panel.getComponent(0)).getComponents()) {
				if (c instanceof AbstractButton && "E".equals(((AbstractButton) c).getText())) e = (AbstractButton) c;
			}
			e.doClick();
			ShapeWindow editor = null;
			for (Window w : Window.getWindows()) if (w instanceof ShapeWindow && w.isShowing()) editor = (ShapeWindow) w;
			assertNotNull(editor);
			assertEquals(11, ShapeWindow.countSegments(editor.path.getPathIterator(null)));
			editor.toolbarDialog.dispose();
			editor.dispose();
		});
	}

	@Test
	void mixedItemListsPaintInOrder() {
		BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		ShapeFactory.paintItems(20, 20, List.of(Color.red, "Fill", new Rectangle(0, 0, 10, 10), Color.green, "Draw", new Rectangle(12, 12, 5, 5)), g);
		assertEquals(Color.red.getRGB(), img.getRGB(5, 5));
		assertEquals(Color.green.getRGB(), img.getRGB(12, 14)); // the outline only
		assertEquals(Color.black.getRGB(), img.getRGB(14, 14));
	}
}
