/*
 * Mouse listener on the restore table that opens a context popup. With exactly one selected row,
 * it offers viewing that entry's archive content and its differences with the disk file. With any
 * number of rows, it offers marking or unmarking them for unpacking. It also keeps the model, view
 * mapper, reader and dialog that the menu actions reach through it.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.nio.charset.Charset;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

class TablePopupListener extends MouseAdapter
  {
  final EntryTableModel rows;
  final JTable table;
  final RowMapper tableModel;
  final ArchiveReader archive;
  final Charset resetFallbackEncoding;
  final JDialog parent;

  final BackupRestore outer;

  TablePopupListener(final BackupRestore _outer, EntryTableModel rows, JTable table, RowMapper tableModel, ArchiveReader archive, Charset resetFallbackEncoding, JDialog parent)
    {
    outer = _outer;
    this.rows = rows;
    this.table = table;
    this.tableModel = tableModel;
    this.archive = archive;
    this.resetFallbackEncoding = resetFallbackEncoding;
    this.parent = parent;
    }

  @Override
  public void mousePressed (MouseEvent e)
    {
    // The popup trigger comes on press on some platforms and on release on others, so both events
    // are checked.
    if (e.isPopupTrigger ())
      showPopup (e);
    }

  @Override
  public void mouseReleased (MouseEvent e)
    {
    if (e.isPopupTrigger ())
      showPopup (e);
    }

  void showPopup (MouseEvent e)
    {
    JPopupMenu mn = new JPopupMenu ();

    // Selected view rows are mapped through the RowMapper to their entries.
    List<RestoreEntry> selected = rows.getSelectedItems (table, tableModel);

    if (selected.size () == 1)
      {
      RestoreEntry re = selected.get (0);

      mn.add (re.baseName + "");

      // The archive view is offered only for entries that have an archive entry.
      if (re.archiveDate != null)
        {
        JMenuItem mi2 = new JMenuItem ("View Archive Content", Icons.bluePinIcon);
        mn.add (mi2);
        mi2.addActionListener(new ViewArchiveListener(this, re));
        }

      JMenuItem mi3 = new JMenuItem ("View differences", Icons.pressedDotIconFactory (16));
      mn.add (mi3);
      mi3.addActionListener(new ViewDifferencesListener(this, re));
      }
    else
      mn.add ("" + selected.size () + " selected entries");

    mn.addSeparator ();

    {
    JMenuItem mi2 = new JMenuItem ("Mark selected for unpack", Icons.checkBoxIcon);
    mn.add (mi2);
    mi2.addActionListener(new MarkSelectedListener(this));
    }

    {
    JMenuItem mi2 = new JMenuItem ("Unmark selected for unpack");
    mn.add (mi2);
    mi2.addActionListener(new UnmarkSelectedListener(this));
    }

    mn.show (table, e.getX(), e.getY());
    }
  }
