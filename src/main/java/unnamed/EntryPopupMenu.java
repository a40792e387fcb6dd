package unnamed;

import java.awt.Component;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * Popup for the entry table that offers a folder action for a single selected entry and a count
 * label otherwise.
 */
final class EntryPopupMenu extends JPopupMenu
{
   EntryPopupMenu(ListTableModel2 aSelectedItemsModel, JTable aTable, RowMapper aTableModel2)
   {
      selectedItemsModel = aSelectedItemsModel;
      table = aTable;
      tableModel = aTableModel2;
   }

   public final void show(Component invoker, int x, int y)
   {
      // The menu is rebuilt on every show, so its items always match the current selection.
      removeAll();
      final List<UninstallEntry> selectedItems = selectedItemsModel
            .getSelectedItems(table, tableModel);

      // Zero or several selected entries get only a plain count label, with no actions.
      if (selectedItems.size() != 1)
      {
         add("" + selectedItems.size() + " selected entries");
      }
      else
      {
         final JMenuItem openFolderItem = new JMenuItem("Open Folder", Icons.bevelDotOn);
         add(openFolderItem);

         openFolderItem.addActionListener(new OpenFolderListener2(this, selectedItems));
      }

      super.show(invoker, x, y);
   }

   final ListTableModel2 selectedItemsModel;
   final JTable table;
   final RowMapper tableModel;
}
