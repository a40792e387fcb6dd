package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;

public class PieIcon extends Icons {
	boolean enabled;
    boolean outlined;
    
	public PieIcon(int width,int height, boolean enabled) {
        this(width,height,enabled,false);
	}

	public PieIcon(int width,int height, boolean enabled, boolean outline) {
		super(width,height);
		this.enabled=enabled;
        outlined=outline;
	}
    
	@Override
	public void paintContent(Component c, Graphics2D g) {
        // Arc angles are degrees counter-clockwise from three o'clock, so a start of 90 is twelve
        // o'clock. a2 therefore sweeps toward the upper left.
        Arc2D.Double a1=new Arc2D.Double(width/8,width/8,width-(width/4),height-(width/4),90,360,Arc2D.PIE);
		Arc2D.Double a2=new Arc2D.Double(width/8,width/8,width-(width/4),height-(width/4),90,60,Arc2D.PIE);
		
		if (enabled) {		
            g.setColor(Color.white);
            g.fill(a1);			
            // When outlined, the slice is drawn with the stroke g already holds, because the wider
            // stroke is set only afterwards.
            if (outlined) {            
                g.setColor(Color.black);
                g.draw(a2);
            } else {
                g.setColor(Color.red);
                g.fill(a2);
            }
			// The disc outline is drawn last, so it covers the slice edges at the rim.
			g.setStroke(new BasicStroke(height/15f));
			g.setColor(Color.black);
            g.draw(a1);
		} else {
            g.setColor(Color.white);
            g.fill(a1);			
            g.setColor(Color.lightGray);
            g.fill(a2);
            
            g.setStroke(new BasicStroke(height/15f));
			g.setColor(Color.black);
            g.draw(a1);
		}		
	}
}
