package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class FindBarTest {

  /** Ctrl+F shows the floating find bar; next hits go forward, a missing word turns the field red. */
  @Test
  void findsNextHitsAndFlagsMisses() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      ConsoleDocument doc = new ConsoleDocument();
      JTextPane pane = new JTextPane(doc);
      pane.setText("alpha Beta gamma beta");
      JFrame frame = new JFrame();
      try {
        frame.add(new JScrollPane(pane));
        frame.pack();
        frame.setVisible(true);
        SearchPanel bar = SearchPopupFactory.createSearchPopup(pane, doc, false, false, null);
        bar.setVisible(false);
        pane.getActionMap().get("Search").actionPerformed(null);
        assertTrue(bar.isVisible());

        bar.searchField.setText("beta");
        bar.find(true);
        assertEquals(6, pane.getCaretPosition(), "ignores case");
        bar.find(true);
        assertEquals(17, pane.getCaretPosition());
        bar.find(false);
        assertEquals(6, pane.getCaretPosition());

        bar.searchField.setText("delta");
        bar.find(true);
        assertEquals(Color.red, bar.searchField.getBackground());
      } finally {
        frame.dispose();
      }
    });
  }

  /** A hit shown by searchAt is where find next continues from. */
  @Test
  void findNextContinuesAfterSearchAtHit() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      ConsoleDocument doc = new ConsoleDocument();
      JTextPane pane = new JTextPane(doc);
      pane.setText("alpha beta gamma beta");
      SearchPanel bar = SearchPopupFactory.createSearchPopup(pane, doc, false, false, null);
      bar.searchAt("beta", 0);
      assertEquals(6, pane.getCaretPosition());
      bar.find(true);
      assertEquals(17, pane.getCaretPosition());
    });
  }
}
