/*
 * Paints whatever model is in the shared one-slot array at paint time, so swapping the slot
 * changes what is drawn; while the slot is null it paints nothing.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

final class OverlayPanel extends JPanel {
	final GerminationModel[] model;
	OverlayPanel(GerminationModel[] model) { super(); this.model = model; }
	@Override protected final void paintComponent(Graphics g) {
		super.paintComponent(g);
		if(model[0]!=null) model[0].paint( (Graphics2D)g );
	}
}
