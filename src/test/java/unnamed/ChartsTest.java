package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.EventQueue;
import java.util.Arrays;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import org.junit.jupiter.api.Test;

/** The chart canvas, its legend and series table, the colour picker and the memory panel. */
class ChartsTest {

  static PlotPanel chart(String title) throws Exception {
    PlotPanel[] p = new PlotPanel[1];
    ModalDialogs.onEdt(() -> {
      ChartDialogBuilder b = new ChartDialogBuilder(title);
      b.addSeries("up", Arrays.asList(0.0, 5.0, 10.0), Arrays.asList(0.0, 50.0, 100.0));
      b.addSeries("down", Arrays.asList(0.0, 10.0), Arrays.asList(100.0, 0.0));
      b.zoomToFit();
      b.createDialog(null);
      p[0] = b.getPanel();
    });
    return p[0];
  }

  static void key(PlotPanel p, String name) {
    p.getActionMap().get(name).actionPerformed(new java.awt.event.ActionEvent(p, 0, name));
  }

  /** PgUp zooms in around the centre, arrows pan, Home fits the data again. */
  @Test
  void keysZoomPanAndFit() throws Exception {
    PlotPanel p = chart("Keys");
    ModalDialogs.onEdt(() -> {
      AxisMapper a = p.axes;
      double width = a.xMax - a.xMin;
      key(p, "zoomIn");
      assertEquals(width * 0.9, a.xMax - a.xMin, 1e-6);
      double min = a.xMin;
      key(p, "left");
      assertEquals(min + width * 0.9 * 0.05, a.xMin, 1e-6, "the data moves left");
      key(p, "autoscale");
      assertEquals(0, a.xMin, 0.01);
      assertEquals(100, a.yMax, 0.01);
      SwingUtils.getParentWindow(p).dispose();
    });
  }

  /** Ctrl+E lists the series in the legend table; Ctrl+L floats a legend with one entry per visible series. */
  @Test
  void seriesTableAndLegendListTheSeries() throws Exception {
    PlotPanel p = chart("Legend");
    ModalDialogs.onEdt(() -> {
      key(p, "edit elements");
      assertEquals(2, p.dataEditorDialog.tableModel.getRowCount());
      assertTrue(p.dataEditorDialog.legendDialog.isShowing());
      p.getElements().get(1).setVisible(false);
      key(p, "legend");
      assertTrue(p.legendPanel.isVisible());
      assertEquals(2, p.legendPanel.itemsPanel.getComponentCount(), "line and name of the one visible series");
      p.dataEditorDialog.legendDialog.dispose();
      SwingUtils.getParentWindow(p).dispose();
    });
  }

  /** The background colour item opens the colour picker; OK applies the colour, Cancel keeps the old one. */
  @Test
  void colourPickerSetsTheBackground() throws Exception {
    PlotPanel p = chart("Colours");
    ModalDialogs.open(() -> { new BackgroundColorListener(p).actionPerformed(null); return null; });
    JDialog d = ModalDialogs.waitFor("Background Color");
    ModalDialogs.onEdt(() -> {
      ModalDialogs.find(d, JColorChooser.class).setColor(Color.orange);
      ModalDialogs.button(d, "OK").doClick();
    });
    for (int i = 0; i < 50 && !Color.orange.equals(p.getBackground()); i++) Thread.sleep(100);
    assertEquals(Color.orange, p.getBackground());
    ModalDialogs.open(() -> { new BackgroundColorListener(p).actionPerformed(null); return null; });
    JDialog d2 = ModalDialogs.waitFor("Background Color");
    ModalDialogs.onEdt(() -> {
      ModalDialogs.find(d2, JColorChooser.class).setColor(Color.blue);
      ModalDialogs.button(d2, "Cancel").doClick();
    });
    Thread.sleep(300);
    assertEquals(Color.orange, p.getBackground());
    ModalDialogs.onEdt(() -> SwingUtils.getParentWindow(p).dispose());
  }

  /** The status bar's memory panel samples the heap, hides its figure on request and plots its history. */
  @Test
  void memoryPanelInTheStatusBar() throws Exception {
    if (AppContext.mainFrame == null) new AppContext("test");
    AppContext frame = AppContext.mainFrame;
    if (frame.editor == null) ModalDialogs.onEdt(frame::initComponents);
    MemoryMonitorPanel m = frame.memoryPanel;
    assertSame(frame.statusBar.getParent(), m.getParent());
    for (int i = 0; i < 50 && !m.appLabel.getText().endsWith("MB "); i++) Thread.sleep(100);
    assertTrue(m.appLabel.getText().matches("\\d+ MB "), m.appLabel.getText());
    ModalDialogs.onEdt(() -> {
      new ToggleMemoryDisplayListener(m, new JCheckBoxMenuItem("", false)).actionPerformed(null);
      assertEquals(" ", m.appLabel.getText());
      assertTrue(m.getToolTipText().startsWith("JVM "));
      new PlotHistoryListener(m).actionPerformed(null);
      assertEquals(2, m.graph.getPanel().getElements().size());
      assertTrue(m.graphDialog.isShowing());
      new ClearHistoryListener(m).actionPerformed(null);
      assertNull(m.graph);
      assertTrue(m.history.isEmpty());
    });
  }
}
