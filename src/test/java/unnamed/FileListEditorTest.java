package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileListEditorTest {

  @Test
  void keepsDistinctPathsWarnsAboutMissingOnesAndMergesIntoSettings(@TempDir Path dir) throws Exception {
    System.setProperty("user.home", dir.toString());
    File a = dir.toFile(), b = dir.resolve("b").toFile(), gone = dir.resolve("gone").toFile();
    b.mkdir();
    Object[] r = new Object[5];
    SwingUtilities.invokeAndWait(() -> {
      FileListEditor e = new FileListEditor("Libs", JFileChooser.DIRECTORIES_ONLY, new ArrayList());
      e.setPaths(new ArrayList(List.of(a, b, a)));
      r[0] = e.getPaths();
      r[1] = e.warningLabel.isVisible();
      e.appendPath(gone.getPath());
      r[2] = e.warningLabel.getToolTipText();
      JdkSettings set = new JdkSettings();
      set.setFileList("libs", new ArrayList(List.of(gone, b)));
      e.setPaths(new ArrayList(List.of(a)));
      e.mergePaths(set, "libs");
      r[3] = set.getFileList("libs", "", false);
    });
    assertEquals(List.of(a, b), r[0]);
    assertEquals(false, r[1]);
    assertTrue(("" + r[2]).contains("gone"), "" + r[2]);
    assertEquals(List.of(b, a), r[3]);
  }
}
