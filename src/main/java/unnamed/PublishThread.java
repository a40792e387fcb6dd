package unnamed;

import java.awt.EventQueue;

/**
 * The Thread sending files
 */
class PublishThread extends Thread {

   final PublishActionListener action;
   final ProgressDialog dialog;


   PublishThread(PublishActionListener action, ProgressDialog dialog) {
      this.action = action;
      this.dialog = dialog;
   }

   public void run() {
      try {
         // Reads the folder chosen to export and the close-at-end checkbox once, when the thread
         // starts.
         action.frame.publish(dialog, action.frame.exportDirChooser.getFile(), action.frame.getMarkedFiles(), action.frame.closeAtEndBox.isSelected());
      } catch (final Exception e) {
         // The error dialog is queued onto the event thread, since Swing components must be built
         // there.
         EventQueue.invokeLater(new PublishErrorRunnable(this, e));
         e.printStackTrace();
      } finally {
         // Runs after success or failure, including Errors not caught above.
         dialog.closeAndTerminate();
      }
   }
}
