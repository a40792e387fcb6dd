/*
 * Runnable that shows a non-fatal warning over the jar creation dialog when jar indexing failed.
 * The warning includes the exception's message and hints about the classpath libraries.
 */
package unnamed;

import javax.swing.JOptionPane;

class IndexErrorNotifier implements Runnable {
    final Exception exception;
    final JarCreationDialog owner;

    IndexErrorNotifier(JarCreationDialog dialog, Exception e) {
        this.owner = dialog;
        this.exception = e;
    }

    public void run() {
        JOptionPane.showMessageDialog(this.owner, "Indexing error (not fatal): " + this.exception.getMessage() + "\nHint: the target jar directory must contain all the libraries of the external classpath." + "\nHint: don't worry, maybe some libs manifest entries contains other not used jars. Check the tools output tab", "jar indexing failed (not fatal)", JOptionPane.WARNING_MESSAGE);
    }
}
