/*
 * Icon that paints two icons at fixed positions inside its own area. The left icon is painted
 * first, so the right icon is drawn over it wherever they overlap.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics2D;

import javax.swing.Icon;

final class TwoIconPainter  extends Icons
{
	final Icon leftIcon;     final int leftX;      final int leftY;
	final Icon rightIcon;    final int rightX;    final int rightY;

	/**
	 * initialWidth and initialHeight go to the Icons superclass, and the positions are given
	 * separately for each icon.
	 */
	TwoIconPainter(int initialWidth,int initialHeight, Icon leftIcon, int leftX, int leftY, Icon rightIcon, int rightX, int rightY) {
		super(initialWidth, initialHeight);
		this.leftIcon = leftIcon;
		this.leftX = leftX; this.leftY=leftY;
		this.rightIcon = rightIcon;
		this.rightX=rightX; this.rightY=rightY;
	}

	@Override
	public void paintContent (Component c, Graphics2D g2D) {
		leftIcon.paintIcon(c, g2D, leftX, leftY);
		rightIcon.paintIcon(c, g2D, rightX, rightY);
	}
}
