package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TextEditorDialogTest {

  @TempDir File dir;

  /** Loads a file, highlights every occurrence (Ctrl+K) with a count; the find bar sits top right. */
  @Test
  void loadsFileAndHighlightsAllOccurrences() throws Exception {
    File f = new File(dir, "notes.txt");
    Files.writeString(f.toPath(), "foo bar\nbaz foo\nfoo");
    TextEditorDialog[] d = new TextEditorDialog[1];
    SwingUtilities.invokeAndWait(() -> d[0] = new TextEditorDialog(null, "t", true, false));
    Thread.sleep(500);
    SwingUtilities.invokeAndWait(() -> {
      try {
        assertTrue(d[0].statusBar.getX() > 300, "find bar at the top right: " + d[0].statusBar.getBounds());
        assertEquals(d[0].scrollPane.getViewport().getWidth(), d[0].getTextPane().getWidth(), "the empty pane fills the view");
        d[0].loadFile(f);
        assertEquals("foo bar\nbaz foo\nfoo", d[0].getText());
        d[0].highlightAll("foo");
        assertEquals(3, d[0].highlights.size());
        assertTrue(d[0].scrollBar.getToolTipText().matches("3 occ\\w* of  \"foo\""), d[0].scrollBar.getToolTipText());
        d[0].highlightAll("zzz");
        assertEquals(0, d[0].highlights.size());
      } finally {
        d[0].dispose();
      }
    });
  }

  /** "load" after an edit, not saved: a cancelled chooser keeps the text, a chosen file replaces it. */
  @Test
  void loadAfterAnEditKeepsTheTextWhenCancelledAndLoadsTheChosenFile() throws Exception {
    File f = new File(dir, "other.txt");
    Files.writeString(f.toPath(), "other");
    TextEditorDialog[] d = new TextEditorDialog[1];
    SwingUtilities.invokeAndWait(() -> { d[0] = new TextEditorDialog(null, "t", true, false); d[0].getTextPane().setText("mine"); });
    try {
      for (File choice : new File[] { null, f }) {
        var click = ModalDialogs.open(() -> { d[0].loadButton.doClick(); return null; });
        var ask = ModalDialogs.waitFor("Confirmation");
        ModalDialogs.onEdt(() -> ModalDialogs.button(ask, "No").doClick());
        JFileChooser fc = ModalDialogs.find(ModalDialogs.waitFor("Open"), JFileChooser.class);
        ModalDialogs.onEdt(() -> { if (choice == null) fc.cancelSelection(); else { fc.setSelectedFile(choice); fc.approveSelection(); } });
        click.get(20, TimeUnit.SECONDS);
        ModalDialogs.onEdt(() -> assertEquals(choice == null ? "mine" : "other", d[0].getText()));
      }
      assertEquals(f, d[0].file);
    } finally {
      SwingUtilities.invokeAndWait(d[0]::dispose);
    }
  }

  /** A load that fails after a first file was loaded: "save" asks for a file instead of emptying the first one. */
  @Test
  void saveAfterAFailedLoadKeepsThePreviousFile() throws Exception {
    File f = new File(dir, "first.txt");
    Files.writeString(f.toPath(), "first");
    TextEditorDialog[] d = new TextEditorDialog[1];
    SwingUtilities.invokeAndWait(() -> { d[0] = new TextEditorDialog(null, "t", true, false); d[0].loadFile(f); });
    try {
      ModalDialogs.onEdt(() -> assertThrows(Exception.class, () -> d[0].loadFile(new File(dir, "missing.txt"))));
      var save = ModalDialogs.open(d[0]::save);
      JFileChooser fc = ModalDialogs.find(ModalDialogs.waitFor("Save"), JFileChooser.class);
      ModalDialogs.onEdt(fc::cancelSelection);
      assertFalse(save.get(20, TimeUnit.SECONDS));
      assertEquals("first", Files.readString(f.toPath()));
    } finally {
      SwingUtilities.invokeAndWait(d[0]::dispose);
    }
  }
}
