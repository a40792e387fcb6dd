/*
 * When pressed, reads an image from the system clipboard and stores it in the accessory's image
 * field. It then cancels the file chooser, so the caller finds the image instead of a chosen file.
 * Clipboard contents without an image flavor are ignored.
 */
package unnamed;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Listener for 'paste from clipboard' buttons
 */
class PasteFromClipboardListener implements ActionListener
  {final JFileChooser jfc;
  final ClipboardPasteAccessory acc;
  
  PasteFromClipboardListener(ClipboardPasteAccessory cpa,JFileChooser jfc)
    {this.acc=cpa;this.jfc=jfc;
    }
  
  public void actionPerformed(ActionEvent ev)
    {Transferable t=Toolkit.getDefaultToolkit().getSystemClipboard().getContents(PasteFromClipboardListener.this);
    if(t.isDataFlavorSupported(DataFlavor.imageFlavor))
      try
        {acc.image=(Image)t.getTransferData(DataFlavor.imageFlavor);
        jfc.cancelSelection();
        }
      catch(Exception e)
        {e.printStackTrace();
        JOptionPane.showMessageDialog(jfc,"Could not read the image on the clipboard.");
        }
    }
  }
