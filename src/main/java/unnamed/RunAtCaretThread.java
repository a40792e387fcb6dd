/*
 * Holds the caret and the notice window for one run request. Its thread only queues a
 * RunAtCaretTask on the event dispatch thread, where the lookup and launch happen.
 */
package unnamed;

import java.awt.EventQueue;

import javax.swing.JWindow;

class RunAtCaretThread extends Thread {

    final int[] caret;
    final JWindow window;
    final RunAtCaretAction owner;

    RunAtCaretThread(RunAtCaretAction owner, int[] caret, JWindow window) {
        this.owner = owner;
        this.caret = caret;
        this.window = window;
    }

    @Override
    public void run() {
        EventQueue.invokeLater(new RunAtCaretTask(this));
    }
}
