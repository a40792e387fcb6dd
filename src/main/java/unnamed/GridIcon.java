package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;

public class GridIcon extends Icons {
    final int columns,rows;
    boolean drawBackground=true;
    
	public GridIcon(int width,int height,int columns, int rows,boolean drawBackground) {
		super(width,height);
        this.columns=columns;
        this.rows=rows;
        this.drawBackground=drawBackground;
    }

	@Override
	public void paintContent(Component c, Graphics2D g) {            
        if (drawBackground) {
            g.setColor(Color.lightGray);
            // This integer division throws ArithmeticException if columns or rows is zero. The
            // band is one row spacing tall: at 16 by 16 with 3 rows and columns it is (5,5,6,4).
            g.fillRect(width/columns,height/rows,width-2*width/columns,height/(rows+1));
            g.setColor(Color.black);
        }    
        for(int i=0;i<rows;i++) {
            // Lines start at height/rows and are spaced height/(rows+1) apart. With height 16 and
            // 3 rows, y is 5.33, 9.33 and 13.33.
            double y=1.0*height/rows+i*height*1.0/(rows+1.0);
            drawSegment(g,(1.0*width/columns),y,width-(0.5*width/columns),y);
        }
		for(int i=0;i<columns;i++) {
            double x=width*1.0/columns+i*width/(columns+1.0);
            drawSegment(g,x,1.0*height/rows,x,height-(0.5*height/rows));
		}
	}
}
