package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Saves the clusters named by the user as a .tlex file. */
class SaveClustersListener implements ActionListener {
    final SemanticAnalysisDialog dialog;

    SaveClustersListener(SemanticAnalysisDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.saveNamedClusters();
    }
}
