/*
 * Builds Swing icons from painting code. Each concrete icon extends the abstract Icons base, whose
 * paintIcon switches on quality rendering and antialiasing, moves the origin to the requested x
 * and y, runs the subclass's paintContent, and then puts the Graphics2D state back. Most static
 * factories fill an ordered list with drawing entries (colors, paints, strokes, mode strings such
 * as "Fill" and "Draw", shapes, points, fonts, text and other icons) and pass it to fromList,
 * which wraps it in a ListPainter. overlayIcon stacks two icons at offsets. Static fields are
 * built in source order when the class loads, so fields that use other fields or the font context
 * fc must come after them.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.Point;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.plaf.basic.BasicLookAndFeel;

/**
 * Factory for standard icons based on shape draw definitions.
 */
public abstract class Icons implements Icon {
	/**
	 * Size reported to Swing through getIconWidth and getIconHeight; subclasses read it when they
	 * lay out their shapes.
	 */
	protected int width;
	protected int height;

	/**
	 * create new icon with given size
	 * 
	 * @param width
	 * @param height
	 */
	public Icons(int width, int height) {
		// Stores the size as given; nothing here checks it, so a zero or negative size only fails
		// later, for example in toImage.
		this.width = width;
		this.height = height;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.Icon#getIconWidth()
	 */
	public int getIconWidth() {
		return width;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.Icon#getIconHeight()
	 */
	public int getIconHeight() {
		return height;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.Icon#paintIcon(java.awt.Component,
	 *      java.awt.Graphics, int, int)
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// The cast assumes a Graphics2D, which is what Swing components and
		// BufferedImage.createGraphics hand out.
		Graphics2D g2d = (Graphics2D) g;
		// The hints are cloned, not just referenced, so changing the two hints below cannot alter
		// the saved copy that is written back at the end.
		RenderingHints oldHints = (RenderingHints) g2d.getRenderingHints().clone();
		g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		Font oldFont = g2d.getFont();
		Stroke oldStroke = g2d.getStroke();
		Color oldColor = g2d.getColor();
		Paint oldPaint = g2d.getPaint();
		// With no component, as when toImage calls this, the caller's current color is kept
		// instead of a foreground color.
		if (c != null)
			g2d.setColor(c.getForeground());
		// paintContent draws in coordinates relative to the icon's own top-left corner; the
		// translate is undone right after, so the caller's origin is unchanged.
		g2d.translate(x, y);
		paintContent(c, g2d);
		g2d.translate(-x, -y);

		// Set original hints and parameters
		g2d.setRenderingHints(oldHints);
		g2d.setFont(oldFont);
		g2d.setStroke(oldStroke);
		g2d.setColor(oldColor);
		// The paint is restored after the color, so the saved paint is the one left in place even
		// if it was a gradient rather than a plain color.
		g2d.setPaint(oldPaint);
	}

	/**
	 * subclasses can draw the content of the icon
	 * 
	 * @param c
	 * @param g2d
	 * 
	 * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
	 */
	public abstract void paintContent(Component c, Graphics2D g2d);

	/**
	 * render icon into BufferedImage
	 * 
	 * @param icon
	 * @return BufferedImage
	 */
	public static Image toImage(Icon icon) {
		// The image has an alpha channel, so pixels the icon does not paint stay transparent.
		// BufferedImage throws IllegalArgumentException when the width or height is zero or
		// negative. The icon is painted with a null component, which keeps the default graphics
		// color.
		Image result = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = ((BufferedImage) result).createGraphics();
		icon.paintIcon(null, g, 0, 0);
		g.dispose();
		return result;
	}

	/**
	 * question mark icon
	 * 
	 * @param aSize
	 * @param isEnabled
	 * @return Icon
	 */
	static public Icon helpIcon(int aSize, boolean isEnabled) {
		// The dark blue is used when enabled and light gray when disabled; the glyph and its size
		// are left to TextIcon.
		Color col = isEnabled ? new Color(10, 10, 120) : Color.lightGray;
		return new TextIcon("?", false, aSize, aSize, true, col);
	}

	/**
	 * create an icon a overlay of to other icons
	 * 
	 * @param width
	 * @param height
	 * @param bottom
	 * @param bottomx
	 * @param bottomy
	 * @param top
	 * @param topx
	 * @param topy
	 * @return Icon
	 */
	static public Icon overlayIcon(int width, int height, Icon bottom, int bottomx, int bottomy, Icon top, int topx, int topy) {
		// Offsets may be negative or larger than the icon. For example, searchUpIcon places a
		// 10x10 pen icon at (5,10) inside a 15x15 icon, so only part of it falls inside the
		// declared size.
		return new TwoIconPainter(width, height, bottom, bottomx, bottomy, top, topx, topy);
	}

	/**
	 * draws a line with the coordinates truncated to int
	 */
	static public void drawSegment(Graphics2D g, double sx, double sy, double ex, double ey) {
		// Casting truncates toward zero, so 2.9 becomes 2 and -0.5 becomes 0.
		g.drawLine((int) sx, (int) sy, (int) ex, (int) ey);
	}

	/**
	 * document icon with lines
	 */
	public static DocumentIcon dotIcon(int size) {
		// The next few factories each return a new DocumentIcon with one or two of its public
		// fields set. Because every call creates a fresh instance, changing the flags on one
		// result does not affect any other icon.
		DocumentIcon icon = new DocumentIcon(size, false);
		icon.lines = true;
		return icon;
	}

	/**
	 * document icon with colored lines
	 */
	public static DocumentIcon pressedDotIconFactory(int size) {
		DocumentIcon icon = new DocumentIcon(size, false);
		icon.lines = true;
		icon.colored = true;
		return icon;
	}

	/**
	 * document icon with red fill
	 */
	public static DocumentIcon dotRedIcon(int size) {
		DocumentIcon icon = new DocumentIcon(size, false);
		icon.fillColor = new Color(200, 20, 20, 180);
		return icon;
	}

	public static DocumentIcon bevelDotIcon(final int size, final boolean highlight) {
		DocumentIcon icon = new DocumentIcon(size, highlight);
		icon.highlighted = true;
		return icon;
	}

	public static DocumentIcon ringIcon(final int size, final boolean highlight) {
		DocumentIcon icon = new DocumentIcon(size, highlight);
		icon.marked = true;
		return icon;
	}

	public static DocumentIcon yellowRingIcon(final int size, final boolean highlight) {
		DocumentIcon icon = new DocumentIcon(size, highlight);
		icon.marked = true;
		icon.fillColor = Color.yellow;
		return icon;
	}

	/**
	 * complex icon that is composed of multiple shapes this factory creates an icon that uses a number of shapes
	 */
	static public Icons fromObjects(int width, int height, Object... objects) {
		// The varargs are wrapped as a fixed-size list backed by the array, so the entries reach
		// ListPainter in the order they are written.
		return fromList(width, height, Arrays.asList(objects));
	}

	/**
	 * icon to paint a list of shapes
	 */
	static public Icons fromList(int width, int height, List objects) {
		// The list is passed on as given, with no copy or check of its contents, and its entries
		// reach ListPainter in insertion order.
		return new ListPainter(width, height, objects);
	}

	/**
	 * empty circle icon
	 */
	static public Icons circleIcon(int width, int height, boolean highlight) {
		return letterCircleIcon(width, height, highlight, null);
	}

	/**
	 * round icon for single letter
	 */
	static public Icons letterCircleIcon(int width, int height, boolean highlight, String letter) {
		List objects = new ArrayList();
		// The translucent blue is used only for the highlighted version; otherwise the disk is
		// plain gray.
		Color bgColor = new Color(20, 20, 120, 30);
		objects.add(highlight ? bgColor : Color.gray);
		// The coordinates use integer division. For 16x16, the x position is 8 - 16/15 = 8 - 1 =
		// 7, giving an 8 pixel circle at (7,0) in the upper right. The full 360 degree chord arc
		// makes a closed disk.
		Arc2D.Double background = new Arc2D.Double(width / 2 - height / 15, 0, width / 2, width / 2, 0, 360, Arc2D.CHORD);
		objects.add("Fill");
		objects.add(background);
		// This is the handle, from (0.15w, 0.75h) to (0.47w, 0.46h). At 16x16 that is (2.4,12) to
		// (7.52,7.36), running from the lower left toward the disk.
		Line2D.Double lines = new Line2D.Double(0.15 * width, 0.75 * height, 0.47 * width, 0.46 * height);
		// When highlighted, the disk is also outlined in black with a thin stroke before the
		// thicker handle stroke is set. When not highlighted, only the handle is drawn, using the
		// gray already in the list.
		if (highlight) {
			objects.add(new BasicStroke((height / 15f)));
			objects.add(Color.black);
			objects.add("Draw");
			objects.add(background);
			objects.add(new BasicStroke(height / 7f));
			objects.add(lines);
		} else {
			objects.add("Draw");
			objects.add(new BasicStroke(height / 7f));
			objects.add(lines);
		}
		if (letter != null) {
			// The font size uses integer arithmetic: 16*7/13 = 112/13 = 8 points for a 16 pixel
			// icon.
			Font f = new Font("Lucida Sans Unicode", Font.PLAIN, height * 7 / 13);
			objects.add(highlight ? Color.black : Color.gray);
			objects.add(new BasicStroke(height / 30f));
			objects.add("Fill");
			GlyphVector glyph = f.createGlyphVector(fc, letter);
			// The outline is placed with its baseline at the icon's bottom edge, and x is chosen
			// so the letter's visual width ends at the right edge. This depends on fc, so the
			// method must not run before that static field is initialized.
			objects.add(glyph.getOutline((float) (width - glyph.getVisualBounds().getWidth()), height));
		}
		return fromList(width, height, objects);
	}

	/**
	 * Builds a horizontal shaft at mid-height from width/8 to width - width/8. smallLeftArrrow
	 * adds a head at the right end and smallRightArrow adds one at the left end, and rightArrowBar
	 * adds a vertical bar at each end that has a head. All coordinates use integer division on the
	 * int arguments.
	 */
	static public Icons arrowLineIcon(int width, int height, boolean smallRightArrow, boolean smallLeftArrrow, boolean rightArrowBar, Color color) {
		List objects = new ArrayList();
		objects.add(color);
		objects.add(new BasicStroke(height / 15f));
		objects.add(new Line2D.Double(width / 8, height / 2, width - width / 8, height / 2));
		if (smallLeftArrrow) {
			// At 14x14 the right head runs from (13,7) back to (3*14/4 - 1 = 9, 7 - 2 = 5) and to
			// (9,9), so each arm is four pixels long and two pixels off the axis.
			objects.add(new Line2D.Double(width - width / 8, height / 2, 3 * width / 4 - width / 8, height / 2 - height / 5));
			objects.add(new Line2D.Double(width - width / 8, height / 2, 3 * width / 4 - width / 8, height / 2 + height / 5));
			// The bar spans height/3 above and below the axis. At size 14 it runs from (13,3) to
			// (13,11).
			if (rightArrowBar)
				objects.add(new Line2D.Double(width - width / 8, height / 2 - height / 3, width - width / 8,
						height / 2 + height / 3));
		}
		if (smallRightArrow) {
			objects.add(new Line2D.Double(width / 8, height / 2, width / 4 + width / 8, height / 2 - height / 5));
			objects.add(new Line2D.Double(width / 8, height / 2, width / 4 + width / 8, height / 2 + height / 5));
			if (rightArrowBar)
				objects.add(new Line2D.Double(width / 8, height / 2 - height / 3, width / 8, height / 2 + height / 3));
		}
		return fromList(width, height, objects);
	}

	/**
	 * vertical arrow icon.
	 * 
	 * @param smallRightArrow
	 *            draw arrow head at the top
	 * @param bottomArrrow
	 *            draw arrow head at the bottom
	 */
	static public Icons arrowBarIcon(int width, int height, boolean smallRightArrow, boolean bottomArrrow, boolean smallBar, boolean bottomArrowBar, Color color) {
		List objects = new ArrayList();
		objects.add(color);
		objects.add(new BasicStroke(height / 15f));
		// The shaft is vertical at width/2, from height/8 to height - height/8. At 14x14 that is
		// (7,1) to (7,13).
		objects.add(new Line2D.Double(width / 2, height / 8, width / 2, height - height / 8));
		if (smallRightArrow) {
			// The top head arms end at (width/2 +/- width/5, height/4 + height/8), which is (5,4)
			// and (9,4) for size 14.
			objects.add(new Line2D.Double(width / 2, height / 8, width / 2 - width / 5, height / 4 + height / 8));
			objects.add(new Line2D.Double(width / 2, height / 8, width / 2 + width / 5, height / 4 + height / 8));
			if (smallBar)
				objects.add(new Line2D.Double(width / 2 - width / 3, height / 8, width / 2 + width / 3, height / 8));
		}
		if (bottomArrrow) {
			objects.add(new Line2D.Double(width / 2, height - height / 8, width / 2 - width / 5, 3 * height / 4 - height / 8));
			objects.add(new Line2D.Double(width / 2, height - height / 8, width / 2 + width / 5, 3 * height / 4 - height / 8));
			if (smallBar)
				objects
						.add(new Line2D.Double(width / 2 - width / 3, height - height / 8, width / 2 + width / 3, height - height / 8));
		}
		// For any end that has no head, a short horizontal tick is drawn from the shaft width/5 to
		// the left instead.
		if (bottomArrowBar) {
			if (!smallRightArrow)
				objects.add(new Line2D.Double(width / 2, height / 8, width / 2 - width / 5, height / 8));
			if (!bottomArrrow)
				objects.add(new Line2D.Double(width / 2, height - height / 8, width / 2 - width / 5, height - height / 8));
		}
		return fromList(width, height, objects);
	}

	/**
	 * strait-forward triangle icon, filled if color is given, just lines otherwise.
	 */
	static public Icons triangleIcon(int width, int height, boolean turned, Color color) {
		List objects = new ArrayList();
		// Integer arithmetic: min(16,16)*9/7 = 144/7 = 20, so inset = 4.0 for a 16 pixel icon.
		int empty = Math.min(height, width) * 9 / 7;
		if (color != null) {
			objects.add(color);
			objects.add("fill");
		} else
			objects.add("draw");
		double cx = width * 0.5;
		double inset = empty * 0.2;
		// At 16x16, turned gives the points (8,4), (4,12), (12,12), with the tip at the top. The
		// other case gives (8,12), (4,4), (12,4), with the tip at the bottom. The path is not
		// closed here.
		if (turned)
			objects.add(polyline(new double[] { cx, inset, cx - inset, height - inset, cx + inset, height - inset }));
		else
			objects.add(polyline(new double[] { cx, height - inset, cx - inset, inset, cx + inset, inset }));
		return fromList(width, height, objects);
	}

	/**
	 * a cluster of circles
	 */
	static public Icons bubblesIcon(int width, int height) {
		List objects = new ArrayList();
		// Three disks are sized from this value using integer division. At 16x16, empty is 20, and
		// the disks have diameters 20/3=6 at (4,6), 20/4=5 at (11,3), and 20/6=3 at (2,2).
		int empty = Math.min(height, width) * 9 / 7;
		objects.add(new Color(255, 102, 00));
		objects.add("Fill");
		objects.add(new Arc2D.Double(width / 4, height - empty / 2, empty / 3, empty / 3, 0, 360, Arc2D.CHORD));
		objects.add(new Arc2D.Double(width / 2 + empty / 6, height / 2 - empty / 4, empty / 4, empty / 4, 0, 360, Arc2D.CHORD));
		objects.add(new Arc2D.Double(width / 8, empty / 8, empty / 6, empty / 6, 0, 360, Arc2D.CHORD));
		return fromList(width, height, objects);
	}

	/**
	 * draw a frame icon
	 */
	static public Icons frameIcon(int width, int height) {
		List objects = new ArrayList();
		// At 16x16 this is 16*8/7 = 18. It sets the white disk's diameter to 18/3 = 6 and its top
		// to 8 - 18/8 = 6.
		int empty = Math.min(height, width) * 8 / 7;
		objects.add(Color.black);
		objects.add("Fill");
		objects.add(new Rectangle2D.Double(0, height / 8, width, height - height / 4));
		objects.add(Color.white);
		objects.add(new Arc2D.Double(width / 2, height / 2 - empty / 8, empty / 3, empty / 3, 0, 360, Arc2D.CHORD));
		objects.add(new Rectangle2D.Double(width / 8, 2 * height / 8, 2 * width / 8, height / 8));
		return fromList(width, height, objects);
	}

	/**
	 * draw a line icon
	 */
	static public Icons linesIcon(double width, double height) {
		List objects = new ArrayList();
		objects.add(Color.black);
		objects.add("Draw");
		objects.add(new Line2D.Double(0, height - 2, width, height - 2));
		objects.add(new Line2D.Double(2, 2, 2, height - 2));
		objects.add(Palette.curveStyle);
		// Points are x,y pairs. The curve starts low on the left, rises to a peak near the top at
		// mid-width, then falls back to mid-height at the right edge. The axes are drawn two
		// pixels in from the left and bottom edges.
		objects.add(polyline(0, height - 6, width / 4, height - 6, width / 2 - 1, 1, width / 2 + 1, height / 3, width, height / 2));
		return fromList((int) width, (int) height, objects);
	}

	/**
	 * straight forward chart icon
	 */
	static public Icons lineSegmentsIcon(double width, double height) {
		List objects = new ArrayList();
		objects.add(Color.black);
		objects.add("Draw");
		objects.add(new Line2D.Double(0, height - 2, width, height - 2));
		objects.add(new Line2D.Double(2, 2, 2, height - 2));
		objects.add(Palette.curveStyle);
		// This is one diagonal segment from the top left (0,2) to (width-1, height).
		objects.add(polyline(new double[] { 0, 2, width - 1, height }));
		return fromList((int) width, (int) height, objects);
	}

	/**
	 * draw a bar chart icon
	 */
	static public Icons chartIcon(double width, double height) {
		List objects = new ArrayList();
		objects.add("Fill");
		objects.add(Color.green);
		// The height is split into fifths, and a small offset of delta/8 pushes the bars down. At
		// 16 pixels, delta = 3.2 and line = 0.4, so the three rows span y 3.6 to 6.8, 6.8 to 10,
		// and 10 to 13.2.
		double delta = height / 5;
		double line = delta / 8;
		// Each row is split at a different x: green from the left edge to the split and red from
		// the split to width-2. The rows split at one third, one quarter and two thirds of the
		// width.
		objects.add(rect(1, line + delta, width / 3, line + 2 * delta));
		objects.add(rect(1, line + 2 * delta, width / 4, line + 3 * delta));
		objects.add(rect(1, line + 3 * delta, 2 * width / 3, line + 4 * delta));
		objects.add(Color.red);
		objects.add(rect(width / 3, line + delta, width - 2, line + 2 * delta));
		objects.add(rect(width / 4, line + 2 * delta, width - 2, line + 3 * delta));
		objects.add(rect(2 * width / 3, line + 3 * delta, width - 2, line + 4 * delta));
		objects.add(Color.black);
		objects.add("Draw");
		objects.add(new Line2D.Double(1, line + delta, 1, line + 4 * delta));
		objects.add(new Line2D.Double(width - 2, line + delta, width - 2, line + 4 * delta));
		objects.add(new Line2D.Double(1, line + delta, width - 2, line + delta));
		objects.add(new Line2D.Double(1, line + 4 * delta, width - 2, line + 4 * delta));
		return fromList((int) width, (int) height, objects);
	}

	static public Icons letterBoxIcon(double width, double height, Color color, String letter) {
		List objects = new ArrayList();
		// The margin is truncated to an int. For a 16 pixel icon it is 2, so the rounded box runs
		// from (2,2) to (14,14).
		int d = (int) (height / 6);
		if (color != null) {
			objects.add("Fill");
			objects.add(color);
			// Both a plain color and a gradient are added. The gradient runs from the bottom left
			// to the top right, from NamedColors.shade(color, 60) to the color itself.
			objects.add(new GradientPaint(d, (float) height, NamedColors.shade(color, 60), (float) (width - d), 0, color));
		} else
			objects.add("draw");
		objects.add(roundRect(d, d, width - d, height - d));
		if (letter != null) {
			// The font size is truncated from height*7/9, so a 16 pixel icon uses 12 points. The
			// point entry that follows sets where the letter string goes, at (d+2, height-d-1),
			// which is (4,13) for size 16.
			objects.add(new Font("Lucida Sans Unicode", Font.BOLD, (int) (height * 7 / 9)));
			if (color != null)
				objects.add(NamedColors.shade(color, 90));
			objects.add(new Point2D.Double(d + 2, height - d - 1));
			objects.add(letter);
		}
		return fromList((int) width, (int) height, objects);
	}

	static public Icons shieldIcon(double width, double height, boolean gradient) {
		List objects = new ArrayList();
		// The arrow is laid out on eighths of the width. At 16x16, w = 2, so the shaft runs x 6 to
		// 10 from y 2 down to about 10.67, the head spans x 2 to 14, and the tip is at (8,14.4).
		float w = (float) width / 8;
		GeneralPath shape = Icons.polyline(width / 2 + w, height / 8, width / 2 - w, height / 8, width / 2 - w, height - height / 3,
				width / 2 - 3 * w, height - height / 3, width / 2, height - height / 10, width / 2 + 3 * w, height - height / 3,
				width / 2 + w, height - height / 3);
		shape.closePath();
		objects.add(Icons.gradient(w, w, Palette.secondary, 0, height, Color.green));
		objects.add("Fill");
		objects.add(shape);
		objects.add("Draw");
		objects.add(Color.black);
		objects.add(shape);
		// This is an open U-shaped tray along the bottom eighth of the icon, using the black from
		// the previous entries.
		objects.add(Icons.polyline(0, height - height / 8, 0, height, width, height, width, height - height / 8));

		return fromList((int) width, (int) height, objects);
	}

	static public Icons pinIcon(double width, double height) {
		List objects = new ArrayList();
		float w = (float) width / 8;
		// This is the same arrow as in shieldIcon, but with the tip at y = height and the
		// shoulders at height - height/4, before it is mirrored.
		GeneralPath shape = Icons.polyline(width / 2 + w, height / 8, width / 2 - w, height / 8, width / 2 - w, height - height / 4,
				width / 2 - 3 * w, height - height / 4, width / 2, height, width / 2 + 3 * w, height - height / 4, width / 2 + w,
				height - height / 4);
		// Mirroring maps each y to height - y, so the tip moves to y = 0 and the arrow points up.
		// The path is closed only afterward, because flipPath copies only moveTo and lineTo
		// segments.
		shape = Icons.flipPath(shape, height);
		shape.closePath();

		objects.add(Icons.gradient(w, w, Palette.secondary, 0, height, Color.green));
		objects.add("Fill");
		objects.add(shape);
		objects.add("Draw");
		objects.add(Color.black);
		objects.add(shape);
		return fromList((int) width, (int) height, objects);
	}

	static public Icons flagIcon(double width, double height) {
		List objects = new ArrayList();
		// At 16x16 the corners are (2,14), (10.67,5.33) and (12,14), giving a triangle with its
		// peak shifted right of center.
		GeneralPath shape = Icons.polyline(new double[] { 2, height - 2, 2 * width / 3, height - height / 1.5, width - 4,
				height - 2 });
		shape.closePath();

		objects.add(new Color(110, 10, 10));
		objects.add("Fill");
		objects.add(shape);
		objects.add("Draw");
		objects.add(Color.black);
		objects.add(shape);
		return fromList((int) width, (int) height, objects);
	}

	/**
	 * Takes two corners instead of an origin and a size. For example, rect(1, 3.6, 5.33, 6.8)
	 * becomes x=1, y=3.6, width 4.33, height 3.2.
	 */
	static Rectangle2D.Double rect(double sx, double sy, double ex, double ey) {
		return new Rectangle2D.Double(sx, sy, ex - sx, ey - sy);
	}

	/**
	 * Corners are given the same way as in rect, and the corner arc is one third of the resulting
	 * width and height.
	 */
	static RoundRectangle2D.Double roundRect(double sx, double sy, double ex, double ey) {
		return new RoundRectangle2D.Double(sx, sy, ex - sx, ey - sy, (ex - sx) / 3, (ey - sy) / 3);
	}

	public static GradientPaint gradient(double x1, double y1, Color color1, double x2, double y2, Color color2) {
		return new GradientPaint((float) x1, (float) y1, color1, (float) x2, (float) y2, color2);
	}

	/**
	 * Reads the values as x,y pairs: the first pair starts the path and each later pair adds a
	 * straight segment. The array length must be even, because each step reads points[i+1]. An
	 * empty array gives an empty path. The path is left open for callers to close.
	 */
	private static GeneralPath polyline(double... points) {
		GeneralPath shape = new GeneralPath();
		for (int i = 0; i < points.length; i += 2)
			if (i == 0)
				shape.moveTo(points[i], points[i + 1]);
			else
				shape.lineTo(points[i], points[i + 1]);
		return shape;
	}

	/**
	 * Builds a new path with every y mirrored about maxy/2 (y becomes maxy - y) while x stays the
	 * same. Only moveTo and lineTo segments are copied, so callers pass paths built from straight
	 * lines and close the result themselves.
	 */
	private static GeneralPath flipPath(GeneralPath shape, double maxy) {
		GeneralPath newShape = new GeneralPath();
		PathIterator iter = shape.getPathIterator(null);
		double[] coordinates = new double[2];
		while (!iter.isDone()) {
			int type = iter.currentSegment(coordinates);
			if (type == PathIterator.SEG_MOVETO)
				newShape.moveTo(coordinates[0], maxy - coordinates[1]);
			else if (type == PathIterator.SEG_LINETO)
				newShape.lineTo(coordinates[0], maxy - coordinates[1]);
			iter.next();
		}
		return newShape;
	}

	/**
	 * 3x3 grid of colored squares
	 */
	static public Icons colorGridIcon(int width, int height) {
		List objects = new ArrayList();
		objects.add(Color.black);
		objects.add("Fill");
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				// With integer math, i*255/2 gives 0, 127 and 255. Red and blue follow the column
				// index i, and green follows the row index j, so the top-left cell is black and
				// the bottom-right cell is white.
				objects.add(new Color(i * 255 / 2, j * 255 / 2, i * 255 / 2));
				objects.add(new Rectangle2D.Double(width * i / 3, height * j / 3, width / 3, height / 3));
			}
		}
		// The same nine cells are then outlined in black so the borders sit on top of the fills.
		objects.add("Draw");
		objects.add(Color.black);
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				objects.add(new Rectangle2D.Double(width * i / 3, height * j / 3, width / 3, height / 3));
			}
		}
		return fromList(width, height, objects);
	}

	/**
	 * two crossed lines
	 */
	static public Icons crossIcon(int width, int height) {
		return crossStrokeIcon(width, height, height / 15f, true, null);
	}

	/**
	 * two crossed lines in a predefined color
	 */
	static public Icons crossColorIcon(int width, int height, Color color) {
		return crossStrokeIcon(width, height, height / 15f, true, color);
	}

	/**
	 * two crossed lines; drawn gray with the current stroke if not inner
	 */
	static public Icons crossStrokeIcon(int width, int height, float wide, boolean inner, Color color) {
		List objects = new ArrayList();
		// Both diagonals use width for their insets on both axes. At 10x10, width/8 = 1 and
		// width/4 = 2, giving (1,1) to (8,8) and (1,8) to (8,1).
		Line2D dia1 = new Line2D.Double(width / 8, width / 8, width - width / 4, height - width / 4);
		Line2D dia2 = new Line2D.Double(width / 8, height - width / 4, width - width / 4, width / 8);
		// The inner form sets a color (the given one, or Palette.accent when it is null) and a
		// stroke of the requested width. The other form adds only gray and no stroke entry.
		if (inner) {
			if (color != null)
				objects.add(color);
			else
				objects.add(Palette.accent);
			objects.add(new BasicStroke(wide));
		} else
			objects.add(Color.gray);
		objects.add(dia1);
		objects.add(dia2);
		return fromList(width, height, objects);
	}

	/**
	 * a small window icon
	 */
	static public Icons windowIcon(int width, int height) {
		List objects = new ArrayList();
		objects.add("draw");
		// The small inner rectangle is drawn first, in whatever color is current. The light gray
		// frame is drawn after it, across the full icon less one pixel on each side.
		objects.add(new Rectangle2D.Double(3, 3, width / 2, height / 2));
		objects.add(Color.lightGray);
		objects.add(new Rectangle2D.Double(1, 1, width - 2, height - 2));
		return fromList(width, height, objects);
	}

	/**
	 * a small window icon with right screen filled
	 */
	static public Icons windowRightIcon(int width, int height) {
		List objects = new ArrayList();
		objects.add("draw");
		// The right half is outlined at x = width/2 with a two pixel margin, before the light gray
		// outer frame is drawn.
		objects.add(new Rectangle2D.Double(width / 2, 2, width / 2 - 2, height - 4));
		objects.add(Color.lightGray);
		objects.add(new Rectangle2D.Double(1, 1, width - 2, height - 2));
		return fromList(width, height, objects);
	}

	/**
	 * a small panel icon
	 */
	static public Icons panelIcon(int width, int height, boolean rim, String letter) {
		List objects = new ArrayList();
		double margin = 2;
		double bdy = margin;
		// The field starts two pixels in from the top and left, and height - 7 leaves room at the
		// bottom. For consoleIcon (16x15) it covers (2,4) with size 14x8.
		Rectangle2D.Double field = new Rectangle2D.Double(margin, bdy + 2, width - 2, height - 7);
		// With rim, the field is filled in a near-black color. Otherwise a one pixel gray stroke
		// is added, with no mode string before it.
		if (rim) {
			objects.add(new Color(21, 22, 23));
			objects.add("Fill");
		} else {
			objects.add(new BasicStroke(1f));
			objects.add(Color.gray);
		}
		objects.add(field);
		objects.add("Draw");
		// This open polyline draws a two pixel tab along the top edge of the panel.
		objects.add(Icons.polyline(margin, bdy + 2, margin, bdy, width - 1, bdy, width - 1, bdy + 2));
		objects.add(Color.lightGray);
		// The point sets where the letter goes, a quarter of the width in and height/6 up from the
		// bottom. The font size is height*2/3, which is 10 for a 15 pixel icon.
		objects.add(new Point2D.Double(width / 4, height - height / 6));
		if (letter != null) {
			objects.add(new Font("Dialog", Font.PLAIN, height * 2 / 3));
			objects.add(letter);
		}
		return fromList(width, height, objects);
	}

	static public Icons textIcon(int width, int height, boolean big, String letter, Color color) {
		List objects = new ArrayList();
		// The font size equals the icon height in points, so tall glyphs can reach above the top
		// edge.
		Font f = new Font("Lucida Sans Unicode", Font.BOLD, height);
		objects.add(big ? Color.black : Color.gray);
		objects.add(new BasicStroke(height / 30f));
		objects.add("Draw");
		// The given color comes after the gray or black entry, so it is the last color before the
		// glyph outline.
		objects.add(color);
		GlyphVector glyph = f.createGlyphVector(fc, letter);
		objects.add(new Point(width, 0));
		// The glyph's baseline is one pixel above the bottom. Its x is chosen so the glyph ends a
		// quarter of the width short of the right edge. This uses fc, so the method must not run
		// before fc is initialized.
		objects.add(glyph.getOutline((float) (width - glyph.getVisualBounds().getWidth() - width / 4), height - 1));
		return fromList(width, height, objects);
	}

	static public Icons imageIcon(int width, int height, boolean rim) {
		List objects = new ArrayList();
		objects.add("Draw");
		objects.add(new Rectangle2D.Double(width / 4, height / 4, width / 2, height / 2));
		// An Icon can be an entry too. Here greenCheckIcon follows a point shifted width/8 to the
		// right.
		objects.add(new Point(width / 8, 0));
		objects.add(Icons.greenCheckIcon);
		return fromList(width, height, objects);
	}

	static public Icons stackIcon(int width, int height) {
		List objects = new ArrayList();
		objects.add("Fill");
		objects.add(new Color(184, 184, 255));
		objects.add(new Rectangle2D.Double(width / 8, height / 4, width - width / 5, height / 4));
		objects.add(new Rectangle2D.Double(width / 2, height / 2 + height / 8, width / 3, height / 4));
		return fromList(width, height, objects);
	}

	static public Icons cursorIcon(int width, int height, boolean rim) {
		List objects = new ArrayList();
		objects.add("Fill");
		Rectangle2D.Double paper = rect(width / 12, height / 12, 6 * width / 7, 2 * height / 3);
		objects.add(Color.lightGray);
		objects.add(paper);
		objects.add("Draw");
		objects.add(Color.blue);
		objects.add(paper);
		objects.add(Color.black);
		objects.add("Fill");
		// The black block starts just above and left of the center and extends to the icon's far
		// corner. Because it is added after the paper, it covers the paper's lower right.
		objects.add(rect(width / 2 - width / 10, height / 2 - height / 10, width, height));

		return fromList(width, height, objects);
	}

	static public Icons folderIcon(int width, int height, boolean rim) {
		List objects = new ArrayList();
		objects.add("Fill");
		// Same shapes as cursorIcon but in reverse order: the block comes first, in whatever color
		// is current, and the light gray paper with its blue outline is added on top of it.
		objects.add(rect(width / 2 - width / 10, height / 2 - height / 10, width, height));
		Rectangle2D.Double paper = rect(width / 12, height / 12, 6 * width / 7, 2 * height / 3);
		objects.add(Color.lightGray);
		objects.add(paper);
		objects.add("Draw");
		objects.add(Color.blue);
		objects.add(paper);
		return fromList(width, height, objects);
	}

	/**
	 * star or polygon outline, filled with a gradient if color is given
	 */
	static public Icons ringSegmentIcon(int width, int height, boolean rim, int points, double outer, double inner, double rotation, Color color) {
		List objects = new ArrayList();
		// The points, radii and rotation are passed straight to ShapeFactory.starPolygon. The
		// static fields below pass Double.NaN as the inner radius for some icons.
		GeneralPath shape = ShapeFactory.starPolygon(width, height, points, outer, inner, rotation);
		// Without a color the shape gets only a black outline. With a color it is first filled
		// with a diagonal gradient from the color to NamedColors.shade(color, 80).
		if (color != null) {
			objects.add("Fill");
			objects.add(gradient(0, 0, color, width, height, NamedColors.shade(color, 80)));
			objects.add(shape);
		}
		objects.add("Draw");
		objects.add(Color.black);
		objects.add(shape);
		return fromList(width, height, objects);
	}

	static public Icons starIcon(double width, double height, int n, boolean rim) {
		List objects = new ArrayList();
		objects.add("Draw");
		double[] x = new double[n];
		double[] y = new double[n];
		// The vertices lie on a circle touching the nearer edges, starting at angle 0 on the right
		// and going around in increasing angle. At 16x16 the radius is 8.
		double r = Math.min(width, height) * 0.5;
		for (int i = 0; i < n; i++) {
			x[i] = width / 2 + r * Math.cos(2 * Math.PI * i / n);
			y[i] = height / 2 + r * Math.sin(2 * Math.PI * i / n);
		}
		objects.add(rim ? Color.blue : Color.gray);
		for (int i = 0; i < x.length; i++)
			for (int j = 0; j < i; j++) {
				// (3i+2j) % 3 equals (2j) % 3, so the test keeps pairs where j % 3 is 0 or 2 and
				// skips those where j % 3 is 1. With n = 5 each vertex i links only to earlier
				// vertices 0, 2 and 3.
				if ((3 * i + 2 * j) % 3 < 2)
					objects.add(ShapeFactory.line(x[i], y[i], x[j], y[j]));
			}
		objects.add(Color.gray);
		// A radius 1 dot marks each vertex after the connecting lines, so the dots sit on top of
		// them.
		for (int i = 0; i < x.length; i++)
			objects.add(ShapeFactory.circle(x[i], y[i], 1));
		return fromList((int) width, (int) height, objects);
	}

	static public Icons cartIcon(boolean empty, double width, double height, boolean rim, Color color) {
		List objects = new ArrayList();
		objects.add("Fill");
		// head
		double d = width / 6;
		objects.add(rim ? new Color(240, 190, 190) : Color.lightGray);
		// The round top is centered at (width/2, height/4) with radius height/4 - 0.4, so it fits
		// in the upper half.
		objects.add(ShapeFactory.circle(width / 2, height / 4, height / 4 - 0.4));
		// body
		GeneralPath shape = new GeneralPath();
		shape.moveTo(d, height / 2);
		shape.lineTo(width - d, height / 2);
		shape.lineTo(width - d, height / 2 + 1 * d + 1);
		shape.lineTo(width - 2 * d, height / 2 + 1 * d);
		// The bottom corners move inward by half of d when empty is true and outward when it is
		// false. At width 16, d is about 2.67, so the bottom edge runs from about 6.67 to 9.33
		// when empty and from 4 to 12 otherwise.
		double esub = empty ? 0.5 * d : -0.5 * d;
		shape.lineTo(width - 2 * d - esub, height);
		shape.lineTo(2 * d + esub, height);
		shape.lineTo(2 * d, height / 2 + 1 * d);
		shape.lineTo(d, height / 2 + 1 * d + 1);
		shape.closePath();
		objects.add(rim ? color : Color.lightGray);
		objects.add("Fill");
		objects.add(shape);
		objects.add(rim ? NamedColors.shade(color, 30) : Color.darkGray);
		objects.add("Draw");
		objects.add(shape);
		// eyes
		objects.add(rim ? Color.black : Color.lightGray);
		objects.add("Fill");
		objects.add(ShapeFactory.circle(width / 2 - d * 0.6, height / 4 - d * 0.4, height / 15.5));
		objects.add(ShapeFactory.circle(width / 2 + d * 0.6, height / 4 - d * 0.4, height / 15.5));
		objects.add("Draw");
		objects.add(ShapeFactory.line(width / 2 - d, height / 4 - d * 0.51, width / 2 + d, height / 4 - d * 0.51));
		// Only the rim form adds the black two pixel arc at the head's center and radius, with
		// angle arguments 15 and 175 when not empty and 50 and 130 when empty.
		if (rim) {
			objects.add(Color.black);
			objects.add(new BasicStroke(2));
			if (!empty)
				objects.add(ShapeFactory.arc(width / 2, height / 4 - 1, height / 4 - 0.4, 15, 175));
			else
				objects.add(ShapeFactory.arc(width / 2, height / 4 - 1, height / 4 - 0.4, 50, 130));
		}
		return fromList((int) width, (int) height, objects);
	}

	static public Icons ribbonIcon(double width, double height, boolean rim, Color color) {
		List objects = new ArrayList();
		double d = width / 6;
		ArrowPath shape = new ArrowPath();
		shape.moveTo(d, height / 4 + 1);
		shape.relativeLineTo(width - d, 0);
		shape.relativeLineTo(0, height / 2 - 2);
		shape.relativeLineTo(-(width - d), 0);
		shape.closePath();
		objects.add(rim ? NamedColors.shade(color, 50) : Color.darkGray);
		objects.add("Draw");
		// Ticks start at 1.5d and advance by d rounded to a whole pixel. For width 16, d is about
		// 2.67 and the step is 3, giving ticks at x = 4, 7, 10 and 13 above and below the band.
		// The width must be at least 3, because a smaller width rounds the step to 0.
		for (double i = 1.5 * d; i < width - 0.1 * d; i += (double) Math.round(d)) {
			objects.add(ShapeFactory.line(i, height / 4 + 1, i, height / 8 + 1));
			objects.add(ShapeFactory.line(i, height - height / 4 - 1, i, height - height / 8 - 1));
		}
		objects.add(rim ? color : Color.lightGray);
		objects.add("Fill");
		objects.add(shape);
		return fromList((int) width, (int) height, objects);
	}

	static public Icons bannerIcon(double width, double height, boolean rim, Color color) {
		List objects = new ArrayList();
		double d = width / 6;
		ArrowPath shape = new ArrowPath();
		shape.moveTo(d, height / 4 + 1);
		shape.lineTo(width - d, height / 4 + 1);
		shape.lineTo(width - 1.5 * d - 0.5, height);
		shape.lineTo(1.5 * d, height);
		shape.closePath();
		// By Path2D rules, after closePath the current point returns to the subpath's start (d,
		// height/4+1). The next two lineTo calls and the second close therefore add a small
		// triangle above the body's top left corner.
		shape.lineTo(width - d, height / 10);
		shape.lineTo(width / 2, height / 5 - 1);
		shape.closePath();
		objects.add(rim ? color : Color.lightGray);
		objects.add("Fill");
		if (rim)
			objects.add(new GradientPaint(0, 0, color, (float) width / 2, (float) height, NamedColors.shade(color, 20)));
		objects.add(shape);
		objects.add(rim ? NamedColors.shade(color, 40) : Color.darkGray);
		objects.add("Draw");
		objects.add(shape);
		objects.add(ShapeFactory.line(2 * d, height / 4 + 2, 2 * d + d / 4, height - 2));
		objects.add(ShapeFactory.line(width / 2, height / 4 + 2, width / 2, height - 2));
		objects.add(ShapeFactory.line(width - 2 * d, height / 4 + 2, width - 2 * d - d / 4, height - 3));
		return fromList((int) width, (int) height, objects);
	}

	static public Icons globeIcon(double width, double height, boolean rim, Color prime) {
		List objects = new ArrayList();
		double d = width / 7;
		// The ellipse spans the full width and is 4d tall, centered vertically. At 16x16, d is
		// about 2.29, so the ellipse is about 9.14 pixels tall.
		Shape shape = new Arc2D.Double(0, height / 2 - 2 * d, width, 4 * d, 0, 360, Arc2D.OPEN);
		// The angles 30, 50 and so on up to 150 give seven ticks above and seven below the
		// ellipse. They are added before any mode or color entry, and only when width + height is
		// more than 52.
		if (width + height > 52) { // tick marks only for larger icons
			for (double i = 30; i < 160; i += 20) {
				double ox = Math.cos(Math.toRadians(i));
				double oy = Math.sin(Math.toRadians(i));
				objects.add(ShapeFactory.line(width * 0.5 + width * 0.42 * ox, height * 0.5 - 2.3 * d * oy, width / 2 + width * 0.52
						* ox, height / 2 - 2.8 * d * oy));
				objects.add(ShapeFactory.line(width * 0.5 + width * 0.42 * ox, height * 0.5 + 2.3 * d * oy, width / 2 + width * 0.52
						* ox, height / 2 + 2.8 * d * oy));
			}
		}
		Point2D c = new Point2D.Double(width / 2, height / 2);
		// The radial gradient runs black at the center, white halfway out, and the given color at
		// radius 0.27*width. The focus is moved toward the lower left at (0.4w, 0.6h). NO_CYCLE
		// extends the last color beyond the radius.
		float r = (float) width * 0.27f;
		Point2D f = new Point2D.Double(width * 0.4, height * 0.6);
		float[] dist = { 0.0f, 0.5f, 1.0f };
		Color[] colors = { Color.black, Color.WHITE, prime };
		objects.add(new RadialGradientPaint(c, r, f, dist, colors, MultipleGradientPaint.CycleMethod.NO_CYCLE));
		objects.add("Fill");
		objects.add(shape);
		objects.add(Color.black);
		objects.add("Draw");
		return fromList((int) width, (int) height, objects);
	}

	static public Icons refreshIcon(double width, double height, boolean rim, Color color) {
		List objects = new ArrayList();
		double d = width / 4;
		objects.add(color);
		ArrowPath shape = new ArrowPath();
		// Two mirrored halves are each built from two quadratic curves and end in an arrowHead: an
		// upper arc from left to right and a lower arc from right to left. The arrowHead calls use
		// opposite signs for their two ratio arguments.
		shape.moveTo(0.5 * d, height * 0.5 - d / 3);
		shape.quadTo(width * 0.25, height * 0.25, width * 0.5, height * 0.2);
		shape.quadTo(width * 0.75, height * 0.25, width - 0.5 * d, height * 0.5 - d / 3);
		shape.arrowHead(width * 0.17, 0.62, 0.8);
		shape.moveTo(width - 0.5 * d, height * 0.5 + d / 3);
		shape.quadTo(width * 0.75, height * 0.75, width * 0.5, height * 0.8);
		shape.quadTo(width * 0.25, height * 0.75, 0.5 * d, height * 0.5 + d / 3);
		shape.arrowHead(width * 0.17, -0.62, -0.5);
		objects.add("Draw");
		objects.add(new BasicStroke((float) (width / 14)));
		objects.add(shape);
		return fromList((int) width, (int) height, objects);
	}

	static public Color heatColor(double x) {
		// The input is clamped to 0..1 before use. For example, 1.7 becomes 1 and -0.2 becomes 0.
		if (x > 1)
			x = 1;
		if (x < 0)
			x = 0;
		// Red rises with x and blue falls with it, and green is always 0. So 0 is pure blue, 1 is
		// pure red, and 0.5 gives (0.5, 0, 0.5).
		return new Color((float) x, 0f, (float) (1 - x));
	}

	static public Icons colorBarIcon(double width, double height) {
		List objects = new ArrayList();
		// At most 22 color steps are used; a narrow icon gets one step per pixel of width. Each
		// step's color is i/(steps-1), so the first is pure blue and the last pure red.
		int steps = (int) Math.min(width, 22);
		objects.add("Fill");
		// Dividing by steps+1 leaves one empty slot at the right. At width 14, steps = 14 and each
		// bar is 14/15, about 0.93 pixels wide, so the bars stop near x = 13.07.
		double d = width / (steps + 1);
		for (int i = 0; i < steps; i++) {
			objects.add(heatColor(i / (double) (steps - 1)));
			objects.add(new Rectangle2D.Double(i * d, height / 4, d, height / 2));
		}
		return fromList((int) width, (int) height, objects);
	}

	/**
	 * highlight letter
	 */
	static public Icons highlightIcon(int aSize) {
		List objects = new ArrayList();
		objects.add("Fill");
		objects.add(Color.yellow);
		// The first two arguments use integer division and the size uses floating division. At
		// size 16 the rectangle is at (5,4) with size 10.67 by 8.
		objects.add(new Rectangle2D.Double(aSize / 3, aSize / 4, aSize / 1.5, aSize / 2));

		return fromList(aSize, aSize, objects);
	}

	/**
	 * concentric quarter arcs
	 */
	static public Icons arcsIcon(int size) {
		List objects = new ArrayList();
		objects.add(2f);
		objects.add(Color.blue);
		// All four arcs share the bottom-left corner (0, size) as their center, with radii size/4,
		// size/2, 3*size/4 and size, each with angle arguments 0 and 90. The Float 2f entry is
		// added before them.
		objects.add(ShapeFactory.arc(0, size, size / 2, 0, 90));
		objects.add(ShapeFactory.arc(0, size, size / 4, 0, 90));
		objects.add(ShapeFactory.arc(0, size, 3 * size / 4, 0, 90));
		objects.add(ShapeFactory.arc(0, size, size, 0, 90));
		return fromList(size, size, objects);
	}

	static public Icons globeBallIcon(double width) {
		List objects = new ArrayList();
		objects.add("Fill");
		objects.add(new RoundRectangle2D.Double(0, 0, width, width, width / 3, width / 3));
		objects.add("Draw");
		objects.add(Color.white);
		objects.add(new BasicStroke((float) (width / 10)));
		objects.add(ShapeFactory.line(width / 2, 0, width / 2, width / 2));
		// The two arcs with angle arguments 135 to 360 and 0 to 45 are drawn white with a stroke
		// of width/10, together with a vertical line from the top edge to the center. The rounded
		// square under them is filled with whatever color is current.
		objects.add(ShapeFactory.arc(width / 2, width / 2, width / 2.7, 135, 360));
		objects.add(ShapeFactory.arc(width / 2, width / 2, width / 2.7, 0, 45));
		return fromList((int) width, (int) width, objects);
	}

	static public Icons orangeTileIcon(double width) {
		List objects = new ArrayList();
		objects.add("Fill");
		objects.add(Color.orange);
		objects.add(new RoundRectangle2D.Double(0, 0, width, width, width / 4, width / 4));
		objects.add("Draw");
		objects.add(Color.white);
		objects.add(new BasicStroke((float) (width / 8)));
		// The three arcs share a center near the bottom left at (w/10, w - w/10). Their radii are
		// 1, w/3.5 + 1 and 2w/3.5 + 1, which for width 15 are 1, about 5.29 and about 9.57.
		for (int i = 0; i < 3; i++)
			objects.add(ShapeFactory.arc(width / 10, width - width / 10, (width / 3.5) * i + 1, 0, 90));
		return fromList((int) width, (int) width, objects);
	}

	static public Icons pencilIcon(double width, double height, Color color) {
		List objects = new ArrayList();
		double d = width / 10;
		float wide = (float) (width / 10);

		// Grid coordinates are in tenths of the width, so at 16 pixels one unit is 1.6. top is an
		// open stroke with a curved bottom plus a short crossbar, and tip is a wedge from (4,9)
		// through (8,5) to (2,1) in those units.
		ArrowPath top = new ArrowPath();
		top.moveTo(d * 2, d);
		top.lineTo(d * 2, d * 7);
		top.quadTo(d * 2, d * 9, d * 4, d * 9);
		top.moveTo(d * 1, d * 4);
		top.lineTo(d * 3, d * 4);

		ArrowPath tip = new ArrowPath();
		tip.moveTo(d * 4, d * 9);
		tip.lineTo(d * 8, d * 5);
		tip.lineTo(d * 2, d);

		Path2D.Double shape = new ArrowPath();
		shape.append(top, false);
		// top is appended unconnected and tip connected, so the tip joins the end of top's last
		// segment. The closed result is used only for the gradient fill; the two parts are still
		// drawn separately below.
		shape.append(tip, true);
		shape.closePath();

		objects.add("Fill");
		objects.add(new GradientPaint((float) (width / 5), (float) (height / 5), color, (float) width, (float) height,
				NamedColors.shade(color, 20)));
		objects.add(shape);

		objects.add("Draw");
		objects.add(Color.black);
		// top gets a round-capped stroke of width/10 and tip gets half that width, both in black,
		// on top of the fill.
		objects.add(new BasicStroke(wide, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER));
		objects.add(top);
		objects.add(new BasicStroke(wide * 0.5F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER));
		objects.add(tip);

		return fromList((int) width, (int) height, objects);
	}

	static public Icons eyedropperIcon(double width, double height, Color color) {
		List objects = new ArrayList();
		double d = width / 4;
		float wide = (float) (width / 10);

		Shape balloon = ShapeFactory.circle(width / 2 + width / 4 - wide, height / 2 - width / 4 + wide, width / 4);
		Line2D.Double shaft = ShapeFactory.line(width / 6, height - height / 6, width / 2 - wide, height / 2 + wide);

		// The same two shapes are drawn twice: first white with a stroke twice as wide, then with
		// the color gradient at normal width. This leaves a white border around the colored lines.
		objects.add("Draw");
		objects.add(Color.white);
		objects.add(new BasicStroke(wide * 2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER));
		objects.add(balloon);
		objects.add(shaft);
		// The gradient runs from the given color near the top left to NamedColors.shade(color, 20)
		// at the shaft's upper end.
		objects.add(new GradientPaint((float) (width / 5), (float) (height / 5), color, (float) (width / 2 - wide),
				(float) (height / 2 + wide), NamedColors.shade(color, 20)));
		objects.add(new BasicStroke(wide, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER));
		objects.add(balloon);
		objects.add(shaft);

		return fromList((int) width, (int) height, objects);
	}

	static public Icons bookIcon(double width, double height, boolean rim) {
		List objects = new ArrayList();
		GeneralPath shape = new GeneralPath();
		shape.moveTo(width * 0.20833333333333331, height * 0.20833333333333331);
		// The quadratic curve's control point lies outside the icon (x = 1.34 * width), which
		// bends the curve far to the right before it returns to 0.31 * width.
		shape.quadTo(width * 1.3416666984558105, height * 0.47499998410542804, width * 0.3083333373069763,
				height * 0.7166666984558105);

		objects.add(new Rectangle2D.Double(0, 0, width, height));
		objects.add("Fill");
		objects.add(Color.lightGray);
		objects.add(shape);

		return fromList((int) width, (int) height, objects);
	}

	static public Icons penIcon(double width, double height, boolean rim, Color color) {
		List objects = new ArrayList();
		GeneralPath shape = new GeneralPath();
		// The stroke forms a caret pointing up, with its apex at (width/2, width/8). At 11x11 it
		// runs from (3.75,8.25) to (5.5,1.375) to (7.25,8.25).
		shape.moveTo(width / 4 + 1, height - width / 4);
		shape.lineTo(width / 2, width / 8);
		shape.lineTo(width - width / 4 - 1, height - width / 4);
		objects.add("Draw");
		if (rim)
			objects.add(color);
		else
			objects.add(Color.gray);
		objects.add(new BasicStroke((float) height / 15f));
		objects.add(shape);
		return fromList((int) width, (int) height, objects);
	}

	/**
	 * reverse pen icon
	 */
	static public Icons nibIcon(double width, double height, boolean rim, Color color) {
		List objects = new ArrayList();
		GeneralPath shape = new GeneralPath();
		// This is the caret from penIcon turned upside down: the ends at y = width/8 and the apex
		// at height - width/4.
		shape.moveTo(width / 4 + 1, width / 8);
		shape.lineTo(width / 2, height - width / 4);
		shape.lineTo(width - width / 4 - 1, width / 8);
		objects.add("Draw");
		if (rim)
			objects.add(color);
		else
			objects.add(Color.gray);
		objects.add(new BasicStroke((float) height / 15f));
		objects.add(shape);
		return fromList((int) width, (int) height, objects);
	}

	static public Icons checkIcon(double width, double height, boolean rim) {
		List objects = new ArrayList();
		GeneralPath shape = new GeneralPath();
		// The path's corner points are fractions of the size, and several points repeat (0.9w,
		// 0.9h). When rim is true no color entry is added, so the color already in use applies.
		shape.moveTo(0.1 * width, 0.1 * height);
		shape.lineTo(0.6 * width, 0.33 * height);
		shape.lineTo(0.4 * width, 0.66 * height);
		shape.lineTo(0.9 * width, 0.9 * height);
		shape.lineTo(0.9 * width, 0.9 * height);
		shape.lineTo(0.8 * width, 0.7 * height);
		shape.lineTo(0.7 * width, 0.9 * height);
		shape.lineTo(0.9 * width, 0.9 * height);
		objects.add("Draw");
		if (!rim)
			objects.add(Color.gray);
		objects.add(new BasicStroke((float) height / 15f));
		objects.add(shape);
		return fromList((int) width, (int) height, objects);
	}

	static public Icons chevronUpIcon(double width, double height, boolean rim) {
		Color gem = new Color(2, 120, 2);
		List objects = new ArrayList();
		GeneralPath shape = new GeneralPath();
		// This is a two-segment check shape: a short stroke down from (w/3, h/2) to (w/2, h -
		// w/4), then a long stroke up to the upper right. It is drawn green when rim is true and
		// gray otherwise, with a thick stroke of height/7.
		shape.moveTo(width / 3, height / 2);
		shape.lineTo(width / 2, height - width / 4);
		shape.lineTo(width - width / 4, width / 8);
		objects.add("Draw");
		if (rim)
			objects.add(gem);
		else
			objects.add(Color.gray);
		objects.add(new BasicStroke((float) height / 7f));
		objects.add(shape);
		return fromList((int) width, (int) height, objects);
	}

	/**
	 * four colored tiles
	 */
	static public Icons gemIcon(double width, double height, boolean rim) {
		List objects = new ArrayList();
		objects.add(new Rectangle2D.Double(0, 0, width, height));
		double d = width / 12;
		double e = height / 12;
		// The shapes use a 12 by 12 grid of width and height units: top is a curved tile at the
		// upper left and side one at the upper right.
		ArrowPath top = new ArrowPath();
		top.moveTo(3 * d, 2 * e);
		top.quadTo(4 * d, 1 * e, 7 * d, 2.2 * e);
		top.lineTo(6 * d, 6.2 * e);
		top.quadTo(3 * d, 5 * e, 2 * d, 6 * e);
		top.closePath();
		ArrowPath side = new ArrowPath();
		side.moveTo(7.5f * d, 2.5f * e);
		side.quadTo(9 * d, 3.5f * e, 11 * d, 2.5f * e);
		side.lineTo(10 * d, 6.5f * e);
		side.quadTo(8.5f * d, 7.5f * e, 6.5f * d, 6.5f * e);
		side.closePath();
		// This transform only moves the shapes, one unit left and 4.5 units down. Applying it to
		// top and side makes the lower pair, top2 and side2.
		AffineTransform flip = AffineTransform.getTranslateInstance(-1 * d, 4.5f * e);
		Shape top2 = top.createTransformedShape(flip);
		Shape side2 = side.createTransformedShape(flip);
		objects.add("Fill");
		// All four gradients share the same short span, and the final true makes them cyclic, so
		// each repeats dark-to-white bands across its tile.
		objects.add(new GradientPaint((float) (3 * d), (float) (2 * e), Color.red.darker(), (float) (5 * d), (float) (2.5f * e),
				Color.white, true));
		objects.add(top);
		objects.add(new GradientPaint((float) (3 * d), (float) (2 * e), Color.green.darker(), (float) (5 * d), (float) (2.5f * e),
				Color.white, true));
		objects.add(side);
		objects.add(new GradientPaint((float) (3 * d), (float) (2 * e), Color.blue.darker(), (float) (5 * d), (float) (2.5f * e),
				Color.white, true));
		objects.add(top2);
		objects.add(new GradientPaint((float) (3 * d), (float) (2 * e), Color.yellow.darker(), (float) (5 * d), (float) (2.5f * e),
				Color.white, true));
		objects.add(side2);
		objects.add("Draw");
		objects.add(Color.darkGray);
		objects.add(new BasicStroke((float) (width / 31)));
		objects.add(top);
		objects.add(side);
		objects.add(top2);
		objects.add(side2);
		return fromList((int) width, (int) height, objects);
	}

	/**
	 * Static fields are set in source order when the class loads. Each field built from another
	 * field (such as searchUpIcon using searchIcon, or imageIcon using greenCheckIcon) therefore
	 * appears after the field it uses.
	 */
	public static final Icon leftArrowBlue = arrowLineIcon(14, 14, true, false, false, Color.blue);
	public static final Icon rightArrowBlue = arrowLineIcon(14, 14, false, true, false, Color.blue);
	public static final Icon downArrowIcon = arrowBarIcon(14, 14, false, true, false, false, Color.black);
	public static final Icon upArrowIcon = arrowBarIcon(14, 14, true, false, false, false, Color.black);
	public static final Icon leftBarArrowBlue = arrowLineIcon(14, 14, true, false, true, Color.blue);
	public static final Icon rightBarArrowIcon = arrowLineIcon(14, 14, false, true, true, Color.black);
	public static final Icon leftBarArrowIcon = arrowLineIcon(14, 14, true, false, true, Color.black);
	public static final Icon doubleBarArrowIcon = arrowLineIcon(14, 14, true, true, true, Color.black);
	public static final Icon verticalBarArrowIcon = arrowBarIcon(14, 14, true, true, true, false, Color.black);
	/**
	 * The 10x10 crosses use stroke width 10/15f, about 0.67. tinyCrossIcon sets its stroke width
	 * to 1 directly.
	 */
	public static final Icon smallCrossIcon = crossIcon(10, 10);
	public static final Icon smallColorCrossIcon = crossColorIcon(10, 10, Palette.primary);
	public static final Icon tinyCrossIcon = crossStrokeIcon(8, 8, 1.0F, true, null);
	public static final Icon checkMarkIcon = checkIcon(13, 13, true);
	public static final Icon toggleOnIcon = new ToggleIcon(16, 16, true, true);
	public static final Icon toggleOffIcon = new ToggleIcon(16, 16, false, true);
	public static final Icon selectionIcon = new SelectionIcon(16, 16, true);
	public static final Icon selectionOffIcon = new SelectionIcon(16, 16, false);
	public static final Icon selectionMarkedIcon = new SelectionIcon(16, 16, true, true);
	public static final Icon markerIcon = new MarkerIcon(13, 13, true);
	public static final Icon blueGlobeIcon = globeIcon(16, 16, true, new Color(0, 0, 205, 150));
	public static final Icon smallBulletIcon = new BulletIcon(10, 10, 1.0F, true);
	public static final Icon tinyBulletIcon = new BulletIcon(8, 8, 1.0F, true, Color.black);
	public static final Icon tinyOutlineIcon = new OutlineIcon(8, 8, 1.0F, true, Color.black);
	public static final Icon tinyStrokeIcon = new StrokeIcon(8, 8, 1.5F, true);
	public static final Icon documentIcon = new DocumentIcon(16, false);
	public static final Icon greenCheckIcon = chevronUpIcon(12, 12, true);
	public static final Icon stateOnIcon = new StateIcon(16, 16, true);
	public static final Icon stateOffIcon = new StateIcon(16, 16, false);
	public static final Icon smallBadgeIcon = new BadgeIcon(11, 11, true);
	public static final Icon circleOnIcon = new CircleIcon(14, 14, true);
	public static final Icon smallCircleIcon = new CircleIcon(10, 10, true);
	public static final Icon greenCircleIcon = new CircleIcon(14, 14, true, true, Color.green);
	public static final Icon orangeCircleIcon = new CircleIcon(12, 12, true, false, Color.orange);
	public static final Icon asteriskIcon = new TextIcon("*", false, 18, 18, true);
	/**
	 * The prompt character is chosen once, when the class loads, from DesktopUtils.isWindows().
	 */
	public static final Icon consoleIcon = panelIcon(16, 15, true, DesktopUtils.isWindows() ? ">" : "$");
	public static final Icon upChevronBlue = penIcon(11, 11, true, Color.blue);
	public static final Icon downChevronBlue = nibIcon(11, 11, true, Color.blue);
	public static final Icon downChevronIcon = nibIcon(11, 11, true, Color.black);
	public static final Icon upChevronIcon = penIcon(11, 11, true, Color.black);
	public static final Icon searchIcon = circleIcon(15, 15, true);
	/**
	 * The bottom is a fresh 15x15 circle icon, and the small dark gray arrow sits at (5,6) over
	 * it.
	 */
	public static final Icon searchBackIcon = overlayIcon(15, 15, letterCircleIcon(15, 15, true, null), 0, 0,
			arrowLineIcon(10, 10, true, false, false, Color.darkGray), 5, 6);
	public static final Icon searchUpIcon = overlayIcon(15, 15, searchIcon, 0, 0, penIcon(10, 10, true, Color.blue), 5, 10);
	public static final Icon searchDownIcon = overlayIcon(15, 15, searchIcon, 0, 0, nibIcon(10, 10, true, Color.blue), 5, 10);
	public static final Icon doubleRingIcon = overlayIcon(15, 15, ringIcon(12, false), 0, 0, ringIcon(12, false), 5, 5);
	public static final Icon plainIcon = new PlainIcon(16, 16);
	public static final Icon pageIcon = new PageIcon(14, true);

	public static final Icon letterXIcon = letterBoxIcon(16, 16, Palette.accent, "X");

	public static final Icon letterEIcon = letterBoxIcon(16, 16, Palette.accent, "E");

	public static final Icon letterTIcon = letterBoxIcon(16, 16, Palette.primary, "T");

	public static final Icon letterLIcon = letterBoxIcon(16, 16, Palette.primary, "L");

	public static final Icon downloadIcon = shieldIcon(16, 16, true);
	public static final Icon uploadIcon = pinIcon(16, 16);

	public static final Icon stackedBlocksIcon = stackIcon(16, 16);

	/**
	 * The small circle is placed at (1,6) over the page icon, so both fields must already be set,
	 * which source order guarantees here.
	 */
	public static final Icon arrowStackIcon = overlayIcon(15, 15, Icons.pageIcon, 0, 0, Icons.smallCircleIcon, 1, 6);

	public static Icon redLetterXIcon = letterBoxIcon(16, 16, Color.red, "X");
	public static Icon redLetterOIcon = letterBoxIcon(16, 16, Color.red, "o");
	public static Icon gearIcon = fromObjects(16, 16, "Fill", new GradientPaint(2.0F, 2.0F, Palette.primary, 12.0F, 12.0F,
			Palette.secondary), ShapeFactory.gear(8.0, 8.0, 2.8, 6.0, 2.0, 9, 0.0));

	/**
	 * This letter box is a fallback. It stays in place only if the static block below cannot load
	 * the image.
	 */
	static public Icon javaCupIcon = letterBoxIcon(16, 16, Color.blue, "J");
	static {
		// Static blocks run in source order with the field initializers, so the image replaces the
		// fallback before steamingCupIcon further down reads javaCupIcon.
		try {
			// The path is relative to BasicLookAndFeel's package, so the image is looked up next
			// to that class. A missing resource returns null, and ImageIO.read then throws
			// IllegalArgumentException.
			final InputStream stream = BasicLookAndFeel.class.getResourceAsStream("icons/JavaCup16.png");
			// Every Throwable is caught, so any failure only prints a stack trace to standard
			// output and class loading continues with the fallback.
			javaCupIcon = new ImageIcon(ImageIO.read(stream));
		} catch (Throwable exc) {
			// print error if an icon is not present
			exc.printStackTrace(System.out);
		}
	}

	/**
	 * small steaming java cup
	 */
	static public final Icon steamingCupIcon = overlayIcon(16, 16, javaCupIcon, 0, 0, smallCircleIcon, 1, 6);

	/**
	 * The grid coordinates are fixed pixels for a 16x16 icon: blue dashes on the left and top
	 * right, then a black frame split by one vertical and one horizontal line.
	 */
	public static final Icon drawIcon = fromObjects(16, 16, "Draw", Color.blue, new Line2D.Double(3, 5, 6, 5),
			new Line2D.Double(3, 11, 6, 11), new Line2D.Double(9, 5, 13, 5), Color.black, rect(1, 2, 15, 13),
			new Line2D.Double(7, 2, 7, 13), new Line2D.Double(1, 7, 7, 7));

	/**
	 * Both use the same document and arrow and differ only in the arrow's x offset: -3, partly
	 * outside the left edge, versus 6.
	 */
	public static Icon negativeOffsetIcon = overlayIcon(17, 17, new DocumentIcon(17, false), 0, 0, rightArrowBlue, -3, 3);
	public static Icon positiveOffsetIcon = overlayIcon(17, 17, new DocumentIcon(17, false), 0, 0, rightArrowBlue, 6, 3);

	static public Icons bevelDotOn = bevelDotIcon(16, true);
	static public Icons bevelDotOff = bevelDotIcon(16, false);

	static public Icons ringDot = yellowRingIcon(16, false);
	static public Icons ringDotActive = ringIcon(16, true);
	static public Icons ringDotInactive = ringIcon(16, false);

	public static Icon crossedIcon = triangleIcon(16, 16, false, Color.black);

	public final static Icon smileIcon = new MailIcon(15, true);

	/**
	 * This render context has an identity transform with antialiasing and fractional metrics on.
	 * letterCircleIcon with a letter and textIcon both depend on it. Every static field that calls
	 * them comes after this declaration, so fc is set before use.
	 */
	private static final FontRenderContext fc = new FontRenderContext(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
			0.0f), true, true);

	/**
	 * The translucent green disk fills the whole icon, and the 11x11 globe is placed at (5,5), so
	 * part of it extends past the icon's edges.
	 */
	public static Icon highlightedDotIcon = Icons.overlayIcon(14, 14,
			new CircleIcon(14, 14, true, false, new Color(0, 250, 0, 20)), 0, 0, globeIcon(11, 11, true, new Color(0,
					0, 205, 150)), 5, 5);

	public static Icon arrowPadIcon =
	Icons.overlayIcon(14, 14, new CircleIcon(9, 9, true, false, new Color(0, 250, 0, 20)), 2, 4, linesIcon(15, 15), -2, -2);

	public static Icon badgeIcon =
	Icons.overlayIcon(17, 17, new DocumentIcon(17, false), 0, 0, new CircleIcon(9, 9, true, false, new Color(0, 250, 0, 20)),
			3, 7);

	public static Icon gridDotIcon =
	Icons.overlayIcon(17, 17, new DocumentIcon(17, false), 0, 0, Icons.fromObjects(12, 12, new Rectangle2D.Double(2, 2, 2,
			2), new Rectangle2D.Double(6, 6, 2, 2)), 3, 5);

	public static Icon boldLetterBIcon = new TextIcon("B", false, 14, 14, true, Color.blue);

	public static Icon letterMIcon = letterBoxIcon(16, 16, null, "M");

	public static Icon overlayBIcon = Icons.overlayIcon(14, 14, boldLetterBIcon, 2, 2, smallBulletIcon, -2, -2);

	public static Icon overlayCrossIcon = Icons.overlayIcon(14, 14, boldLetterBIcon, 2, 2, smallCrossIcon, -2, -2);

	/**
	 * The star icons differ only in their radius arguments and rotation; NaN inner radii are
	 * passed through to ShapeFactory.starPolygon.
	 */
	public static Icon rotatedArcIcon = ringSegmentIcon(16, 16, true, 5, 8, Double.NaN, 0, Color.blue);

	public static Icon ringArcBlueIcon = ringSegmentIcon(16, 16, true, 5, 6, 2, -36, Color.blue);

	public static Icon ringArcIcon = ringSegmentIcon(16, 16, true, 5, 4, 2, -36, Color.blue);

	public static Icon greenArcIcon =
	ringSegmentIcon(15, 15, true, 3, 7, Double.NaN, 90, new Color(0, 250, 0, 20));

	public static Icon overlayArcIcon = Icons.overlayIcon(14, 14, ringArcIcon, 1, 1, smallBulletIcon, -2, -2);

	public static Icon yellowFrameIcon = fromObjects(16, 16, "Fill", Color.gray, new Rectangle2D.Double(2, 3, 12, 10),
			Color.yellow, new Rectangle2D.Double(4, 5, 8, 6));

	/**
	 * The point (-3,11) comes before the string "g", so the letter's position starts left of the
	 * icon. The colored rectangles follow it.
	 */
	public static Icon filledPointIcon = fromObjects(16, 16, "Fill", new Point(-3, 11),
			"g", Palette.accent, new Rectangle2D.Double(4, 5, 2, 6), Palette.secondary, new Rectangle2D.Double(8, 7, 7, 2),
			new Rectangle2D.Double(11, 5, 2, 7));

	public static Icon highlightTextIcon = fromObjects(16, 16, "Fill", Palette.primary,
			ShapeFactory.circle(6, 6, 6), Color.white, new Point(3, 10), "e");

	public static Icon letterGIcon = textIcon(16, 16, true, "G", Color.darkGray);

	public static final Icon letterWIcon = textIcon(14, 14, true, "W", Color.blue);

	public static Icon boxIcon = imageIcon(16, 16, true);

	public static Icons starFiveIcon = starIcon(16, 16, 5, true);
	/**
	 * cartIcon takes the empty flag first, so the blue and white versions have the narrow bottom
	 * and the pink one the wide bottom.
	 */
	public static Icons blueBlockIcon = cartIcon(true, 16, 16, true, Color.blue);
	public static Icons whiteBlockIcon = cartIcon(true, 16, 16, true, Color.white);
	public static Icons pinkBlockIcon = cartIcon(false, 16, 16, true, new Color(240, 180, 180));
	public static Icons darkGrayBlockIcon = ribbonIcon(16, 16, true, Color.darkGray);
	public static Icons darkGrayTileIcon = bannerIcon(16, 16, true, Color.darkGray);
	public static Icons greenTileIcon = globeIcon(16, 16, true, new Color(0, 0, 205, 150));
	public static Icons dotTileIcon = refreshIcon(16, 16, true, Palette.primary);

	public static Icons windowBoxIcon = colorBarIcon(14, 14);
	public static Icons roundTileIcon = globeBallIcon(15);
	public static Icons orangeTileSmallIcon = orangeTileIcon(15);

	public static Icons yellowPencilIcon = pencilIcon(16, 16, new Color(255, 255, 124));
	public static Icons bluePencilIcon = eyedropperIcon(16, 16, new Color(40, 30, 210));

	public static Icons gemLargeIcon = gemIcon(22, 22, true);

	static final public Icon blueLetterTIcon = letterBoxIcon(16, 15, new Color(21, 21, 255), "T");

	/** a table: header row and grid lines */
	public static final Icon tableIcon = fromObjects(16, 16, "Fill", new Color(200, 210, 235), new Rectangle2D.Double(1, 2, 14, 3),
			"Draw", Color.darkGray, new Rectangle2D.Double(1, 2, 14, 12), new Line2D.Double(1, 5, 15, 5),
			new Line2D.Double(1, 9, 15, 9), new Line2D.Double(6, 2, 6, 14), new Line2D.Double(11, 2, 11, 14));
	public static final Icon circleButtonIcon = circleIcon(14, 14, true);
	public static final Icon uncheckedCircleIcon = circleIcon(12, 12, false);
	public static final Icon checkCircleIcon = overlayIcon(14, 14, circleIcon(14, 14, false), 0, 0, checkMarkIcon, 1, 0);
	public static final Icon checkCircleFilledIcon = overlayIcon(14, 14, fromObjects(14, 14, "Fill", new Color(170, 220, 170),
			new Arc2D.Double(0, 0, 13, 13, 0, 360, Arc2D.CHORD)), 0, 0, checkMarkIcon, 1, 0);
	public static final Icon checkBoxIcon = overlayIcon(14, 14, fromObjects(14, 14, "Draw", Color.darkGray,
			new Rectangle2D.Double(1, 1, 11, 11)), 0, 0, checkMarkIcon, 1, 0);
	public static final Icon leftHalfCircleIcon = fromObjects(14, 14, "Fill", Palette.primary, new Arc2D.Double(1, 1, 12, 12, 90, 180, Arc2D.CHORD),
			"Draw", new Arc2D.Double(1, 1, 12, 12, 0, 360, Arc2D.OPEN));
	public static final Icon leftRoundIcon = refreshIcon(16, 16, true, Color.blue);
	public static final Icon squareBulletIcon = fromObjects(12, 12, "Fill", Color.darkGray, new Rectangle2D.Double(3, 4, 5, 5));
	/** a paper clip */
	public static final Icon clipIcon = fromObjects(16, 16, "Draw", Color.darkGray, new BasicStroke(1.2f),
			new RoundRectangle2D.Double(5, 1, 6, 13, 6, 6), new RoundRectangle2D.Double(7, 4, 2.5, 7, 2.5, 2.5));
	public static final Icon closeButtonIcon = crossIcon(12, 12);
	public static final Icon colorCrossIcon = crossColorIcon(14, 14, Color.red);
	/** resize grips in the lower right and lower left corner */
	public static final Icon resizeIconRight = fromObjects(12, 12, "Draw", Color.gray, new Line2D.Double(11, 3, 3, 11),
			new Line2D.Double(11, 7, 7, 11));
	public static final Icon resizeIconLeft = fromObjects(12, 12, "Draw", Color.gray, new Line2D.Double(1, 3, 9, 11),
			new Line2D.Double(1, 7, 5, 11));
	/**
	 * With a letter, letterCircleIcon reads fc, which is already initialized at this point in
	 * source order.
	 */
	public static final Icon unknownIcon = letterCircleIcon(16, 16, false, "?");
	public static final Icon pressedDotIcon = pressedDotIconFactory(12);
	public static final Icon blackGemIcon = gemIcon(14, 14, false);
	public static final Icon bluePinIcon = pinIcon(14, 14);
	public static final Icon statisticsIcon = chartIcon(16, 16);
	public static final Icon restoreIcon = windowIcon(14, 14);
	public static final Icon detachIcon = windowRightIcon(14, 14);
	public static final Icon blueChevronDownStackIcon = overlayIcon(14, 14, downChevronBlue, 1, -1, downChevronBlue, 1, 4);
	public static final Icon blueChevronUpStackIcon = overlayIcon(14, 14, upChevronBlue, 1, -1, upChevronBlue, 1, 4);
	public static final Icon jarIcon = letterBoxIcon(16, 16, new Color(150, 100, 40), "J");
	/** two tabs over a panel */
	public static final Icon tabsIcon = fromObjects(16, 16, "Draw", Color.darkGray, new Rectangle2D.Double(1, 5, 14, 9),
			new Rectangle2D.Double(1, 2, 6, 3), new Rectangle2D.Double(7, 2, 6, 3));
}
