package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import javax.swing.JMenuItem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ThumbnailLoaderTest {

  @Test
  void putsASmallCopyOfTheImageOnTheMenuItem(@TempDir File dir) throws Exception {
    File png = new File(dir, "big.png");
    ImageIO.write(new BufferedImage(96, 48, BufferedImage.TYPE_INT_RGB), "png", png);
    File txt = new File(dir, "notes.txt");
    Files.writeString(txt.toPath(), "no image");
    JMenuItem image = new JMenuItem("big.png");
    JMenuItem text = new JMenuItem("notes.txt");
    ThumbnailLoader.loadThumbnail(image, png, 24);
    ThumbnailLoader.loadThumbnail(text, txt, 24);
    ThumbnailLoader.loadThumbnail(new JMenuItem("dir"), dir, 24);
    for (int i = 0; i < 50 && image.getIcon() == null; i++) {
      Thread.sleep(50);
      EventQueue.invokeAndWait(() -> { });
    }
    assertEquals(24, image.getIcon().getIconWidth());
    assertEquals(12, image.getIcon().getIconHeight());
    assertNull(text.getIcon());
  }
}
