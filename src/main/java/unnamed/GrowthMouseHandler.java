package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A click on the overlay starts a new growth from the clicked point towards the top edge; a click
 * after the growth ended, or a right click, removes the overlay from the frame.
 */
final class GrowthMouseHandler extends MouseAdapter {
	final JPanel overlay;
	final GerminationModel[] model;
	final int[] pointerxy;
	final JFrame frame;
	GrowthMouseHandler(JPanel overlay, GerminationModel[] model, int[] pointerxy, JFrame frame) {
		this.overlay = overlay; this.model = model; this.pointerxy = pointerxy; this.frame = frame;
	}
	@Override public void mouseMoved(MouseEvent e) { pointerxy[0] = e.getX(); pointerxy[1] = e.getY(); }
	@Override public void mouseClicked(MouseEvent e) {
		if(SwingUtilities.isRightMouseButton(e) || (model[0]!=null && model[0].finished)) {
			if(model[0]!=null) model[0].finished = true;
			frame.getLayeredPane().remove(overlay);
			frame.repaint();
			return;
		}
		if(model[0]!=null) return;  // still growing
		GerminationModel m = new GerminationModel(overlay.getWidth(), overlay.getHeight());
		m.addGerm(e.getX(), e.getY());
		model[0] = m;
		m.startGrowth(overlay);
	}
}
