/*
 * Edge and corner zones of a component, plus Center, which moves it.
 */
package unnamed;

enum ResizeDirection {
	N,
	E,
	W,
	S,
	NW,
	NE,
	SW,
	SE,
	Center
}
