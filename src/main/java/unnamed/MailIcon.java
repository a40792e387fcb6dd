package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

public class MailIcon extends Icons {
	boolean enabled;
	final Color fillColor = Color.white;

	public MailIcon(int size, boolean enabled) {
		super(size,size);
		this.enabled=enabled;
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		Line2D line=new Line2D.Double(width/8, height-width/4, 0.48*width, 0.48*width);
		GeneralPath gp=new GeneralPath();
		gp.moveTo(0.1*width,0.2*height);
		gp.lineTo(0.9*width,0.2*height);
		gp.lineTo(0.9*width,0.8*height);
		gp.lineTo(0.1*width,0.8*height);
		// The path returns to the top-left corner and continues into the flap, so it stays one
		// open subpath.
		gp.lineTo(0.1*width,0.2*height);
		gp.lineTo(0.5*width,0.55*height);
		gp.lineTo(0.9*width,0.2*height);

		if (enabled) {		
			g.setColor(fillColor);
			g.fill(gp);
			g.setColor(Color.black);
			// The stroke width is height/15, about 1.07 at size 16. The disabled branch keeps the
			// current stroke.
			g.setStroke(new BasicStroke(height/15.0f));
			g.draw(gp);
		} else {			
			g.setColor(Color.gray);
			g.draw(gp);			
		}
	}
}
