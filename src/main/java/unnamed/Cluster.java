/*
 * Holds one k-means cluster as a table row. It stores the member vector indices, their centroid,
 * the largest distance of any member from that centroid, and the members' terms as one text. All
 * of these are computed once in the constructor from the owning KMeansClusterer's vectors and
 * terms. Table columns 0 to 4 are served by getValue and putValue, with only the label writable,
 * and clusters compare by member count.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

// ===============================================================================

/**
 * Encapsulates the cluster information for table
 */

class Cluster implements Comparable, IndexedValueListener
{
 final List members;  // list of vector indices
 double[] centroid;
 double radius;

 String label;      // user-defined label
 String termList;   // terms of all members

 final KMeansClusterer owner;

 @Override
 public final Object getValue(final int col) {
  // Column 3 is members per squared radius times 1000: 4 members at radius 2 give 4 / 4 * 1000 =
  // 1000. A radius of 0 gives Infinity.
  if (col == 0) return label;
  else if (col == 1) return members.size();
  else if (col == 2) return Math.round(radius);
  else if (col == 3) return members.size() / (radius * radius) * 1000.0;
  else if (col == 4) return termList;
  else return "?";
 }

 @Override
 public final void putValue(final int col, final Object value) {
  // Only column 0, the label, can be written; other columns ignore the value.
  if (col == 0) {
   label = "" + value;
  }
 }

 Cluster(final KMeansClusterer owner, final List members) {
  this.owner = owner;
  this.centroid = null;
  this.radius = 0;   /// max(distance(member,centroid)) for all members
  this.label = "";
  this.termList = "";
  this.members = members;

  // Members must be non-empty indices into owner.vectors. The first vector is cloned, so summing
  // in place never alters the owner's stored vectors.
  for (final Iterator i = members.iterator(); i.hasNext();) {  // calculate average over each component
   final int m = ((Integer)i.next()).intValue();
   final double[] term = (double[])owner.vectors.get(m);

   if (centroid == null)
    centroid = term.clone();
   else
    NumericArrays.addInPlace(centroid, term);
  }

  // Dividing the sum by the count gives the component-wise mean: members {1,3} and {3,5} give
  // centroid {2,4}.
  NumericArrays.divideInPlace(centroid, members.size());

  for (final Iterator i = members.iterator(); i.hasNext();) { // find max distance from this centroid
   final int m = ((Integer)i.next()).intValue();
   final double d = NumericArrays.euclideanDistance((double[])owner.vectors.get(m), centroid);
   radius = Math.max(d, radius);
  }

  // Each term is followed by ", ", so terms a and b give "a, b, " with a trailing separator.
  for (final Iterator i = members.iterator(); i.hasNext();) { // construct termList = all words in this context
   final int m = ((Integer)i.next()).intValue();
   termList += (String)owner.terms.get(m) + ", ";
  }
 }

 public final int compareSize(final Cluster other) {
  // Compares by size in ascending order, so sorting puts the smallest cluster first.
  return Integer.valueOf(this.members.size()).compareTo(Integer.valueOf(other.members.size()));
 }

 @Override
 public int compareTo(final Object o) {
  final Cluster other = (Cluster)o;
  return this.compareSize(other);
 }
}
