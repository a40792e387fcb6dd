/*
 * Asks for a new cluster label in a dialog over the owning panel. Unless the dialog is cancelled,
 * it stores the label on the cluster and redraws the panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class RenameClusterListener implements ActionListener {  // rename cluster listener
 final ClusterMenuListener parent;

 RenameClusterListener(final ClusterMenuListener parent) {
  this.parent = parent;
 }

 public void actionPerformed(final ActionEvent ale) {
  final String newLabel = JOptionPane.showInputDialog(parent.owner, "Please enter the new concept for this cluster",
                          "Rename cluster " + parent.cluster.label, JOptionPane.QUESTION_MESSAGE);

  // Null means the dialog was cancelled; an empty string is accepted and stored.
  if (newLabel == null)
   return;

  parent.cluster.label = newLabel;
  parent.owner.updateView();
 }
}
