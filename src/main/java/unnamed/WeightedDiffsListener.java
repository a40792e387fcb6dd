/*
 * Menu action that shows the owner's diffTerms as a word cloud in a new 500x300 frame.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

class WeightedDiffsListener implements ActionListener {

    final WordStatsDialog owner;

    WeightedDiffsListener(WordStatsDialog aThis) {
        owner = aThis;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        WordCloudPanel panel = new WordCloudPanel(owner.diffTerms);
        JFrame f = SwingUtils.createFrame("Weighted Differences Of Log Analysis", panel, false);
        // Size and position are fixed in pixels, so the frame opens at 800,420 whatever the screen
        // layout.
        f.setSize(500, 300);
        f.setLocation(800, 420);
    }
}
