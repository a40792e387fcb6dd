/*
 * Popup action that forwards one entry to BackupRestore.showDifferences, with the reader, the
 * dialog and the fallback charset held by the table listener.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewDifferencesListener implements ActionListener
{
  final RestoreEntry re;

  final TablePopupListener outer;

  ViewDifferencesListener(final TablePopupListener _outer, RestoreEntry re)
    {
    outer = _outer;
    this.re = re;
    }

  @Override
  public void actionPerformed(ActionEvent evt)
    {
    // Two outer hops reach the BackupRestore instance through the TablePopupListener.
    outer.outer.showDifferences(outer.archive, re, outer.parent, outer.resetFallbackEncoding);
    }
  }
