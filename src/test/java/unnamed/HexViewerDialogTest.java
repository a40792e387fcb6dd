package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HexViewerDialogTest {

  @Test
  void showsTwentyBytesPerRowInHexDecimalAndText(@TempDir Path dir) throws Exception {
    System.setProperty("user.home", dir.toString());
    Path f = dir.resolve("data.bin");
    Files.write(f, "ABCDEFGHIJKLMNOPQRS\tz\n".getBytes("UTF-8"));
    String[] out = new String[3];
    SwingUtilities.invokeAndWait(() -> {
      HexViewerDialog d = new HexViewerDialog(null);
      d.stringCheckBox.setSelected(true);
      d.loadFile(f.toFile());
      out[0] = d.log.getContentText();
      d.hexCheckBox.setSelected(false);
      d.readFile();
      out[1] = d.log.getContentText();
      d.loadFile(dir.resolve("missing.bin").toFile());
      out[2] = d.log.getContentText();
      d.dispose();
    });
    String[] rows = out[0].split("\n");
    assertTrue(rows[0].startsWith("22 bytes read from"), out[0]);
    assertEquals(" 41 42 43 44 45 46 47 48 49 4a\t 4b 4c 4d 4e 4f 50 51 52 53 9\tABCDEFGHIJKLMNOPQRS\u2409", rows[2]);
    assertEquals(" 7a a\tz\u240a", rows[3]);
    assertTrue(out[1].contains(" 65 66 67"), out[1]);
    assertTrue(out[2].contains("Error:"), out[2]);
  }
}
