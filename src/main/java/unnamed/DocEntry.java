/*
 * Holds Javadoc text, the file it came from and a mutable notes buffer that toString shows.
 */
package unnamed;

import java.io.File;

/**
 * Javadoc text together with the file it was read from.
 */
public final class DocEntry {
    public final File file;
    public final String text;
    public StringBuilder notes = new StringBuilder();

    public DocEntry(File file, String text) {
        this.file = file;
        this.text = text;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("JDocRes " + file + ": " + text.length() + " chars");
        sb.append(" (" + notes + ")");
        return sb.toString();
    }
    
    /**
     * Shared placeholder with no file, returned when no documentation is found.
     */
    public final static DocEntry EMPTY = new DocEntry(null, "<html>no javadoc");
}
