package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Component;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The image window's tool buttons, and the screenshot window with its thumbnail menu. */
class ImageEditorTest {

  @Test
  void rotatesResetsAndTakesAScreenshotIntoTheThumbnails(@TempDir File tmp) throws Exception {
    File png = new File(tmp, "a.png");
    ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
    ImageEditor[] ed = new ImageEditor[1];
    ModalDialogs.onEdt(() -> {
      ed[0] = new ImageEditor(null, png, "a.png");
      ModalDialogs.button(ed[0].getContentPane(), "rotate left").doClick();
    });
    assertEquals(-Math.PI / 2, ed[0].view.angle, 1e-9);
    ModalDialogs.onEdt(() -> ModalDialogs.button(ed[0].getContentPane(), "reset").doClick());
    assertEquals(0, ed[0].view.angle, 1e-9);

    ModalDialogs.onEdt(() -> ModalDialogs.button(ed[0].getContentPane(), "screenshot...").doClick());
    ChildWindow shot = null;
    for (Frame f : Frame.getFrames()) if (f instanceof ChildWindow && f.isShowing()) shot = (ChildWindow) f;
    ChildWindow w = shot;
    ModalDialogs.onEdt(() -> { w.delay.setValue(0); w.captureButton.doClick(); });
    for (int i = 0; i < 50 && ImageStoreHolder.store.images.isEmpty(); i++) Thread.sleep(100);
    assertEquals(1, ImageStoreHolder.store.images.size());

    // the thumbnail's menu: "Remove" takes the screenshot out again
    ModalDialogs.onEdt(() -> {
      ((javax.swing.JButton) ImageStoreHolder.store.imagePanel.getComponent(0)).doClick();
      JPopupMenu menu = null;
      for (java.awt.Window win : java.awt.Window.getWindows())
        if (menu == null && win.isShowing()) menu = ModalDialogs.find(win, JPopupMenu.class);
      for (Component c : menu.getComponents())
        if (c instanceof JMenuItem && "Remove".equals(((JMenuItem) c).getText())) ((JMenuItem) c).doClick();
      menu.setVisible(false);
    });
    assertEquals(0, ImageStoreHolder.store.images.size());
    ModalDialogs.onEdt(() -> { w.dispose(); ed[0].dispose(); ImageStoreHolder.store.dispose(); });

    // a file that is no image is refused with its name
    File txt = new File(tmp, "b.png");
    Files.writeString(txt.toPath(), "text");
    assertThrows(RuntimeException.class, () -> new ImageEditor(null, txt, "b"));
  }
}
