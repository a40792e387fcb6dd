/*
 * Background body of a JLint run over chosen source files. It first gathers the compiled class
 * files of every source and sets the progress maximum to their count. It reads the executable,
 * options and ignore filters from the project settings and echoes them to the console. It then
 * calls JLintRunner.runJLint once per class, in order, with one shared temporary history file, and
 * adds up the ignored and reported counts. Whatever happens, it closes the progress dialog and
 * refreshes the message views at the end.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

final class JLintTask
        implements Runnable {

    final ProgressDialog progress;
    final List files;

    JLintTask(ProgressDialog progress, List files) {
        this.progress = progress;
        this.files = files;
    }

    @Override
    public void run() {
        progress.startTimer();
        try {

            List classes = new ArrayList();
            for (Object sourceO : files) {
                final SourceFile source = (SourceFile) sourceO;
                List sourceClasses = source.findClassFiles();
                // Sources with no class files found give null and add nothing.
                if (sourceClasses != null) {
                    classes.addAll(sourceClasses);
                }
            }
            // runJLint adds 1 per class, so the bar reaches this maximum when every class is done.
            progress.setMaximum(classes.size());

            ProjectSettings settings = AppContext.getProject();
            final String options = settings.getSetting("JLint_Options", "");
            final boolean ignoreIrrelevant= settings.getBooleanSetting("JLint_ignoreIrrelevant", false);
            final File exe = new File(settings.getSetting("JLint_path", "c:/java/jlint/jlint.exe"));

            final File srcDir = settings.getSourceDir();

            final List ignoredSubstrings = JLintDialog.splitLines(settings.getSetting("JLint_ignoredSubstrings", ""));

            // One history file serves every jlint call in this run and is removed when the JVM
            // exits.
            final File history = File.createTempFile("JLintHistory", ".temp");
            history.deleteOnExit();

            AppContext.getConsole().document.appendLine(
                    "JLint analysis of " + classes.size() + " classes:\r\n");
            if (options.length() > 0) {
                AppContext.getConsole().document.appendLine("Options: " + options);
            }
            if (ignoredSubstrings != null && !ignoredSubstrings.isEmpty()) {
                AppContext.getConsole().document.appendLine("Ignores messages containing");
                for (String s : (List<String>) ignoredSubstrings) {
                    AppContext.getConsole().document.appendLine("   " + s);
                }
                AppContext.getConsole().document.appendLine("");
            }

            progress.setInfo("Analysing " + classes.size() + " classes...");

            // Perform analysis.
            int ignoredTotal = 0, reportedTotal = 0;
            for (File file : (List<File>) classes) {
                // info[0] counts ignored messages and info[1] reported ones, as returned by
                // runJLint.
                int[] info = JLintRunner.runJLint(exe, history, file, srcDir, options, ignoredSubstrings, ignoreIrrelevant, progress);
                ignoredTotal += info[0];
                reportedTotal += info[1];
            }
            AppContext.getConsole().document.appendLine("\r\nJLint analysis done, " +
                    reportedTotal + " messages, " +
                    ignoredTotal + " ignored." +
                    " (see Messages tab)");
            

        } catch (Exception e) {
            // A failure on any class skips the remaining classes and the summary line.
            JOptionPane.showMessageDialog(progress, "Error: " + e.getMessage());
            e.printStackTrace();
            
        } finally {
            // Runs after success or failure, so the progress dialog always closes and the messages
            // found so far are shown.
            progress.closeAndTerminate();
            MessageStore.getInstance().refreshViews();
        }
    }
}
