package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

public class ListIcon extends Icons {
	boolean enabled;
	Color color=Color.black;
	final float strokeWidth;

	public ListIcon(int width,int height,float strokeWidth, boolean enabled, Color color) {
		super(width,height);
		this.enabled=enabled;
		this.strokeWidth=strokeWidth;
		this.color=color;
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		// At 16 by 16 the middle line spans x 2 to 11 at y 8. The outer lines span 2 to 14 at y 4
		// and 12.
		Line2D.Double line1=new Line2D.Double(width/8, height/2, width-(width/3),height/2);
		Line2D.Double line2=new Line2D.Double(width/8, height/2-height/4, width-(width/8),height/2-height/4);
		Line2D.Double line3=new Line2D.Double(width/8, height/2+height/4, width-(width/8),height/2+height/4);

		if (enabled) {		
			g.setColor(color);
			g.setStroke(new BasicStroke(strokeWidth));
		} else {
			// No stroke is set here, so disabled lines use the stroke g already holds.
			g.setColor(Color.gray);
		}
		g.draw(line1);				
		g.draw(line2);				
		g.draw(line3);				
		
	}
}
