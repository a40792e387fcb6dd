/*
 * Toggles the Javadoc companion window from a checkbox. It stores the choice in global settings
 * under "ViewJavaDocInCompletion", shows or hides the window to match, and when the box is on
 * loads docs for the selected row.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewJavadocAction implements ActionListener {

    final AttributeCompletionDialog dialog;
    
    ViewJavadocAction(final AttributeCompletionDialog D) {
        dialog = D;
    }
    
    @Override
	public void actionPerformed(final ActionEvent ev) {
        Settings.getGlobalProperties().setBoolean("ViewJavaDocInCompletion", dialog.docBox.isSelected());
        dialog.companionDialog.setVisible(dialog.docBox.isSelected());
        if (dialog.docBox.isSelected()) {
            // No documentation is loaded when no row is selected.
            final int XRow = dialog.tableModel.toModelRow(dialog.table.getSelectedRow());
            if (XRow >= 0) {
                final AttributeCompletionItem sel = dialog.items.getEntry(XRow);
                dialog.loadDocumentation(sel);
            }
        }
    }

}
