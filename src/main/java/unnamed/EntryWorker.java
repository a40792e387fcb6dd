package unnamed;

import java.awt.EventQueue;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;

/** Reads the uninstall entries and puts them in the table (on the event thread). */
class EntryWorker {
    final ListTableModel2 model;
    final JLabel countLabel;
    final JButton refreshButton;
    /** Seconds between two scheduled refreshes. */
    volatile int refreshInterval = 60;

    EntryWorker(ListTableModel2 model, JLabel countLabel, JButton refreshButton) {
        this.model = model;
        this.countLabel = countLabel;
        this.refreshButton = refreshButton;
    }

    /** Reads the registry (slow) and shows the result. */
    void refresh() {
        final List entries = EntryRemover.readEntries();
        EventQueue.invokeLater(() -> setEntries(entries));
    }

    void setEntries(List entries) {
        model.clearRowsOnEdt();
        model.addRowsOnEdt((TableRow[]) entries.toArray(new TableRow[entries.size()]));
        countLabel.setText(entries.size() + " entries");
        refreshButton.setEnabled(true);
    }
}
