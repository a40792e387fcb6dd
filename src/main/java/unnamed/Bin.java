package unnamed;

/** One histogram bar: the values in [start, end), their count and an optional label. */
public class Bin {
    public double start;
    public double end;
    public int count;
    public String label;

    public Bin(double start, double end, int count, String label) {
        this.start = start;
        this.end = end;
        this.count = count;
        this.label = label;
    }

    @Override
    public String toString() {
        return (label != null ? label + ": " : "") + "[" + start + ", " + end + "[ " + count;
    }
}
