package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JFileChooser;

/**
 * Listener for 'paste from clipboard' buttons
 */
class PasteFromClipboardListener implements ActionListener
  {final JFileChooser jfc;
  final ClipboardPasteAccessory acc;
  
  PasteFromClipboardListener(ClipboardPasteAccessory cpa,JFileChooser jfc)
    {this.acc=cpa;this.jfc=jfc;
    }
  
  /**
   * Does nothing if the clipboard holds no image.
   */
  public void actionPerformed(ActionEvent ev)
    {Transferable t=Toolkit.getDefaultToolkit().getSystemClipboard().getContents(PasteFromClipboardListener.this);
    if(t.isDataFlavorSupported(DataFlavor.imageFlavor))
      try
        {acc.image=(BufferedImage)t.getTransferData(DataFlavor.imageFlavor);
        // Cancelling closes the chooser; the caller tells a paste from a real cancel by image
        // being set.
        jfc.cancelSelection();
        }
      catch(Exception e)
        {e.printStackTrace();
        }
    }
  }
