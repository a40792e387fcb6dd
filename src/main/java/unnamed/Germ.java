package unnamed;

/**
 * One point of a germination tree, linked to the germ it grew from.
 */
final class Germ {
	final GerminationModel model;
	final int x, y;
	Germ parent = null;
	Germ(GerminationModel model, int x, int y) { this.model = model; this.x = x; this.y = y; }
	double distanceTo(Germ other) {
		double dx = other.x - x, dy = other.y - y;
		return Math.sqrt(dx*dx + dy*dy);
	}
	@Override public String toString() { return "Germ(" + x + ", " + y + ")"; }
}
