/*
 * Paints a two-square foreground/background colour widget with an alpha label and a background
 * on/off box, and maps click positions to numbered regions that SwatchMouseListener acts on. The
 * colour fields hold the swatch's state; the listener edits them and then repaints.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

class ColorSwatch extends JPanel {
	Color foreground = Color.black;
	Color background = Color.white;
	Color defaultBackground = Color.white;

	final MainFrame2 owner;

	ColorSwatch(MainFrame2 pf) {
		super();
		this.owner = pf;

		setPreferredSize(new Dimension(30, 30));
		setMaximumSize(new Dimension(30, 30));
		setOpaque(false);
		addMouseListener(new SwatchMouseListener(this,owner));
	}

	/**
	 * determines the region that we clicked on:<br><table border=1><tr><td>1</td><td>3</td><td>5</td></tr><tr><td>4</td><td>2</td><td>6</td></tr></table>
	 */
	int regionAt(MouseEvent e) {
		// Everything right of x=30 is the alpha/toggle column: y below 15 gives 5 (the α label),
		// lower gives 6 (the small box).
		if (e.getX() > 30) {
			if (e.getY() < 15)
				return 5;
			return 6;
		}
		// Region 1 is tested first, so overlapping squares favour foreground: (15,15) gives 1,
		// while (20,20) gives 2.
		if (e.getX() <= 4 + 13 && e.getY() <= 4 + 14)
			return 1;
		if (e.getX() > 4 + 9 && e.getY() > 4 + 9)
			return 2;
		if (e.getX() > 4 + 9)
			return 3;

		return 4;
	}

	/**
	 * The background square is filled before the foreground one, so the foreground square is drawn
	 * over it where they overlap; the small box is filled only while a background is set.
	 */
	@Override
	final protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setColor(Color.white);
		g.drawRect(12, 12, 19, 19);
		g.drawRect(2, 2, 19, 19);
		
		g.setColor(Color.black);
		g.drawRect(12 + 1, 12 + 1, 17, 17);
		g.drawRect(2 + 1, 2 + 1, 17, 17);

		g.drawRect(36, 19, 8, 8);
		if(background!=null)
			g.fillRect(38, 21, 4, 4);

		if (background != null) {
			g.setColor(background);
			g.fillRect(12, 12, 18, 18);
		}
		g.setColor(foreground);
		g.fillRect(3, 3, 17, 17);
		g.drawString("α", 35, 15);


	}
}
