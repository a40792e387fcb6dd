package unnamed;

import java.io.File;
import java.util.List;

/**
 * global system properties.
 */
public final class Settings {

    /** singleton pattern, using a static holder class. */
    public static Settings getInstance() {
        return SettingsHolder.instance;
    }

    /** file to save globals in, everything is loaded initially from it */
    private final File settingsFile = new File(System.getProperty("user.home"), ".tide_global/tide.globalProperties");
    /** stores all global data */
    private final JdkSettings properties = new JdkSettings();

    /** initiate global data, loads from settingsFile. */
    Settings() {
        // copy old data from home dir if exists there:
        final File oldSettingsFile = new File(System.getProperty("user.home"), "tide.globalProperties");
        // An old settings file is copied to the new location and removed, at exit if deletion
        // fails. A failed copy keeps it, so the move is retried next start.
        if (oldSettingsFile.exists()) {
            try {
                FileUtils.copyFile(oldSettingsFile, settingsFile);
                final boolean suc = oldSettingsFile.delete();
                if (!suc) oldSettingsFile.deleteOnExit();
            } catch (Exception x) {
                x.printStackTrace();
            }
        }
        // Load errors are only logged and leave the properties as constructed.
        if (settingsFile.exists()) {
            try {
                final List tmp = FileUtils.loadVector(settingsFile);
                properties.fromList(tmp, true);
            } catch (Exception x) {
                x.printStackTrace();
            }
        }  // if file exists
    }  // end Settings()

    /** give global internal data. never returns null. */
    public final JdkSettings getProperties() {
        return properties;
    }

    /** convenience access to the global properties of the singleton. call save() to persist them.
     */
    public static JdkSettings getGlobalProperties() {
        return getInstance().properties;
    }

    /** save global settings. */
    public void save() {
        try {
            // Save errors are only logged; callers get no sign of failure.
            properties.save(settingsFile);
        } catch (Exception x) {
            x.printStackTrace();  // dont care...
        }
    }

}
