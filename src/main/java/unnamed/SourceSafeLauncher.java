/*
 * Action that launches the SourceSafe explorer on the project path of one source file, configured
 * from project settings. It looks for ssexp.exe beside the configured SourceSafe path. It builds
 * the project argument from the current-project setting plus the file's qualified name with dots
 * turned into slashes. SSDIR, SSCURPRJ and optional credentials go into the child's environment
 * before it starts in that directory. Any failure is shown as an error dialog on the main frame.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

final class SourceSafeLauncher implements ActionListener {
    final SourceFile target;

    SourceSafeLauncher(SourceFile nd) {
        this.target = nd;
    }

    public void actionPerformed(ActionEvent evt) {
        try {
            ProjectSettings s = AppContext.getProjectSettings();
            File ssPath = new File(s.getSetting("SS_path", ""));
            // getParent returns null when the ini path has no parent directory; SSDIR is then not
            // set.
            String ssLocalPath = new File(s.getSetting("SS_srcSafeIniPath", "")).getParent();
            String ssProjectPath = s.getSetting("SS_SSCURPRJ", "");

            if (!ssPath.exists()) {
                throw new Exception("SourceSafe not found: " + ssPath);
            }

            File ssp = new File(ssPath.getParentFile(), "ssexp.exe");
            if (!ssp.exists()) {
                throw new Exception("SourceSafe not found: " + ssp);
            }

            // e.g. name a.b.C with project P gives the argument -pP/a/b/C.
            String qualifiedName = target.getQualifiedName().replace('.', '/');
            ProcessBuilder processBuilder = new ProcessBuilder(ssp.getAbsolutePath(), "-p" + ssProjectPath + "/" + qualifiedName);
            if (ssLocalPath != null) {
                processBuilder.environment().put("SSDIR", ssLocalPath);
            }
            processBuilder.environment().put("SSCURPRJ", ssProjectPath);

            String ssusername = s.getSetting("SS_username", "");
            if (!ssusername.isEmpty()) {
                processBuilder.environment().put("SSUSER", ssusername);
                // A password is only passed when a user name is set.
                String sspwd = s.getSetting("SS_password", "");
                if (!sspwd.isEmpty()) {
                    processBuilder.environment().put("SSPWD", sspwd);
                }
            }

            processBuilder.directory(ssPath.getParentFile());

            ProcessUtils.drainProcess(processBuilder.start(), false);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(AppContext.getMainFrame(), "" + e.getMessage(),
                    "Can't launch SSafe UI", JOptionPane.ERROR_MESSAGE);
        }
    }
}
