package unnamed;

import java.awt.Color;

/**
 * A named group of graph items, drawn with a halo of its colour (alpha: its opacity).
 */
final class ColoredNodeGroup {
	final String name;
	final Color color;
	ColoredNodeGroup(String name, Color color) { this(name, color, 1f); }
	ColoredNodeGroup(String name, Color color, float alpha) {
		this.name = name;
		this.color = new Color(color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f, alpha);
	}
	@Override public String toString() { return name; }
}
