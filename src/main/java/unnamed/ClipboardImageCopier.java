/*
 * Puts an image on the system clipboard wrapped in an ImageTransferable and registers itself as
 * owner, so it prints a console note when other contents replace it.
 */
package unnamed;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

/**
 * Class to provide Image copy to clipboard support.
 */
public class ClipboardImageCopier implements ClipboardOwner
  {
  public void copyImage(Image image)
    {Clipboard clipboard=Toolkit.getDefaultToolkit().getSystemClipboard();
    clipboard.setContents(new ImageTransferable(ClipboardImageCopier.this,image),this);
    }
  
  public void lostOwnership(Clipboard aClipboard,Transferable aContents)
    {System.out.println("ClipboardSupport.lostOwnership() called");
    }
  }
