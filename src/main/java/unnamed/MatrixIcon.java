package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/** A small table: a grid of rows x cols cells, optionally with a shaded header row. */
public class MatrixIcon extends Icons {
	final int rows, cols;
	final boolean header;

	public MatrixIcon(int width, int height, int rows, int cols, boolean header) {
		super(width, height);
		this.rows = rows;
		this.cols = cols;
		this.header = header;
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		double x0 = 1, y0 = 1, w = width - 2, h = height - 2;
		double cw = w / cols, ch = h / rows;
		if (header) {
			g.setColor(new Color(180, 190, 220));
			g.fill(new Rectangle2D.Double(x0, y0, w, ch));
		}
		g.setColor(Color.darkGray);
		for (int r = 0; r < rows; r++) {
			for (int k = 0; k < cols; k++) {
				g.draw(new Rectangle2D.Double(x0 + k * cw, y0 + r * ch, cw, ch));
			}
		}
	}
}
