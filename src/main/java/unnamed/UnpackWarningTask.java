/*
 * Shown on the event thread when unpacking had failures. An error dialog gives the success and
 * failure counts, then the CopyErrorDialog lists each collected problem.
 */
package unnamed;

import javax.swing.JOptionPane;

class UnpackWarningTask implements Runnable {
    final int fails;
    final int cnt;
    final UnpackThread t;
    final CopyErrorDialog errors;

    UnpackWarningTask(UnpackThread t, int cnt, int fails, CopyErrorDialog errors) {
        this.t = t;
        this.errors = errors;
        this.cnt = cnt;
        this.fails = fails;
    }

    @Override
    public void run() {
        JOptionPane.showMessageDialog(null, "" + cnt + " unpacked entries."
                + "\n" + fails + " not unpacked because of errors (listed next).",
                "Restoration Warnings",
                JOptionPane.ERROR_MESSAGE);
        errors.showProblems(null);
    }
}
