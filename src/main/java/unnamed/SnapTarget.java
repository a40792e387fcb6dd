/*
 * Four choices for what a plot can snap to: nothing, the x axis, the y axis or the frame.
 */
package unnamed;

enum SnapTarget
{
  None, ToXAxis, ToYAxis, ToFrame
}
