/*
 * Recounts the marked entries in the whole list whenever it is fired, and shows the count in the
 * dialog's status label.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JLabel;

class MarkedCountListener implements ActionListener
  {
  final List<RestoreEntry> vec2;
  final JLabel leftStatus;

  final BackupRestore outer;

  MarkedCountListener(final BackupRestore _outer, List<RestoreEntry> vec2, JLabel leftStatus)
    {
    outer = _outer;
    this.vec2 = vec2;
    this.leftStatus = leftStatus;
    }

  @Override
  public void actionPerformed(ActionEvent e)
    {
    int c = 0;

    // A full scan on each event, so the label stays right however the marks were changed.
    for (RestoreEntry ee : vec2)
      if (ee.selected)
        c++;

    leftStatus.setText (c + " marked entries");
    }
  }
