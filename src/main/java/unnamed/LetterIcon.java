package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;

public class LetterIcon extends Icons {
	boolean enabled;
	final Font font;

	public LetterIcon(int size, boolean enabled) {
		super(size,size);
		this.enabled=enabled;
		// The font size is six sevenths of the height, 13 points at size 16.
		font = new Font("Lucida Sans Typewriter",Font.BOLD,height*6/7);		
	}

	@Override
	public void paintContent(Component c, Graphics2D g) {
		g.setFont(font);
		g.setColor(new Color(0,200,0));
		g.drawString("J",width/6,height-width/5);
		
		g.setColor(Color.red);
		// The second letter starts half the width to the right of the first.
		g.drawString("u",(width/6)+(width/2),height-width/5);
	}
}
