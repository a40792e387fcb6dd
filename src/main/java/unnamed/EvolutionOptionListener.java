/*
 * Menu action that reads the stop-word and only-common checkboxes from the owner and passes both
 * to the static evolution analysis.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EvolutionOptionListener implements ActionListener {

    final WordStatsDialog owner;

    EvolutionOptionListener(WordStatsDialog aThis) {
        owner = aThis;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
            boolean stopwords = owner.removeStopwordsItem.isSelected();
            boolean showMainly = owner.onlyCommonItem.isSelected();
            WordStatsDialog.showEvolutionAnalysis(stopwords,showMainly);
        }
    }
