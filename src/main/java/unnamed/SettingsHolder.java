package unnamed;

/** holds singleton instance */
class SettingsHolder {
    /**
     * Created on first access through getInstance, by the JVM's lazy, thread-safe class
     * initialisation.
     */
    static final Settings instance = new Settings();
}
