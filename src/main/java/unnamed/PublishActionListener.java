/*
 * Handles the publish button by saving the dialog's settings into the project and then showing a
 * progress dialog. The upload itself runs on a PublishThread, so the event thread is not blocked.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Button listener
 */
class PublishActionListener implements ActionListener {

   final ExportDialog frame;
   final ProjectSettings properties;
   final File file;


   PublishActionListener(ExportDialog frame, ProjectSettings properties, File file) {
      this.frame = frame;
      this.properties = properties;
      this.file = file;
   }

   public void actionPerformed(ActionEvent arg0) {
      frame.saveSettings(properties);
      final ProgressDialog progress = new ProgressDialog(frame, "Publishing", true);
      progress.startTimer();
      // start returns immediately; the thread closes the progress dialog in its finally block,
      // whether publishing succeeds or fails.
      new PublishThread(this, progress).start();
   }
}
