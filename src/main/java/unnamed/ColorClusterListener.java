/*
 * Lets the user pick a new color for the cluster behind a ClusterMenuListener. A non-null choice
 * is stored on the cluster and painted on its button, and the owning panel redraws.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorClusterListener implements ActionListener {
 final ClusterMenuListener parent;

 ColorClusterListener(final ClusterMenuListener parent) {
  this.parent = parent;
 }

 public void actionPerformed(final ActionEvent ale) {
   final Color newColor = ColorPicker.choose(parent.cluster.color, parent.owner, "Choose the cluster color");

   if (newColor != null)  {
     parent.cluster.color = newColor;
     parent.button.setBackground(newColor);
     parent.owner.updateView();
   }
  }
 }
