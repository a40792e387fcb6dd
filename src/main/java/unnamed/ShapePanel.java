/*
 * Draws one Shape scaled into the panel, with an optional horizontal mirror and a rotation chosen
 * from a popup menu. showMenu builds a new popup on each call but reuses the shared rotation
 * slider and flip item, so their state persists between menus. Each shape item gets a listener
 * bound to this panel; the ones that change the shape go through setShape, which stores it and
 * repaints the parent. paintComponent applies mirror, then rotation, then a fit transform into the
 * panel inset by 3 px, and fills and outlines the result according to the opacity, filled and
 * outlined flags.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;

public final class ShapePanel extends JPanel{
    /**
     * Default shape is a circle centred at (8,8) with radius 6; on screen its size is set by the
     * fit step in paintComponent, not by these coordinates.
     */
    private Shape shape=ShapeFactory.fullCircle(8d,8d, 6d);
    /**
     * Rotation in hundredths of a full turn (0 to 100). It is kept as a field so the same slider,
     * and its value, appear in every popup.
     */
    private JSlider rot_slider=new JSlider(0,100,0);
    /**
     * Mirror toggle; paintComponent reads isSelected on each paint, and its listener repaints the
     * parent when it changes.
     */
    private JCheckBoxMenuItem flipItem = new JCheckBoxMenuItem("Flip",false);
    /**
     * Optional fill paint; when non-null it replaces the background colour for the fill.
     */
    private Paint paint=null;
    /**
     * Outline stroke, 3 px wide by default; null leaves the Graphics stroke unchanged.
     */
    Stroke stroke = new BasicStroke(3f);
    /**
     * filled gates the fill, which also needs isOpaque(), and outlined gates the outline.
     */
    boolean enabled=true,outlined=true,filled=true;
    /**
     * Returns a new panel that carries only a path copy of this shape, built with
     * ShapeFactory.copyToPath from the shape's path iterator. Rotation, mirror, paint, stroke and
     * flags start at the new panel's defaults.
     */
    ShapePanel copy(){
    	ShapePanel copy=new ShapePanel();
    	copy.shape= ShapeFactory.copyToPath(shape.getPathIterator(null));
    	return copy;
    }
    public ShapePanel(){
        // Slider moves and flip toggles both repaint the parent, so the drawing follows the popup
        // controls live.
        rot_slider.addChangeListener(new PanelSliderListener(this));
        flipItem.addActionListener(new RepaintParentListener(this));
        // One listener instance serves both mouse and wheel events.
        final PopupMouseListener pml = new PopupMouseListener(this);
    
        addMouseListener(pml);
        addMouseWheelListener(pml);

        // Preferred size 64x64, which leaves a 58x58 drawing area after the 3 px inset in
        // paintComponent.
        setPreferredSize(new Dimension(64,64));
    }

    /**
     * The panel must already have a parent, because getParent() is dereferenced directly for the
     * repaint.
     */
    public void setShape(Shape s){
        this.shape=s;
        getParent().repaint();
    }

    /**
     * Builds and shows a new popup at the mouse position on each call. The shared slider and flip
     * item come first; every other item previews its shape as a 16x16 icon and gets a listener
     * bound to this panel.
     */
    void showMenu(MouseEvent e){
        final JPopupMenu pp=new JPopupMenu();
        // Adding a component to a popup takes it out of any earlier parent, so the shared slider
        // and checkbox move into each new menu rather than being copied.
        pp.add(rot_slider);
        pp.add(flipItem);

        final JMenuItem squareItem=new JMenuItem("Rectangle (Round if Shift)",Icons.fromObjects(16, 16, new Rectangle2D.Double(2d, 4d, 13d, 8d)));
        pp.add(squareItem);
        squareItem.addActionListener(new RectShapeListener(this));
        final JMenuItem diskItem=new JMenuItem("Disk",Icons.fromObjects(16, 16, ShapeFactory.fullCircle(8d, 8d, 6d)));
        pp.add(diskItem);
        diskItem.addActionListener(new CubeIconListener(this));
        final JMenuItem ringItem=new JMenuItem("Ring",Icons.fromObjects(16, 16, ShapeFactory.ring(8d, 8d, 5.5d, 3d)));
        pp.add(ringItem);
        ringItem.addActionListener(new ShapeWidthAction(this));

        final JMenu polygonMenu=new JMenu("Polygons");
        pp.add(polygonMenu);

        final JMenu starMenu=new JMenu("Stars");
        pp.add(starMenu);

        // i runs from 3 to 13, adding eleven items to each submenu, labelled with i and previewed
        // with ShapeFactory.polygon and ShapeFactory.starPolygon using i as the third argument.
        for(int i=3;i<14;i++){
            // i_ is handed to each listener so the chosen item carries its count.
            final int i_= i;
            JMenuItem jmi=new JMenuItem(i+"",Icons.fromObjects(16, 16, ShapeFactory.polygon(8, 8, i_,5, 0)));
            polygonMenu.add(jmi);
            jmi.addActionListener(new PolygonSidesAction(this,i_));

            jmi=new JMenuItem(i+"",Icons.fromObjects(16, 16, ShapeFactory.starPolygon(8, 8, i_, 5, 2, 0)));
            starMenu.add(jmi);

            jmi.addActionListener(new StarSpikesAction(this,i_));
        }

        // The fixed shape items below rebuild their preview icons every time the menu opens.
        JMenuItem jmi=new JMenuItem("Gear",Icons.fromObjects(16, 16, ShapeFactory.gear(16, 16, 5, 7, 3, 6,0)));
        pp.add(jmi);
        jmi.addActionListener(new ButtonStyleAction(this));
        
        jmi=new JMenuItem("Gear2",Icons.fromObjects(16, 16, ShapeFactory.gear(16, 16, 5, 7, 3, 8,0)));
        pp.add(jmi);
        jmi.addActionListener(new Gear2Listener(this));

        jmi=new JMenuItem("Heart", Icons.fromObjects(16, 16,ShapeFactory.cloud(16,16)));
        pp.add(jmi);
        jmi.addActionListener(new HeartListener(this));

        // Search uses the prebuilt Icons.leftHalfCircleIcon instead of an icon made from
        // createSearchIcon.
        jmi=new JMenuItem("Search", Icons.leftHalfCircleIcon);
        pp.add(jmi);
        jmi.addActionListener(new SearchListener(this));

        jmi=new JMenuItem("Bubble1", Icons.fromObjects(16, 16,createBubble1Icon()));
        pp.add(jmi);
        jmi.addActionListener(new Bubble1Listener(this));
        
        jmi=new JMenuItem("Bubble2", Icons.fromObjects(16, 16,createBubble2Icon()));
        pp.add(jmi);
        jmi.addActionListener(new FirstValueListener(this));
        
        
        jmi=new JMenuItem("Drop", Icons.fromObjects(16, 16,createDropIcon()));
        pp.add(jmi);
        jmi.addActionListener(new SecondValueListener(this));

        jmi=new JMenuItem("Star 1", Icons.fromObjects(16, 16,ShapeFactory.starPolygon(16,16,5,4,8, 0)));
        pp.add(jmi);
        jmi.addActionListener(new PlusIconListener(this));
        
        jmi=new JMenuItem("Star 2", Icons.fromObjects(16, 16,ShapeFactory.starPolygon(16,16,3,8,8, 0)));
        pp.add(jmi);
        jmi.addActionListener(new CrossIconListener(this));
        
        jmi=new JMenuItem("Star 3", Icons.fromObjects(16, 16,ShapeFactory.starPolygon(16,16,3,2,9, 0)));
        pp.add(jmi);
        jmi.addActionListener(new ArrowIconListener(this));
        
        jmi=new JMenuItem("Star 4", Icons.fromObjects(16, 16,ShapeFactory.starPolygon(16,16,9,2,9, 0)));
        pp.add(jmi);
        jmi.addActionListener(new ChevronIconListener(this));
        
        jmi=new JMenuItem("Arrow", Icons.fromObjects(16, 16,ShapeFactory.arrow(0,8,16,8,1.5,5,1.2, 0,0)));
        pp.add(jmi);
        jmi.addActionListener(new GearIconListener(this));
        
        jmi=new JMenuItem("ArrowBox", Icons.fromObjects(16, 16,createArrowBoxIcon()));
        pp.add(jmi);
        jmi.addActionListener(new ThirdValueListener(this));

        // Shown at the event's coordinates relative to this panel.
        pp.show(this, e.getX(), e.getY());
    }

    @Override
    final protected void paintComponent(final Graphics g) {
        final Graphics2D g2d = (Graphics2D) g;
        // Converts slider steps to radians: value 50 gives 50 * 2π / 100 = π, and value 25 gives
        // π/2.
        final double rot = rot_slider.getValue() * 2 * Math.PI / 100;

        // Works on a local reference so the stored shape is never replaced by its transformed
        // versions.
        Shape s=shape;
        // The matrix (-1,0,0,1) negates x, reflecting across the y axis. It runs before rotation,
        // so the rotation acts on the mirrored outline.
        if (flipItem.isSelected())
            s=ShapeFactory.copyToPath(s.getPathIterator(new AffineTransform(-1f, 0f, 0f, 1f, 0f, 0f)));
        // A zero angle skips an extra path copy. Rotation is about the origin, not the shape's
        // centre; the fit step below works from the rotated bounds.
        if(rot!=0d)
            s=ShapeFactory.copyToPath(s.getPathIterator(AffineTransform.getRotateInstance(rot)));

        // The target is the panel inset by 3 px per side, so a 64x64 panel gives (3, 3, 58, 58).
        // The transform is derived from the bounds after mirroring and rotation, so a rotation
        // that enlarges the bounds also changes the scale.
        final AffineTransform at = ShapeFactory.fitTransform(s.getBounds2D(), new Rectangle2D.Double(3d, 3d, getWidth() - 6, getHeight() - 6));
        Path2D path=ShapeFactory.copyToPath(s.getPathIterator(at));

        // Set before any drawing so both the fill and the outline are antialiased.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        
        // Only opaque panels are filled. The colour starts as the background, a non-null paint
        // overrides it, and the foreground is then set for the outline. A non-opaque panel draws
        // no fill and outlines in whatever colour the Graphics already holds.
        if(isOpaque()){
        	g2d.setColor(getBackground());
        	if(paint!=null) g2d.setPaint(paint);
	        if(filled)
	        	g2d.fill(path);
	        g2d.setColor(getForeground());
	    }
        			
        if(stroke!=null)
        	g2d.setStroke(stroke);
        if(outlined)
        	g2d.draw(path);
    }
    
    /**
     * Multiplies normalised coordinates by sx and sy. Four cubic curves end almost at the start
     * point without closing that subpath; then moveTo starts a second subpath of three lines, and
     * closePath closes only that one.
     */
    Shape createSearchIcon() {
    	GeneralPath path = new GeneralPath();
    	double sx = 24.0, sy = 24.0; // icon bounds for scaling
    	path.moveTo(1.2882352670033772 * sx, 0.4223376115163167 * sy);
    	path.curveTo(1.2882352670033772 * sx, 0.24621057510375977 * sy, 1.1434828440348306 * sx, 0.10343137383460999 * sy, 0.9649215539296467 * sx, 0.10343137383460999 * sy);
    	path.curveTo(0.7863602638244629 * sx, 0.10343137383460999 * sy, 0.6416077216466267 * sx, 0.24621057510375977 * sy, 0.6416077216466267 * sx, 0.4223376115163167 * sy);
    	path.curveTo(0.6416077216466267 * sx, 0.5984647274017334 * sy, 0.7863602638244629 * sx, 0.7412439187367756 * sy, 0.9649215539296467 * sx, 0.7412439187367756 * sy);
    	path.curveTo(1.1434828440348306 * sx, 0.7412439187367756 * sy, 1.2882352670033772 * sx, 0.5984647274017334 * sy, 1.2882352670033772 * sx, 0.4223376909891764 * sy);
    	path.moveTo(0.6262569030125935 * sx, 0.5562396844228108 * sy);
    	path.lineTo(0.143137256304423 * sx, 0.8654494285583496 * sy);
    	path.lineTo(0.19346368312835693 * sx, 0.9308823744455973 * sy);
    	path.lineTo(0.6648778120676676 * sx, 0.6317980686823527 * sy);
    	path.closePath();
    	return path;
    }

    /**
     * One subpath of alternating lines and cubic curves, starting and ending at (0.447*sx,
     * 0.4*sy), then closed. With sx 8 and sy 10, y values are stretched more than x values.
     */
    Shape createArrowBoxIcon() {
    	GeneralPath path = new GeneralPath();
    	double sx = 8.0, sy = 10.0; // icon bounds for scaling
    	path.moveTo(0.446666677792867 * sx, 0.3999999761581421 * sy);
    	path.lineTo(1.0642798741658528 * sx, 0.9641791184743245 * sy);
    	path.lineTo(0.446666677792867 * sx, 1.6000000635782876 * sy);
    	path.curveTo(0.446666677792867 * sx, 1.7104568481445312 * sy, 0.617019534111023 * sx, 1.8000000317891438 * sy, 0.8271605968475342 * sx, 1.8000000317891438 * sy);
    	path.lineTo(3.11012331644694 * sx, 1.8000000317891438 * sy);
    	path.curveTo(3.3202644983927407 * sx, 1.8000000317891438 * sy, 3.4906171162923174 * sx, 1.7104568481445312 * sy, 3.4906171162923174 * sx, 1.6000000635782876 * sy);
    	path.lineTo(4.019999821980794 * sx, 0.9402985572814941 * sy);
    	path.lineTo(3.4906171162923174 * sx, 0.3999999761581421 * sy);
    	path.curveTo(3.4906171162923174 * sx, 0.289543072382609 * sy, 3.3202644983927407 * sx, 0.20000000794728595 * sy, 3.11012331644694 * sx, 0.20000000794728595 * sy);
    	path.lineTo(0.8271605968475342 * sx, 0.20000000794728595 * sy);
    	path.curveTo(0.617019534111023 * sx, 0.20000000794728595 * sy, 0.446666677792867 * sx, 0.289543072382609 * sy, 0.446666677792867 * sx, 0.3999999761581421 * sy);
    	path.closePath();
    	return path;
    }

    /**
     * Four cubic curves and no closePath; the last ends just short of the start. Fill closes the
     * gap implicitly, while the outline leaves it open.
     */
    Shape createDropIcon() {
    	GeneralPath path = new GeneralPath();
    	double sx = 18.0, sy = 17.0; // icon bounds for scaling
    	path.moveTo(1.0500000317891438 * sx, 1.0201464494069417 * sy);
    	path.curveTo(1.0500000317891438 * sx, 0.7592729727427164 * sy, 0.8410662810007731 * sx, 0.5477930704752604 * sy, 0.5579724709192911 * sx, 0.16583333412806192 * sy);
    	path.curveTo(0.32560046513875324 * sx, 0.5477930704752604 * sy, 0.11666666467984517 * sx, 0.7592729727427164 * sy, 0.11666666467984517 * sx, 1.0201464494069417 * sy);  
    	path.curveTo(0.11666666467984517 * sx, 1.2810200850168862 * sy, 0.32560046513875324 * sx, 1.4924999872843423 * sy, 0.5833333730697632 * sx, 1.4924999872843423 * sy); 
    	path.curveTo(0.8410662810007731 * sx, 1.4924999872843423 * sy, 1.0500000317891438 * sx, 1.2810200850168862 * sy, 1.0500000317891438 * sx, 1.0201465288798013 * sy);
    	return path;
    }

    /**
     * One closed subpath of lines and cubic curves. The first curve ends at (0.1*sx, 0.9*sy), well
     * below the rest of the outline, which spans about 0.1 to 0.54 of sy.
     */
    Shape createBubble1Icon() {
    	GeneralPath path = new GeneralPath();
    	double sx = 24.0, sy = 24.0; // icon bounds for scaling
    	path.moveTo(0.253803551197052 * sx, 0.15467627843221027 * sy);
    	path.lineTo(0.253803551197052 * sx, 0.482733686765035 * sy);
    	path.curveTo(0.253803551197052 * sx, 0.5129305521647135 * sy, 0.28996755679448444 * sx, 0.5374099413553873 * sy, 0.10000000397364298 * sx, 0.9000000158945719 * sy);
    	path.lineTo(0.8192253907521565 * sx, 0.5374099413553873 * sy);
    	path.curveTo(0.8638358910878499 * sx, 0.5374099413553873 * sy, 0.8999999364217122 * sx, 0.5129305521647135 * sy, 0.8999999364217122 * sx, 0.482733686765035 * sy);
    	path.lineTo(0.8999999364217122 * sx, 0.15467627843221027 * sy);
    	path.curveTo(0.8999999364217122 * sx, 0.12447942296663919 * sy, 0.8638358910878499 * sx, 0.10000000397364298 * sy, 0.8192253907521565 * sx, 0.10000000397364298 * sy);
    	path.lineTo(0.3345781167348226 * sx, 0.10000000397364298 * sy);
    	path.curveTo(0.28996755679448444 * sx, 0.10000000397364298 * sy, 0.253803551197052 * sx, 0.12447942296663919 * sy, 0.253803551197052 * sx, 0.15467627843221027 * sy);
    	path.closePath();
    	return path;
    }

    /**
     * Built the same way as createBubble1Icon with other coordinates. The first curve's second
     * control point has x = -0.13*sx, so that curve can reach left of x = 0 while still ending
     * inside.
     */
    Shape createBubble2Icon() {
    	GeneralPath path = new GeneralPath();
    	double sx = 24.0, sy = 24.0; // icon bounds for scaling
    	path.moveTo(0.2545351187388102 * sx, 0.2206830382347107 * sy);
    	path.lineTo(0.2545351187388102 * sx, 0.45267605781555176 * sy);
    	path.curveTo(0.2545351187388102 * sx, 0.47403041521708167 * sy, -0.13157894213994342 * sx, 1.1820173263549805 * sy, 0.3312708536783854 * sx, 0.4913415511449178 * sy);
    	path.lineTo(0.7916852633158366 * sx, 0.4913415511449178 * sy);
    	path.curveTo(0.8340653578440348 * sx, 0.4913415511449178 * sy, 0.8684210777282715 * sx, 0.47403041521708167 * sy, 0.8684210777282715 * sx, 0.45267605781555176 * sy);
    	path.lineTo(0.8684210777282715 * sx, 0.2206830382347107 * sy);
    	path.curveTo(0.8684210777282715 * sx, 0.19932868083318073 * sy, 0.8340653578440348 * sx, 0.1820175250371297 * sy, 0.7916852633158366 * sx, 0.1820175250371297 * sy);
    	path.lineTo(0.3312708536783854 * sx, 0.1820175250371297 * sy);
    	path.curveTo(0.2888908783594767 * sx, 0.1820175250371297 * sy, 0.2545351187388102 * sx, 0.19932868083318073 * sy, 0.2545351187388102 * sx, 0.2206830382347107 * sy);
    	path.closePath();
    	return path;
    }


}
