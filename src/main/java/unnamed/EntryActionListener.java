package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JTable;

final class EntryActionListener implements ActionListener
{
   EntryActionListener(ListTableModel2 aSelectedItemsModel, JTable aTable,
         RowMapper aTableModel2)
   {
      selectedItemsModel = aSelectedItemsModel;
      table = aTable;
      tableModel = aTableModel2;
   }

   public void actionPerformed(ActionEvent actionEvent)
   {
      // The selection is read when the action fires, not when the listener is built.
      List<UninstallEntry> selectedItems = selectedItemsModel.getSelectedItems(table, tableModel);

      // Removal happens only for exactly one selected entry; an empty or multiple selection does
      // nothing.
      if (selectedItems.size() == 1)
      {
         EntryRemover.remove(selectedItems.get(0));
      }
   }

   final ListTableModel2 selectedItemsModel;
   final JTable table;
   final RowMapper tableModel;
}
