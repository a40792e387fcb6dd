package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

public class WarningIcon extends Icons {
	boolean enabled;

	public WarningIcon(int width,int height, boolean enabled) {
		super(width,height);
		this.enabled=enabled;
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		GeneralPath tri=new GeneralPath();
		// At 16 by 16 the vertices are (1,14), (8,1) and (15,14). The apex is at height/9 and the
		// base one eighth above the bottom.
		tri.moveTo(width/10,height-height/8);
		tri.lineTo(width/2,height/9);
		tri.lineTo(width-(width/10),height-(height/8));
		tri.closePath();
		
		if (enabled) {		
			g.setPaint(new GradientPaint(0,0,Color.red,width,0,Color.orange));
			g.fill(tri);
			g.setColor(Color.black);
			g.setStroke(new BasicStroke(height/15.0f));
			g.draw(tri);
            // The font is five sevenths of the height, 11 points at 16. The mark's baseline is at
            // height-width/5.
            g.setFont(new Font("Lucida Sans Typewriter",Font.BOLD,height*5/7));
            g.drawString("!",width/3,height-width/5);
		} else {
			g.draw(tri);
            g.setFont(new Font("Lucida Sans Typewriter",Font.BOLD,height*5/7));
            g.drawString("!",width/3,height-width/5);
		}		
	}	
}
