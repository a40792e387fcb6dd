/*
 * Action that reruns the second-statistic comparison with the current stop-word checkbox state.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleSelectionListener implements ActionListener {

    final WordStatsDialog owner;

    ToggleSelectionListener(WordStatsDialog aThis) {
        owner = aThis;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      owner.compareStat2(
              owner.removeStopwordsItem.isSelected());
    }
}
