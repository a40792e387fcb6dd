/*
 * When the component it listens to gains focus, selects all text in the panel's search field, so
 * typing replaces the old phrase.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SelectAllOnFocusListener extends FocusAdapter {
  final SearchPanel owner;

  SelectAllOnFocusListener(SearchPanel popup) {
    this.owner = popup;
  }

  public final void focusGained(FocusEvent e) {
    owner.searchField.selectAll();
  }
}
