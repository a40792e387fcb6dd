package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes an entry from the source history.
 */
class RemoveImportAction implements ActionListener {
  // the settings holding the history
  final ProjectSettings unit;

  // the source to remove
  final SourceNode type;

  // favorites panel
  final FavoritesPanel owner;

  /**
   * Creates an action removing the given source from the settings' history.
   */
  RemoveImportAction(FavoritesPanel owner, ProjectSettings unit, SourceNode type) {
    // The panel is reloaded from the same settings after each removal.
    this.owner = owner;
    this.unit = unit;
    this.type = type;
  }

  /**
   * History entries are keyed by qualified name. The entry is removed before reloading so the
   * panel no longer shows it.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // remove the entry from the history
    unit.getMainSourceHistory().remove(type.getQualifiedName());
    // refresh now
    owner.loadFavorites(unit);
  }

}
