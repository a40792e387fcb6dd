package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Shows the direct usages again. */
final class ResetListener2 implements ActionListener {
    final UsageMatrixDialog dialog;

    ResetListener2(UsageMatrixDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        this.dialog.resetClosure();
        this.dialog.matrixModel.fireTableDataChanged();
    }
}
