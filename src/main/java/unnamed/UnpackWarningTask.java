package unnamed;

import javax.swing.JOptionPane;

class UnpackWarningTask implements Runnable {
    final int fails;
    final int cnt;
    final UnpackThread t;

    UnpackWarningTask(UnpackThread t, int cnt, int fails) {
        this.t = t;
        this.cnt = cnt;
        this.fails = fails;
    }

    @Override
    public void run() {
        // Shown on the event thread with no parent window. The counts are the successes and
        // failures of one run.
        JOptionPane.showMessageDialog(null, "" + cnt + " unpacked entries."
                + "\n" + fails + " not unpacked because of errors (see log).",
                "Restoration Warnings",
                JOptionPane.ERROR_MESSAGE);
    }
}
