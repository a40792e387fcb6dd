package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.PlainDocument;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A relative link in the completion's javadoc pane: the linked page from its anchor, or "Not Found". */
class JavadocLinkTest {

  @AfterEach
  void closeWindow() {
    ModalDialogs.disposeMainWindow();
  }

  @Test
  void followsARelativeLinkToItsAnchorAndReportsAMissingPage(@TempDir File home) throws Exception {
    System.setProperty("user.home", home.getPath());
    AppContext frame = new AppContext("test");
    frame.project.setRootDir(new File(home, "project"));
    ModalDialogs.onEdt(frame::initComponents);
    File api = new File(home, "api/a");
    api.mkdirs();
    Files.writeString(new File(api, "B.html").toPath(), "<html><body>class B, see <a href=\"C.html#run()\">C.run</a></body></html>");
    Files.writeString(new File(api, "C.html").toPath(), "<html><body>top part of C\n<A NAME=\"run()\"><!-- --></A><H3>run</H3>starts the run</body></html>");

    ModalDialogs.open(() -> new ImportCompletionDialog(true, frame, "links", 10, 10, new PlainDocument(), 0, true, "", false));
    ImportCompletionDialog dlg = (ImportCompletionDialog) ModalDialogs.waitFor("links");
    try {
      String[] shown = new String[2];
      ModalDialogs.onEdt(() -> {
        dlg.sourceFile = new File(api, "B.html");
        dlg.docPane.setContentType("text/html");
        for (HyperlinkListener l : dlg.docPane.getHyperlinkListeners()) {
          if (!(l instanceof LinkListener)) continue;
          l.hyperlinkUpdate(new HyperlinkEvent(dlg.docPane, HyperlinkEvent.EventType.ACTIVATED, null, "C.html#run()"));
          shown[0] = dlg.docPane.getText();
          l.hyperlinkUpdate(new HyperlinkEvent(dlg.docPane, HyperlinkEvent.EventType.ACTIVATED, null, "D.html"));
          shown[1] = dlg.docPane.getText();
        }
      });
      assertTrue(shown[0].contains("starts the run"), shown[0]);
      assertFalse(shown[0].contains("top part of C"), shown[0]);
      assertTrue(shown[1].contains("Not Found"), shown[1]);
    } finally {
      ModalDialogs.onEdt(dlg::dispose);
    }
  }
}
