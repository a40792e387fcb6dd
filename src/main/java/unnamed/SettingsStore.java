package unnamed;

/** The on/off flag that the font browser's toggle sets. */
final class SettingsStore {
    private static volatile boolean flag = true;

    private SettingsStore() {
    }

    static void setFlag(boolean value) {
        flag = value;
    }

    static boolean getFlag() {
        return flag;
    }
}
