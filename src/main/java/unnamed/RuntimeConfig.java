/*
 * Chooses and stores the Java runtime and VM options used to launch tools. The choice is an index
 * into RUNTIME_TYPES kept in the project settings. getRuntimePath turns that index into an
 * executable path, and configureRuntime shows a form whose result saveRuntime writes back. Without
 * an open project the type reads as 4 and nothing is saved.
 */
package unnamed;

import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

public final class RuntimeConfig {

    /**
     * The array positions are the stored type values matched by the index checks in getRuntimePath
     * and saveRuntime, so reordering them changes what saved settings mean.
     */
    public static final String[] RUNTIME_TYPES = new String[]{
        "project JDK runtime (default)",
        "project custom jre",
        "custom runtime",
        "system java",
        "java.home"
    };

    static int getRuntimeType() {
        return AppContext.hasProject()
                ? AppContext.getProjectSettings().getIntSetting("custom_runtime_type_to_launch_tools", 0) : 4;
    }

    public static String getVmOptions() {
        if (!AppContext.hasProject()) {
            return "-J-Xmx1g";
        }
        return AppContext.getProjectSettings().getJavaToolMemoryOptions();
    }

    /**
     * Types 0, 1 and 2 read project settings and are reachable only with a project open, since
     * getRuntimeType returns 4 otherwise. Type 3 yields the bare command "java", and type 4 builds
     * java.home/bin/java, with .exe on Windows. Type 2 and any other stored value use the custom
     * setting, which defaults to that same path.
     */
    public static String getRuntimePath() {
        int itemIndex = getRuntimeType();
        if (itemIndex == 0) {
            return AppContext.getProjectSettings().getJavaFile().getAbsolutePath();
        }
        if (itemIndex == 1) {
            return AppContext.getProjectSettings().getJavaRuntimeFile().getAbsolutePath();
        }
        if (itemIndex == 3) {
            return "java";
        }
        File jreBin = new File(System.getProperty("java.home"), "bin/java" + (DesktopUtils.isWindows() ? ".exe" : ""));
        if (itemIndex == 4) {
            return jreBin.getAbsolutePath();
        }
        return AppContext.getProjectSettings().getSetting("custom_runtime_to_launch_tools", "" + jreBin);
    }

    static void saveRuntime(int itemIndex, String path, String options) {
        if (!AppContext.hasProject()) {
            return;
        }
        AppContext.getProjectSettings().setIntSetting("custom_runtime_type_to_launch_tools", itemIndex);
        // The custom path is written only for type 2, so choosing another type leaves the earlier
        // custom path stored.
        if (itemIndex == 2) {
            AppContext.getProjectSettings().setSetting("custom_runtime_to_launch_tools", path);
        }
        AppContext.getProjectSettings().setJavaToolMemoryOptions(options);
    }

    public static boolean configureRuntime() {
        FormPanel form = new FormPanel(2);
        form.addTextPane("This runtime is used for example for jHat.\nit is better to specify a recent jre.");
        JTextField vmTf = new JTextField(getVmOptions());
        JComboBox itemCmb = new JComboBox(RUNTIME_TYPES);
        FilePathField filePathField = new FilePathField("", false, "Select the java runtime to use to launch tools", JFileChooser.FILES_ONLY);
        filePathField.setPath(getRuntimePath());
        filePathField.activate();
        filePathField.setPredefinedPaths(FileFilters.getCustomJres(true));
        itemCmb.setSelectedIndex(getRuntimeType());
        SwingUtils.styleComboBox(itemCmb);
        form.addLabel("VM");
        form.addComponent(itemCmb, false);
        form.addLabel("Path");
        form.addComponent(filePathField);
        form.addLabel("Options");
        form.addComponent(vmTf);
        SwingUtils.enableForIndex(itemCmb, 2, true, new JComponent[]{filePathField});
        itemCmb.addActionListener(new NoOpListener2());
        // Cancelling returns false and saves nothing. On Ok the options are trimmed and saved, and
        // true is returned even when no project is open and saveRuntime does nothing.
        if (!form.showDialog(AppContext.getMainFrame(), "Runtime to use for tools", "Ok")) {
            return false;
        }
        saveRuntime(itemCmb.getSelectedIndex(), filePathField.getPathString(), vmTf.getText().trim());
        return true;
    }
}
