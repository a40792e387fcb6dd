package unnamed;

/** Receives status texts, such as the progress of the update check. */
public interface TextCallback {
    void onText(String text);
}
