/*
 * Menu action from the statistics popup that filters the restore table to newer-in-archive entries
 * and sorts it by column 4.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewerInArchiveListener implements ActionListener
  {
  final StatsMenuListener outer;

  NewerInArchiveListener(final StatsMenuListener _outer)
    {
    outer = _outer;
    }

  @Override
  public void actionPerformed(ActionEvent e)
    {
    outer.fp.setFilter (ActiveFilter.create ("newer in archive"));
    // false is the second argument to RowMapper.setSortColumn for column 4.
    outer.ftm.setSortColumn (4, false);
    }
  }
