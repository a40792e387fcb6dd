/*
 * Holds one value interval with its fill colour and a text label. Ranges sort by start alone; the
 * end is ignored.
 */
package unnamed;

import java.awt.Color;

class ColorRange implements Comparable
{
  double start, end;
  Color color;
  private String label;
  
  
  public final int compareStartTo(ColorRange o)
  {
    return Double.compare(this.start, o.start);
  }

  public final String toString()
  {
     StringBuilder sb = new StringBuilder();
     sb.append(start + "  \t to \t" + end + " \t" + label);
     return sb.toString();
  }

  /**
   * Throws ClassCastException for any object that is not a ColorRange. Two ranges with equal start
   * compare as 0 even if their ends differ.
   */
  public int compareTo(Object o)
  {
    return compareStartTo((ColorRange) o);
  }
 
}
