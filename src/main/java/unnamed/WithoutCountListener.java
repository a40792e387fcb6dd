package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Switches the matrix between usage marks and counts. */
final class WithoutCountListener implements ActionListener {
    final UsageMatrixDialog dialog;

    WithoutCountListener(UsageMatrixDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        this.dialog.matrixModel.fireTableDataChanged();
    }
}
