package unnamed;

import java.awt.EventQueue;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Runs the panel's command line through the platform shell and copies stdout and stderr into the
 * panel's document with two StreamGobbler threads. It waits for both streams to end, then resets
 * the caret on the event thread. The finally block always re-enables the panel's controls and
 * records how long the run took, including runs that fail to start.
 */
class ProcessThread extends Thread {
    final ProcessPanel2 panel;

    ProcessThread(ProcessPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // The whole trimmed command line becomes one argument to the shell, so redirection works:
        // "ls > out.txt" becomes ["/bin/sh", "-c", "ls > out.txt"]. The list must be mutable,
        // since an element is added next.
        List<String> command = DesktopUtils.isWindows() ? CollectionUtils.listOf(
                new String[]{"cmd", "/c"}) : CollectionUtils.listOf(new String[]{"/bin/sh", "-c"});
        command.add(panel.commandField.getText().trim());
        try {
            panel.startTime = System.currentTimeMillis();
            ProcessBuilder builder = new ProcessBuilder(command);
            if (panel.workingDir != null) {
                builder.directory(panel.workingDir);
            }
            panel.process = builder.start();
            // The stdout writer is created with false and the stderr writer with true, so the
            // document can style the two streams apart.
            StreamGobbler gobbler1 = new StreamGobbler(panel.process.
                    getInputStream(), panel.document.createWriter(false), "");
            if (DesktopUtils.isWindows()) {
                // On Windows both streams are decoded as IBM850 rather than the gobbler's default.
                gobbler1.charset = Charset.forName("IBM850");
            }
            gobbler1.start();
            StreamGobbler gobbler2 = new StreamGobbler(panel.process.
                    getErrorStream(), panel.document.createWriter(true), "");
            if (DesktopUtils.isWindows()) {
                gobbler2.charset = Charset.forName("IBM850");
            }
            gobbler2.start();

            // Completion is judged by both streams ending rather than by waiting on the process,
            // and the caret reset comes only after all output is appended.
            gobbler1.join();
            gobbler2.join();
            EventQueue.invokeLater(new CaretResetTask(this));
        } catch (Exception e) {
            // Start or join failures replace the output with the message and stack trace.
            panel.outputPane.setText("ERROR: " + e.getMessage() +
                    "\n\n" + ErrorLogger.formatStackTrace(e));
            e.printStackTrace();
        } finally {
            panel.setRunning(false);
            panel.duration = System.currentTimeMillis() - panel.startTime;
        }
    }
}
