package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChooserColoringTest {

  private static ColorizingFileView configured(File dir) {
    JFileChooser chooser = new JFileChooser(dir);
    ChooserUtils.configure(chooser);
    return (ColorizingFileView) chooser.getFileView();
  }

  private static void choose(ColorizingFileView view, int index) {
    JCheckBoxMenuItem[] items = { new JCheckBoxMenuItem(), new JCheckBoxMenuItem(), new JCheckBoxMenuItem(), new JCheckBoxMenuItem() };
    new ColorModeMenuListener(view.browser, items[0], items[1], items[2], items[3]).actionPerformed(new ActionEvent(items[index], 0, ""));
  }

  @Test
  void tintsIconsByAgeOrSizeAndRemembersTheMode(@TempDir File tmp) throws Exception {
    File fresh = new File(tmp, "fresh.txt");
    File old = new File(tmp, "old.txt");
    fresh.createNewFile();
    old.createNewFile();
    old.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(25));
    File big = new File(tmp, "big.bin");
    try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) { raf.setLength(2500000); }
    try {
      ColorizingFileView view = configured(tmp);
      choose(view, 0);
      assertNull(view.getIcon(old));
      choose(view, 2);                                  // by age
      assertEquals(Color.green, ((DocumentIcon) view.getIcon(fresh)).fillColor);
      assertEquals(new Color(0.5f, 0.5f, 0), ((DocumentIcon) view.getIcon(old)).fillColor);

      ColorizingFileView next = configured(tmp);        // the mode is kept for the next chooser
      assertEquals(EvictionPolicy.Age, next.browser.colorMode);
      choose(next, 3);                                  // by size
      assertEquals(new Color(0.5f, 0.5f, 0), ((DocumentIcon) next.getIcon(big)).fillColor);
      assertEquals(Color.white, ((DocumentIcon) next.getIcon(fresh)).fillColor);
    } finally {
      choose(configured(tmp), 0);
    }
  }
}
