/*
 * Turns the input text into a simple HTML page in the output area. It escapes the text, turns
 * blank lines into paragraph tags, tabs into non-breaking spaces and other newlines into breaks.
 * With Shift held it also shows the markup in a dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class HtmlPreviewAction implements ActionListener
{
   public final void actionPerformed(ActionEvent e)
   {
      String text=HtmlEscaper.escape(owner.inputArea.getText()).replace("\n", "<br>");
      // Double breaks become paragraphs before single breaks get their spacing; e.g. "a\n\nb"
      // becomes "a<br><br>b" and then "a <p> \nb".
      text=text.replace("<br><br>", " <p> \n").replace("\t", " &nbsp; &nbsp; ");
      text=text.replace("<br>", " <br> \n");
      owner.outputArea.setText("<html><body>\n"+text+"\n</body></html>");
      if ((e.getModifiers()&ActionEvent.SHIFT_MASK)==ActionEvent.SHIFT_MASK)
      {
         // Newlines are removed for the dialog, which renders the text as HTML because the message
         // starts with <html>.
         text=text.replace("\n", "");
         JOptionPane.showMessageDialog(owner, "<html>"+text);
      }
   }
   HtmlPreviewAction(MainPanel owner)
   {
      this.owner=owner;
   }
   final MainPanel owner;
}
