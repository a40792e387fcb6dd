package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Shows the usages one step further (usages of usages). */
final class PropagateListener implements ActionListener {
    final UsageMatrixDialog dialog;

    PropagateListener(UsageMatrixDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        this.dialog.propagate();
        this.dialog.matrixModel.fireTableDataChanged();
    }
}
