package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Selection and dragging of the items of a GraphPanel.
 */
final class GraphMouseHandler extends MouseAdapter {
	final GraphPanel panel;
	GraphMouseHandler(GraphPanel panel) { this.panel = panel; }
	@Override public void mousePressed(MouseEvent e) { panel.pressed(e); }
	@Override public void mouseDragged(MouseEvent e) { panel.dragged(e); }
	@Override public void mouseReleased(MouseEvent e) { panel.released(); }
}
