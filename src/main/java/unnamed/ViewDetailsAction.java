/*
 * Popup action that shows a member's description in an information dialog. It keeps the view row
 * from when the menu opened and maps it to a model row only when chosen, so the mapping follows
 * the filter as it stands at that moment.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

class ViewDetailsAction implements ActionListener {
    final int row;
    final TablePopupListener3 owner;

    ViewDetailsAction(TablePopupListener3 owner, int row) {
        this.owner = owner;
        this.row = row;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int idx = owner.owner.tableModel.toModelRow(row);
        AttributeCompletionItem oa = owner.owner.model.getItem(idx);
        oa.getSource();
        String strb = PopupUtil.describeMember(oa);
        JOptionPane.showMessageDialog(owner.owner, SwingUtils.createMessageText(strb, new JComponent[0]), "Member Info", JOptionPane.INFORMATION_MESSAGE);
    } //end actionPerformed
}
