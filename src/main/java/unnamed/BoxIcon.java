package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class BoxIcon extends Icons {
	boolean enabled;
	Color color=Color.red;

	public BoxIcon(int width,int height, boolean enabled) {
		super(width,height);
		this.enabled=enabled;
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		// Both insets come from the width, even the vertical one. At 16 by 16 the rectangle is
		// (2,2,12,12).
		Rectangle2D r=new Rectangle2D.Double(width/8,width/8,width-(width/4),height-(width/4));
		
		if (enabled) {		
			g.setColor(color);		
			g.fill(r);	
			g.setStroke(new BasicStroke(height/15f));
			g.setColor(Color.black);
			g.draw(r);
		} else {
			g.setColor(Color.gray);
			g.fill(r);			
		}
		
	}
}
