package unnamed;

import java.awt.Component;

/**
 * Repaints the overlay after a growth step.
 */
final class GrowthRepaintTask implements Runnable {
	final GerminationModel model;
	final Component comp;
	GrowthRepaintTask(GerminationModel model, Component comp) { this.model = model; this.comp = comp; }
	@Override public void run() { comp.repaint(); }
}
