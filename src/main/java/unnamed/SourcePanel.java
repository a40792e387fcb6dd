package unnamed;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Read-only text pane below a result table, showing the stack trace of the selected row.
 */
final class SourcePanel extends JPanel
{
   final JTextArea textArea = new JTextArea();

   SourcePanel(boolean editable,boolean lineWrap)
   {
      super(new BorderLayout());
      textArea.setEditable(editable);
      textArea.setLineWrap(lineWrap);
      textArea.setFont(AppContext.fixedFont);
      add(SwingUtils.styleScrollPane(new JScrollPane(textArea)),BorderLayout.CENTER);
   }

   void setText(String text)
   {
      textArea.setText(text);
      textArea.setCaretPosition(0);
   }
}
