package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Copies the shown usage matrix to the clipboard, tab separated, with the names in the first row and column. */
final class ExportListener2 implements ActionListener {
    final UsageMatrixDialog dialog;
    final UsageProject data;

    ExportListener2(UsageMatrixDialog dialog, UsageProject data) {
        this.dialog = dialog;
        this.data = data;
    }

    public void actionPerformed(ActionEvent e) {
        final String[] names = data.getClassNames();
        final StringBuilder sb = new StringBuilder("line uses column");
        for (String n : names) sb.append('\t').append(n);
        sb.append('\n');
        for (int i = 0; i < names.length; i++) {
            sb.append(names[i]);
            for (int j = 0; j < names.length; j++) {
                sb.append('\t').append(dialog.matrixModel.getValueAt(i, j));
            }
            sb.append('\n');
        }
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(sb.toString()), null);
    }
}
