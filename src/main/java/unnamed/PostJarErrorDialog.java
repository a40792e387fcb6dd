/*
 * Prints the stack trace of an exception from the post-jar step and shows its message, prefixed by
 * "PostJarErr: ", in an error box with no parent window.
 */
package unnamed;

import javax.swing.JOptionPane;

class PostJarErrorDialog implements Runnable {
  final PostJarTask task;
  final Exception exception;
  
  PostJarErrorDialog(final PostJarTask task, final Exception exception) {
    super();
    this.task = task;
    this.exception = exception;
  }
  
  @Override
  public void run() {
    this.exception.printStackTrace();
    JOptionPane.showMessageDialog(null, "PostJarErr: " + this.exception.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
  }
}
