/*
 * Runnable that calls writeDetails on the owner with the count fixed at construction, so the call
 * can be queued as a Runnable.
 */
package unnamed;

class FontSizeTask implements Runnable {

    final WordStatsDialog owner;
    final int detailCount;

    FontSizeTask(WordStatsDialog aThis, int detailCount) {
      owner = aThis;
        this.detailCount = detailCount;
    }

    @Override
    public void run() {
        // Writes the details table with detailCount rows.
        owner.writeDetails(detailCount);
    }
}
