/*
 * Listener that creates a new BookmarkManager with an empty string argument each time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenBookmarksAction implements ActionListener 
{
   final ZoomDialog owner;
   OpenBookmarksAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      new BookmarkManager("");
   }
}
