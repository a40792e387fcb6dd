package unnamed;

import java.awt.BorderLayout;
import java.awt.Image;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Window to view, rotate and redraw an image, given directly or read from a file.
 */
final class ImageEditor extends JFrame
{
   final ImageView view;
   final File file;

   ImageEditor(Image image, File file, String title)
   {
      super(title);
      this.file = file;
      if (image == null && file != null)
      {
         try
         {
            image = ImageIO.read(file);
         }
         catch (Exception e)
         {
            throw new RuntimeException("Cannot read image " + file + ": " + e.getMessage(), e);
         }
         if (image == null) throw new RuntimeException("Not a readable image: " + file);
      }
      view = new ImageView(image);
      add(view.createToolBar(), BorderLayout.NORTH);
      add(new JScrollPane(view), BorderLayout.CENTER);
      setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      pack();
      setLocationRelativeTo(null);
      setVisible(true);
   }
}
