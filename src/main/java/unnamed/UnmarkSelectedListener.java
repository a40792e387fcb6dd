/*
 * Popup action that unmarks the table rows currently selected in the view, so they are not
 * unpacked, then refreshes the table.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnmarkSelectedListener implements ActionListener
{
  final TablePopupListener outer;

  UnmarkSelectedListener(final TablePopupListener _outer)
    {
    outer = _outer;
    }

  @Override
  public void actionPerformed(ActionEvent evt)
    {
    outer.rows.notifyChanged();

    // Mirrors MarkSelectedListener but clears the flag, between the same notifyChanged and
    // notifyUnchanged calls.
    for (RestoreEntry e : (java.util.List<RestoreEntry>) outer.rows.getSelectedItems (outer.table, outer.tableModel))
      e.selected = false;

    outer.rows.fireTableDataChanged();
    outer.rows.notifyUnchanged();
    }
  }
