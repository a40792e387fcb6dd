package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import org.junit.jupiter.api.Test;

class HtmlPreviewActionTest {

  @Test
  void writesTheInputAsEscapedHtml() throws Exception {
    EventQueue.invokeAndWait(() -> {
      MainPanel lab = new MainPanel(false);
      lab.inputArea.setText("a<b\n\nc\td\ne");
      new HtmlPreviewAction(lab).actionPerformed(new ActionEvent(lab, ActionEvent.ACTION_PERFORMED, "preview"));
      assertEquals("<html><body>\na&lt;b <p> \nc &nbsp; &nbsp; d <br> \ne\n</body></html>", lab.outputArea.getText());
      lab.dispose();
    });
  }
}
