package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/** Switches the usage matrix between normal and compact rows and headers. */
final class CompactListener implements ActionListener {
    final UsageMatrixDialog dialog;
    final JCheckBox box;

    CompactListener(UsageMatrixDialog dialog, JCheckBox box) {
        this.dialog = dialog;
        this.box = box;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.setCompact(box.isSelected());
    }
}
