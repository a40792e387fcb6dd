/*
 * Marker colors that StatusIcon paints, either as gradient pairs or as a small red square.
 */
package unnamed;

public enum BarColor {
    Red,
    Green,
    RedGreen,
    White;
}
