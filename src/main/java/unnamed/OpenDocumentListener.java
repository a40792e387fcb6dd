/*
 * Opens, in the application editor, the type found for the stored path when its menu item is
 * chosen. The path is resolved on every click, not when the listener is built.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenDocumentListener implements ActionListener {
 final String path;
 final ClusterPanel owner;

 OpenDocumentListener(final ClusterPanel owner, final String fullPath) {
  this.owner = owner;
  this.path = fullPath;
 }

 public void actionPerformed(final ActionEvent ale) {
    AppContext.getInstance().open(StaticImportResolver.findTypeByName(this.path, false, false), true);
 }
}
