package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

public class LineIcon extends Icons {
	boolean enabled;
	Color color=Color.red;
	final float strokeWidth;

	public LineIcon(int width,int height,float strokeWidth, boolean enabled) {
		super(width,height);
		this.enabled=enabled;
		this.strokeWidth=strokeWidth;

	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		Line2D.Double line=new Line2D.Double(width/8, height/2, width-(width/8),height/2);

		if (enabled) {		
			g.setColor(color);
			g.setStroke(new BasicStroke(strokeWidth));
			g.draw(line);

		} else {
			
			g.setColor(Color.gray);
			// No stroke is set here, so the disabled line keeps whatever stroke g already holds.
			g.draw(line);
			
		}
		
	}
}
