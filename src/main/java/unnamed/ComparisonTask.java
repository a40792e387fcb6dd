/*
 * Background job that shows a progress dialog after a delay, schedules the caret move on the event
 * thread, and writes the comparison of both lists into the owner's document.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.List;

class ComparisonTask implements Runnable {

    final WordStatsDialog owner;
    final ProgressDialog2 progress;
    final List list1;
    final List list2;

    ComparisonTask(WordStatsDialog aThis, ProgressDialog2 wk1, List wordList1, List wordList2) {
        owner = aThis;
        this.progress = wk1;
        this.list1 = wordList1;
        this.list2 = wordList2;
    }

    @Override
    public void run() {
        try {
            // Progress appears only if the work takes longer than 500 ms.
            progress.showAfter(500L);
            EventQueue.invokeLater(new CaretToEndTask2(this));
            owner.writeComparison(list1, list2, owner.document, progress, 0);
        } finally {
            // Runs in finally so the progress dialog closes even if writing the comparison throws.
            progress.closeAndTerminate();
        }
    }
}
