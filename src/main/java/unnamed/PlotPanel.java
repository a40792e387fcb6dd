/*
 * A Swing panel that draws a 2-D plot of Plottable elements over a coordinate frame, with optional
 * grid lines, zero axes, framed ticks and labels, and a title. After these it draws the elements,
 * clipped to the plot area, then overlays the status text, the drag line or rectangle and a cursor
 * crosshair. The AxisMapper field holds the visible ranges, log flags and margins, and it does
 * every conversion between data and pixel coordinates for painting, hit testing and menus. The
 * constructor installs the mouse, wheel and key handlers as separate listener and action objects
 * that receive the panel. They share state with it through package-visible fields such as
 * dragMode, dragStart, dragEnd, zoomRect, cursorPoint and statusText, which paintComponent reads
 * on every repaint.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

public final class PlotPanel  extends JPanel {
	
	//the plot data to render
	private final List<Plottable> elements = new ArrayList<Plottable>();
	/**
	 * Returns the live list rather than a copy, so callers that add or remove entries change what
	 * is drawn, selected and fitted.
	 */
	final public List<Plottable> getElements(){return elements;}

	public final AxisMapper axes = new AxisMapper(this);
	
	/**
	 * Optional tick label formatters; while null, each TickRange keeps its own formatter.
	 */
	Labeler xTicks = null;
	Labeler yTicks = null;
	
	/**
	 * Display flags read on every paint; by default the frame and grid are shown and the zero axes
	 * are not.
	 */
	boolean showZeroAxis = false;

	boolean showFrame=true;
	boolean showGrid=true;
	
	/**
	 * Besides the vertical grid lines, this flag also turns off the x tick marks and labels,
	 * because drawXTicks returns early when it is false.
	 */
	boolean showXGridLines = true;
	
	public final String getTitle(){return title;}
	public final void setTitle(String s){title=s;}
	
	/**
	 * When set, TickRange is told the axis holds dates, and the region menu treats a drag delta as
	 * milliseconds and converts it to seconds.
	 */
	private boolean xIsDate=false;
	private boolean yIsDate=false;
	
	String xUnit = null;
	String yUnit = null;
	String xLabel = null;
	String yLabel = null;
	
	String title = null;
	
	//user highlight color for rect. zoom, line etc
	Color highlightColor = Color.magenta;


	public final void setShowXGridLines(boolean yesno){
		showXGridLines = yesno;
	}
	public final boolean isShowXGridLines(){
		return showXGridLines;
	}
	
	/**
	 * Like showXGridLines, this also suppresses the y ticks and labels drawn by drawYTicks.
	 */
	boolean showYGridLines = true;
	public final void setShowYGridLines(boolean yesno){
		showYGridLines = yesno;
	}
	
	void selectAll(){
		for( Plottable pl : elements) pl.setSelected(true);
	}
	/**
	 * pos is in pixels; cursorPoint stores its data coordinates. Hit testing runs only for visible
	 * elements, and the status text is rebuilt afterwards from whatever ends up selected.
	 */
	void updateSelection(Point pos, int pixelRadius, boolean shift){
		Rectangle2D.Double p0 = null;
		// A null position clears the cursor and leaves the pick box null, so hitTest receives null
		// for both the point and the rectangle.
		if(pos==null)
			this.cursorPoint = null;
		else {
			this.cursorPoint = axes.toData(pos);
			// A 6x6 pixel pick box centred on the pointer; for pos (100,50) it spans (97,47) to
			// (103,53).
			p0 = new Rectangle2D.Double(pos.getX()-3,  pos.getY()-3,  6,6);
		}
		for( Plottable s: elements){
			if( ! s.isVisible() ) continue;
			// Shift-click toggles an already selected element: it is cleared and hit-tested, and
			// the result is inverted. A hit therefore deselects it, while a miss keeps it
			// selected.
			if( shift && s.isSelected()) {
				s.setSelected(false);
				s.hitTest(this, pos, this.cursorPoint, p0, pixelRadius);
				if(  s.isSelected() ) s.setSelected(false);
				else s.setSelected(true);
			} else
				s.hitTest(this, pos, this.cursorPoint, p0, pixelRadius);
		}
		// No selection shows the cursor's data coordinates, or nothing when there is no cursor;
		// one selected element shows its name; more show a count such as "3 selected items".
		List<Plottable> sel = getSelected();
		if(sel.isEmpty()){
			if(pos==null) statusText = "";
			else statusText ="{"+this.cursorPoint[0]+", "+this.cursorPoint[1]+"}";
		} else if(sel.size()==1){
			statusText = sel.get(0).getName();
		} else 
			statusText = ""+sel.size()+" selected items";
		repaint();
	}
	/**
	 * With shift, elements that are already selected keep their state. Every other element is
	 * cleared and hit-tested against the rectangle alone with radius 1, so its new state is
	 * whatever hitTest sets.
	 */
	public void applyRegion(final Rectangle2D rect, boolean shift){
		for( Plottable s: elements){
			if( shift && s.isSelected()) continue;
			s.setSelected(false);
			s.hitTest(this, null, null, rect, 1);
		}			
	}
	/**
	 * An element is selected only when its bounds lie entirely inside rect; elements with null
	 * bounds stay cleared. Visibility is not checked here, but getSelected filters invisible
	 * elements out.
	 */
	public void selectInRegion(final Rectangle2D rect, boolean shift){
		for( Plottable s: elements){
			if( shift && s.isSelected()) continue;
			s.setSelected(false);
			Rectangle2D bnd = s.getBounds(axes);
			if( null == bnd) continue;
			if( rect.contains(bnd)) s.setSelected(true);
		}			
	}
	/**
	 * Builds a fresh list on each call, holding only elements that are both visible and selected.
	 */
	public List<Plottable> getSelected(){ 
		List<Plottable>  lst = new ArrayList<Plottable>();
		for( Plottable s: elements){
			if( ! s.isVisible() || ! s.isSelected()) continue;
			lst.add(s);
		}
		return lst;
	}

	
	/**
	 * Before switching to log, a negative xMin moves the range to [xMax*0.01, xMax]; for example
	 * -5..200 becomes 2..200. An xMin of exactly zero is left as it is.
	 */
	public void setLogX(boolean yesno){
		if(yesno && this.axes.xMin<0){
			System.out.println("Set log but xmin="+this.axes.xMin+" < 0");
			this.axes.setXRange(this.axes.xMax*0.01,  this.axes.xMax);
		}
		this.axes.setLogX(yesno);
	}
	/**
	 * Same adjustment for y: a range of -1..50 becomes 0.5..50 before log mode is set.
	 */
	public void setLogY(boolean yesno){
		if(yesno && this.axes.yMin<0){
			System.out.println("Set log y but ymin="+this.axes.yMin+" < 0");
			this.axes.setYRange(this.axes.yMax*0.01,  this.axes.yMax);
		}
		this.axes.setLogY(yesno);
	}

	final public void setYUnit(String u){ this.yUnit = u; }


	/**
	 * Draws the grid, zero axes, frame, title and finally the clipped elements. Each of the first
	 * three has its own catch, so a failure in one still lets the rest draw, and the error message
	 * goes into statusText.
	 */
	@Override
	protected final void paintComponent(Graphics g){
		super.paintComponent(g);
		final Graphics2D g2 = (Graphics2D) g;
		// Stroke, hints and clip are saved so that the overlays and later painters do not inherit
		// this method's settings.
		final Stroke oldStroke = g2.getStroke();
		final RenderingHints oldHints = g2.getRenderingHints();
		final Rectangle oldClip = g2.getClipBounds();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		try {
			if( this.showGrid ){
				try {
					drawGrid(g2);
				} catch(final Exception x){
					System.out.println("can't plot grid: "+x.getMessage());
					statusText = "error: "+x.getMessage();
				}
			}
			if( this.showZeroAxis ){
				try {
					drawZeroAxes(g2, !this.showFrame);
				} catch(final Exception x){
					System.out.println("can't plot zero axis: "+x.getMessage());
					statusText = "error: "+x.getMessage();
				}
			}
			if( this.showFrame ){
				try {
					drawFrame(g2);
				} catch(final Exception x){
					System.out.println("can't plot frame: "+x.getMessage());
					statusText = "error: "+x.getMessage();
				}
			}
			if( this.title!=null && ! this.title.isEmpty() ){
				// The title is centred horizontally (justification 0.5) and placed 5 px above the
				// pixel row of yMax.
				final double top = this.axes.yToPixel(this.axes.yMax);
				TextPainter.drawText(g2, this.title, new double[]{getWidth()*0.5, top-5}, 0, null, g2.getFont(), 0.5);
			}
			// The clip is set only after the frame, ticks and labels are drawn, so elements cannot
			// paint into the margins while the labels stay visible.
			setClipToPlot(g2);
			drawElements(g2);
		} catch(final Exception x){
			statusText = "error: "+x.getMessage();
			x.printStackTrace();
		}
		// Restoring the clip before the overlays lets the status text at (10,17) and the drag
		// marks extend outside the plot area.
		g2.setClip(oldClip);
		g2.setStroke(oldStroke);
		if( statusText!=null ){
			// Any status text containing "error", in any letter case, is drawn in the palette's
			// error colour.
			if( statusText.toLowerCase().contains("error") ) g.setColor(Palette.errorColor);
			else g.setColor(getForeground());
			TextPainter.drawText(g2, statusText, new double[]{10, 17}, 0, null, g2.getFont(), 0);
		}
		// Pan mode draws a line from the drag start to the current drag point; zoom mode also
		// outlines zoomRect, which holds pixel coordinates.
		if( dragMode==DragMode.Pan ){
			g.setColor(highlightColor);
			if( dragStart!=null && dragEnd!=null )
				g2.drawLine(dragStart.x, dragStart.y, dragEnd.x, dragEnd.y);
		} else if( dragMode==DragMode.Zoom ){
			g.setColor(highlightColor);
			g2.draw(zoomRect);
			if( (dragStart!=null) & (dragEnd!=null) )
				g2.drawLine(dragStart.x, dragStart.y, dragEnd.x, dragEnd.y);
		}
		// The crosshair is a 3 px circle with ±4 px strokes at cursorPoint, which is mapped back
		// from data coordinates so it stays on the same data point when the view changes.
		if( showCursor && cursorPoint!=null ){
			final Point2D cp = this.axes.toPoint2D(cursorPoint);
			g.setColor(highlightColor);
			g2.draw(ShapeFactory.circle(cp.getX(), cp.getY(), 3));
			g2.draw(ShapeFactory.line(cp.getX()-4, cp.getY(), cp.getX()+4, cp.getY()));
			g2.draw(ShapeFactory.line(cp.getX(), cp.getY()-4, cp.getX(), cp.getY()+4));
		}
		g2.setRenderingHints(oldHints);
	}

	/**
	 * Lines use a shade of the background colour. Each major tick's line is drawn a second time 1
	 * px over, which makes major grid lines two pixels wide.
	 */
	void drawGrid(Graphics2D g2){

		g2.setColor( NamedColors.shade(getBackground(), 20));

		if( this.showXGridLines ){
			// Tick positions are recomputed from the current range on every paint, so the grid
			// follows zooming and panning without any cached state.
			final TickRange xt= new TickRange(this.axes.xMin, this.axes.xMax, this.axes.logX, xIsDate, this.xUnit);
			final double ymin = this.axes.yToPixel(this.axes.yMin);
			final double ymax = this.axes.yToPixel(this.axes.yMax);
			for(final Tick t: xt.getTicks()){
				double p = this.axes.xToPixel(t.value);
				g2.draw(ShapeFactory.line(p, ymin, p, ymax));
				if( t.isMajor() ){
					p++;
					g2.draw(ShapeFactory.line(p, ymin, p, ymax));
				}
			}
		}
		if( this.showYGridLines){
			final TickRange yt= new TickRange(this.axes.yMin, this.axes.yMax, this.axes.logY, yIsDate, this.yUnit);
			final double xmin = this.axes.xToPixel(this.axes.xMin);
			final double xmax = this.axes.xToPixel(this.axes.xMax);
			for(final Tick t: yt.getTicks()){
				double p = this.axes.yToPixel(t.value);
				g2.draw(ShapeFactory.line(xmin, p, xmax, p));
				if( t.isMajor() ){
					p++;
					g2.draw(ShapeFactory.line(xmin, p, xmax, p));
				}
			}
		}		
	}

	/**
	 * Because miny and maxy are swapped into ascending pixel order, the frame rectangle always has
	 * a non-negative height, whatever direction yToPixel maps.
	 */
	void drawFrame(Graphics2D g2){

		final double minx = this.axes.xToPixel(this.axes.xMin);
		final double maxx = this.axes.xToPixel(this.axes.xMax);
		double miny = this.axes.yToPixel(this.axes.yMin);
		double maxy = this.axes.yToPixel(this.axes.yMax);

		if( miny>maxy ){
		    final double tt = miny;
			miny = maxy;
			maxy = tt;
		}
		final Rectangle2D frame = new Rectangle2D.Double(minx, miny, maxx-minx, maxy-miny);

		g2.setColor(getForeground());
		g2.draw(frame);
		// x ticks go along the larger pixel row and y ticks along the left column minx.
		drawXTicks(g2, maxy, true, true);
		drawYTicks(g2, minx, true, true);

		//x axis label:
		if( this.xLabel !=null || ((xUnit!=null) && (! xUnit.isEmpty()) )   ){
			// Joins the label and unit; for example, "Time" with unit "s" gives "Time [s]". A unit
			// alone gives " [s]", which trim reduces to "[s]".
			String xLabel_au = ( xLabel!=null ) ? xLabel : "";
			if(  (xUnit!=null) && (xUnit.length()>0) ) xLabel_au += " ["+xUnit+"]";
			final double[] refpoint = new double[2];
			// The x label is anchored 7 px inside the right margin and 5 px above the lower frame
			// edge, with justification +1.
			refpoint[0] =  ( getWidth() - (axes.rightMargin + 7) );
			refpoint[1] = maxy-5;
			TextPainter.drawText(g2, xLabel_au.trim(), refpoint, 0, null, g2.getFont(), +1 );
		}

		//y axis label:
		if( yLabel!=null || ((yUnit!=null) && (! yUnit.isEmpty()) ) ){
			String yLabel_au = ( yLabel!=null ) ? yLabel : "";
			if(  (yUnit!=null) && (yUnit.length()>0) ) yLabel_au += " ["+yUnit+"]";

			final double[] refpoint = new double[2];
			// The y label starts 1 px right of the left frame edge, 5 px above the upper edge.
			refpoint[0] = minx+1;
			refpoint[1] = miny-5;
			TextPainter.drawText(g2, yLabel_au.trim(), refpoint, 0, null, g2.getFont(), 0);
		}

	}
	
	/**
	 * The casts truncate toward zero, so a left edge at 40.7 px clips from 40 and the width loses
	 * its fraction the same way.
	 */
	void setClipToPlot(Graphics g2){
		final double minx = this.axes.xToPixel(this.axes.xMin);
		final double maxx = this.axes.xToPixel(this.axes.xMax);
		double miny = this.axes.yToPixel(this.axes.yMin);
		double maxy = this.axes.yToPixel(this.axes.yMax);
		if( miny>maxy ){
		    final double tt = miny;
			miny = maxy;
			maxy = tt;
		}
		g2.setClip(  (int) minx, (int) miny, (int) (maxx-minx),  (int) (maxy-miny) );

	}

	/**
	 * py is the pixel row to draw on. With inner false, the tick at value zero is skipped;
	 * drawZeroAxes passes false so the zero crossing gets no tick there.
	 */
	void drawXTicks(Graphics2D g2, final double py, boolean inner, boolean labels){
		if(!showXGridLines) return;
		g2.setColor(getForeground());
		final TickRange xt= new TickRange(this.axes.xMin, this.axes.xMax, this.axes.logX, xIsDate, this.xUnit);
		if( xTicks != null ) xt.setLabelFormatter(xTicks);
		// Pixel x of the last tick drawn at full length, or -1 before the first one.
		double lastError = -1;
		for(final Tick t: xt.getTicks()){

			if( t.value == 0 && ! inner ) continue;

			final double tickPx = this.axes.xToPixel(t.value);
			double tickLen = 3;
			String labl = xt.getLabelFormatter().format(t.value);
			// An exact zero is always labelled "0", whatever the formatter would print.
			if(t.value==0) labl = "0";

			// labels closer than their text width only get a short tick
			if(lastError>0 && Math.abs(tickPx-lastError)<8*labl.length()){
				tickLen = 1;
				g2.draw(ShapeFactory.line(tickPx, py - tickLen, tickPx, py + tickLen));
			} else {
				// lastError updates before the labels check, so the spacing rule also shortens
				// ticks when labels are off.
				lastError = tickPx;
				g2.draw(ShapeFactory.line(tickPx, py - tickLen, tickPx, py + tickLen));
				if( !labels) continue;
				TextPainter.drawText(g2, labl, new double[]{tickPx, py +14}/*ref object*/, 0/*angle*/,
						null/*direction*/, g2.getFont(), 0.5/*justif*/);
			}

		}
	}
	
	/**
	 * px is the pixel column to draw on. Labels anchor with justification +1, or -1 when the left
	 * margin is under 20 px.
	 */
	void drawYTicks(Graphics2D g2, final double px, boolean inner, boolean labels){
		if(!showYGridLines) return;
		double anchor = +1;
		if( this.axes.leftMargin < 20) anchor= -1;
		
		g2.setColor(getForeground());
		final TickRange yt= new TickRange(this.axes.yMin, this.axes.yMax, this.axes.logY, yIsDate, this.yUnit);
		if( yTicks!=null) yt.setLabelFormatter( yTicks );
		double lastError = -1;
		for(final Tick t: yt.getTicks()){
			if( (! inner) && t.value == 0) continue;
			final double tickPy = this.axes.yToPixel(t.value);
			double tickLen = 5;
			// Ticks closer than a fixed 12 px to the last labelled one get a 2 px half-length
			// instead of 5, and no label.
			if(lastError > 0 && Math.abs(lastError-tickPy)<12){
				tickLen = 2; 
				g2.draw( ShapeFactory.line(px-tickLen, tickPy, px+tickLen, tickPy) );
			} else {
				g2.draw(ShapeFactory.line(px-tickLen, tickPy, px+tickLen, tickPy) );
				if( !labels) continue;
				String labl = yt.getLabelFormatter().format(t.value);
				if( t.value==0 ) labl = "0";
				// lastError updates only when a label is drawn, so with labels off every y tick is
				// drawn at full length.
				lastError=tickPy;
				TextPainter.drawText(g2, labl, new double[]{px - 7,tickPy+2}/*ref object*/,
						0/*angle*/, null/*direction*/, g2.getFont(), anchor/*justif*/);

			}
		}		
	}

	/**
	 * Each zero line is drawn only when its range contains 0; for example, x from -2 to 5 gives
	 * the vertical line at x=0. paintComponent passes !showFrame as labels, so zero axes carry
	 * labels only when the frame is hidden.
	 */
	void drawZeroAxes(Graphics2D g2, boolean labels){
		if( this.axes.xMin<=0 && this.axes.xMax>=0 ){ //vertical line
			g2.setColor(Color.blue);
			g2.draw( ShapeFactory.lineFromPoints( this.axes.toPixel(0.0, this.axes.yMin), this.axes.toPixel(0.0, this.axes.yMax)) );
			drawYTicks(g2, this.axes.xToPixel(0.0), false, labels);
		} 
		if( this.axes.yMin<=0 && this.axes.yMax>=0 ){ //horiz line
			g2.setColor(Color.blue);
			g2.draw( ShapeFactory.lineFromPoints( this.axes.toPixel(this.axes.xMin, 0.0), this.axes.toPixel(this.axes.xMax, 0.0)));
			drawXTicks(g2, this.axes.yToPixel(0.0), false, labels);
		}
	}
	
	
	/**
	 * Invisible elements are skipped; the others paint in list order with this panel and the axis
	 * mapper.
	 */
	void drawElements(Graphics2D g2){
		for( final Plottable s: elements){
			if( ! s.isVisible() ) continue;
			s.draw(g2, this, this.axes);
		}		
	}
	public void addElements(Plottable... lst){
		for(Plottable s: lst) elements.add(s);
	}

	
	/**
	 * With a non-null unit, SI-prefix formatting is tried first, and any result is returned
	 * trimmed with the unit appended directly. Otherwise the pattern depends on magnitude, and the
	 * " unit" suffix is added only on this fallback path.
	 */
	public static String formatValue(double d, String unit){
		String postFix="";
		// determine value range for sensible formatting:
		if( unit!=null ){
			if( ! unit.isEmpty()) postFix = " "+unit;
			final DecimalFormat fmt = new DecimalFormat("#0.###");
			final String res = TickMath.formatWithSiPrefix(d, fmt, " ");
			if(res!=null) return res.trim()+unit;
		}

		double ad = Math.abs(d);
		DecimalFormat fmt = null;
		// Magnitudes strictly between 0.001 and 1000 use plain decimals. All others, zero
		// included, use engineering notation, where 12345 prints as "12.345E3".
		if(  (ad<1000) && (ad>0.001) ) {
			if( ad>10 ) fmt = new DecimalFormat("0.##");
			else if( ad>1 ) fmt = new DecimalFormat("0.###");
			else if( ad>0.1 ) fmt = new DecimalFormat("0.####");
			else fmt = new DecimalFormat("0.####");
		} else {
			fmt = new DecimalFormat("##0.###E0");
		}
		return fmt.format(d)+postFix;
		
	}
	/**
	 * Turns seconds into readable text, choosing a unit once the value passes twice that unit. For
	 * example, 200000 s exceeds 172800 and prints "2.31 days". Negative values recurse with a
	 * leading minus.
	 */
	private static String formatTime(double d){
		if( d==0) return "0";
		if( d<0 ) return "-"+formatTime(-d);
		String postFix="";
		DecimalFormat fmt = new DecimalFormat("0.##");
		// Spans over two years go through formatValue with the unit "years", so they take its
		// SI-prefix path.
		if( d>2*365*86400.0 ){
			postFix = formatValue(d/(365*86400.0), "years");
		} else if( d>2*86400 ){
			postFix = fmt.format(d/86400.0)+" days";
		} else if( d>2*3600){
			postFix = fmt.format(d/3600.0)+" hours";
		} else if( d>2*60){
			postFix = fmt.format(d/60.0)+" minutes";
		} else if( d>2 ){
			postFix = fmt.format(d)+" seconds";
		} else if( d>0.001 ){
			postFix = fmt.format(d*1000.0)+" milliseconds";
		} else 
			postFix = formatValue(d, "s");
		return postFix;
	}

	/**
	 * Returns an empty label when the element supplies no 30x15 icon; otherwise a new label that
	 * shows the icon.
	 */
	public JLabel createElementLabel(Plottable s){
		JLabel lab = new JLabel();
		final Icon iko = s.getIcon(30,15);
		if(iko!=null) return new JLabel(iko);
		return lab;
	}

	
	public InteractionMode mouseMode = InteractionMode.Ask;
	/**
	 * Drag state that paintComponent and showRegionMenu read; dragStart and dragEnd are pixel
	 * points.
	 */
	DragMode dragMode = DragMode.None;
	Point dragStart = null;
	Point dragEnd;
	/**
	 * One rectangle instance is reused for every zoom drag and drawn as is in pixel space.
	 */
	final  Rectangle2D zoomRect = new Rectangle2D.Double(0,0,1,1);
	
	/**
	 * Data coordinates {x, y} of the last pointer position given to updateSelection, or null when
	 * there is none.
	 */
	public double[] cursorPoint = null;
	public boolean showCursor = true;

	/**
	 * Adds items to the given popup, and each checkbox is initialised from the current flags when
	 * the menu is built. The autoscale-selected item appears only while something is selected.
	 */
	void buildMenu(JPopupMenu popup ){

		final JMenuItem zoomFit = new JMenuItem("autoscale elements to screen", Icons.windowIcon(16, 16));

		{ //zoom to fit:
			zoomFit.setAccelerator(autoscaleKey);
			popup.add(zoomFit);
			zoomFit.addActionListener(new ShowLegendOffListener(this));
			// One shared checkbox instance is added each time, so its state carries over between
			// popups.
			popup.add(this.autoscaleCheck);
		}
		if( ! this.getSelected().isEmpty() ){
			final JMenuItem zoomFitSelected = new JMenuItem("autoscale selected elements", Icons.windowIcon(16, 16));
			popup.add(zoomFitSelected);
			zoomFitSelected.addActionListener(new ShowLegendOnListener(this));
		}
		{ //mouse int menu
			final JMenu modemenu = new JMenu("Zoom / Select / Ask on drag");

			popup.add(modemenu);
			JCheckBoxMenuItem askItem = new JCheckBoxMenuItem("ask", mouseMode==InteractionMode.Ask); modemenu.add(askItem);
			askItem.addActionListener(new AskModeListener(this));

			JCheckBoxMenuItem zoomItem = new JCheckBoxMenuItem("zoom", mouseMode==InteractionMode.Zoom); 
			zoomItem.setToolTipText("When dragging a rectangle, directly zooms in. (the option to define a new screen view is lost)");
			modemenu.add(zoomItem);
			zoomItem.addActionListener(new ZoomModeListener(this));
				
			JCheckBoxMenuItem selectItem = new JCheckBoxMenuItem("select touching", mouseMode==InteractionMode.Select); modemenu.add(selectItem);
			selectItem.addActionListener(new SelectModeListener(this));

			JCheckBoxMenuItem selectContained = new JCheckBoxMenuItem("select fully contained only", mouseMode==InteractionMode.SelectFullyContained); modemenu.add(selectContained);
			selectContained.addActionListener(new SelectContainedModeListener(this));
			

		}
		popup.addSeparator();
		{
			final JCheckBoxMenuItem axis0Item = new JCheckBoxMenuItem("view 'zero' axis", this.showZeroAxis); 
			popup.add(axis0Item);
			axis0Item.addActionListener( new AxisToggleListener(this,axis0Item));
		}
		{
			final JCheckBoxMenuItem frameItem = new JCheckBoxMenuItem("view frame", this.showFrame); 
			popup.add(frameItem);
			frameItem.addActionListener(new GridToggleListener(this, frameItem));
		}		
		{
			final JCheckBoxMenuItem gridItem = new JCheckBoxMenuItem("view grid lines", this.showGrid); 
			popup.add(gridItem);
			gridItem.addActionListener(new LabelToggleListener(this, gridItem));
		}

		popup.addSeparator();

		{
			final JCheckBoxMenuItem fullScreenItem = new JCheckBoxMenuItem("no margins", axes.fullArea);
			popup.add(fullScreenItem);
			fullScreenItem.addActionListener( new LegendToggleListener(this, fullScreenItem));
		}
		{
			final JMenuItem fixMargins = new JMenuItem("default margins");
			popup.add(fixMargins);
			fixMargins.addActionListener(new ResetMarginsListener(this));
		}
		
		popup.addSeparator();

		{
			final JCheckBoxMenuItem logxItem = new JCheckBoxMenuItem("Axis x logarithmic", this.axes.logX); 
			popup.add(logxItem);
			logxItem.addActionListener(new LogXToggleListener(PlotPanel.this, logxItem) );
		}
		{
			final JCheckBoxMenuItem logyItem = new JCheckBoxMenuItem("Axis y logarithmic", this.axes.logY); 
			popup.add(logyItem);
			logyItem.addActionListener(new LogYToggleListener(PlotPanel.this, logyItem) );
		}

		popup.addSeparator();
		{
			final JMenuItem editItem = new JMenuItem("Edit elements...");
			editItem.setAccelerator(editKey);
			popup.add(editItem);
			editItem.addActionListener( new ZoomFitListener(PlotPanel.this) );
		}
		{

			final JMenuItem legendItem = new JMenuItem("Add floatable legend");
			legendItem.setAccelerator(legendKey);
			popup.add(legendItem);
			legendItem.addActionListener( new ResetRangeListener(PlotPanel.this) );
		}
		
		popup.addSeparator();
		{ final JMenuItem bgColItem = new JMenuItem("Chose background color ..."); popup.add(bgColItem);
			bgColItem.addActionListener(new BackgroundColorListener(PlotPanel.this));		
		}
		{ final JMenuItem fgColItem = new JMenuItem("Chose foreground color ..."); popup.add(fgColItem);
			fgColItem.addActionListener(new ForegroundColorListener(PlotPanel.this));		
		}
		{ final JMenuItem bwColItem = new JMenuItem("Black on white"); popup.add(bwColItem);
			bwColItem.addActionListener(new BlackOnWhiteListener(PlotPanel.this));		
		}
		{ final JMenuItem wbColItem = new JMenuItem("White on black"); popup.add(wbColItem);
			wbColItem.addActionListener(new WhiteOnBlackListener(PlotPanel.this));		
		}
		{ final JMenuItem rdColItem = new JMenuItem("Random colors"); popup.add(rdColItem);
			rdColItem.addActionListener(new ThemeColorListener(PlotPanel.this));		
		}		

	}


	/**
	 * The legend panel is created once on first use and reused afterwards.
	 */
	public void showLegend() {
		if( null == legendPanel ) legendPanel = new LegendPanel(this);
		legendPanel.showLegend();		
	}

	/**
	 * Starts checked and stays the same object for the panel's lifetime.
	 */
	final JCheckBoxMenuItem autoscaleCheck = new JCheckBoxMenuItem("autoscale on update", true);


	public void zoomToFit(){ fitToData(false); }

	/**
	 * Fits the view to the union of the bounds of visible elements, or of selected ones only. If
	 * there are no bounds the view is left unchanged, and if the fit throws, the margins are reset
	 * instead. It always repaints.
	 */
	public void fitToData(boolean selectedOnly){
		try{
			final Rectangle2D danq = this.dataBounds(selectedOnly);

			if( danq!=null){
				this.axes.setBounds( danq, true, true );
			}
		} catch(final Exception x){
			x.printStackTrace();
			System.out.println("can't fit to screen: "+x.getMessage());
			System.out.println("reset the coords...");
			this.axes.fixMargins();
		}
		this.repaint();
	}
	
	public void zoomIn(){
		// Zoom in scales by 0.9 and zoom out by 1.1 on both axes; they are not exact inverses,
		// since 0.9 × 1.1 = 0.99.
		axes.zoomAt(null, 0.9, true, true);
		this.repaint();
	}
	public void zoomOut(){
		zoomBy(true, true);
	}


	public void zoomBy(boolean x, boolean y){
		axes.zoomAt(null, 1.1, x, y);
		this.repaint();
	}


	/**
	 * The options button starts hidden and opens the popup through its listener.
	 */
	JButton optionsButton = (JButton) SwingUtils.styleButton(new JButton("opts"));
	/**
	 * Public key strokes are shared by the menu accelerators and the constructor's bindings, so
	 * the shortcut shown in a menu matches the binding.
	 */
	public final KeyStroke editKey = KeyStroke.getKeyStroke( KeyEvent.VK_E, InputEvent.CTRL_MASK, false );
	public final KeyStroke legendKey = KeyStroke.getKeyStroke( KeyEvent.VK_L	, InputEvent.CTRL_MASK, false );
	public final KeyStroke autoscaleKey = KeyStroke.getKeyStroke( KeyEvent.VK_HOME, 0, false );

	/**
	 * Legend and editor windows are created on first use and then reused.
	 */
	LegendPanel legendPanel = null;
	SeriesTablePanel dataEditorDialog = null;

	/**
	 * A null layout lets the options button sit at a fixed (5,5). The keys are bound through
	 * bindKey for the whole focused window, so they work even when the panel itself lacks focus.
	 */
	public PlotPanel(){
		this.setBackground(Color.white);

		{

			setPreferredSize(new Dimension(340, 230));
			setSize(new Dimension(340, 230));
			this.setLayout(null);
			this.add( this.optionsButton );
			optionsButton.setSize( optionsButton.getPreferredSize() );
			optionsButton.setLocation( 5, 5 );
			optionsButton.setVisible(false);
			optionsButton.addActionListener( new PopupMenuListener2(this) );
		}
		{ //pan keys:
		{
			final KeyStroke lk = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0,false);
			this.bindKey(new PanLeftAction(this), "left", lk);
		}
		{
			final KeyStroke rk = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0,false);
			this.bindKey(new PanRightAction(this), "right", rk);
		}
		{
			final KeyStroke upk = KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0,false);
			this.bindKey(new PanUpAction(this), "up", upk);
		}
		{
			final KeyStroke dwk = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0,false);
			this.bindKey(new PanDownAction(this), "down", dwk);
		}
		{
			final KeyStroke uk = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0,false);
			this.bindKey(new PrepareAction(this), "zoomIn", uk);
		}
		{
			final KeyStroke dko = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0,false);
			this.bindKey(new ZoomOutAction(this), "zoomOut", dko);
		}
		{
			this.bindKey(new ZoomInAction(this), "autoscale", this.autoscaleKey);
		}
		{
			final KeyStroke kk = KeyStroke.getKeyStroke( KeyEvent.VK_A, InputEvent.CTRL_MASK, false );
			this.bindKey(new RefreshAction6(this), "select all", kk);

		}
		{

			this.bindKey(	new ResetViewAction2(this), "edit elements", this.editKey);
		}
		{
			this.bindKey(	new HomeViewAction(this), "legend", this.legendKey);
		}

		}

		// The wheel listener, the mouse adapter and the hover listener all receive this panel and
		// act on its shared fields.
		addMouseWheelListener(new ZoomWheelListener(this) );
		installMouseHandler();
		addMouseMotionListener( new ToolbarHoverListener(this) );
	}


	/**
	 * One adapter is registered as both mouse and motion listener, so press, drag and release
	 * events all reach the same object.
	 */
	private void installMouseHandler(){


		final CanvasMouseAdapter mouseHandler = new CanvasMouseAdapter(this);
		addMouseListener(mouseHandler);
		addMouseMotionListener(mouseHandler);

	}

	/**
	 * pickRect is handed unchanged to every zoom and selection item. The first lines show the data
	 * coordinates of the click and, after a drag, the deltas between the drag ends.
	 */
	void showRegionMenu(MouseEvent e, Rectangle2D pickRect){

		JPopupMenu popup = new JPopupMenu();

		{ //cursor position
			try {
				final double[] dp = this.axes.toData( e.getPoint() );
				popup.add("{ "+dp[0]+", "+dp[1]+" }" );
			} catch(final Exception x){ 
				x.printStackTrace();
			}
		}

		if( this.dragStart!=null && this.dragEnd!=null ){
			// Date axes hold milliseconds, so deltas are scaled to seconds. A drag across
			// 3,600,000 ms gives dx = 3600 s, which is over 100, so "(60 minutes)" is appended.
			final double[] dp0 = this.axes.toData(this.dragStart);
			final double[] dp1 = this.axes.toData(this.dragEnd);
			double dx = dp1[0] - dp0[0];
			double dy = dp1[1] - dp0[1];
			String dxFmt = "";
			String dyFmt = "";
			String xUnit = this.xUnit;
			if(xIsDate) {
				xUnit = "s";
			    dx *= 0.001;
			}
			if( "s".equals(xUnit) ){
				final double adx = Math.abs(dx);
				if( (adx>100) || ( adx<0.1) ){
					dxFmt = "   ("+formatTime(dx)+")";
				}
			}
			String yUnit = this.yUnit;
			if( yIsDate ){
				yUnit = "s";
				dy *= 0.001;
			}
			if( "s".equals(yUnit) ){
				final double ady = Math.abs(dy);
				if( (ady>100) || ( ady<0.1) ){
					dyFmt = "   ("+formatTime(dy)+")";
				}
			}
			popup.add("dx = "+ formatValue( dx, xUnit )+ dxFmt);
			popup.add("dy = "+ formatValue( dy, yUnit )+ dyFmt);
			String dydx_unit = null;
			// The slope unit is "y/x", such as "V/s", only when both units are known; otherwise
			// formatValue gets null.
			if( (xUnit!=null) && (yUnit!=null)){
				dydx_unit = yUnit+"/"+xUnit;
			}
			popup.add("dy/dx = "+ formatValue( dy/dx, dydx_unit));
			popup.addSeparator();
		}
		{ //zoom into region
			final JMenuItem item = new JMenuItem("Zoom in rectangle  (wheel)");
			popup.add( item );
			item.addActionListener( new ZoomToRectListener(PlotPanel.this, pickRect) );
		}

		{ //zoom X into region only
			final JMenuItem item = new JMenuItem("Zoom only x range   (shift + wheel)");
			popup.add( item );
			item.addActionListener( new ZoomToRectXListener(PlotPanel.this, pickRect) );
		}
		{ //zoom Y into region only
			final JMenuItem item = new JMenuItem("Zoom only y range   (alt+wheel)");
			popup.add( item );
			item.addActionListener( new ZoomToRectYListener(PlotPanel.this, pickRect) );
		}


		popup.addSeparator();


		{ //set region
			final JMenuItem item = new JMenuItem("Define as new view ");
			popup.add( item );
			item.addActionListener( new SetViewRectListener(PlotPanel.this,pickRect) );
		}

		{ //select region
			final JMenuItem item = new JMenuItem("Select elements crossing region");
			popup.add( item );
			item.addActionListener( new SelectRegionListener(PlotPanel.this,pickRect) );
		}
		
		{ //select region exclusive
			final JMenuItem item = new JMenuItem("Select elements fully contained");
			popup.add( item );
			item.addActionListener( new SelectContainedListener(PlotPanel.this,pickRect) );
		}

		popup.show(PlotPanel.this, e.getX(), e.getY());
		// The popup listener is attached after show and is built with this panel.
		popup.addPopupMenuListener(new PopupResetListener(this));

	}
	
	/**
	 * Lists the clicked point's data coordinates, adds date lines when an axis is a date axis or
	 * TimeUtils judges the value to be epoch milliseconds, then appends the general menu.
	 */
	void showPointMenu(MouseEvent e){

		JPopupMenu popup = new JPopupMenu();

		final int xp = e.getX();
		final int yp = e.getY();
		
		{ //cursor position
			try {
				final double xpos = this.axes.pixelToX(xp);			
				final double ypos = this.axes.pixelToY(yp);
				popup.add("  { "+xpos+", "+ypos+" }");
				if(  xIsDate || TimeUtils.isEpochMillis(xpos) )popup.add( "  Date x: "+ new Date(((long)xpos) ) );
				if(  yIsDate || TimeUtils.isEpochMillis(ypos) )popup.add( "  Date y: "+ new Date(((long)ypos) ) );
			} catch(final Exception x){ 
				popup.add( "ERROR: "+x.getMessage() );
			}
		}
		
		popup.addSeparator();

		
		this.buildMenu(popup);

		popup.show(PlotPanel.this, xp, yp);


	}
	
	

	/**
	 * Merges the bounds of visible elements, optionally only selected ones, skipping elements with
	 * null bounds. It returns null when nothing contributes.
	 */
	Rectangle2D dataBounds(boolean selectedOnly){
		Rectangle2D  bnds = null;
		for(final Plottable ds : elements){
			if( ! ds.isVisible() ) continue;
			if( selectedOnly &&  ! ds.isSelected() ) continue;
			final Rectangle2D b = ds.getBounds(this.axes);
			if( null == b ) continue;
			if( null == bnds){
				bnds = b;
				continue;			}
			Rectangle2D.union(bnds, b, bnds);
		}
		// A zero width, as when all points share one x value, is widened to 1 so the fitted range
		// is not empty. The height is not adjusted.
		if( bnds != null && bnds.getWidth() <= 0 ) {
			System.out.println("set width to 1 for bounds");
			bnds.setFrame(bnds.getX(), bnds.getY(), 1, bnds.getHeight());
		}
		return bnds;
	}

	/**
	 * The editor is created once and refreshed on every call.
	 */
	public void showDataEditor() {
		if( null == dataEditorDialog ) dataEditorDialog = new SeriesTablePanel(this);
		dataEditorDialog.refresh();
	}

	/**
	 * The name links the input map entry to the action map entry; binding a second action under
	 * the same name replaces the first.
	 */
	void bindKey(Action action,  String name, KeyStroke keyStroke){
		final InputMap im = this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		im.put(keyStroke, name);
		this.getActionMap().put(name, action);
	}

	/**
	 * Null draws no status line; updateSelection and paint errors set it.
	 */
	String statusText = null;

}
