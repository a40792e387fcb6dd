package unnamed;

import java.util.Set;

/** Told by the editor panel which source files it has just saved. */
public interface EditorListener {
    void onFilesChanged(Set changedFiles);
}
