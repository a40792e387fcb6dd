package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** K-means clustering of points (double[] of one dimension). */
final class KMeans {
    private static final int MAX_ITERATIONS = 100;

    private KMeans() {
    }

    /**
     * Groups the points into at most k clusters; each cluster is a list of point indices (Integer).
     * The first centres are k distinct points picked at random; clusters can end up empty.
     */
    static List cluster(List points, int k) {
        final int n = points.size();
        k = Math.min(k, n);
        final List result = new ArrayList();
        if (k <= 0) return result;
        final int dim = ((double[]) points.get(0)).length;
        final double[][] centres = new double[k][];
        final List<Integer> order = new ArrayList<Integer>();
        for (int i = 0; i < n; i++) order.add(i);
        java.util.Collections.shuffle(order, new Random(42));
        for (int c = 0; c < k; c++) centres[c] = ((double[]) points.get(order.get(c))).clone();

        final int[] assignment = new int[n];
        java.util.Arrays.fill(assignment, -1);
        for (int iter = 0; iter < MAX_ITERATIONS; iter++) {
            boolean changed = false;
            for (int i = 0; i < n; i++) {
                final double[] p = (double[]) points.get(i);
                int best = 0;
                double bestDist = Double.MAX_VALUE;
                for (int c = 0; c < k; c++) {
                    final double d = NumericArrays.euclideanDistance(p, centres[c]);
                    if (d < bestDist) {
                        bestDist = d;
                        best = c;
                    }
                }
                if (assignment[i] != best) {
                    assignment[i] = best;
                    changed = true;
                }
            }
            if (!changed) break;
            // New centres: the mean of their points; a centre without points stays where it was.
            final double[][] sums = new double[k][dim];
            final int[] counts = new int[k];
            for (int i = 0; i < n; i++) {
                NumericArrays.addInPlace(sums[assignment[i]], (double[]) points.get(i));
                counts[assignment[i]]++;
            }
            for (int c = 0; c < k; c++) {
                if (counts[c] > 0) {
                    NumericArrays.divideInPlace(sums[c], counts[c]);
                    centres[c] = sums[c];
                }
            }
        }
        for (int c = 0; c < k; c++) result.add(new ArrayList<Integer>());
        for (int i = 0; i < n; i++) ((List) result.get(assignment[i])).add(i);
        return result;
    }
}
