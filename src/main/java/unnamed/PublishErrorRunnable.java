package unnamed;

import javax.swing.JOptionPane;

/**
 * Publication has failed : the detailed exception is
 * used by the Runnable
 */
class PublishErrorRunnable implements Runnable {

   private final PublishThread thread;
   private final Exception error;

   PublishErrorRunnable(PublishThread thread, Exception error) {
      this.thread = thread;
      this.error = error;
   }

   public void run() {
      // getMessage may return null, in which case the text reads "Error: null".
      JOptionPane.showMessageDialog(thread.action.frame, "Error: " + error.getMessage(), "Publication failed", JOptionPane.WARNING_MESSAGE);
   }
}
