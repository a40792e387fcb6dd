package unnamed;

import java.io.File;

/**
 * A file proposed by the path completion: the typed prefix of its name and the rest of the name
 * that completes it.
 */
public class PathEntry {
    public final File file;
    /** The part of the name already typed. */
    final String typedPrefix;
    /** Folders are shown highlighted. */
    public boolean highlighted;

    PathEntry(File file, String typedPrefix) {
        this.file = file;
        this.typedPrefix = typedPrefix;
        this.highlighted = file.isDirectory();
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public String getName() {
        return file.getName();
    }

    /** The name, with a slash after folders. */
    public String getLabel() {
        return file.getName() + (file.isDirectory() ? "/" : "");
    }

    /** The text that completes the typed prefix to this entry. */
    public String getInsertText() {
        return getLabel().substring(Math.min(typedPrefix.length(), getLabel().length()));
    }

    @Override
    public String toString() {
        return getPath();
    }
}
