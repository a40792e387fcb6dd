/*
 * Takes an image from the system clipboard and hands it to the editor; the drawing panel paints it
 * at the model origin.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

class ImageLoadListener implements ActionListener{

    final ShapeWindow editor;

    ImageLoadListener(ShapeWindow owner){
        editor = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e){

        BufferedImage raster1 = ImageUtil.getClipboardImage();
        // Nothing changes when the clipboard holds no image.
        if (raster1 == null){
            return;
        }
        editor.setImage(raster1);
    }
}
