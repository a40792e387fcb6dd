package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.swing.JFrame;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArchiveViewerTest {

  @TempDir Path dir;

  @Test
  void listsTheEntriesOfAZipWithDateAndSize() throws Exception {
    File zip = dir.resolve("backup.zip").toFile();
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
      ZipEntry e = new ZipEntry("src/A.java");
      e.setTime(1_600_000_000_000L);
      out.putNextEntry(e);
      out.write("class A {}".getBytes());
      out.putNextEntry(new ZipEntry("README"));
      out.write("hi".getBytes());
    }
    JFrame owner = new JFrame();
    try {
      ArchiveViewer viewer = new ArchiveViewer(zip, false, owner, null);
      EventQueue.invokeAndWait(() -> { });
      ListTableModel2 model = viewer.tableBuilder;
      assertEquals(2, model.getRowCount());
      assertEquals("src/A.java", model.getValueAt(0, 0));
      assertEquals(1_600_000_000_000L / 2000, ((java.util.Date) model.getValueAt(0, 1)).getTime() / 2000);
      assertEquals(10L, model.getValueAt(0, 2));
      assertEquals("README", model.getValueAt(1, 0));
    } finally {
      for (Window w : Window.getWindows()) w.dispose();
    }
  }
}
