package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Images pasted from the clipboard: into the shape editor, and into tDraw as a panel or background. */
class ClipboardImageTest {

  @Test
  void clipboardImageGoesIntoTheShapeEditorAndTheDrawing(@TempDir File home) throws Exception {
    System.setProperty("user.home", home.getAbsolutePath());
    ModalDialogs.onEdt(() -> {
      new ClipboardImageCopier().copyImage(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB));
      ShapeWindow shapes = new ShapeWindow(false);
      MainFrame2 draw = new MainFrame2(false);
      try {
        new ImageLoadListener(shapes).actionPerformed(null);
        assertEquals(30, shapes.image.getWidth());

        int before = draw.components.size();
        new ImageInsertListener(draw).actionPerformed(new ActionEvent(draw, 0, ""));
        assertEquals(before + 1, draw.components.size());
        assertNull(draw.backgroundImage);
        new ImageInsertListener(draw).actionPerformed(new ActionEvent(draw, 0, "", InputEvent.CTRL_DOWN_MASK | InputEvent.CTRL_MASK));
        assertEquals(20, draw.backgroundImage.getHeight());
        assertEquals(before + 1, draw.components.size());
      } finally {
        shapes.toolbarDialog.dispose();
        shapes.dispose();
        draw.dispose();
      }
    });
  }
}
