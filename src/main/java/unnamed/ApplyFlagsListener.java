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
            // Compares chooseStat2 with stat1FileName under the current stop-word setting.
            WordStatsDialog.showNormativeCompare(owner.chooseStat2, owner.stat1FileName, owner.removeStopwordsItem.isSelected());
        }
    }
