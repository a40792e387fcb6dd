package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

public class DocumentIcon extends Icons {
	boolean filled;
	public boolean folded;
    boolean lines;
    boolean colored = false;
    String text;
    Font f;
    public Color fillColor = Color.white;
    public boolean highlighted=false;
    public boolean marked=false;

	/**
	 * Square shortcut that draws a filled page with no label.
	 */
	public DocumentIcon(int size, boolean fold) {
		this(size,size,fold,true,null);
	}

	public DocumentIcon(int width, int height, boolean fold, boolean fill,String label) {
		super(width,height);
		folded=fold;
		filled=fill;
        text=label;
        // The label font exists only when a label is given. Its size is five eighths of the width,
        // 10 points at width 16.
        if (text!=null)
            f = new Font("Lucida Sans Typewriter",Font.PLAIN,width*5/8);     
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		GeneralPath gp=new GeneralPath();

		// The folded shape is a folder outline with a raised tab between 45% and 88% of the width.
		// The other shape is a page with a cut top-right corner, preceded by a separate open
		// subpath for the crease.
		if (folded) {
			gp.moveTo(width*0.1,height*0.16);
			gp.lineTo(width*0.45,height*0.16);
			gp.lineTo(width*0.5,height*0.04);
			gp.lineTo(width*0.88,height*0.04); 
			gp.lineTo(width-1,height*0.18);		
			gp.lineTo(width-1,height*0.85);
			gp.lineTo(width*0.1,height*0.85);
		}
		else {
			gp.moveTo(width*0.55,height*0.1);
			gp.lineTo(width*0.55,height*0.34);
			gp.lineTo(width*0.8,height*0.34);
			
			gp.moveTo(width*0.15,height*0.1);
			gp.lineTo(width*0.55,height*0.1);
			gp.lineTo(width*0.8,height*0.34);
			gp.lineTo(width*0.8,height);
			gp.lineTo(width*0.15,height);
		}	
		// closePath closes only the current subpath, so in the unfolded branch the crease drawn
		// first stays open.
		gp.closePath();
		if (filled) {
            if (highlighted) {
                Color c1=new Color(180,180,10);
                Color c2=new Color(220,220,10);
                // The gradient runs diagonally from (0,0) to (width,width) and does not repeat.
                g.setPaint(new GradientPaint(0,0,c1,width,width,c2,false));
            } else
                g.setColor(fillColor);
            g.fill(gp);
        }
        
        g.setColor(Color.black);
        if (marked) {
            g.setColor(new Color(200,20,20,120));
            // The marker uses the width on both axes, so it assumes a square icon. Folded at width
            // 16 it sits at (11,9).
            if (folded)
                g.fillRect(width-5,width-7,5,5);
            else
                g.fillRect(width-8,width-4,5,5);
            g.setColor(Color.black);
        }
            
        if (text!=null) {
            Font bak=g.getFont();
            g.setFont(f);
            if (folded)
                g.drawString(text,width/3+1,height*6/8+1);
            else
                g.drawString(text,width/4,height*7/8);
            g.setFont(bak);
        }
        
        g.draw(gp);

		if (lines)
			for(int i=0;i<3;i++) {	
                if (colored)
                    switch (i) {
                     case 0: g.setColor(Color.black); break;
                     case 1: g.setColor(Palette.secondaryColor); break;
                     case 2: g.setColor(Palette.tertiaryColor);
                    }
				// The arithmetic is integer, evaluated left to right. At height 16 the terms are
				// 5, plus 2, plus 0, 2 or 5, giving y of 7, 9 and 12.
				double y=height/3+height/8+i*height/6;
				// the middle line is drawn slightly shorter
				double off=(i==1)?2:0;				
				// At width 16 the lines run from x 5 to 10, and the middle one to 8.
				drawSegment(g,width/2-width/5,y,width/2+width/7-off,y);
			}
	}
}
