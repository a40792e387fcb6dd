/*
 * Accepts the selected class as a simple name and, when the current source lacks a matching
 * import, records one in pendingImport. The package is the text before the last dot; a name
 * without a dot is accepted unstripped, with no import.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertAndImportAction implements ActionListener {
    final ImportCompletionDialog dialog;

    InsertAndImportAction(ImportCompletionDialog importCompletionDialog) {
        dialog = importCompletionDialog;
    }

    public void actionPerformed(ActionEvent e) {
        if (dialog.table.getSelectedRowCount() == 0) return;

        int selectedRow = dialog.rowMapper.toModelRow(dialog.table.getSelectedRow());

        if (selectedRow < 0) return;

        String piName = dialog.candidates.getRow(selectedRow).qualifiedName;

        String pi = "";

        if (piName.contains(".")) {
            pi = TextUtil.substringBeforeLast(piName, ".");
        }

        dialog.stripPackage = false;

        if (pi != null && pi.length() > 0) {

            dialog.stripPackage = true;

            EditorContext ca1 = AppContext.getEditorPanel();
            ca1.commitEdits();
            SourceNode file = ca1.getCurrentSource();

            try {

                String body2 = file.getSourceText();

                // A plain text search: for "java.util.List" an import is recorded only if neither
                // "import java.util.*" nor "import java.util.List;" appears anywhere, commented
                // lines included.
                if (!body2.contains("import " + pi + ".*")
                        && !body2.contains("import " + piName + ";")) {
                    dialog.pendingImport = piName + ";";
                }
            } catch (Exception ex) {
                // A failure to read the source is printed and the dialog still accepts, without an
                // import.
                ex.printStackTrace();
            }
        }

        dialog.accept();
    }
}
