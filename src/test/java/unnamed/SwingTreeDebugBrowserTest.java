package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SwingTreeDebugBrowserTest {

  @Test
  void buildsTheComponentTreeFromAnIndentedDumpAndFlagsAwt(@TempDir Path home) throws Exception {
    System.setProperty("user.home", home.toString());
    ConsoleDocument doc = new ConsoleDocument();
    doc.replaceText("main> javax.swing.JFrame[frame0]\nmain>  javax.swing.JPanel[a]\n"
        + "main>   javax.swing.JButton[b]\nmain>   java.awt.Canvas[c]\nmain>  javax.swing.JLabel[d]\n");
    SwingTreeDebugBrowser[] b = new SwingTreeDebugBrowser[1];
    SwingUtilities.invokeLater(() -> b[0] = new SwingTreeDebugBrowser(doc));
    String[] title = new String[1];
    for (int i = 0; i < 100 && (title[0] == null || !title[0].startsWith("Swing debug tree [")); i++) {
      Thread.sleep(100);
      SwingUtilities.invokeAndWait(() -> title[0] = b[0] == null ? null : b[0].getTitle());
    }
    SwingTreeNode frame = (SwingTreeNode) b[0].rootNode.getChildAt(0);
    assertEquals("javax.swing.JFrame", "" + frame);
    assertEquals(2, frame.getChildCount());
    assertEquals("javax.swing.JPanel", "" + frame.getChildAt(0));
    assertEquals("javax.swing.JLabel", "" + frame.getChildAt(1));
    assertEquals("java.awt.Canvas", "" + frame.getChildAt(0).getChildAt(1));
    assertTrue(title[0].endsWith("1 awt elements"), title[0]);
    SwingUtilities.invokeAndWait(() -> b[0].dispose());
  }
}
