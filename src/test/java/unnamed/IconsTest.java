package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import javax.swing.Icon;
import javax.swing.JLabel;
import org.junit.jupiter.api.Test;

/** The icon factory and the outline's row icons paint within their size and leave the graphics as they were. */
class IconsTest {

  private static boolean paints(Icon icon) {
    BufferedImage img = new BufferedImage(icon.getIconWidth() + 4, icon.getIconHeight() + 4, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = img.createGraphics();
    icon.paintIcon(new JLabel(), g, 2, 2);
    assertEquals(0.0, g.getTransform().getTranslateX(), "" + icon);
    assertEquals(0.0, g.getTransform().getTranslateY(), "" + icon);
    g.dispose();
    for (int x = 0; x < img.getWidth(); x++)
      for (int y = 0; y < img.getHeight(); y++)
        if (img.getRGB(x, y) != 0) return true;
    return false;
  }

  @Test
  void everyStaticIconAndTheOutlineRowIconPaint() throws Exception {
    int icons = 0, blank = 0;
    for (Field f : Icons.class.getFields()) {
      if (!Modifier.isStatic(f.getModifiers()) || !Icon.class.isAssignableFrom(f.getType())) continue;
      Icon icon = (Icon) f.get(null);
      assertTrue(icon.getIconWidth() > 0 && icon.getIconHeight() > 0, f.getName());
      icons++;
      // plainIcon is the empty spacer
      if (!paints(icon) && !(icon instanceof PlainIcon)) blank++;
    }
    assertTrue(icons > 100, "" + icons);
    assertEquals(0, blank);
    GradientIcon row = new GradientIcon();
    row.text = "M";
    row.showTopLine = true;
    row.showBadge = true;
    assertTrue(paints(row));
  }
}
