/*
 * Opens the startup dialog's list of known projects in one of two ways. Fewer than three projects
 * appear as a popup menu under the button, and each item selects its project directly. Three or
 * more appear in a modal, sortable single-selection table, where a double-click or the confirm
 * button opens the one selected project.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

class KnownProjectsButtonListener implements ActionListener {

    final JButton button;
    final StartupDialog owner;

    KnownProjectsButtonListener(StartupDialog dialog, JButton b) {
        owner = dialog;
        button = b;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // For example, two projects give a two-item popup menu, while three give the table dialog.
        if (owner.knownProjects.size() < 3) {
            JPopupMenu jp = new JPopupMenu();
            for (ProjectEntry pe : (List<ProjectEntry>) owner.knownProjects) {
                JMenuItem pmi = new JMenuItem(pe.name);
                pmi.setToolTipText(pe.file + "");
                jp.add(pmi);
                pmi.addActionListener(new KnownProjectMenuItemAction(this, pe));
            }
            // Placed 15 pixels below the button's top-left corner.
            jp.show(button, 0, 15);
        }
        else {
            ListTableModel2 projectModel = new ProjectTableModel(this, 3);
            projectModel.addRows(owner.knownProjects);
            projectModel.setColumnNames(new String[]{"Project", "Last-modified", "Path"});
            RowMapper sorter = new RowMapper(projectModel, 1, false);
            JTable projectsTable = new JTable(sorter);
            // Single selection keeps the size() == 1 check below satisfiable by at most one row.
            projectsTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            sorter.bindTable(projectsTable);

            JDialog projectListDialog = new JDialog(owner, "All Known Projects", true);
            DialogButtonPanel dialogButtons = new DialogButtonPanel(projectListDialog, true, true, "Open Selected Project");
            JScrollPane centerContainer = new JScrollPane(projectsTable);
            projectListDialog.add(centerContainer, BorderLayout.CENTER);
            projectListDialog.setSize(350, 300);
            // Placed at the button's screen position and then moved so that it stays on screen.
            projectListDialog.setLocation(button.getLocationOnScreen());
            WindowPlacement.keepWithinScreen(projectListDialog);

            projectsTable.addMouseListener(new ProjectDoubleClickListener(this, dialogButtons, projectListDialog));

            projectListDialog.add(dialogButtons, BorderLayout.SOUTH);
            // Blocks until the modal dialog is hidden by a button or by a double-click.
            projectListDialog.setVisible(true);
            if (dialogButtons.isCancelled()) {
                return;
            }
            if (!dialogButtons.isConfirmed()) {
                return;
            }

            // Nothing happens unless exactly one row is selected after confirmation.
            List selected = projectModel.getSelectedItems(projectsTable, sorter);
            if (selected.size() == 1) {
                owner.selectedFile = ((ProjectEntry) selected.get(0)).file;
                owner.acceptSelection();
                owner.setVisible(false);
            }
        }
    }
}
