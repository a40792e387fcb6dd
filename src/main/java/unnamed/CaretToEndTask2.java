/*
 * Runnable that moves the caret of the comparison task's owner text pane to the current end of its
 * document.
 */
package unnamed;

class CaretToEndTask2 implements Runnable {

    final ComparisonTask parent;

    CaretToEndTask2(ComparisonTask task) {
        parent = task;
    }

    @Override
    public void run() {
        // Document length is read when the task runs, so text appended before then is already
        // counted.
        parent.owner.textPane.setCaretPosition(parent.owner.document.getLength());
    }
}
