/*
 * Callback told whether a build was complete and which files changed.
 */
package unnamed;

import java.util.List;

public interface SettingsListener {
    void accept(boolean completeBuild, List changedFiles);
}
