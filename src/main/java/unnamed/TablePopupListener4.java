/*
 * Builds and shows the file table's context menu. It first converts the selected table rows and
 * all shown table rows into FileEntry objects. It then adds the export menu items and, for a
 * single archive, a JarExplorer item. Each item's listener keeps the entry list that was built
 * here.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Listener for the table popup menu
 */
class TablePopupListener4 extends MouseAdapter {

   final ExportDialog frame;

   TablePopupListener4(ExportDialog frame) {
      this.frame = frame;
   }

   public void mousePressed(MouseEvent e) {
      // Press and release are both checked because platforms differ on which of the two events is
      // the popup trigger.
      if (e.isPopupTrigger()) {
         showPopup(e);
      }
   }

   public void mouseReleased(MouseEvent e) {
      if (e.isPopupTrigger()) {
         showPopup(e);
      }
   }

   public void showPopup(MouseEvent e) {
      JPopupMenu menu = new JPopupMenu();
      List<FileEntry> entries = new ArrayList<FileEntry>();
      for (int row : frame.fileTable.getSelectedRows()) {
         // Row numbers from the table are mapped with toModelRow to the index that getEntry
         // expects.
         int index = frame.fileTableModel.toModelRow(row);
         FileEntry entry = frame.ftpFileModel.getEntry(index);
         entries.add(entry);
      }
      List<FileEntry> allEntries = new ArrayList<FileEntry>();
      // Covers only the rows the table currently shows, so "Select all" marks just those rows.
      // "Unselect all" clears the model's whole entries list.
      for (int i = 0; i < frame.fileTable.getRowCount(); i++) {
         int index = frame.fileTableModel.toModelRow(i);
         FileEntry entry = frame.ftpFileModel.getEntry(index);
         allEntries.add(entry);
      }
      // The per-selection items appear only when at least one row is selected.
      if (entries.size() > 0) {
         JMenuItem item1 = new JMenuItem("Select to export", Icons.selectionIcon);
         item1.addActionListener(new SelectExportListener(this, entries));
         menu.add(item1);
         JMenuItem item2 = new JMenuItem("Unselect to export", Icons.selectionOffIcon);
         item2.addActionListener(new UnselectExportListener(this, entries));
         menu.add(item2);
         menu.addSeparator();
      }
      JMenuItem item3 = new JMenuItem("Select all", Icons.selectionMarkedIcon);
      item3.addActionListener(new SelectAllListener(this, allEntries));
      menu.add(item3);
      JMenuItem item4 = new JMenuItem("Unselect all", Icons.selectionOffIcon);
      item4.addActionListener(new UnselectAllListener(this));
      menu.add(item4);

      // Offered only for exactly one selected entry whose path ends in .jar or .zip, in any letter
      // case.
      if (entries.size() == 1) {
         String name = entries.get(0).path.toLowerCase();
         if (name.endsWith(".jar") || name.endsWith(".zip")) {
            JMenuItem item = new JMenuItem("JarExplorer", Icons.jarIcon);
            menu.add(item);
            item.addActionListener(new JarExplorerListener(this, entries));
         }
      }

      // Placed at the mouse position, relative to the table.
      menu.show(frame.fileTable, e.getX(), e.getY());
   }
}
