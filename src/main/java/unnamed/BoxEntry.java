/*
 * Holds one box-plot row: whiskers, quartiles, median, label, optional range.
 */
package unnamed;

class BoxEntry {
    public double lowWhisker;
    public double highWhisker;
    public double q1;
    public double q3;
    public double median;
    public String label;
    public double rangeStart;
    public double rangeEnd;
}
