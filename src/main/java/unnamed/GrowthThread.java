package unnamed;

import java.awt.Component;

/**
 * Steps the model until it is finished.
 */
final class GrowthThread extends Thread {
	final GerminationModel model;
	final Component comp;
	GrowthThread(GerminationModel model, Component comp) { this.model = model; this.comp = comp; setDaemon(true); }
	@Override public void run() {
		while(!model.finished && !isInterrupted()) model.step(comp);
	}
}
