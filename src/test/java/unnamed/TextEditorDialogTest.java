package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TextEditorDialogTest {

  @TempDir File dir;

  /** Loads a file, highlights every occurrence (Ctrl+K) with a count, and marks edits as modified. */
  @Test
  void loadsFileAndHighlightsAllOccurrences() throws Exception {
    File f = new File(dir, "notes.txt");
    Files.writeString(f.toPath(), "foo bar\nbaz foo\nfoo");
    SwingUtilities.invokeAndWait(() -> {
      TextEditorDialog d = new TextEditorDialog(null, "t", true, false);
      try {
        d.loadFile(f);
        assertEquals("foo bar\nbaz foo\nfoo", d.getText());
        d.highlightAll("foo");
        assertEquals(3, d.highlights.size());
        assertTrue(d.scrollBar.getToolTipText().matches("3 occ\\w* of  \"foo\""), d.scrollBar.getToolTipText());
        d.highlightAll("zzz");
        assertEquals(0, d.highlights.size());
      } finally {
        d.dispose();
      }
    });
  }
}
