package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;

class ImageUtilTest {

  @Test
  void readsSizesSubsamplesAndComparesImages() throws Exception {
    BufferedImage img = new BufferedImage(1000, 400, BufferedImage.TYPE_INT_RGB);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(img, "png", png);
    assertArrayEquals(new int[] { 1000, 400 }, ImageUtil.readImageSize(new ByteArrayInputStream(png.toByteArray()), "a.png"));
    // the larger side becomes at most 300 px: every 4th pixel is read
    BufferedImage small = ImageUtil.readSubsampled(new ByteArrayInputStream(png.toByteArray()), "a.PNG", 300);
    assertEquals(250, small.getWidth());
    assertEquals(100, small.getHeight());
    assertNull(ImageUtil.readImageSize(new ByteArrayInputStream("text".getBytes()), "a.txt"));
    assertEquals(true, ImageUtil.isImageSuffix("JPG"));
    assertEquals(false, ImageUtil.isImageSuffix("bmp"));

    BufferedImage a = new BufferedImage(3, 3, BufferedImage.TYPE_INT_RGB);
    BufferedImage b = new BufferedImage(3, 3, BufferedImage.TYPE_INT_ARGB);
    assertEquals(true, ImageUtil.imagesEqual(a, b));
    b.setRGB(1, 1, Color.white.getRGB());
    assertEquals(false, ImageUtil.imagesEqual(a, b));
  }
}
