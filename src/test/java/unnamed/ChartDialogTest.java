package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class ChartDialogTest {

  /** A series added through the builder is drawn in a dialog whose axes fit its data. */
  @Test
  void showsSeriesAndFitsAxesToData() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      ChartDialogBuilder b = new ChartDialogBuilder("Sizes");
      b.addSeries("s", Arrays.asList(1.0, 2.0, 3.0), Arrays.asList(10.0, 40.0, 20.0)).zoomToFit();
      JDialog d = b.createDialog(null);
      try {
        assertEquals("Sizes", d.getTitle());
        assertEquals(1, b.getPanel().getElements().size());
        AxisMapper a = b.getPanel().axes;
        assertEquals(1, a.xMin, 0.01);
        assertEquals(3, a.xMax, 0.01);
        assertEquals(10, a.yMin, 0.01);
        assertEquals(40, a.yMax, 0.01);
      } finally {
        d.dispose();
      }
    });
  }

  /** The histogram bins whole numbers one per value and counts values outside the bins. */
  @Test
  void binsValuesOfAList() {
    DataSeries ds = new DataSeries();
    ds.addValues(Arrays.asList(1, 2, "2", 3, "x"));
    ds.finish();
    assertEquals(3, ds.bins.size());
    assertEquals(2, ds.bins.get(1).count);
    assertEquals(0, ds.getUnderflowCount() + ds.getOverflowCount());
  }
}
