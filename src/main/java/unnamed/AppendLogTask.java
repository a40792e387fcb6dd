/*
 * Runnable that hands the builder's current text, as one string, to the progress dialog's
 * addTextArea.
 */
package unnamed;

class AppendLogTask implements Runnable {
    final ProgressDialog2 w;
    final StringBuilder sb;
    final AppContext frame;

    AppendLogTask(AppContext frame, ProgressDialog2 w, StringBuilder sb) {
        this.frame = frame;
        this.w = w;
        this.sb = sb;
    }

    @Override
    public void run() {
        w.addTextArea(sb.toString());
    }
}
