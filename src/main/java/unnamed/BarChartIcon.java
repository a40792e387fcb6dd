package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;

public class BarChartIcon extends Icons {

	public BarChartIcon(int width, int height) {
		super(width,height);
	}
	
	@Override
	public void paintContent(Component c, Graphics2D g) {
        g.setColor(Color.black);
        // bw uses integer division, so width 16 gives 2 and the bars are 4, 8, 12, 10 and 4 pixels
        // tall.
        int bw=width/7;
        g.drawRect(bw,height-2*bw,bw,2*bw);
        g.drawRect(2*bw,height-4*bw,bw,4*bw);
        g.drawRect(3*bw,height-6*bw,bw,6*bw);
        g.drawRect(4*bw,height-5*bw,bw,5*bw);
        g.drawRect(5*bw,height-2*bw,bw,2*bw);
    }    
}
