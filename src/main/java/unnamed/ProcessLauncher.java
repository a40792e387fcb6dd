package unnamed;

import java.awt.Window;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * Starts another instance of the IDE from its jar, with the given java executable (the running
 * one when null).
 */
public final class ProcessLauncher {

    private ProcessLauncher() {
    }

    public static void launch(Window owner, File javaExe) {
        File jar = JarLocator.getJarFile();
        if (jar == null) {
            JOptionPane.showMessageDialog(owner, "The " + AppContext.title + " jar file was not found", "Cannot start", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (javaExe == null) {
            javaExe = JarLocator.getJavaExecutable();
        }
        try {
            ProcessUtils.startProcessWithConsole("Start " + AppContext.title, jar.getParentFile(), javaExe.getAbsolutePath(), "-jar", jar.getAbsolutePath());
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(owner, "Error: " + ex.getMessage(), "Cannot start", JOptionPane.ERROR_MESSAGE);
        }
    }
}
