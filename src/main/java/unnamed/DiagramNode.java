/*
 * Draws one SourceFile as a labelled box in a dependency graph and hit-tests it. The node keeps a
 * center point in model coordinates and a label size measured once from a TextLayout. The bounds,
 * point and rectangle tests all use a box of that size centered on the point. links holds outgoing
 * target nodes. paint maps each center through GraphPanel.toView, draws an arrow to every visible
 * target, then draws the label box, the text and an optional status icon, and finally restores the
 * caller's transform and colour.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.UIManager;

class DiagramNode implements Selectable, Drawable {
	final SourceFile item;
	/**
	 * Center of the label in model coordinates; translate shifts it, and it is mapped to view
	 * space only while painting.
	 */
	double[] position = {0,0};
	double labelWidth = 50;
	double labelHeight = 10;
	/**
	 * Outgoing edge targets as DiagramNode objects; addLink skips a node already present, so each
	 * target is drawn once.
	 */
	final List links = new ArrayList();
	boolean visible = true, outlined = false;
	TextLayout layout;
	void addLink(final DiagramNode link) { if (links.contains (link)) return; links.add (link); }
	void removeLink(final DiagramNode link) { links.remove (link); }
	boolean selected = false;
	@Override
	public void setSelected(final boolean selected) { this.selected = selected; }
	@Override
	public final boolean isSelected() { return selected; }
	@Override
	public final String toString() { return item.getQualifiedName(); }
	@Override
	public void translate(final double deltax, final double deltay) { position [0] += deltax; position [1] += deltay; }
	@Override
	public Rectangle2D getBounds() { return new Rectangle2D.Double (position [0] - labelWidth / 2, position [1] - labelHeight / 2, labelWidth, labelHeight); }
	@Override
	public boolean containsPoint(final double[] pos) { return new Rectangle2D.Double (position [0] - labelWidth / 2, position [1] - labelHeight / 2, labelWidth, labelHeight).contains (pos [0], pos [1]); }
	@Override
	public boolean intersects(final Rectangle2D rect) { return rect.intersects (position [0] - labelWidth / 2, position [1] - labelHeight / 2, labelWidth, labelHeight); }
	final DependencyGraphDialog owner;
	public DiagramNode(final DependencyGraphDialog owner, final SourceFile item) { this (owner, item, false); }
	/**
	 * Status icon sized two points larger than the look-and-feel tree font; paint restyles it from
	 * the item on every call.
	 */
	private final StatusIcon icon = new StatusIcon (false, UIManager.getFont ("Tree.font").getSize() + 2);
	public DiagramNode(final DependencyGraphDialog owner, final SourceFile item, final boolean abbreviated) {
		this.owner = owner;
		this.item = item;
		// The label text and its measured size are fixed here, so changing shortNamesBox
		// afterwards does not change this node's label.
		String name = owner.shortNamesBox.isSelected() ? item.getLabel() : item.getQualifiedName();
		if (abbreviated) name = "(" + name + ")";
		layout = new TextLayout (name, owner.font, owner.fontRenderContext);
		labelWidth = layout.getBounds().getWidth();
		labelHeight = layout.getBounds().getHeight();
	}
	@Override
	public void paint(final Graphics2D g, final GraphPanel gPanel, final AffineTransform trf) {
		if (visible == false) return;
		final Color oldColor = g.getColor();
		// Setting magenta before the loop makes the arrows of a selected node magenta too;
		// otherwise they use whatever colour the caller left on g.
		if (selected) { g.setColor (Color.magenta); }
		final double[] pos = gPanel.toView (position);
		final AffineTransform oldTrf = g.getTransform();
		g.setTransform (trf);
		for (final Iterator iter = links.iterator(); iter.hasNext();) {
			final DiagramNode end = (DiagramNode) iter.next();
			// Edges to hidden targets are skipped, and a hidden node draws none of its own edges
			// because paint returned early.
			if (end.visible == false) continue;
			// Each end is given half its label width plus 2, the same 2 units by which the label
			// box is padded below.
			final double[] lineEnpoints = DependencyGraphDialog.clipEdge (pos, gPanel.toView (end.position), 10, labelWidth / 2 + 2, end.labelWidth / 2 + 2);
			final GeneralPath arrow = ShapeFactory.lineWithArrowheads (lineEnpoints [0], lineEnpoints [1], lineEnpoints [2], lineEnpoints [3],
			12, 3, 0, false, true, false);
			g.draw (arrow);
			g.fill (arrow);
		}
		// Label box padded 2 on every side; it is filled after the arrows, so it paints over any
		// arrow line beneath the label.
		final Rectangle2D.Double bounds = new Rectangle2D.Double (pos [0] - labelWidth / 2 - 2, pos [1] - labelHeight / 2 - 2, labelWidth + 4, labelHeight + 4);
		if (selected) { g.setColor (Color.magenta); }
		else { g.setColor (new Color (1f, 1f, 1f, 0.7F)); }
		g.fill (bounds);
		g.setColor (Color.black);
		if (outlined) { g.draw (bounds); }
		// Text starts at the left edge of the label and uses the label's bottom as its baseline y.
		layout.draw (g, (float) (pos [0] - labelWidth / 2), (float) (pos [1] + labelHeight / 2));
		if (owner.iconsBox.isSelected() == true) {
			ProjectTreeCellRenderer.applyNodeStyle (icon, item);
			// Icon placed 16 pixels left of the text and raised 11 above the label bottom.
			icon.paintIcon (owner.graphPanel, g, (int) (pos [0] - labelWidth / 2) - 16, (int) (pos [1] + labelHeight / 2) - 11);
		}
		// Restoring the transform and colour keeps this node's settings from carrying over to the
		// next node painted with the same g.
		g.setTransform (oldTrf);
		g.setColor (oldColor);
	}
}
