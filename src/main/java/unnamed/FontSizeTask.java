package unnamed;

class FontSizeTask implements Runnable {

    final WordStatsDialog owner;
    final int size;

    FontSizeTask(WordStatsDialog aThis, int i) {
      owner = aThis;
        size = i;
    }

    @Override
    public void run() {
        // Applies the size through the static changeFontSize.
        owner.writeDetails(size);
    }
}
