package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes an entry from the source history.
 */
class RemoveImportAction implements ActionListener {
  // the settings holding the history
  final ProjectSettings project;

  // the source to remove
  final SourceNode node;

  // favorites panel
  final FavoritesPanel owner;

  /**
   * Creates an action removing the given source from the settings' history.
   */
  RemoveImportAction(FavoritesPanel owner, ProjectSettings project, SourceNode node) {
    // The panel is reloaded from the same settings after each removal.
    this.owner = owner;
    this.project = project;
    this.node = node;
  }

  /**
   * History entries are keyed by qualified name. The entry is removed before reloading so the
   * panel no longer shows it.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // remove the entry from the history
    project.getMainSourceHistory().remove(node.getQualifiedName());
    // refresh now
    owner.loadFavorites(project);
  }

}
