package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

public class PlusIcon extends Icons {
	boolean enabled;
	Color color=Color.blue;
	final float strokeWidth;

	public PlusIcon(int width,int height,boolean enabled) {
		super(width,height);
		this.enabled=enabled;
		// The default stroke is one eleventh of the height, about 1.45 at height 16.
		strokeWidth=height/11.0f;
	}

	public PlusIcon(int width,int height,float strokeWidth,boolean enabled) {
		super(width,height);
		this.enabled=enabled;
		this.strokeWidth=strokeWidth;
	}

	public PlusIcon(int width,int height,float strokeWidth,boolean enabled,Color col) {
		super(width,height);
		this.enabled=enabled;
		this.strokeWidth=strokeWidth;
		color=col;
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		Line2D.Double line1=new Line2D.Double(width/8, height/2, width-(width/8),height/2);
		// The vertical line takes its insets from the width, so it matches the horizontal line
		// only on a square icon. At 16 by 16 both run from 2 to 14.
		Line2D.Double line2=new Line2D.Double(width/2, height-(width/8),width/2,width/8);

		if (enabled) {		
			g.setColor(color);
			g.setStroke(new BasicStroke(strokeWidth));
			g.draw(line1);				
			g.draw(line2);				
		} else {
			
			// The disabled branch keeps whatever stroke g already holds.
			g.setColor(Color.gray);
			g.draw(line1);
			g.draw(line2);
			
		}
		
	}
}
