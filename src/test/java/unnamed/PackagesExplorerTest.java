package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PackagesExplorerTest {

  @TempDir File dir;

  /** One row per package, with the summed file sizes and the range of the files' dates. */
  @Test
  void groupsSourcesByPackageWithSizesAndDates() throws Exception {
    File a = write("A.java", "class A {}", 1_000_000_000_000L);
    File b = write("B.java", "class B { int x; }", 1_500_000_000_000L);
    File c = write("C.java", "class C {}", 1_200_000_000_000L);
    PackagesDialog[] d = new PackagesDialog[1];
    SwingUtilities.invokeAndWait(() -> d[0] = new PackagesDialog(Arrays.asList(
        new SourceFile(a, "A.java", "p.A", "p"), new SourceFile(b, "B.java", "p.B", "p"),
        new SourceFile(c, "C.java", "q.C", "q")), null));
    try {
      assertEquals(2, d[0].packages.size());
      PackageStats2 p = (PackageStats2) d[0].packages.get(0);
      assertEquals("p", p.name);
      assertEquals(a.length() + b.length(), p.totalSize);
      assertEquals(1_000_000_000_000L, p.minDate);
      assertEquals(1_500_000_000_000L, p.maxDate);
      assertEquals(0.4, d[0].dateFraction(1_200_000_000_000L), 1e-9);
    } finally {
      SwingUtilities.invokeAndWait(() -> d[0].dispose());
    }
  }

  /** The median date is the middle one of the package's dates; a source without dependencies makes the counts "na". */
  @Test
  void medianDateAndUnknownDependencyCounts() throws Exception {
    SourceFile a = new SourceFile(write("A.java", "class A {}", 1_500_000_000_000L), "A.java", "p.A", "p");
    SourceFile b = new SourceFile(write("B.java", "class B {}", 1_000_000_000_000L), "B.java", "p.B", "p");
    SourceFile c = new SourceFile(write("C.java", "class C {}", 1_200_000_000_000L), "C.java", "p.C", "p");
    b.dependencies.setDependencies(Arrays.asList(c), 0);
    c.dependencies.setDependencies(Arrays.asList(b), 0);
    PackagesDialog[] d = new PackagesDialog[1];
    SwingUtilities.invokeAndWait(() -> d[0] = new PackagesDialog(Arrays.asList(a, b, c), null));
    try {
      assertEquals(1_200_000_000_000L, ((PackageStats2) d[0].packages.get(0)).medianDate);
      assertEquals("na", d[0].tableModel.getValueAt(0, 3));
    } finally {
      SwingUtilities.invokeAndWait(() -> d[0].dispose());
    }
  }

  /** The declared types a dependency detection stored come back with the source's saved state: a new session counts them. */
  @Test
  void declaredTypesComeBackWithTheSavedState() throws Exception {
    File a = write("A.java", "class A { class In {} }", 1_000_000_000_000L);
    SourceFile detected = new SourceFile(a, "A.java", "p.A", "p");
    detected.dependencies.getNames().addAll(Arrays.asList("A", "In"));
    SourceFile reopened = new SourceFile(a, "A.java", "p.A", "p");
    reopened.restoreState(detected.captureState(), null);
    PackagesDialog[] d = new PackagesDialog[1];
    SwingUtilities.invokeAndWait(() -> d[0] = new PackagesDialog(Arrays.asList(reopened), null));
    try {
      assertEquals(2, ((PackageStats2) d[0].packages.get(0)).classCount);
    } finally {
      SwingUtilities.invokeAndWait(() -> d[0].dispose());
    }
  }

  /** Ctrl+F floats the filter over the table; a term no package matches hides every row. */
  @Test
  void ctrlFFiltersThePackages() throws Exception {
    File a = write("A.java", "class A {}", 1_000_000_000_000L);
    File c = write("C.java", "class C {}", 1_200_000_000_000L);
    PackagesDialog[] d = new PackagesDialog[1];
    SwingUtilities.invokeAndWait(() -> d[0] = new PackagesDialog(Arrays.asList(
        new SourceFile(a, "A.java", "p.A", "p"), new SourceFile(c, "C.java", "q.C", "q")), null));
    try {
      FilterPanel filter = ModalDialogs.find(d[0].getLayeredPane(), FilterPanel.class);
      SwingUtilities.invokeAndWait(() -> {
        assertFalse(filter.getParent().isVisible());
        d[0].table.getActionMap().get("Search").actionPerformed(null);
        assertTrue(filter.getParent().isVisible());
        type(filter.getSearchField(), "zzz");
      });
      for (int i = 0; i < 50 && d[0].table.getRowCount() > 0; i++) Thread.sleep(100);
      assertEquals(0, d[0].table.getRowCount());
      SwingUtilities.invokeAndWait(() -> type(filter.getSearchField(), "q"));
      for (int i = 0; i < 50 && d[0].table.getRowCount() != 1; i++) Thread.sleep(100);
      assertEquals(1, d[0].table.getRowCount());
    } finally {
      SwingUtilities.invokeAndWait(() -> d[0].dispose());
    }
  }

  /** The filter's popup plots a histogram of a column: here one bin per source count. */
  @Test
  void filterPopupPlotsAHistogramOfAColumn() throws Exception {
    File a = write("A.java", "class A {}", 1_000_000_000_000L);
    File b = write("B.java", "class B {}", 1_100_000_000_000L);
    File c = write("C.java", "class C {}", 1_200_000_000_000L);
    PackagesDialog[] d = new PackagesDialog[1];
    SwingUtilities.invokeAndWait(() -> d[0] = new PackagesDialog(Arrays.asList(new SourceFile(a, "A.java", "p.A", "p"),
        new SourceFile(b, "B.java", "p.B", "p"), new SourceFile(c, "C.java", "q.C", "q")), null));
    try {
      FilterPanel filter = ModalDialogs.find(d[0].getLayeredPane(), FilterPanel.class);
      SwingUtilities.invokeAndWait(() -> plotItem(d[0], filter, "sources histogram").doClick());
      javax.swing.JDialog h = ModalDialogs.waitFor("Histogram for sources");
      SwingUtilities.invokeAndWait(() -> {
        DataSeries data = ((BinsStyle) ModalDialogs.find(h, PlotPanel.class).getElements().get(0)).getData();
        assertEquals(2, data.bins.size());
        assertEquals(1, data.bins.get(0).count);
        assertEquals(1, data.bins.get(1).count);
        h.dispose();
      });
    } finally {
      SwingUtilities.invokeAndWait(() -> d[0].dispose());
    }
  }

  /** The filter's popup plots a numeric column; a column without numbers is refused with a message. */
  @Test
  void filterPopupPlotsANumericColumnOnly() throws Exception {
    File a = write("A.java", "class A {}", 1_000_000_000_000L);
    PackagesDialog[] d = new PackagesDialog[1];
    SwingUtilities.invokeAndWait(() -> d[0] = new PackagesDialog(Arrays.asList(new SourceFile(a, "A.java", "p.A", "p")), null));
    try {
      FilterPanel filter = ModalDialogs.find(d[0].getLayeredPane(), FilterPanel.class);
      SwingUtilities.invokeAndWait(() -> plotItem(d[0], filter, "sources").doClick());
      javax.swing.JDialog plot = ModalDialogs.waitFor("Plot column sources");
      SwingUtilities.invokeAndWait(plot::dispose);
      ModalDialogs.open(() -> { plotItem(d[0], filter, "package").doClick(); return null; });
      javax.swing.JDialog message = ModalDialogs.waitFor("No numerical data");
      SwingUtilities.invokeAndWait(message::dispose);
    } finally {
      SwingUtilities.invokeAndWait(() -> d[0].dispose());
    }
  }

  /** Shows the filter over the table and returns an item of its popup's Plot menu. */
  static javax.swing.JMenuItem plotItem(PackagesDialog d, FilterPanel filter, String label) {
    javax.swing.JMenuItem[] found = new javax.swing.JMenuItem[1];
    d.table.getActionMap().get("Search").actionPerformed(null);
    filter.showPopup(new java.awt.event.MouseEvent(filter.getSearchField(), java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, true));
    javax.swing.JPopupMenu menu = (javax.swing.JPopupMenu) javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()[0];
    for (javax.swing.MenuElement m : menu.getSubElements())
      if (m instanceof javax.swing.JMenu && ((javax.swing.JMenu) m).getText().equals("Plot"))
        for (java.awt.Component i : ((javax.swing.JMenu) m).getMenuComponents())
          if (label.equals(((javax.swing.JMenuItem) i).getText())) found[0] = (javax.swing.JMenuItem) i;
    menu.setVisible(false);
    return found[0];
  }

  static void type(javax.swing.JTextField field, String text) {
    field.setText(text);
    for (java.awt.event.KeyListener l : field.getKeyListeners())
      l.keyReleased(new java.awt.event.KeyEvent(field, java.awt.event.KeyEvent.KEY_RELEASED, 0, 0, java.awt.event.KeyEvent.VK_Q, 'q'));
  }

  File write(String name, String text, long date) throws Exception {
    File f = new File(dir, name);
    Files.writeString(f.toPath(), text);
    f.setLastModified(date);
    return f;
  }
}
