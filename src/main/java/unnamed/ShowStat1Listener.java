package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

//: Show stat1

 class ShowStat1Listener implements ActionListener {

    final WordStatsDialog owner;

    ShowStat1Listener(WordStatsDialog aThis) {
        owner = aThis;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The Stat1 summary is taken from the stat1Words field.
        List words = owner.stat1Words;
        owner.writeSummary(words,"Stat1");
    }
}
