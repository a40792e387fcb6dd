package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.image.BufferedImage;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

/** The zebra painter of a text component: every other line gets a band. */
class LineHighlighterTest {
	@Test
	void everyOtherLineIsBanded() throws Exception {
		EventQueue.invokeAndWait(() -> {
			JTextArea area = new JTextArea("one\ntwo\nthree\nfour");
			area.setBackground(Color.white);
			new LineHighlighter(area, Color.yellow);
			area.setSize(200, 100);
			BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
			area.paint(img.getGraphics());
			int h = area.getFontMetrics(area.getFont()).getHeight();
			int x = 190; // right of the text
			assertEquals(Color.yellow.getRGB(), img.getRGB(x, h / 2));
			assertEquals(Color.white.getRGB(), img.getRGB(x, h + h / 2));
			assertEquals(Color.yellow.getRGB(), img.getRGB(x, 2 * h + h / 2));
		});
	}
}
