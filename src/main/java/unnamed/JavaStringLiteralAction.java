/*
 * Turns the trimmed input text into Java source for a String array, one quoted element per line,
 * escaping backslashes, quotes and tabs.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JavaStringLiteralAction implements ActionListener
{
   public final void actionPerformed(ActionEvent e)
   {
      String s=owner.inputArea.getText();
      s=s.trim().replace("\r\n", "\n");
      // Backslashes are escaped first; doing this after the quote step would double the
      // backslashes that step adds.
      s=s.replace("\\", "\\\\");
      s=s.replace("\"", "\\\"");
      s=s.replace("\n", "\"\n");
      s=s.replace("\t", "\\t");
      // E.g. "a\nb" becomes a",\n "b, and the closing quote is added below, giving {\n "a",\n
      // "b"};.
      s=s.trim().replace("\n", ",\n \"");
      if (!s.endsWith("\"") || s.endsWith("\\\""))
         s+="\"";
      s="String[] s = {\n \""+s+"};";
      owner.outputArea.setText(s);
   }

   JavaStringLiteralAction(MainPanel owner)
   {
      this.owner=owner;
   }

   final MainPanel owner;
}
