package unnamed;

/** Told each time a counter (e.g. the line count of a StreamGobbler) changes. */
public interface IndexListener {
    void onProgress(int index);
}
