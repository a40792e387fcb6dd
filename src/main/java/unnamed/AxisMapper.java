/*
 * Maps data coordinates to pixel positions of an AWT component and back, on linear or logarithmic
 * axes, and edits the data ranges by panning, zooming and repair. Every mapping reads the
 * component's current size through getXPixelRange or getYPixelRange, then applies convert, working
 * in log space through logOf and expOf when an axis is logarithmic. The public range and margin
 * fields and the package flags are shared state that every method reads. Pan and zoom methods work
 * out new range ends by going through pixel space and write them back. fixRanges and fixMargins
 * rebuild ranges the mappings cannot use, such as non-finite ends, zero width or non-positive log
 * ends.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/** 2D axes with logarithmic scales */
public final class AxisMapper {

	/**
	 * Only its width and height are read, and they are read again on each mapping, so resizing the
	 * component changes the pixel ranges with no call here.
	 */
	private final Component component;

	/** data range in x direction */
	public double xMin = -100d, xMax = 200d;
	/** data range in y direction */
	public double yMin = -100d, yMax = 400d;

	/** pixel left margin */
	public double leftMargin = 60d;
	/** pixel right margin */
	public double rightMargin = 10d;
	/** pixel top margin */
	public double topMargin = 35d;
	/** pixel bottom margin */
	public double bottomMargin = 18d;

	/** if true keep full drawing area */
	boolean fullArea = false;
	/** if true use log scale for x axis */
	boolean logX = false;
	/** if true use log scale for y axis */
	boolean logY = false;


	/**
	 * The ranges are repaired first and full-area mode is turned off. Margins then follow the
	 * component width: over 400 pixels gives left 70 and right 10, otherwise 45 and 8, with top 35
	 * and bottom 18 in both cases.
	 */
	public void fixMargins(){
		fixRanges();

		fullArea = false;

		if(component.getWidth() > 400){
			leftMargin = 70d;
			rightMargin = 10d;
			topMargin = 35d;
			bottomMargin = 18d;
		}
		else {
			leftMargin = 45d;
			rightMargin = 8d;
			topMargin = 35d;
			bottomMargin = 18d;
		}
		System.out.println("fixed margins ");
	}

	/**
	 * Each axis is replaced only when fixRange returns a pair; a null result leaves that range as
	 * it is.
	 */
	public void fixRanges(){
		final double[] x = fixRange(xMin, xMax, logX);
		if(x != null){
			System.out.println("fixed x range to "+x[0]+" .. "+x[1]);
			System.out.println("   original: ["+xMin+", "+xMax+"]");
			xMin = x[0];
			xMax = x[1];
		}
		final double[] y = fixRange(yMin, yMax, logY);
		if(y != null){
			System.out.println("fixed y range to "+y[0]+" .. "+y[1]);
			System.out.println("   original: ["+yMin+", "+yMax+"]");
			yMin = y[0];
			yMax = y[1];
		}
	}

	/** fix a*b&lt;0 if log
	 * @return null or replacement values */
	static double[] fixRange(double a, double b, boolean log){
		// A NaN end fails isFinite just like an infinite one. With one end finite, the new range
		// is built from that end alone; with neither end finite, a fixed default pair is used.
		if( ! Double.isFinite(a)){
			if( ! Double.isFinite(b)){
				if(log) {
					System.out.println("reset log range to default");
					return new double[]{0.01, 10.0};
				}
				System.out.println("reset range to default");
				return new double[]{-5, 5};
			}
			if(log) {
				System.out.println("reset log range from max=" + b);
				return halfRangeAround(b);
			}
			System.out.println("reset range around max="+b);
			return centeredRange(b);
		}
		if( ! Double.isFinite(b)){
			if(log) {
				System.out.println("reset log range from min=" + a);
				return halfRangeAround(a);
			}
			System.out.println("reset range around min="+a);
			return centeredRange(a);
		}

		// With a non-positive min the range is rebuilt from the max, e.g. a=-3, b=50 gives
		// halfRangeAround(50) = [25, 50]. A reversed or empty positive range is rebuilt from the
		// min, and a positive ascending range returns null.
		if(log) {
			if (a <= 0) {
				if (b <= 0) {
					System.out.println("fixing log range min=max=0");
					return halfRangeAround(1d);
				}
				System.out.println("fixing log range around max=" + b);
				return halfRangeAround(b);
			}
			if (a >= b) {
				System.out.println("fixing log range min=max=" + a);
				return halfRangeAround(a);
			}
		}
		else{
			if(a == b){
				System.out.println("fixing range min=max="+a);
				return centeredRange(a);
			}

			// This also catches reversed ranges, because b - a is then negative: a=5, b=2 gives
			// centeredRange(5) = [2.5, 5]. A positive gap below one ulp of b counts as zero width.
			if(b - a < Math.ulp(b)){
				System.out.println("Very small values, du="+(b - a));
				return centeredRange(Math.max(a, b));
			}
		}
		return null;
	}

	/**
	 * Returns an ascending pair that starts or ends at the value: 0.2 gives [0.2, 0.4] and 8 gives
	 * [4, 8]. Both ends stay positive when the value is positive.
	 */
	static double[] halfRangeAround(double value){
		if(value < 1.0) return new double[]{value, value*2};
		else return new double[]{value*0.5, value};
	}
	/**
	 * Builds an ascending pair of nonzero width that contains the value: 0 gives [-5, 5], 0.4
	 * gives [0.4, 0.8], -0.4 gives [-0.8, -0.4] and -6 gives [-6, -3].
	 */
	static double[] centeredRange(double value){
		if(value == 0.0) return new double[] { -5, 5 };
		if(Math.abs(value) < 1.0){
			if(value < 0.0) return new double[] { value*2, value };
			else return new double[] { value, value*2 };
		}
		else {
			if(value < 0.0) return new double[] { value, value*0.5 };
			else return new double[] { value*0.5, value };
		}
	}

	/**
	 * Turning log on with a non-positive min sets the min to a hundredth of the max, after first
	 * forcing a non-positive max to 1: [-100, 200] becomes [2, 200]. Turning log off keeps the
	 * range.
	 */
	public void setLogX(boolean log){
		if(log && xMin <= 0){
			System.out.println("Warning: log axis x but xmin<0 => set to xmax/100 ");
			if(xMax <= 0){
				System.out.println("Warning: log axis x but xmax<0 => set to 1");
				xMax = 1;
			}
			xMin = xMax*0.01;
		}
		this.logX = log;
	}

	/**
	 * Applies the same repair as setLogX, to the y range.
	 */
	public void setLogY(boolean log){
		if(log && yMin <= 0){
			System.out.println("Warning: log axis y but ymin<0 => set to ymax/100 ");
			if(yMax <= 0){
				System.out.println("Warning: log axis y but ymax<0 => set to 1");
				yMax = 1;
			}
			yMin = yMax*0.01;
		}
		this.logY = log;
	}

	public AxisMapper(Component component) {
		this.component = component;
	}

	/** Set range of x axis */
	public void setXRange(double from, double to){
		// Equal ends are accepted. A NaN end passes the order test and is then caught by the
		// finite checks.
		if(to < from) throw new RuntimeException("to<from");
		if( ! Double.isFinite(from)) throw new RuntimeException("illegal x from "+from);
		if( ! Double.isFinite(to)) throw new RuntimeException("illegal x to "+to);
		this.xMin = from;
		this.xMax = to;
	}

	/** Set range of y axis */
	public void setYRange(double from, double to){
		if(to < from) throw new RuntimeException("to<from");
		if( ! Double.isFinite(from)) throw new RuntimeException("illegal from "+from);
		if( ! Double.isFinite(to)) throw new RuntimeException("illegal to "+to);
		this.yMin = from;
		this.yMax = to;
	}

	/** Affine map from interval [umin, umax] onto interval [vmin, vmax] */
	public double convert(double u, double umin, double umax, double vmin, double vmax){
		// Returns vmin for u at umin before the width check, so a zero-width source range still
		// maps its single value. Example: u=5 in [0, 10] onto [60, 390] gives 60 + 330*0.5 = 225.
		if(u == umin) return vmin;
		if( ! Double.isFinite(u)) throw new RuntimeException("cannot convert u="+u);
		final double du = umax-umin;
		if(du == 0.0) throw new RuntimeException("du=0, umin=umax="+umin);
		final double v = vmin + (vmax-vmin)*(u-umin)/du;
		if( ! Double.isFinite(v)) throw new RuntimeException("NaN for convert u= "+u+" in ["+umin+", "+umax+"] to ["+vmin+", "+vmax+"], du="+du);
		return v;
	}

	private double[] getXPixelRange(){
		final double margin = leftMargin + rightMargin;
		// Uses the whole width when the component is narrower than both margins together.
		// Otherwise the margins are cut off, e.g. width 400 with margins 60 and 10 gives [60,
		// 390].
		if(fullArea || component.getWidth() < margin) return new double[] { 0, component.getWidth() };
		else return new double[] { leftMargin, component.getWidth()-rightMargin };
	}
	private double[] getYPixelRange(){
		final double margin = topMargin + bottomMargin;
		// Same rule as the x range, using the top and bottom margins.
		if(fullArea || component.getHeight() < margin) return new double[] { 0, component.getHeight() };
		else return new double[] { topMargin, component.getHeight()-bottomMargin };
	}

	/** map data x to pixel on screen x */
	public double xToPixel(double x){
		final double range[] = getXPixelRange();
		if(logX){
			// Maps log(x) between log(xMin) and log(xMax). logOf throws when x, xMin or xMax is
			// zero or negative, since Math.log then returns -Infinity or NaN.
			final double a = convert(logOf(x), logOf(xMin), logOf(xMax), range[0], range[1]);
			if( ! Double.isFinite(a)) throw new RuntimeException("illegal x "+a);
			return a;
		}
		else return convert(x, xMin, xMax, range[0], range[1]);

	}
	/** map data y to pixel on screen y */
	public double yToPixel(double y){
		final double range[] = getYPixelRange();
		if(logY){
			// The pixel ends are passed swapped so that larger data y is drawn higher on screen.
			// With yMin=-100, yMax=400 and pixel range [35, 282], y=-100 maps to 282 and y=400
			// maps to 35.
			final double a = convert(logOf(y), logOf(yMin), logOf(yMax), range[1], range[0]);
			if( ! Double.isFinite(a)) throw new RuntimeException("illegal y "+a);
			return a;
		}
		else return convert(y, yMin, yMax, range[1], range[0]);

	}

	/** map pixel x to data x */
	public double pixelToX(double px){
		final double range[] = getXPixelRange();
		if(logX){
			// Inverse of xToPixel: the pixel is mapped into log space and then exponentiated back.
			final double x = expOf(convert(px, range[0], range[1], logOf(xMin), logOf(xMax)));
			if( ! Double.isFinite(x)) throw new RuntimeException("x is not a number: "+x);
			return x;
		}
		else return convert(px, range[0], range[1], xMin, xMax);
	}

	/** map pixel y to data y */
	public double pixelToY(double py){
		final double range[] = getYPixelRange();
		if(logY){
			// Uses the same swapped pixel ends as yToPixel, so the two mappings stay inverse to
			// each other.
			final double y = expOf(convert(py, range[1], range[0], logOf(yMin), logOf(yMax)));
			if( ! Double.isFinite(y)) throw new RuntimeException("y is not a number: "+y);
			return y;
		}
		else return convert(py, range[1], range[0], yMin, yMax);
	}

	/** log(x) with checks */
	private double logOf(double x){
		if( ! Double.isFinite(x)) throw new RuntimeException("not a number: "+x+", can't compute the log");
		final double y = Math.log(x);
		if( ! Double.isFinite(y)) throw new RuntimeException("log(x="+x+") is not a number");
		return y;
	}

	/** exp(x) with checks */
	private double expOf(double x){
		if( ! Double.isFinite(x)) throw new RuntimeException("not a number: "+x+", can't compute the exp");
		final double y = Math.exp(x);
		if( ! Double.isFinite(y)) throw new RuntimeException("exp(x="+x+") is not a number");
		return y;
	}

	// ------------------ derived transfo ------------------

	public double[] toPixel(double[] xy){ return toPixel(xy[0], xy[1]);	}
	public double[] toPixel(double x, double y){ return new double[]{ xToPixel(x), yToPixel(y) }; }
	public double[] toData(Point xy){ return new double[]{ pixelToX(xy.getX()), pixelToY(xy.getY()) }; }
	public Point2D toPoint2D(double[] xy){
		return new Point2D.Double(xToPixel(xy[0]), yToPixel(xy[1]));
	}


	/** set data range to match pixels */
	public void setBounds(Rectangle2D r, boolean setX, boolean setY){
		if(setX){
			final double a = pixelToX(r.getMinX());
			final double b = pixelToX(r.getMaxX());
			this.xMin = a;
			this.xMax = b;
		}
		if(setY){
			double a = pixelToY(r.getMinY());
			double b = pixelToY(r.getMaxY());
			// Screen y grows downward, so the top of the rectangle maps to the larger data y. The
			// swap keeps yMin below yMax.
			if(a > b){
				final double x = a;
				a = b;
				b = x;
			}
			this.yMin = a;
			this.yMax = b;
		}
	}

	/** pan given pixel distance */
	public void panByPixels(double dx, double dy){
		// Both ends are shifted in pixel space and mapped back, so on a log axis the pan is an
		// equal step in log space. A positive dy moves the window down the screen, toward smaller
		// data y.
		final double a = pixelToX(xToPixel(xMin) + dx);
		final double b = pixelToX(xToPixel(xMax) + dx);
		this.xMin = a;
		this.xMax = b;
		final double c = pixelToY(yToPixel(yMin) + dy);
		final double d = pixelToY(yToPixel(yMax) + dy);
		this.yMin = c;
		this.yMax = d;
	}

	/** pan given fraction of data range */
	public void panByFraction(double dfx, double dfy){
		if(dfx != 0){
			if(logX){
				// The pixel window moves by dfx of its width and its ends are mapped back, which
				// shifts a log axis by the same fraction of its log range.
				final double[] xp = getXPixelRange();
				final double w = xp[1] - xp[0];
				final double x = xp[0] - w*dfx;
				final double y = xp[1] - w*dfx;

				final double a = pixelToX(x);
				final double b = pixelToX(y);
				this.xMin = a;
				this.xMax = b;
			}
			else{
				// Example: dfx=0.05 on [-100, 200] gives dx=15 and the new range [-115, 185].
				final double dx = (xMax-xMin)*dfx;
				xMin -= dx;
				xMax -= dx;
			}
		}
		if(dfy != 0){
			if(logY){
				final double[] p = getYPixelRange();
				// The pixel ends are ordered bottom first, so a positive dfy lowers both y ends,
				// the same way the linear branch does.
				final double[] yp = { p[1], p[0] };
				final double w = yp[1] - yp[0];
				final double py = yp[0] - w*dfy;
				final double qy = yp[1] - w*dfy;

				final double a = pixelToY(py);
				final double b = pixelToY(qy);
				this.yMin = a;
				this.yMax = b;
			}
			else{
				final double dy = (yMax-yMin)*dfy;
				yMin -= dy;
				yMax -= dy;
			}
		}
	}


	/** @return x range centered/folded at linear pixel from, keeping relative location [0, 1] of from */
	private static double[] zoomRange(double[] x, double from, double factor){
		// A zero-width range can only be widened. Zooming out starts from one ulp of the upper
		// end; zooming in throws.
		double w = (x[1]-x[0]);
		if(w == 0.0){
			if(factor > 1){
				w = Math.ulp(x[1]);
				System.out.println("internal fixing zero width for zoomin out");
			}
			else throw new RuntimeException("cannot zoom in zero width range around "+from);
		}

		// fx is the relative position of from inside the range and stays fixed. Example: [0, 100],
		// from=25 and factor 2 give fx=0.25, width 200 and the new range [-25, 175].
		final double fx = (from - x[0]) / w;

		w *= factor;
		double a = from - w * fx;
		double b = from + w * (1-fx);

		if( ! Double.isFinite(a)) throw new RuntimeException("cannot zoom");
		if( ! Double.isFinite(b)) throw new RuntimeException("cannot zoom");
		if(a == b) throw new RuntimeException("zoom to zero, a=b="+a);

		return new double[] { a, b };
	}

	public void zoomAt(Point screen, double factor, boolean zoomX, boolean zoomY){
		// Without a point, the zoom centers on the middle of the drawing area.
		if(screen == null){
			final double[] xp = getXPixelRange();
			final double[] yp = getYPixelRange();
			screen = new Point( (int) (xp[0] + xp[1]) / 2, (int) (yp[0] + yp[1])/2 );
		}
		if(zoomX){
			if(logX){
				// Log axes zoom the pixel window around the screen point and map its ends back to
				// data, so the zoom is even in log space.
				final double[] x = zoomRange(getXPixelRange(), screen.getX(), factor);
				final double a = pixelToX(x[0]);
				final double b = pixelToX(x[1]);
				if(a <= 0) throw new RuntimeException("illegal x="+a+" for log scale");
				this.xMin = a;
				this.xMax = b;
			}
			else{
				// Linear axes zoom the data range directly, around the data value under the point.
				final double[] x = zoomRange(new double[] { xMin, xMax }, pixelToX(screen.getX()), factor);
				this.xMin = x[0];
				this.xMax = x[1];
			}
		}
		if(zoomY){
			if(logY){
				final double[] p = getYPixelRange();
				// The pixel ends go bottom first, so the first result maps to the smaller data y.
				final double[] x = zoomRange(new double[] { p[1], p[0] }, screen.getY(), factor);
				final double a = pixelToY(x[0]);
				final double b = pixelToY(x[1]);
				if(a <= 0) throw new RuntimeException("illegal y="+a+" for log scale");
				this.yMin = a;
				this.yMax = b;
			}
			else{
				final double[] x = zoomRange(new double[] { yMin, yMax }, pixelToY(screen.getY()), factor);
				this.yMin = x[0];
				this.yMax = x[1];
			}
		}
	}

}
