/*
 * Builds a random sparse delta for ContextVector.applyDelta. It draws n random dimensions from 0
 * to dim-1 and puts each, with equal chance, into added or removed. Repeated draws collapse in the
 * sets, and one index can land in both.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class RandomSplit {
   
   final Set added = new HashSet();   /// list of dimensions to add N to
   final Set removed = new HashSet();
   
   
   
   
   public static RandomSplit create(final int dim, final int n) { // construct completely at random
      final RandomSplit dv = new RandomSplit();
      
      for (int i = 0; i < n; i++) {
         // With dim 10 and a draw of 0.57, r is 5.
         final int r = (int) (Math.random() * dim);
         
         if (Math.random() < 0.5)
            dv.added.add(r);
         else
            dv.removed.add(r);
      }
      
      return dv;
   }
}
