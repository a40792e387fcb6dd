/*
 * Draws three gear outlines at fixed offsets from an origin and turns them by a shared angle array
 * that another thread can change between repaints. Each paint first strokes the outlines in light
 * gray, then fills them with a translucent blue-to-cyan gradient. The rendering hints are copied
 * before quality and antialiasing are switched on, and restored at the end, so later painting with
 * the same Graphics keeps its earlier settings.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;

import javax.swing.JPanel;

final class AnimatedPathsPanel extends JPanel
{
	final int originX;
	final int originY;
	/**
	 * Only element 0 is read; the array is held by reference, so a value written elsewhere shows
	 * on the next repaint.
	 */
	final double[] angles;

	AnimatedPathsPanel(final int startX, final int startY, final double[] angles)
	{
		this.originX = startX;
		this.originY = startY;
		this.angles = angles;
	}

	@Override
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;

		RenderingHints oldHints = (RenderingHints) g2.getRenderingHints().clone();
		g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		g2.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));

		int tipoffset = 30;
		float w = 14;
		GeneralPath shape1 = ShapeFactory.gear(originX + 158, originY + 58 - tipoffset, 30, 50, w, 7, this.angles[0]);
		// The middle shape passes 9 where the others pass 7, and its angle is the shared angle
		// scaled by 7/9, negated and offset by 1.5; e.g. an angle of 0.9 gives 1.5 - 0.7 = 0.8.
		GeneralPath shape2 = ShapeFactory.gear(originX + 261, originY + 135 - tipoffset, 30, 60, w, 9, 1.5 - this.angles[0] * 7 / 9);
		GeneralPath shape3 = ShapeFactory.gear(originX + 317, originY + 21 - tipoffset, 30, 50, w, 7, 1.38 + this.angles[0]);

		g2.setColor(Color.lightGray);
		g2.draw(shape1);
		g2.draw(shape2);
		g2.draw(shape3);

		Color shade1 = new Color(0, 0, 250, 80);
		Color shade2 = new Color(0, 230, 230, 80);
		// The gradient's end points are shifted by the origin, so the colour band moves with the
		// shapes.
		g2.setPaint(new GradientPaint(60 + originX, 60 + originY, shade1, 240 + originX, 140 + originY, shade2));
		g2.fill(shape1);
		g2.fill(shape2);
		g2.fill(shape3);

		g2.setRenderingHints(oldHints);
	}
}
