/*
 * Popup menu action that shows a message box describing the table member at the row captured when
 * the menu was built.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

class DetailsAction implements ActionListener {

    final int row;
    final TablePopupListener2 owner;

    DetailsAction(final TablePopupListener2 ow,
            final int Row) {
        owner = ow;
        row = Row;
    }

    @Override
	public void actionPerformed(final ActionEvent ev) {
        // The stored row goes through the table model's toModelRow before the entry is looked up
        // in the dialog's items, so the lookup uses the model's row index.
        final int modelRow = owner.dialog.tableModel.toModelRow(row);
        final AttributeCompletionItem entry = owner.dialog.items.getEntry(modelRow);
        final Object src = entry.getSource();
        final String text = PopupUtil.describeMember(entry);
        final Object text2 = SwingUtils.createMessageText(text, new JComponent[0]);
        JOptionPane.showMessageDialog(owner.dialog, text2,
            "Member Info", JOptionPane.INFORMATION_MESSAGE);

    }
}
