/*
 * Thread that writes the overview of two word lists, with the stop-word option, into a console
 * document through the static WordStatsDialog.writeOverview.
 */
package unnamed;

import java.util.List;

final class DiffWorker extends Thread {

    final List list1;
    final List list2;
    final ConsoleDocument output;
    final boolean stopwords;

    DiffWorker(List wordList1, List wordList2, ConsoleDocument output, boolean removeStopwords) {
        this.list1 = wordList1;
        this.list2 = wordList2;
        this.output = output;
        this.stopwords = removeStopwords;
    }

    @Override
    public void run() {
        WordStatsDialog.writeOverview(list1, list2, output, stopwords);
    }
}
