/*
 * Starts a backup search from the options dialog. It confirms the dialog, freezes the search
 * options, sets the frame's age limit and launches a background file-search thread.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchButtonListener implements ActionListener {

    final DialogButtonPanel buttons;
    final BackupsExplorerFrame owner;

    SearchButtonListener(BackupsExplorerFrame ownerPassIn, DialogButtonPanel dialogButtons) {
        owner = ownerPassIn;
        buttons = dialogButtons;
    }

    @Override
    public final void actionPerformed(ActionEvent t) {
        buttons.confirm();
        // The filter and full-backup controls are locked, so they cannot change while the search
        // reads them.
        owner.filterField.setEditable(false);
        owner.onlyFullBackupsBox.setEnabled(false);
        owner.buttonPanel.setVisible(true);
        // The selected combo index is mapped through the parallel array. For example, "This Week"
        // at index 2 gives 8, and "After Last Restore" at index 5 gives -2.
        owner.ageLimit = owner.ageLimitValues[owner.ageComboBox.getSelectedIndex()];
        FileSearchThread fst = new FileSearchThread(this);
        fst.start();
    }
}
