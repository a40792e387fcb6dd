/*
 * Draws an arrow across the panel, whose geometry is read back from five JSliders on every paint.
 * The constructor attaches an ArrowPanelMouseListener, which cycles the style on double-click and
 * handles the popup trigger. It also attaches one SliderChangeListener, shared by all sliders,
 * that repaints the parent. showPopupMenu pushes field values into the sliders and shows them in a
 * popup. paintComponent turns slider values back into fields, picks endpoints by style and asks
 * ShapeFactory.arrow for the outline.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;

public class ArrowPanel extends JPanel  {
     
    /**
     * Selects one of eight endpoint layouts, 0 to 7, in paintComponent.
     */
    int style=3;
    double arrowSize=20;
    double widthRatio=0.6;
    double queueWidth=5;
    double offsetX=0;
    double offsetY=0;
    
    JSlider queueWidthSlider;
    JSlider widthRatioSlider;
    JSlider arrowSizeSlider;
    JSlider offsetXSlider;
    JSlider offsetYSlider;

    public ArrowPanel() {
        
        ArrowPanelMouseListener ml;
        addMouseListener(ml=new ArrowPanelMouseListener(this));
        addMouseWheelListener(ml);
        queueWidthSlider = new JSlider(1, 200, (int)queueWidth);
        // Sliders hold integers, so fractional fields are scaled by 100. A width ratio of 0.6
        // starts its slider at 60, and the offset sliders span -4.0 to 4.0.
        widthRatioSlider= new JSlider(0, 200,  (int)(widthRatio*100.0));
        arrowSizeSlider = new JSlider(0, 100, (int)arrowSize);
        offsetXSlider = new JSlider(-400, 400, (int)(offsetX*100.0));
        offsetYSlider = new JSlider(-400, 400, (int)(offsetY*100.0));
        
        SliderChangeListener sl;
        widthRatioSlider.addChangeListener(sl=new SliderChangeListener(this));
        arrowSizeSlider.addChangeListener(sl);
        queueWidthSlider.addChangeListener(sl);
        offsetXSlider.addChangeListener(sl);
        offsetYSlider.addChangeListener(sl);
        
    }
    
    void showPopupMenu(MouseEvent mev) {
        // The arrow size and width ratio sliders are not reset here, so they keep their own
        // positions.
        queueWidthSlider.setValue((int) queueWidth);
        offsetXSlider.setValue((int)(offsetX*100.0));
        offsetYSlider.setValue((int)(offsetY*100.0));
        JPopupMenu p = new JPopupMenu();
        p.add("Arrow size, width ratio and queue width");
        arrowSizeSlider.setName("zzz");
        p.add(arrowSizeSlider);
        p.add(widthRatioSlider);
        p.add(queueWidthSlider);

        p.add(offsetXSlider);
        p.add(offsetYSlider);
        p.show(this, mev.getX(),mev.getY());
    }

    @Override
    protected final void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Slider values overwrite the fields on each paint. For example, a ratio slider at 60
        // gives 0.6.
        widthRatio=(double)widthRatioSlider.getValue()/100;
        arrowSize=(double)arrowSizeSlider.getValue();
        
        // Endpoints are inset 5 pixels from each edge. Style 0 keeps the default diagonal from
        // top-left to bottom-right.
        double bs=5;
        double x1,y1,x2,y2;
        x1 = bs;
        y1 = bs;
        x2 = getWidth() - bs;
        y2 = getHeight() - bs;
        // style picks start and end points of the arrow; a double-click cycles through the eight variants
        if (style==0) {
        } else if (style==1) {
            y2 = getHeight()-bs;
            x1 = x2 = getWidth() / 2;
            y1 = bs;
        } else if (style==2) {
            x1 = x2 = x2;
            x2 = bs;
        } else if (style==3) {
            // Default style 3 runs horizontally through the middle from right to left. For
            // example, a 200 by 120 panel gives (195, 60) to (5, 60).
            x1 = getWidth() - 5;
            y1 = y2 = getHeight() / 2;
            x2 = bs;
        } else if (style==4) {
            x1 = getWidth() - bs;
            y1 = getHeight() - bs;
            x2 = bs;
            y2 = bs;
        } else if (style==5) {
            x1 = x2=getWidth() / 2;
            y1 = getHeight() - bs;
            x2 = getWidth() / 2;
            y2 = bs;
        } else if (style==6) {
            y1 = getHeight() - bs;
            y2 = bs;
        } else if (style==7) {
            y1 = y2=getHeight() / 2;
            x2 = getWidth() - 5;
        }

        queueWidth = (double)queueWidthSlider.getValue();

        offsetX = offsetXSlider.getValue() / 100.0;
        offsetY = offsetYSlider.getValue() / 100.0;

        final GeneralPath shape = ShapeFactory.arrow(x1, y1, x2, y2, queueWidth, arrowSize, widthRatio, offsetX, offsetY);

        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Only an opaque panel fills the arrow with its background. The outline is then drawn in
        // the foreground color, or otherwise in whatever color the graphics context already has.
        if (isOpaque()) {
            g2.setColor(getBackground());
            g2.fill(shape);
            g2.setColor(getForeground());
        }
        g2.draw(shape);
    }
}
