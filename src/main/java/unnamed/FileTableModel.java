/*
 * Table model over files found recursively under one directory, with each row a FileEntry from the
 * entries list. Entries are rebuilt by loadDirectory, and setHiddenVisible moves subfolder entries
 * into and out of a hidden list. Every change is wrapped as notifyChanged, then
 * fireTableDataChanged, then notifyUnchanged. Column 0 is the editable export mark, followed by
 * path, age and size, plus a comparison column when showComparison is set.
 */
package unnamed;

import java.awt.EventQueue;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Simple table repesentation for files
 */
class FileTableModel extends FilterableTableModel {

   /**
    * Holds the rows in model order, so a model row index is an index here; hiddenEntries keeps the
    * subfolder entries that were taken out.
    */
   final List entries = new Vector();
   private final List hiddenEntries = new Vector();

   public FileTableModel(File directory) {
      loadDirectory(directory);
   }

   /**
    * Loads files from a directory
    */
   public void loadDirectory(File directory) {
      // Reset before scanning because scanFiles only ever sets this to true.
      hasSubdirectories = false;
      notifyChanged();
      entries.clear();
      hiddenEntries.clear();
      if (directory != null) {
         // The prefix length is computed once from the root, so entries in nested folders also get
         // paths relative to that root.
         scanFiles(directory, FileUtils.toSlashPath(directory).length());
      }
      fireTableDataChanged();
      notifyUnchanged();
   }

   /**
    * Set by scanFiles as soon as any child of the root, or of a folder below it, is not a regular
    * file.
    */
   boolean hasSubdirectories = false;

   /**
    * Show/hide internal files (true=visible)
    */
   public void setHiddenVisible(boolean isVisible) {
      notifyChanged();
      if (isVisible) {
         entries.addAll(hiddenEntries);
         hiddenEntries.clear();
      } else {
         // Matches are collected first and removed afterwards, so entries is not changed while it
         // is being iterated. Showing them again appends them at the end, which changes the row
         // order.
         for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
            FileEntry entry = (FileEntry) iterator.next();
            if (entry.inSubfolder) {
               hiddenEntries.add(entry);
            }
         }
         entries.removeAll(hiddenEntries);
      }
      fireTableDataChanged();
      notifyUnchanged();
   }

   private void scanFiles(File directory, int prefixSize) {
      // listFiles returns null for a non-directory or on an I/O error, and the scan of that branch
      // then stops.
      File list[] = directory.listFiles();
      if (list != null) {
         for (File file : list) {
            if (file.isFile()) {
               entries.add(new FileEntry(file, prefixSize));
            } else {
               scanFiles(file, prefixSize);
               hasSubdirectories = true;
            }
         }
      }
   }

   /**
    * @param row row
    * @return corresponding entry at that location
    */
   public FileEntry getEntry(int row) {
      return (FileEntry) entries.get(row);
   }

   /**
    * @return all exported files
    */
   public List getExportedEntries() {
      List result = new ArrayList();
      for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
         FileEntry entry = (FileEntry) iterator.next();
         if (entry.exported) {
            result.add(entry);
         }
      }
      return result;
   }


   /**
    * @{inheritDoc}
    */
   public int getColumnWidth(int column) {
      // Columns past 4 fall back to a width of 35.
      if (column == 0) {
         return 3;
      } else if (column == 1) {
         return 30;
      } else if (column == 2) {
         return 6;
      } else if (column == 3) {
         return 6;
      } else if (column == 4) {
         return 10;
      } else {
         return 35;
      }
   }

   /**
    * @{inheritDoc}
    */
   public Object getValueAt(int row, int column) {
      FileEntry entry = (FileEntry) entries.get(row);
      if (column == 0) {
         // Autoboxed to a Boolean.
         return entry.exported;
      } else if (column == 1) {
         return entry.path;
      } else if (column == 2) {
         // The age is measured against the current time on each call, so it only moves forward
         // when the table is repainted or refreshed.
         return (TimeUtils.formatDuration(System.currentTimeMillis() - entry.file.lastModified()));
      } else if (column == 3) {
         return FileUtils.formatSize(entry.file.length());
      } else if (column == 4) {
         return entry.comparison;
      } else {
         return "?";
      }
   }

   /**
    * @{inheritDoc}
    */
   public int getRowCount() {
      return entries.size();
   }

   boolean showComparison = false;

   /**
    * @{inheritDoc}
    */
   public int getColumnCount() {
      // The comparison column is reported only while showComparison is true.
      return showComparison ? 5 : 4;
   }

   /**
    * @{inheritDoc}
    */
   public boolean isCellEditable(int row, int column) {
      return column == 0;
   }

   /**
    * @{inheritDoc}
    */
   public void setValueAt(Object value, int row, int column) {
      if (column != 0) {
         return;
      }
      notifyChanged();
      ((FileEntry) entries.get(row)).exported = Boolean.valueOf("" + value);
      fireTableDataChanged();
      notifyUnchanged();
   }

   /**
    * Refreshes the data
    */
   public void refreshLater() {
      EventQueue.invokeLater(new TableRefreshRunnable(this));
   }

   public void setAllExported(boolean isExported) {
      setExported(isExported, entries);
   }

   /**
    * Sets the flag on whatever entries the caller passes, even ones no longer in the entries list,
    * then refreshes the whole table once.
    */
   public void setExported(boolean isExported, List entriesToSet) {
      notifyChanged();
      for (Iterator iterator = entriesToSet.iterator(); iterator.hasNext();) {
         FileEntry entry = (FileEntry) iterator.next();
         entry.exported = isExported;
      }
      fireTableDataChanged();
      notifyUnchanged();
   }

   /**
    * @{inheritDoc}
    */
   public String getColumnName(int column) {
      if (column == 0) {
         return "Export";
      } else if (column == 1) {
         return "File";
      } else if (column == 2) {
         return "Age";
      } else if (column == 3) {
         return "Size";
      } else {
         // Column 4 and any later column get this name.
         return "Comparaison";
      }
   }

   /**
    * @{inheritDoc}
    */
   public int compareCells(int row1, int row2, int column) {
      // Age, size and sortValue are compared as numbers rather than as their formatted text.
      // Entries whose sortValue was never set keep -1, so they come first in ascending order.
      if (column == 2) {
         long age1 = System.currentTimeMillis() - ((FileEntry) entries.get(row1)).file.lastModified();
         long age2 = System.currentTimeMillis() - ((FileEntry) entries.get(row2)).file.lastModified();
         return Long.valueOf(age1).compareTo(age2);
      } else if (column == 3) {
         long size1 = ((FileEntry) entries.get(row1)).file.length();
         long size2 = ((FileEntry) entries.get(row2)).file.length();
         return Long.valueOf(size1).compareTo(size2);
      } else if (column == 4) {
         long size1 = ((FileEntry) entries.get(row1)).sortValue;
         long size2 = ((FileEntry) entries.get(row2)).sortValue;
         return Long.valueOf(size1).compareTo(size2);
      } else {
         return super.compareCells(row1, row2, column);
      }
   }
}
