/*
 * Computes the sample mean, variance and standard deviation of a double array.
 */
package unnamed;

public final class Statistics {
	public static double variance(double[] t) {
		double m = mean(t);
		double s = 0.;
		for (int k=0;k<t.length;k++)
			s += (t[k]-m)*(t[k]-m);
		// The division by n - 1 gives the sample variance. For {1, 3}: the mean is 2, the sum of
		// squares is 2, and the variance is 2/1 = 2. A single element gives 0/0, which is NaN.
		return s / (t.length - 1);
	}
	public static double mean(double[] t) {
		// An empty array is rejected here, so variance and standard deviation also throw on it.
		if(t.length < 1) throw new RuntimeException("unable to compute the mean of a list of " + t.length + " elements");
		double m = 0.;
		for (int k=0;k<t.length;k++)
			m += t[k];
		return m / t.length;
	}
	public static double standardDeviation(double[] t) {
		return Math.sqrt(variance(t));
	}
}
