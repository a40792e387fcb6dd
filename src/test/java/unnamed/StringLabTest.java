package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import org.junit.jupiter.api.Test;

class StringLabTest {

  /** Utilities > String Lab: the Tools popup encodes the input as base64 and back; bad base64 is reported. */
  @Test
  void base64RoundTripAndBadInput() throws Exception {
    ModalDialogs.onEdt(() -> {
      new OpenDiffAction().actionPerformed(null);
      MainPanel lab = null;
      for (Frame f : Frame.getFrames()) if (f instanceof MainPanel && f.isShowing()) lab = (MainPanel) f;
      lab.inputArea.setText("hello lab");
      tool(lab, "Base64 encode").doClick();
      assertEquals("aGVsbG8gbGFi", lab.outputArea.getText());
      lab.inputArea.setText("aGVsbG8g\nbGFi");
      tool(lab, "Base64 decode").doClick();
      assertEquals("hello lab", lab.outputArea.getText());
      lab.inputArea.setText("a");
      tool(lab, "Base64 decode").doClick();
      assertTrue(lab.statusLabel.getText().startsWith("Cannot convert from base64"), lab.statusLabel.getText());
      lab.dispose();
    });
  }

  /** Tools > Transpose: the empty first or last cell of a tab-separated row keeps its column. */
  @Test
  void transposeKeepsEmptyEdgeCellsInTheirColumns() throws Exception {
    ModalDialogs.onEdt(() -> {
      MainPanel lab = new MainPanel(false);
      lab.setVisible(true);
      lab.inputArea.setText("a\tb\tc\n\td\t");
      tool(lab, "Transpose").doClick();
      assertEquals("a\t\nb\td\nc\t\n", lab.outputArea.getText());
      lab.dispose();
    });
  }

  /** Tools > Convert from unicode escapes reads only an escape whose backslash is not itself escaped. */
  @Test
  void convertFromUnicodeEscapesLeavesAnEscapedBackslashU() throws Exception {
    ModalDialogs.onEdt(() -> {
      MainPanel lab = new MainPanel(false);
      lab.setVisible(true);
      lab.inputArea.setText("\\u0041 \\\\u0041 \\u00e9");
      tool(lab, "Convert from unicode escapes").doClick();
      assertEquals("A \\\\u0041 \u00e9", lab.outputArea.getText());
      lab.dispose();
    });
  }

  static JMenuItem tool(MainPanel lab, String name) {
    ModalDialogs.button(lab, "Tools").doClick();
    JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
    Map<String, JMenuItem> items = new LinkedHashMap<>();
    for (MenuElement m : menu.getSubElements()) if (m instanceof JMenuItem) items.put(((JMenuItem) m).getText(), (JMenuItem) m);
    menu.setVisible(false);
    return items.get(name);
  }
}
