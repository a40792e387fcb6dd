package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.io.File;
import java.util.concurrent.FutureTask;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The colour chooser's extras: the named colours explorer and the screen picker tool. */
class ColorNamesExplorerTest {

  @Test
  void namedColourChosenInTheExplorerIsReturned(@TempDir File home) throws Exception {
    System.setProperty("user.home", home.getPath());
    FutureTask<Color> result = ModalDialogs.open(() -> ColorPicker.choose(Color.black, null, "Pick"));
    JDialog chooser = ModalDialogs.waitFor("Pick");
    JColorChooser cc = ModalDialogs.find(chooser.getContentPane(), JColorChooser.class);

    // "Choose Color" with no row selected leaves the chooser as it was
    ModalDialogs.open(() -> { ModalDialogs.button(chooser, "++ Explore All Named Colors").doClick(); return null; });
    JDialog explorer = ModalDialogs.waitFor("Color names explorer [" + NamedColors.getColors().size() + " colors]");
    ModalDialogs.onEdt(() -> ModalDialogs.button(explorer, "Choose Color").doClick());
    ModalDialogs.onEdt(() -> { });
    assertEquals(Color.black, cc.getColor());

    ModalDialogs.open(() -> { ModalDialogs.button(chooser, "++ Explore All Named Colors").doClick(); return null; });
    JDialog again = ModalDialogs.waitFor("Color names explorer [" + NamedColors.getColors().size() + " colors]");
    JTable table = ModalDialogs.find(again.getContentPane(), JTable.class);
    Color[] picked = new Color[1];
    ModalDialogs.onEdt(() -> {
      table.setRowSelectionInterval(5, 5);
      picked[0] = (Color) table.getValueAt(5, 1);
      ModalDialogs.button(again, "Choose Color").doClick();
    });
    for (int i = 0; i < 200 && cc.getColor().equals(Color.black); i++) Thread.sleep(100);
    assertEquals(picked[0], cc.getColor());
    ModalDialogs.onEdt(() -> ModalDialogs.button(chooser, "OK").doClick());
    assertEquals(picked[0].getRGB(), result.get().getRGB());
  }

  @Test
  void pickerToolOffersTheColourUnderTheMouse(@TempDir File home) throws Exception {
    System.setProperty("user.home", home.getPath());
    FutureTask<Color> result = ModalDialogs.open(() -> ColorPicker.choose(Color.black, null, "Pick"));
    JDialog chooser = ModalDialogs.waitFor("Pick");
    JColorChooser cc = ModalDialogs.find(chooser.getContentPane(), JColorChooser.class);
    java.awt.Rectangle away = chooser.getBounds();
    new java.awt.Robot().mouseMove(away.x + 4, away.y + 4);   // the chooser's corner, clear of the picker

    // Cancel keeps the chooser's colour
    ModalDialogs.open(() -> { ModalDialogs.button(chooser, "Picker Tool").doClick(); return null; });
    ModalDialogs.onEdt(() -> { });
    JDialog picker = ModalDialogs.waitFor("Color Picker Tool");
    ModalDialogs.onEdt(() -> ModalDialogs.button(picker, "Cancel").doClick());
    assertEquals(Color.black, cc.getColor());

    ModalDialogs.open(() -> { ModalDialogs.button(chooser, "Picker Tool").doClick(); return null; });
    JDialog again = ModalDialogs.waitFor("Color Picker Tool");
    ScreenColorPicker p = (ScreenColorPicker) again;
    for (int i = 0; i < 200 && p.recentColors.isEmpty(); i++) Thread.sleep(100);
    Color sampled = (Color) p.recentColors.get(0);
    ModalDialogs.onEdt(() -> { });
    ModalDialogs.onEdt(() -> ModalDialogs.button(again, NamedColors.nearestName(sampled)).doClick());
    for (int i = 0; i < 200 && !cc.getColor().equals(sampled); i++) Thread.sleep(100);
    assertEquals(sampled, cc.getColor());
    ModalDialogs.onEdt(() -> ModalDialogs.button(chooser, "Cancel").doClick());
    assertNull(result.get());
  }
}
