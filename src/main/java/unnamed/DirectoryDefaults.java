package unnamed;

import java.io.File;
import java.util.prefs.Preferences;

/**
 * Remembers the folder last chosen to install a downloaded tool in (user preference
 * "tide_devtools_dir"); the default is ~/java/devtools.
 */
final class DirectoryDefaults {

    private DirectoryDefaults() {
    }

    static File getDefaultDirectory() {
        String def = new File(System.getProperty("user.home"), "java/devtools").getAbsolutePath();
        return new File(Preferences.userRoot().get("tide_devtools_dir", def));
    }

    static void setDefaultDirectory(File dir) {
        if (dir != null) {
            Preferences.userRoot().put("tide_devtools_dir", dir.getAbsolutePath());
        }
    }
}
