package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class PauseIcon extends Icons {
	boolean enabled;
	Color color=Color.blue;

	public PauseIcon(int width,int height, boolean enabled) {
		super(width,height);
		this.enabled=enabled;
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		// Each bar is a quarter of the width wide. At width 16 the bars start at x 2 and 10, each
		// 4 wide, and their vertical insets come from the width.
		Rectangle2D left=new Rectangle2D.Double(width/8,width/8,width/2-(width/4),height-(width/4));
		Rectangle2D right=new Rectangle2D.Double(width/2+(width/8),width/8,width/2-(width/4),height-(width/4));
		g.setColor(enabled?color:Color.gray);
		
		g.fill(left);				
		g.fill(right);				
	}
}
