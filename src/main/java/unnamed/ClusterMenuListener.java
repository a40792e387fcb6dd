/*
 * Builds and shows a fresh popup menu for a cluster's button each time the button is pressed. The
 * menu starts with the cluster label and offers rename and color items, whose listeners reach back
 * through this object's cluster, button and owner fields. It then lists included items as openable
 * documents and excluded items as plain terms.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class ClusterMenuListener implements ActionListener {   // User clicked on "concept" button associated with cluster.
 final TLintPersistentState cluster;  // cluster object to display
 final JButton button;   // user-oriented label & menu access
 final ClusterPanel owner;

 ClusterMenuListener(final ClusterPanel owner, final TLintPersistentState cluster, final JButton button) {
  this.owner = owner;
  this.cluster = cluster;
  this.button = button;
 }

 @Override
 public void actionPerformed(final ActionEvent ae) {
  final JPopupMenu popup = new JPopupMenu();
  popup.add("" + cluster.label);
  final JMenuItem renameMenuItem = new JMenuItem("Rename...");
  popup.add(renameMenuItem);
  renameMenuItem.addActionListener(new RenameClusterListener(this));
  final JMenuItem colorMenuItem = new JMenuItem("Change color...");
  popup.add(colorMenuItem);
  colorMenuItem.addActionListener(new ColorClusterListener(this));
  popup.addSeparator();
  final JMenu docsMenu = new JMenu("documents");
  popup.add(docsMenu);

  // The items are copied, so the list passed to sortNodes is not the cluster's own collection.
  // Sorting happens only when sorting is enabled and the colorizer is active.
  List itemList = new ArrayList(cluster.includedItems);

  if (SourceColorizer.isSortEnabled() && SourceColorizer.instance().isActive())
   itemList = SourceColorizer.instance().sortNodes(itemList);

  for (Iterator i = itemList.iterator(); i.hasNext();) {
   // Each entry must be a String; the owner turns it into a menu item.
   final String name = (String)i.next();
   final JMenuItem item = owner.createMenuItem(name);
   docsMenu.add(item);
  }

  // Terms menu
  final JMenu termsMenu = new JMenu("terms");
  popup.add(termsMenu);
  
  // Excluded items are added as plain text items with no listener attached.
  for (Iterator j = cluster.excludedItems.iterator(); j.hasNext();) {
   final String excludedItem = (String)j.next();
   termsMenu.add(excludedItem);
  }
  
  // The popup is anchored at the button's bottom-right corner.
  popup.show(button, button.getWidth(), button.getHeight());
 }
}
