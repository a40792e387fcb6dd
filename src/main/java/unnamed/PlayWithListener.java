/*
 * Opens the image editor on one resource file, bound when the listener is made; any exception is
 * printed and swallowed, so a failed open leaves the viewer running.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlayWithListener implements ActionListener {
     PlayWithListener(ResourcesDialog dialog, FileEntry2 fe) {this.dialog = dialog; this.fe = fe; }
     final FileEntry2 fe;
     final ResourcesDialog dialog;
     @Override
    public void actionPerformed(ActionEvent e) {
        try {
          new  ImageEditor(null, fe.file, fe.relativePath);
        } catch(Exception ex) {ex.printStackTrace(); }
           
    }
}
