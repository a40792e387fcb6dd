/*
 * Refreshes the detail pane whenever the table selection changes. A single selected install is
 * written out with its check result, home and version strings; any other count, including zero,
 * shows just the number of selected rows.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class VmSelectionListener implements ListSelectionListener {

    VmSelectionListener(FileFilters parent) {
        this.parent = parent;
    }

    final FileFilters parent;

    @Override
    public final void valueChanged(ListSelectionEvent e) {
        // View rows are converted to model rows so a sorted table still reads the right install.
        int[] rows = parent.sorter.toModelRows(parent.table.getSelectedRows());
        if (rows.length == 1) {
            JavaInstall install = (JavaInstall) parent.model.getInstalls().get(rows[0]);
            parent.styledDocument.replaceText("");
            // An OK result in any case is shown in bold; any other result, including the empty
            // initial one, is written as an error.
            if ("ok".equalsIgnoreCase("" + install.checkResult)) {
                parent.styledDocument.appendBoldLine("Version: " + install.checkResult);
            } else {
                parent.styledDocument.appendError("Version: " + install.checkResult);
            }
            parent.styledDocument.appendLine("Path: " + install.home);
            if (install.version != null) {
                parent.styledDocument.appendLine("Version string: " + install.version);
                parent.styledDocument.appendLine("Full version: " + install.fullVersion);
            }
            // The caret moves to the start so the pane shows the top of the new text.
            parent.detailPane.setCaretPosition(0);
        } else {
            parent.styledDocument.replaceText("" + rows.length + " selected rows");
        }
    }
}
