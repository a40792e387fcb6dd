package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;

public class TrashIcon extends Icons {
	boolean enabled;
	boolean closed;

	public TrashIcon(int width,int height,boolean closed, boolean enabled) {
		super(width,height);
		this.enabled=enabled;
		this.closed=closed;
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		GeneralPath gp=new GeneralPath();
		gp.moveTo(width/4,height/3);
		gp.lineTo(width-(width/4),height/3);		
		gp.lineTo(width-(width/4),height-(height/8));
		gp.lineTo(width/4,height-height/8);
		gp.closePath();
		// connect is false, so the circle becomes its own subpath. At size 16 its 2 by 2 bounding
		// box starts at (7,9).
		gp.append(new Arc2D.Double(width/2-width/16,height/2+height/16,width/8,height/8,0,
									360,Arc2D.OPEN),false);
		
		GeneralPath lid=new GeneralPath();
		lid.moveTo(width/3,height/3);
        // Each curve uses one point for both control points. This bends the line from
        // (width/3,height/3) up to the top centre at (width/2,height/11).
        lid.curveTo(width/3,height/11,width/3,height/11,width/2,height/11);
        if (!closed)
            lid.curveTo(2*width/3,height/11,2*width/3,height/11,2*width/3,height/3);
        
		if (enabled) {	
            if (closed)
                g.setPaint(new GradientPaint(0,0,Color.lightGray,width,0,Color.darkGray));
            else                 
                g.setPaint(new GradientPaint(0,0,Color.red,width,0,Color.orange));
			g.fill(gp);
			g.setColor(Color.black);
			g.setStroke(new BasicStroke(height/15.0f));
			g.draw(gp);
			// The lid is only stroked, never filled.
			g.draw(lid);

		} else {
			g.setStroke(new BasicStroke(height/15.0f));
			g.setColor(Color.gray);
			g.draw(gp);
			g.draw(lid);			
		}		
	}
}
