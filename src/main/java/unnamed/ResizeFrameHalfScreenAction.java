/*
 * Resizes the main frame to half the screen width and nearly the full height, and places it on the
 * right half, 5 pixels from the top.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

class ResizeFrameHalfScreenAction implements ActionListener 
{
   final ZoomDialog owner;
   ResizeFrameHalfScreenAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      JFrame mframe = AppContext.getMainFrame();
      Toolkit tk = Toolkit.getDefaultToolkit();
      Dimension screenSize = tk.getScreenSize();
      // For example, a 1920x1080 screen gives a 960x1070 frame at x=950, y=5, reaching 10 pixels
      // past the centre line.
      mframe.setSize((screenSize.width/2),screenSize.height-10);
      mframe.setLocation( (screenSize.width/2)-10,
                         5);
   }
}
