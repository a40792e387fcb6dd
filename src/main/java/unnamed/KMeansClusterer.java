/*
 * Clusters context vectors with k-means and shows the result as a searchable table. The
 * constructor converts each ContextVector to a double array and asks KMeans.cluster for lists of
 * member indices. Each non-empty list is wrapped in a Cluster, and the clusters are sorted
 * smallest first. Cluster reads vectors and terms back by index, so the two lists must line up one
 * to one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;

// --------------------------------- routines to find clusters from a set of context vectors ----------------------


public final class KMeansClusterer {
 final List vectors = new ArrayList();
 final List terms;
 final List clusters = new ArrayList();

 public KMeansClusterer(final List vectors, final List terms, final int n) { // vectors = list of ContextVector objects
  this.terms = terms;   // term for each vector
  System.out.println("Clustering " + vectors.size() + " context vectors with k-means (max clusters = " + n + ")");
  // Reads the first vector's length, so the input list must not be empty.
  System.out.println(" vector dim n=" + ((ContextVector)vectors.get(0)).counts.length);

  for (final Iterator i = vectors.iterator(); i.hasNext();)
   this.vectors.add(((ContextVector)i.next()).toDoubleArray());

  // Each returned entry is a list of Integer indices into this.vectors.
  final List member = KMeans.cluster(this.vectors, n);   // run centroid clustering algorithm here
  System.out.println("" + member.size() + " clusters found");

  for (final Iterator i = member.iterator(); i.hasNext();) { // construct cluster objects
   final List memberList = (List)i.next();

   // Cluster needs at least one member to build its centroid, so empty lists are dropped.
   if (memberList.isEmpty())  // empty cluster
    continue;

   final Cluster c = new Cluster(this, memberList);
   clusters.add(c);
  }

  Collections.sort(this.clusters);
 }

 public JPanel createPanel() {
  // Five columns match Cluster.getValue columns 0 to 4. Only column 0 is editable, and
  // Cluster.putValue stores it as the label.
  final ListTableModel2 model = new ListTableModel2(clusters, 5);
  model.setColumnNames(new String[] { "label (user def)", "size", "radius", "density*1000", "terms" });
  model.setColumnWidths(10, 4, 4, 4, 44);
  model.setEditableColumns(new int[] { 0 });
  final RowMapper tableModel = new RowMapper(model, 1, false);
  final JTable table = new JTable(tableModel);
  tableModel.bindTable(table);
  new ValueCellRenderer(tableModel, table);
  return SearchPanelInstaller.createSearchPanel(tableModel, table);
 }
}
