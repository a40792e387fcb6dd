/*
 * Orders diagram nodes by link count with the most links first, which starLayout uses to put the
 * best-connected nodes at the centre.
 */
package unnamed;

import java.util.Comparator;

class DependencyCountComparator implements Comparator {
      final DependencyGraphDialog dialog;

      DependencyCountComparator( DependencyGraphDialog dialog )
      {
         this.dialog = dialog;
      }

      @Override
      public final boolean equals(Object obj) {
        return this == obj;
      }

      public final int compareByDependencyCount(DiagramNode a, DiagramNode b) {
        // Comparing b to a reverses the natural order: with 3 links on a and 5 on b the result is
        // positive, so b sorts first.
        return Integer.valueOf(b.links.size()).compareTo(a.links.size());
      }

   @Override
   public int compare( Object o1, Object o2 )
   {
      return compareByDependencyCount( (DiagramNode) o1, (DiagramNode) o2 );
   }
}
