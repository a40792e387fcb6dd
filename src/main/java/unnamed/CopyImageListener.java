/*
 * Each time its button fires, copies the image it was built with to the system clipboard through a
 * new ClipboardImageCopier.
 */
package unnamed;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyImageListener implements ActionListener
  {final ImageExportAccessory acc;
  final Image image;
  CopyImageListener(ImageExportAccessory c,Image image)
    {this.acc=c;this.image=image;
    }
  public void actionPerformed(ActionEvent ev)
    {(new ClipboardImageCopier()).copyImage(image);
    }
  }
