package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reloads the favorites.
 */
class RefreshItemAction implements ActionListener {
  // the settings to reload from
  final ProjectSettings project;
  
  // an owner
  final FavoritesPanel owner;

  /**
   * Each action reloads the panel from these settings.
   */
  RefreshItemAction(FavoritesPanel owner, ProjectSettings project) {
    this.owner = owner;
    this.project = project;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Rebuilds the panel from the current settings on every action.
    owner.loadFavorites(project);
  }
}
