/*
 * Adds a new 120 by 120 translucent magenta shape panel at (120, 330) on the owner's frame. The
 * panel gets the outline of the clicked button's text, drawn in the frame's current font, so no
 * font is chosen here. The outline is taken with its baseline origin at (0, 0).
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.GlyphVector;

import javax.swing.JButton;

class GlyphOutlineListener implements ActionListener
{

	final FontMenuAction owner;

	GlyphOutlineListener(FontMenuAction owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		final ShapePanel glyphPanel = new ShapePanel();

		owner.frame.addMouseHandler(glyphPanel);
		glyphPanel.setSize(new Dimension(120, 120));
		glyphPanel.setLocation(120, 330);

		final Color c = NamedColors.withAlpha(Color.magenta, 20);

		glyphPanel.setBackground(c);

		owner.frame.addComponent(glyphPanel);

		// The glyph text comes from the source button's label, so only JButton sources are valid.
		final JButton button = (JButton) e.getSource();
		final String text = button.getText();

		final GlyphVector gv = owner.frame.getFont().createGlyphVector(
				owner.frame.fontRenderContext, text);

		final Shape outline = gv.getOutline(0, 0);
		glyphPanel.setShape(outline);
	}
}
