/*
 * Clears the favorite mark on one Java install when its action fires; setFavorite also writes the
 * cleared flag to user preferences.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FavoriteOffListener implements ActionListener {

    FavoriteOffListener(FileFilters parent, JavaInstall java) {
        this.parent = parent;
        this.java = java;
    }

    final FileFilters parent;
    final JavaInstall java;

    @Override
    public void actionPerformed(ActionEvent e) {
        java.setFavorite(false);
    }
}
