package unnamed;

import static unnamed.ModalDialogs.item;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A table's filter popup plots one column against another; the chart's popup gives it random colours. */
class PlotColumnsTest {

  /** Opens the filter's popup on its search field and clicks the item. */
  static void filterItem(FilterPanel filter, String text) throws Exception {
    ModalDialogs.onEdt(() -> filter.showPopup(new MouseEvent(filter.searchField, 0, 0, 0, 2, 2, 1, true)));
    MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
    JMenuItem it = item(path[0], text);
    ModalDialogs.open(() -> { it.doClick(); ((JPopupMenu) path[0]).setVisible(false); return null; });
  }

  @Test
  void columnPlottedAgainstAnotherThenRecoloured(@TempDir File home) throws Exception {
    System.setProperty("user.home", home.getPath());
    ModalDialogs.open(() -> new ColorNamesDialog(null));
    JDialog names = ModalDialogs.waitFor("Color names explorer [" + NamedColors.getColors().size() + " colors]");
    FilterPanel filter = ModalDialogs.find(names.getContentPane(), FilterPanel.class);

    // the colour names are no numbers: nothing to plot
    filterItem(filter, "name = f(x)");
    ModalDialogs.waitFor("No numerical data").dispose();

    filterItem(filter, "G = f(x)");
    JDialog ask = ModalDialogs.waitFor("Choose the X column");
    ModalDialogs.onEdt(() -> {
      ModalDialogs.find(ask.getContentPane(), JComboBox.class).setSelectedItem("R");
      ModalDialogs.button(ask, "OK").doClick();
    });
    JDialog chart = ModalDialogs.waitFor("G = f(R)");
    PlotPanel plot = ModalDialogs.find(chart.getContentPane(), PlotPanel.class);
    PolylinePlot series = null;
    for (Plottable p : plot.getElements()) if (p instanceof PolylinePlot) series = (PolylinePlot) p;
    assertEquals(NamedColors.getColors().size(), series.points.size());

    Color before = plot.getBackground();
    ModalDialogs.onEdt(() -> {
      JPopupMenu popup = new JPopupMenu();
      plot.buildMenu(popup);
      item(popup, "Random colors").doClick();
    });
    assertNotEquals(before, plot.getBackground());
    assertNotEquals(plot.getBackground(), plot.getForeground());
    ModalDialogs.onEdt(() -> { chart.dispose(); names.dispose(); });
  }
}
