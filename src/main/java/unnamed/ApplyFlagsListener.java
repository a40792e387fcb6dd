/*
 * Menu action that passes the owning dialog's first word list, its file name and the stop-word
 * checkbox state to the static normative comparison in WordStatsDialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyFlagsListener implements ActionListener {

    final WordStatsDialog owner;

    ApplyFlagsListener(WordStatsDialog aThis) {
        owner = aThis;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            // Compares stat1Words with stat1FileName under the current stop-word setting.
            WordStatsDialog.showNormativeCompare(owner.stat1Words, owner.stat1FileName, owner.removeStopwordsItem.isSelected());
        }
    }
