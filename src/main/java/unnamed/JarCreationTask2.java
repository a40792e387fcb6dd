/*
 * Wraps JarBuilder.createJar as a Callable whose result is "ok" on success, or, after the stack
 * trace is printed, "failed: " plus the exception message.
 */
package unnamed;

import java.util.concurrent.Callable;

class JarCreationTask2 implements Callable {

    final ProgressDialog2 monitor;
    final JarBuilder creator;

    JarCreationTask2(JarBuilder creator, ProgressDialog2 monitor) {
        this.creator = creator;
        this.monitor = monitor;
    }

    public String runCreate() {
        try {
            creator.createJar(monitor);
            return "ok";
        } catch (Exception ex) {
            ex.printStackTrace();
            return "failed: " + ex.getMessage();
        }
    }

    @Override
    public Object call() {
        return runCreate();
    }

}
