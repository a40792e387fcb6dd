package unnamed;

/** Highlights all occurrences of a text in a text view (the find bar's "highlight all"). */
public interface HighlightHandler {
    void highlightAll(String text);
}
