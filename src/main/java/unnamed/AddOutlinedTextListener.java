/*
 * Asks the user for letters and a font in a modal form, then adds a new shape panel to the canvas
 * frame holding the outline of that text. The "Special unicode chars" button gives the same text
 * field and font chooser to a SpecialCharsListener, so characters picked from its popup are
 * appended before the dialog closes. The panel is created only after the dialog is confirmed, and
 * cancelling adds nothing.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.GlyphVector;

import javax.swing.JButton;
import javax.swing.JTextField;

class AddOutlinedTextListener implements ActionListener
{

	final JButton button;

	final MainFrame2 frame;

	AddOutlinedTextListener(MainFrame2 frame, JButton button)
	{
		this.frame = frame;
		this.button = button;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		final FontChooser fontChooser = new FontChooser(frame.getFont());

		FormPanel form = new FormPanel(2);

		final JTextField letters = new JTextField("@");

		form.addLabel("Letters");
		form.addComponent(letters);

		final JButton specialButton = new JButton("Special unicode chars");
		form.addLabel("");
		form.addComponent(specialButton, false);

		specialButton.addActionListener(new SpecialCharsListener(this,
				fontChooser, letters, specialButton));

		form.addLabel("Font");
		form.addComponent(fontChooser);

		// A cancelled dialog returns here, so no panel is built and the frame is left untouched.
		if (!SwingUtils.showModalDialog(button, "Add Outlined Text", form))
		{
			return;
		}

		final String text = letters.getText();
		// The font is read only after confirmation, so the last choice made in the dialog is the
		// one used.
		final Font font = fontChooser.getChars();

		final ShapePanel glyphPanel = new ShapePanel();

		frame.addMouseHandler(glyphPanel);
		glyphPanel.setSize(new Dimension(120, 120));
		glyphPanel.setLocation(120, 330);

		final Color c = NamedColors.withAlpha(Color.magenta, 20);

		glyphPanel.setBackground(c);

		frame.addComponent(glyphPanel);

		// The glyphs are laid out with the frame's render context, so they match the canvas
		// rendering rather than the dialog's.
		final GlyphVector gv = font.createGlyphVector(
				frame.fontRenderContext, text);

		final Shape outline = gv.getOutline(0, 0);
		glyphPanel.setShape(outline);

	}
}
