package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class TextIcon extends Icons {
	boolean enabled;
    boolean bordered;
    final Color textColor;
    /**
     * This 12-point font only serves the character test in the constructor and is then replaced.
     */
    public Font font = new Font("Lucida Sans Typewriter",Font.BOLD,12);
	String text;

	public TextIcon(String t, boolean border, int width, int height, boolean enabled) {
        this(t,border,width,height,enabled,Color.black);
    }    
    
    public TextIcon(String t, boolean border, int width, int height, boolean enabled, Color tc) {
		super(width,height);
		this.enabled=enabled;
        text=t;
        bordered=border;
        textColor=tc;
        // canDisplayUpTo returns -1 when every character can be shown. Any other result switches
        // to the Unicode family.
        if (font.canDisplayUpTo(text)!=-1)
            font = new Font("Lucida Sans Unicode",Font.BOLD,height*6/7);    
        else
            font = new Font("Lucida Sans Typewriter",Font.BOLD,height*6/7);    
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
        g.setColor(textColor);
		g.setFont(font);
		// The text starts a third of the width in, with its baseline at height-width/5. At 16 by
		// 16 it is drawn at (5,13).
		g.drawString(text,width/3,height-width/5);
        if (bordered) {
            g.setColor(Color.black);
            g.draw(new Rectangle2D.Double(1,1,width-2,height-2));
        }
	}
}
