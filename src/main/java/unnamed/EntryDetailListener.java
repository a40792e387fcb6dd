package unnamed;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class EntryDetailListener implements ListSelectionListener
{
   EntryDetailListener(ListTableModel2 aSelectedItemsModel, JTable aTable,
         RowMapper aTableModel2, JTextArea aDetailsText, JButton aCopyDetailsButton)
   {
      selectedItemsModel = aSelectedItemsModel;
      table = aTable;
      tableModel = aTableModel2;
      detailsText = aDetailsText;
      copyDetailsButton = aCopyDetailsButton;
   }

   /**
    * Rereads the selection on every change event, so the details always follow the table.
    */
   public final void valueChanged(ListSelectionEvent evt)
   {
      List<UninstallEntry> selectedItems = selectedItemsModel.getSelectedItems(table, tableModel);

      if (selectedItems.size() == 1)
      {
         // The details shown are the entry's string form.
         detailsText.setText(selectedItems.get(0) + "");
         // Resetting the caret keeps the view at the top of the text instead of its end.
         detailsText.setCaretPosition(0);
         copyDetailsButton.setEnabled(true);
      }
      else
      {
         // With zero or several entries selected, the text is cleared and copying is disabled, so
         // nothing stale can be copied.
         detailsText.setText("");
         copyDetailsButton.setEnabled(false);
      }
   }

   final ListTableModel2 selectedItemsModel;
   final JTable table;
   final RowMapper tableModel;
   final JTextArea detailsText;
   final JButton copyDetailsButton;
}
