/*
 * Posted to the event queue after both output streams of a run end; moves the output pane's caret
 * back to offset 0, the start of the output.
 */
package unnamed;

class CaretResetTask implements Runnable {
    final ProcessThread thread;

    CaretResetTask(ProcessThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.panel.outputPane.setCaretPosition(0);
    }
}
