/*
 * Draws a trapezoid whose narrow end is at the left edge when pointingRight is true and at the
 * right edge otherwise, sized from the width and height given to the Icons superclass. The two
 * shared constants are enabled 16 by 16 icons, one for each direction.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

public class ArrowIcon extends Icons {
	boolean enabled;
	boolean pointingRight;

	public static final ArrowIcon RIGHT_ARROW = new ArrowIcon(16,16,true,true);
	public static final ArrowIcon LEFT_ARROW = new ArrowIcon(16,16,false,true);

	public ArrowIcon(int size, int size2, boolean pointingRight, boolean enabled) {
		super(size,size2);
		this.enabled=enabled;
		this.pointingRight=pointingRight;
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		GeneralPath gp=new GeneralPath();
		// The coordinates use integer division. At width 16 the right-pointing path runs (2,6),
		// (2,10), (14,14), (14,2), so the left side is 4 pixels tall and the right side 12.
		if (pointingRight) {
			gp.moveTo(width/8,height/2-height/8);
			gp.lineTo(width/8,height/2+height/8);
			gp.lineTo(width-(width/8),height-height/8);
			gp.lineTo(width-width/8,height/8);
		} else {
			gp.moveTo(width/8,height-height/8);
			gp.lineTo(width/8,height/8);
			gp.lineTo(width-(width/8),height/2-height/8);
			gp.lineTo(width-(width/8),height/2+height/8);
		}
		gp.closePath();
		if (enabled) {		
			if (pointingRight)
				g.setPaint(new GradientPaint(0,0,Color.green,width,0,Color.red));
			else
				g.setPaint(new GradientPaint(0,0,Color.red,width,0,Color.green));

			g.fill(gp);
			g.setColor(Color.black);
			// The stroke width scales with the height, about 1.07 at height 16. The disabled
			// branch below draws with whatever colour and stroke g already holds.
			g.setStroke(new BasicStroke(height/15.0f));
			g.draw(gp);
		} else {			
			g.draw(gp);			
		}		
	}
}
