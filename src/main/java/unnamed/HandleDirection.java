/*
 * Nine handle positions: eight compass directions plus Center.
 */
package unnamed;

enum HandleDirection {
	N, E, W, S, NW, NE, SW, SE, Center;
}
