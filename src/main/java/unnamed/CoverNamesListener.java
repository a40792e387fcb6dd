package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

/** Marks (or unmarks) in the context names the parts that their relevant terms cover. */
class CoverNamesListener implements ActionListener {
    final SemanticAnalysisDialog dialog;
    final JTable table;

    CoverNamesListener(SemanticAnalysisDialog dialog, JTable table) {
        this.dialog = dialog;
        this.table = table;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.highlightedNames.clear();
        if (dialog.coverNamesWithTopTerms.isSelected()) dialog.highlightTerms(-1);
        table.repaint();
    }
}
