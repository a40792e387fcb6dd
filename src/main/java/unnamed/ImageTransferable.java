/*
 * Clipboard payload that offers one image under DataFlavor.imageFlavor only. Both the flavor list
 * and the support check use that single flavor, and getTransferData returns the image whatever
 * flavor is asked for.
 */
package unnamed;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/**
 * Class to enable Image clipboard copy functionality.
 */
class ImageTransferable implements Transferable
  {final ClipboardImageCopier owner;
  
  public ImageTransferable(ClipboardImageCopier owner,Image image)
    {this.owner=owner;
    flavor=DataFlavor.imageFlavor;
    this.image=image;
    }
  
  DataFlavor flavor;
  private Image image=null;
  
  public DataFlavor[] getTransferDataFlavors()
    {DataFlavor flavors[]=new DataFlavor[1];
    flavors[0]=flavor;
    return flavors;
    }
  
  public boolean isDataFlavorSupported(DataFlavor need)
    {if(this.flavor.equals(need))
      return true;
    return false;
    }
  
  public Object getTransferData(DataFlavor need)
    {return image;
    }
  }
