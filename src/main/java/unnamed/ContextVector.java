package unnamed;

import java.util.Arrays;
import java.util.Set;

// ====================================== Utility classes ===========================================

public final class ContextVector {
   
   final int[] counts;  // integer components
   
   
   
   
   
   public ContextVector(final int dim) {
      counts = new int[dim];
   }
   
   
   
   
   public final String toString() {
      return "IV" + Arrays.toString(counts);
   }
   
   
   
   
   /**
    * Counts components exactly equal to zero; negative counts are not included.
    */
   public int countZeros() { // count zeros
      int n = 0;
      
      for (final int count : counts) {
         if (count == 0)
            n++;
      }
      
      return n;
   }
   
   
   
   
   public double[] toDoubleArray() { // convert vector to floating point, for clustering algorithm
      final double[] array = new double[counts.length];
      
      for (int i = 0; i < array.length; i++) {
         array[i] = counts[i];
      }
      
      return array;
   }
   
   
   
   
   /**
    * Each index in added gains n and each index in removed loses n, so an index in both sets nets
    * zero. With n = 2, added {1} and removed {3}, counts {0,0,0,0} become {0,2,0,-2}.
    */
   public void applyDelta(final RandomSplit dv, final int n) { /// add or subtract from components
      
      if (dv == null) {
         new Throwable().printStackTrace(System.err);
      }
      
      for (final Integer elem : (Set<Integer>) dv.added) {
         counts[elem.intValue()] += n;
      }
      
      for (final Integer elem : (Set<Integer>) dv.removed) {
         counts[elem.intValue()] -= n;
      }
      
      // Only this method clears the cache, so any other change to counts must also reset norm.
      norm = -1.0;
   }
   
   
   
   
   /**
    * -1.0 means not yet computed; a real norm is never negative, so the marker cannot clash with
    * one.
    */
   double norm = -1.0;
   
   
   
   
   /**
    * For counts {3,4} the norm is sqrt(9 + 16) = 5.
    */
   public double getNorm() {  // length of this vector
      if (norm == -1.0) {
         norm = 0.0;
         
         for (final int count : counts) {
            norm += count * count;
         }
         
         norm = Math.sqrt(norm);
      }
      
      return norm;
   }
   
   
   
   
   /**
    * other must have at least as many components as this vector.
    */
   public double dot(final ContextVector other) {
      double sum = 0.0;
      
      for (int i = 0; i < counts.length; i++) {
         sum += counts[i] * other.counts[i];
      }
      
      return sum;
   }
   
   
   
   
   /**
    * A zero vector on either side gives 0/0, which is NaN.
    */
   public double cosine(final ContextVector other) {
      return dot(other) / (getNorm() * other.getNorm());
   }
   
   
   
   
   /**
    * The result is in radians: 0 for parallel vectors, pi/2 for orthogonal ones.
    */
   public double angle(final ContextVector other) {
      return Math.acos(cosine(other));
   }
}
