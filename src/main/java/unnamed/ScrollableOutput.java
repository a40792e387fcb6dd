package unnamed;

/** A text output of the output tabs that can be scrolled to its last line. */
public interface ScrollableOutput {
    void scrollToEnd();
}
