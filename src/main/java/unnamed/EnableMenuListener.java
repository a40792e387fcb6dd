/*
 * Menu action that asks the owner for a second statistic and, only if one is chosen, enables the
 * given menu items and runs the comparison.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenuItem;

class EnableMenuListener implements ActionListener {

    final List items;
    final WordStatsDialog owner;

    EnableMenuListener(WordStatsDialog aThis, List aStatViewItems) {
        owner = aThis;
        items = aStatViewItems;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      // A false result, such as a cancelled choice, returns early and leaves the items disabled.
      if (!owner.chooseStat2()) {
            return;
        }
        for (Iterator it = items.iterator(); it.hasNext();) {
            JMenuItem item = (JMenuItem) it.next();
            item.setEnabled(true);
        }
        owner.compareStat2(owner.removeStopwordsItem.isSelected());
    }
}
