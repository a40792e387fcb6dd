/*
 * Path that builds arrows from line segments relative to the current point and a two-stroke head
 * drawn at the current point.
 */
package unnamed;

import java.awt.geom.Path2D;
import java.awt.geom.Point2D;

public class ArrowPath extends Path2D.Double
{
	public void relativeLineTo(double xDelta, double yDelta)
	{
		double curX = 0, curY = 0;
		Point2D cur = this.getCurrentPoint();
		if (cur != null) {
			curX = cur.getX();
			curY = cur.getY();
		} else {
			// Path2D rejects lineTo before any moveTo, so an empty path first moves to the origin.
			this.moveTo(curX, curY);
		}
		this.lineTo(curX + xDelta, curY + yDelta);
	}

	public void arrowHead(double headSize, double headXAdj, double headYAdj)
	{
        Point2D cur = this.getCurrentPoint();
		double curX = cur != null ? cur.getX() : 0, curY = cur != null ? cur.getY() : 0;

		// (xv, yv) is the direction turned a quarter turn, and both vectors are scaled to
		// headSize: for headSize 10 and direction (1, 0) at (50, 50) the strokes run (40, 55) to
		// (50, 50) to (40, 45).
		double xv = -headYAdj;
		double yv = headXAdj;
		double norm = headSize / Math.hypot(headXAdj, headYAdj);
		double xa = xv * norm;
		double ya = yv * norm;
		double xb = -headXAdj * norm;
		double yb = -headYAdj * norm;
		this.moveTo(curX + xb + xa / 2, curY + yb + ya / 2);
		this.lineTo(curX, curY);
		// The path's current point ends on this second wing, not on the tip.
		this.lineTo(curX + xb - xa / 2, curY + yb - ya / 2);
	}
}
