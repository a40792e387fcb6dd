package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;

final class UninstallScriptListener implements ActionListener
{
   UninstallScriptListener(ListTableModel2 aSelectedItemsModel, JTable aTable,
         RowMapper aTableModel2)
   {
      selectedItemsModel = aSelectedItemsModel;
      table = aTable;
      tableModel = aTableModel2;
   }

   public void actionPerformed(ActionEvent evt)
   {
      List<UninstallEntry> selectedItems = selectedItemsModel.getSelectedItems(table, tableModel);

      // Builds a batch script with CRLF line endings, with a rem line naming each entry, its
      // uninstall command, then a blank line.
      StringBuilder msg = new StringBuilder("@echo off\r\n");

      for (UninstallEntry i : selectedItems)
      {
         msg.append("rem " + i.getName() + "\r\n");
         msg.append("" + i.getUninstallCommand() + "\r\n\r\n");
      }

      // The script is only shown in a dialog, never run; an empty selection shows just the header.
      SwingUtils.createDialog(null, "Uninstall cmd", SwingUtils.createMessageText("" + msg, new JComponent[0]));
   }

   final ListTableModel2 selectedItemsModel;
   final JTable table;
   final RowMapper tableModel;
}
