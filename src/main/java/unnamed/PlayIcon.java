package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

public class PlayIcon extends Icons {
	boolean enabled;
    boolean marked=false;
    final GeneralPath path;
    Color startColor=Color.green;
    /**
     * The full constructor overwrites both initialisers.
     */
    Color endColor=startColor;

	public PlayIcon(int width,int height, boolean enabled) {
		this(width,height,enabled,false,Color.green);
	}    

	public PlayIcon(int width,int height, boolean enabled, boolean marked, Color color) {
		this(width,height,enabled,marked,color,color);
    }
    
	public PlayIcon(int width,int height, boolean enabled, boolean marked, Color startColor, Color endColor) {
		super(width,height);
		this.enabled=enabled;
        this.startColor=startColor;
        this.endColor=endColor;
        this.marked=marked;
        // At 16 by 16 the vertices are (4,2), (12.8,8) and (4,14).
        path=new GeneralPath();
        path.moveTo(width/4f,height/8f);
        path.lineTo(.8f*width,.5f*height);
        path.lineTo(width/4f,height-height/8f);
		path.closePath();
	}
	
	@Override
	public void paintContent(Component c, Graphics2D g) {
		if (enabled) {		
			// When the two colours are equal, a solid fill is used. Otherwise the gradient runs
			// from (width/4,0) to (width-width/4,height/2).
			if (startColor.equals(endColor))
                g.setColor(startColor);
            else
                g.setPaint(new GradientPaint(width/4,0,startColor,width-width/4,height/2,endColor));
			g.fill(path);
			g.setStroke(new BasicStroke(height/15f));
            g.setColor(Color.black);
			g.draw(path);
		} else {
            g.setColor(Color.gray);
            g.fill(path);            
        }
        if (marked) {
            g.setColor(Color.red);
            // The dot is always 5 pixels and sits 6 pixels in from the right and bottom edges,
            // whatever the icon size.
            g.fillOval(width-6,height-6,5,5);
        }
	}
}
