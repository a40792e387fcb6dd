/*
 * Receives text lines one at a time, with a separate callback for the line equal to getMatchLine.
 */
package unnamed;

public interface LineListener{

    public void onMatchedLine(String s);
    public String getMatchLine();
    void onLine(String s);
}
