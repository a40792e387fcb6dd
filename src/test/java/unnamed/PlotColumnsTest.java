package unnamed;

import static unnamed.ModalDialogs.item;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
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

  /**
   * Split by a text column, each row goes to the series of its label: an empty label is one too; a
   * row with blank numbers drops out with its label. The frequent values list no empty cell.
   */
  @Test
  void plotSplitByAColumnKeepsTheRowsWithAnEmptyLabel(@TempDir File home) throws Exception {
    System.setProperty("user.home", home.getPath());
    Object[][] cells = { { 1, 10, "a" }, { 2, 20, "" }, { "", "", "b" }, { 3, 30, "a" }, { 4, 40, "b" } };
    List rows = new ArrayList();
    for (Object[] r : cells) rows.add((TableRow) c -> r[c]);
    ListTableModel2 table = new ListTableModel2(rows, 3);
    table.setColumnNames(new String[] { "x", "y", "label" });
    FilterPanel filter = new FilterPanel(new RowMapper(table));
    JFrame frame = new JFrame("split");
    ModalDialogs.onEdt(() -> { frame.add(filter); frame.pack(); frame.setVisible(true); });
    ModalDialogs.onEdt(() -> filter.showPopup(new MouseEvent(filter.searchField, 0, 0, 0, 2, 2, 1, true)));
    assertNull(item(MenuSelectionManager.defaultManager().getSelectedPath()[0], "\"\""));
    ModalDialogs.onEdt(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
    filterItem(filter, "y = f(x)");
    JDialog ask = ModalDialogs.waitFor("Choose the X column");
    ModalDialogs.onEdt(() -> {
      ModalDialogs.find(ask.getContentPane(), JCheckBox.class).doClick();
      List<JComboBox> combos = new ArrayList<>();
      for (Component c : ModalDialogs.find(ask.getContentPane(), FormPanel.class).getComponents()) if (c instanceof JComboBox) combos.add((JComboBox) c);
      combos.get(1).setSelectedItem("label");
      ModalDialogs.button(ask, "OK").doClick();
    });
    JDialog chart = ModalDialogs.waitFor("y = f(x) splitted against label");
    Map<String, List<Double>> xs = new TreeMap<>();
    for (Plottable p : ModalDialogs.find(chart.getContentPane(), PlotPanel.class).getElements())
      if (p instanceof PolylinePlot) for (Object xy : ((PolylinePlot) p).points) xs.computeIfAbsent(((PolylinePlot) p).getName(), k -> new ArrayList<>()).add(((double[]) xy)[0]);
    assertEquals(Map.of("", List.of(2.0), "a", List.of(1.0, 3.0), "b", List.of(4.0)), xs);
    ModalDialogs.onEdt(() -> { chart.dispose(); frame.dispose(); });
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
