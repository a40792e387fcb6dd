package unnamed;

import java.awt.Component;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

/**
 * The settings of the JAD decompiler: the executable and its options (global settings JAD_path
 * and JAD_options) and whether library class files are shown decompiled (project setting
 * JAD_applyJadToClassFilesCB). Creating a checker shows the settings dialog; needsWarning tells
 * whether the user confirmed it.
 */
public final class SettingsChecker {
    /** true when the dialog was confirmed with OK */
    public final boolean needsWarning;

    public SettingsChecker(Component owner, ProjectSettings settings) {
        JdkSettings global = Settings.getGlobalProperties();
        JTextField path = new JTextField(global.getProperty("JAD_path", ""), 30);
        JTextField options = new JTextField(global.getProperty("JAD_options", Decompiler.defaultOptions), 30);
        JCheckBox apply = new JCheckBox("Show library class files decompiled",
                settings != null && settings.getBooleanSetting("JAD_applyJadToClassFilesCB", false));
        FormPanel form = new FormPanel(2);
        form.addLabel("JAD executable");
        form.addComponent(path);
        form.addLabel("JAD options");
        form.addComponent(options);
        form.addLabel("");
        form.addComponent(apply);
        needsWarning = form.showDialog(owner, "Decompiler (JAD) settings", "Ok");
        if (needsWarning) {
            global.setProperty("JAD_path", path.getText().trim());
            global.setProperty("JAD_options", options.getText().trim());
            if (settings != null)
                settings.setBooleanSetting("JAD_applyJadToClassFilesCB", apply.isSelected());
        }
    }

    /** the configured JAD executable, null when unset */
    static File getJadFile() {
        String p = Settings.getGlobalProperties().getProperty("JAD_path", "").trim();
        return p.length() == 0 ? null : new File(p);
    }

    /** true when the JAD executable is set and exists */
    public static boolean isConfigured() {
        File f = getJadFile();
        return f != null && f.exists();
    }

    public static boolean isEnabled() {
        return isConfigured();
    }
}
