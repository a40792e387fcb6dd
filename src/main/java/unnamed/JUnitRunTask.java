/*
 * Runnable that creates a JUnit test runner from the collected sources, the action's view-all flag
 * and the progress dialog; the runner instance itself is not kept.
 */
package unnamed;

import java.util.List;

class JUnitRunTask implements Runnable {
    final List tests;
    final ProgressDialog2 progressWindow;
    final JUnitRunAction action;

    JUnitRunTask(JUnitRunAction action, List tests, ProgressDialog2 progressWindow) {
        this.action = action;
        this.tests = tests;
        this.progressWindow = progressWindow;
    }

    public void run(){
        new JUnitTestRunner(tests, action.viewAll, progressWindow);
    }
}
