package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SearchFileFilterTest {

  @Test
  void searchKeepsFilesMatchingNameDatesSizeAndContent(@TempDir File dir) throws Exception {
    ChooserUtils owner = ChooserUtils.getAccessoryPanel(new JFileChooser(dir));
    File img = new File(dir, "icon.png");
    ImageIO.write(new BufferedImage(5, 40, BufferedImage.TYPE_INT_RGB), "png", img);
    File txt = new File(dir, "notes.txt");
    Files.writeString(txt.toPath(), "a Secret word");
    File mp3 = new File(dir, "song.mp3");
    Files.writeString(mp3.toPath(), "secret");
    int offset = dir.getAbsolutePath().length();
    long now = System.currentTimeMillis() + 10000;
    ProgressDialog2 log = new ProgressDialog2(null, "search", false);

    SearchFileFilter byName = new SearchFileFilter(owner, 0, now, offset, "ICON", false, null, null, "", log);
    assertEquals(true, byName.accept(img));
    assertEquals(false, byName.accept(txt));
    assertEquals(true, byName.accept(dir));
    // width 1-7 and height 40 match the image only
    SearchFileFilter bySize = new SearchFileFilter(owner, 0, now, offset, "", false, new RangeSet("1-7"), new RangeSet("12, 40"), "", log);
    assertEquals(true, bySize.accept(img));
    assertEquals(false, bySize.accept(txt));
    // content is matched regardless of case; sound files are never read
    SearchFileFilter byContent = new SearchFileFilter(owner, 0, now, offset, "", false, null, null, "SECRET", log);
    assertEquals(true, byContent.accept(txt));
    assertEquals(false, byContent.accept(mp3));
    txt.setLastModified(now - 20L * 24 * 3600 * 1000);
    assertEquals(false, new SearchFileFilter(owner, now - 7L * 24 * 3600 * 1000, now, offset, "", false, null, null, "", log).accept(txt));
    assertThrows(RuntimeException.class, () -> new RangeSet("4-"));
    log.dispose();
  }

  @Test
  void contentSearchLeavesOutFilesTooBigToRead(@TempDir File dir) throws Exception {
    File big = new File(dir, "big.txt");
    try (java.io.RandomAccessFile f = new java.io.RandomAccessFile(big, "rw")) {
      f.setLength(5000000L);
    }
    ProgressDialog2 log = new ProgressDialog2(null, "search", false);
    SearchFileFilter byContent = new SearchFileFilter(ChooserUtils.getAccessoryPanel(new JFileChooser(dir)), 0,
        System.currentTimeMillis() + 10000, dir.getAbsolutePath().length(), "", false, null, null, "SECRET", log);
    assertEquals(false, byContent.accept(big), "a file whose content was never read is no hit");
    log.dispose();
  }
}
