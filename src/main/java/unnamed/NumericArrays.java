package unnamed;

import java.util.List;

/**
 * Collection of utility methods for numeric Arrays
 */
public final class NumericArrays
{

	/**
	 * Return the arr as int array
	 * 
	 * @param arr
	 *            A list of Integer values
	 * @return An int array
	 */
	public static int[] toIntArray(List arr)
	{
		// Every element must be an Integer. Any other Number throws ClassCastException, and a null
		// element throws NullPointerException.
		int[] as = new int[arr.size()];
		for (int i = 0; i < as.length; i++)
			as[i] = ((Integer) arr.get(i)).intValue();
		return as;
	}


	/**
	 * Return the given list as a double array
	 * 
	 * @param arr
	 *            A number array
	 * @return A double array
	 */
	public static double[] toDoubleArray(List arr)
	{
		double[] as = new double[arr.size()];
		// Any Number type is accepted. A null element throws NullPointerException.
		for (int i = 0; i < as.length; i++)
			as[i] = ((Number) arr.get(i)).doubleValue();
		return as;
	}


	/**
	 * @param min
	 *            Left bound
	 * @param max
	 *            Right bound
	 * @param N
	 *            Number of values in the requested range
	 * @return A (fixed step) array of N numbers starting at min and ending at max, inclusive
	 */
	public static double[] linspace(double min, double max, int N)
	{
		double values[] = new double[N];
		// For example, min 0, max 1 and N 5 give step 0.25 and the values 0, 0.25, 0.5, 0.75, 1.
		// With N of 1 the step is not finite, but the last assignment still gives {max}. N of 0
		// throws at values[N - 1].
		double step = (max - min) / (N - 1.0d);
		for (int i = 0; i < N; i++)
			values[i] = min + i * step;
		// making sure we get max as final value (avoiding rounding errors)
		values[N - 1] = max;
		return values;
	}


	/**
	 * @param arr
	 *            A string array
	 * @param n
	 *            How many elements to drop from the beginning
	 * @return The given string array with the n first entries stripped
	 */
	public static String[] dropFirst(String[] arr, int n)
	{
		if (n < 0)
			throw new IllegalArgumentException("n negative: " + n);

		// An n above arr.length gives a negative size and throws NegativeArraySizeException. An n
		// equal to the length returns an empty array.
		String[] after = new String[arr.length - n];
		System.arraycopy(arr, n, after, 0, after.length);

		return after;
	}


	/**
	 * @param oarr
	 *            An object array (may also be null)
	 * @return true if the array has 0 entries or is null
	 */
	public static boolean isEmpty(Object[] oarr)
	{
		if (oarr == null)
			return true;
		if (oarr.length == 0)
			return true;

		return false;
	}


	/**
	 * @param i
	 *            A double array
	 * @return The min value of the double array. If it is empty, +Infinity is returned.
	 */
	public static double min(double[] i)
	{
		// Comparisons with NaN are false, so NaN entries are skipped. An all-NaN array returns
		// +Infinity.
		double min = Double.POSITIVE_INFINITY;
		for (int j = 0; j < i.length; j++)
			if (i[j] < min)
				min = i[j];
		return min;
	}


	/**
	 * @param i
	 *            A double array
	 * @return The max value of the double array. If it is empty, -Infinity is returned.
	 */
	public static double max(double[] i)
	{
		// NaN entries never win the comparison. An all-NaN array returns -Infinity.
		double max = Double.NEGATIVE_INFINITY;
		for (int j = 0; j < i.length; j++)
			if (i[j] > max)
				max = i[j];
		return max;
	}


	/**
	 * @param i
	 *            A double array
	 * @return The sum of all values in the given array
	 */
	public static double sum(double[] i)
	{
		double sum = 0;
		for (int j = 0; j < i.length; j++)
			sum += i[j];

		return sum;
	}


	/**
	 * Add values from 2nd array into 1st array in place
	 * 
	 * @param i
	 *            A double array, where we add values of j
	 * @param j
	 *            A double array whose values we add to i
	 */
	public static void addInPlace(double[] i, double[] j)
	{
		// Loops over i's length, so j must be at least as long. Extra entries in j are ignored.
		for (int a = 0; a < i.length; a++)
			i[a] += j[a];
	}


	/**
	 * Divide a vector in place by a scalar
	 * 
	 * @param i
	 *            The array we want to change
	 * @param n
	 *            The scalar we want to divide by
	 */
	public static void divideInPlace(double[] i, double n)
	{
		// Dividing by 0 fills the array with Infinity or NaN and does not throw.
		for (int a = 0; a < i.length; a++)
			i[a] = i[a] / n;
	}


	/**
	 * @param i
	 *            A double array
	 * @param j
	 *            A second double array
	 * @return The euclidean distance between both vectors
	 */
	public static double euclideanDistance(double[] i, double[] j)
	{
		double sum = 0;
		// Uses i's length, so j must be at least that long. Example: {0,0} and {3,4} give 5.
		for (int k = 0; k < i.length; k++)
			sum += Math.pow(i[k] - j[k], 2);
		return Math.sqrt(sum);
	}
}
