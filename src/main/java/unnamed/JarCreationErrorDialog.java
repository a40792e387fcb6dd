/*
 * Runnable that shows a modal error box with the message of an exception raised during jar
 * creation; with a null parent, the box is not tied to any window.
 */
package unnamed;

import javax.swing.JOptionPane;

class JarCreationErrorDialog implements Runnable {
  final JarCreationTask task;
  final Exception exception;
  
  JarCreationErrorDialog(final JarCreationTask task, final Exception exception) {
    super();
    this.task = task;
    this.exception = exception;
  }
  
  @Override
  public void run() {
    JOptionPane.showMessageDialog(null, "Exception occured during Jar creation:\n" + this.exception.getMessage(), "Jar archive creation failed", JOptionPane.ERROR_MESSAGE);
  }
}
