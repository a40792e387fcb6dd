package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Panel drawing graph items (Drawable and Selectable; positions in model coordinates, label sizes
 * in pixels) scaled to fit. A click
 * selects the item under the mouse (Ctrl toggles), a drag moves the selected items, a drag on the
 * background selects the items in the rectangle.
 */
final class GraphPanel extends JPanel {
	/** item -> its groups, in insertion order */
	final Map<Object, List<ColoredNodeGroup>> items = new LinkedHashMap<Object, List<ColoredNodeGroup>>();
	double scale = 1, offsetX = 0, offsetY = 0;
	private double[] dragStart = null;
	private Rectangle2D rubberBand = null;
	private boolean movingSelection = false;

	GraphPanel() {
		setBackground(Color.white);
		GraphMouseHandler ma = new GraphMouseHandler(this);
		addMouseListener(ma);
		addMouseMotionListener(ma);
	}

	/** Adds the items (nested collections are flattened) to the group. */
	void addGroup(ColoredNodeGroup group, Object[] members) {
		for (Object o : members) {
			if (o instanceof Collection) { addGroup(group, ((Collection) o).toArray()); continue; }
			if (o == null) continue;
			List<ColoredNodeGroup> gl = items.get(o);
			if (gl == null) { gl = new ArrayList<ColoredNodeGroup>(); items.put(o, gl); }
			if (!gl.contains(group)) gl.add(group);
		}
	}

	void removeItems(Collection toRemove) {
		for (Object o : toRemove) items.remove(o);
		repaint();
	}

	void clear() {
		items.clear();
		repaint();
	}

	double[] toView(double[] pos) {
		return new double[] { pos[0] * scale + offsetX, pos[1] * scale + offsetY };
	}

	double[] toModel(double x, double y) {
		return new double[] { (x - offsetX) / scale, (y - offsetY) / scale };
	}

	/** Computes scale and offset so that all items fit in the panel. */
	void layoutGraph() {
		Rectangle2D all = null;
		for (Object o : items.keySet()) {
			if (!(o instanceof Selectable)) continue;
			Rectangle2D b = ((Selectable) o).getBounds();
			if (all == null) all = (Rectangle2D) b.clone(); else all.add(b);
		}
		int w = Math.max(getWidth(), 100), h = Math.max(getHeight(), 100);
		if (all == null || all.getWidth() <= 0 || all.getHeight() <= 0) { scale = 1; offsetX = w / 2.0; offsetY = h / 2.0; return; }
		double margin = 40;
		scale = Math.min((w - 2 * margin) / all.getWidth(), (h - 2 * margin) / all.getHeight());
		scale = Math.max(0.05, Math.min(scale, 3));
		offsetX = margin - all.getX() * scale + (w - 2 * margin - all.getWidth() * scale) / 2;
		offsetY = margin - all.getY() * scale + (h - 2 * margin - all.getHeight() * scale) / 2;
	}

	/** Fits the view to the items and repaints. */
	void refresh() {
		layoutGraph();
		repaint();
	}

	@Override protected void paintComponent(Graphics g0) {
		super.paintComponent(g0);
		Graphics2D g = (Graphics2D) g0;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		for (Map.Entry<Object, List<ColoredNodeGroup>> e : items.entrySet()) {
			if (!(e.getKey() instanceof Selectable) || e.getKey() instanceof DiagramNode && !((DiagramNode) e.getKey()).visible) continue;
			Rectangle2D b = ((Selectable) e.getKey()).getBounds();
			double[] p = toView(new double[] { b.getCenterX(), b.getCenterY() });
			int grow = 4;
			for (ColoredNodeGroup group : e.getValue()) {
				g.setColor(group.color);
				g.fill(new RoundRectangle2D.Double(p[0] - b.getWidth() / 2 - grow, p[1] - b.getHeight() / 2 - grow, b.getWidth() + 2 * grow, b.getHeight() + 2 * grow, 8, 8));
				grow += 3;
			}
		}
		g.setColor(Color.darkGray);
		for (Object o : items.keySet()) {
			if (o instanceof Drawable) ((Drawable) o).paint(g, this, g.getTransform());
		}
		if (rubberBand != null) {
			g.setColor(Color.gray);
			g.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, new float[] { 3f, 3f }, 0f));
			g.draw(rubberBand);
		}
	}

	/** The item's box on screen: its centre in view coordinates, its label size in pixels. */
	Rectangle2D viewBounds(Selectable item) {
		Rectangle2D b = item.getBounds();
		double[] c = toView(new double[] { b.getCenterX(), b.getCenterY() });
		return new Rectangle2D.Double(c[0] - b.getWidth() / 2, c[1] - b.getHeight() / 2, b.getWidth(), b.getHeight());
	}

	private Selectable itemAt(int x, int y) {
		Selectable found = null;
		for (Object o : items.keySet()) {
			if (o instanceof Selectable && viewBounds((Selectable) o).contains(x, y)) found = (Selectable) o;
		}
		return found;
	}

	void pressed(MouseEvent e) {
		requestFocusInWindow();
		dragStart = toModel(e.getX(), e.getY());
		Selectable hit = itemAt(e.getX(), e.getY());
		if (hit == null) {
			if (!e.isControlDown()) setAllSelected(false);
			movingSelection = false;
			rubberBand = new Rectangle2D.Double(e.getX(), e.getY(), 0, 0);
		} else {
			if (e.isControlDown()) hit.setSelected(!hit.isSelected());
			else if (!hit.isSelected()) { setAllSelected(false); hit.setSelected(true); }
			movingSelection = true;
		}
		repaint();
	}

	void dragged(MouseEvent e) {
		if (dragStart == null) return;
		double[] p = toModel(e.getX(), e.getY());
		if (movingSelection) {
			for (Object o : items.keySet()) {
				if (o instanceof Selectable && ((Selectable) o).isSelected()) ((Selectable) o).translate(p[0] - dragStart[0], p[1] - dragStart[1]);
			}
			dragStart = p;
		} else {
			double[] a = toView(dragStart);
			rubberBand = new Rectangle2D.Double(Math.min(a[0], e.getX()), Math.min(a[1], e.getY()), Math.abs(e.getX() - a[0]), Math.abs(e.getY() - a[1]));
			for (Object o : items.keySet()) {
				if (o instanceof Selectable) ((Selectable) o).setSelected(rubberBand.intersects(viewBounds((Selectable) o)));
			}
		}
		repaint();
	}

	void released() {
		dragStart = null;
		rubberBand = null;
		movingSelection = false;
		repaint();
	}

	private void setAllSelected(boolean s) {
		for (Object o : items.keySet()) {
			if (o instanceof Selectable) ((Selectable) o).setSelected(s);
		}
	}
}
