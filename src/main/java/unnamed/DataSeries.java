package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The model of a histogram: a list of bins, given directly (setData) or computed from values
 * (addValues, then finish). Values outside the limits are counted as underflow and overflow.
 */
public class DataSeries {
    public final List<Bin> bins = new ArrayList<Bin>();
    private final List<Double> values = new ArrayList<Double>();
    private double[] limits = { 0, 0 };
    private int underflow = 0, overflow = 0;

    /** One bin per index, from starts[i] to ends[i] with counts[i]; labels may be null. */
    public void setData(double[] starts, double[] ends, int[] counts, String[] labels) {
        bins.clear();
        for (int i = 0; i < starts.length; i++) {
            bins.add(new Bin(starts[i], ends[i], counts[i], labels != null ? labels[i] : null));
        }
        if (starts.length > 0)
            limits = new double[] { starts[0], ends[ends.length - 1] };
    }

    /** Adds numbers, or texts of numbers; other entries are skipped. */
    public void addValues(List list) {
        for (Object o : list) {
            if (o instanceof Number) {
                values.add(((Number) o).doubleValue());
            } else if (o != null) {
                try {
                    values.add(Double.parseDouble(o.toString().trim()));
                } catch (NumberFormatException e) {
                    // not a number
                }
            }
        }
    }

    /**
     * Bins the added values between their minimum and maximum: whole-number values with a small
     * range get one bin per number, others about sqrt(n) bins (at most 100).
     */
    public void finish() {
        bins.clear();
        underflow = 0;
        overflow = 0;
        if (values.isEmpty())
            return;
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        boolean integers = true;
        for (double v : values) {
            min = Math.min(min, v);
            max = Math.max(max, v);
            integers &= v == Math.rint(v);
        }
        int n;
        double width;
        if (integers && max - min < 100) {
            n = (int) (max - min) + 1;
            width = 1;
        } else {
            n = Math.max(1, Math.min(100, (int) Math.ceil(Math.sqrt(values.size()))));
            width = max > min ? (max - min) / n : 1;
        }
        limits = new double[] { min, min + n * width };
        int[] counts = new int[n];
        for (double v : values) {
            if (v < limits[0]) {
                underflow++;
            } else if (v > limits[1]) {
                overflow++;
            } else {
                counts[Math.min(n - 1, (int) ((v - min) / width))]++;
            }
        }
        for (int i = 0; i < n; i++) {
            bins.add(new Bin(min + i * width, min + (i + 1) * width, counts[i], null));
        }
    }

    /** {lower, upper} */
    public double[] getLimits() {
        return limits;
    }

    public int getUnderflowCount() {
        return underflow;
    }

    public int getOverflowCount() {
        return overflow;
    }

    @Override
    public String toString() {
        return bins.size() + " bins from " + limits[0] + " to " + limits[1]
                + (underflow > 0 ? ", " + underflow + " below" : "") + (overflow > 0 ? ", " + overflow + " above" : "");
    }
}
