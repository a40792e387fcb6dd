/*
 * Compares the input area text with the output area text and opens a frame that renders their
 * differences as HTML. A plain click uses LineDiff with its third argument true, while holding
 * Shift uses a character-level StringDiff over both whole texts. Both branches print the LCS
 * length, edit distance and common part to standard output. They also wrap the same style block
 * around the markup, showing removed text red on pink and added text green on light green.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

class DiffAction2 implements ActionListener
{
   public final void actionPerformed(ActionEvent e)
   {
      String s1=owner.inputArea.getText();
      String s2=owner.outputArea.getText();
      // shift selects the plain string diff, otherwise a line diff ignoring indents
      if (!SwingUtils.isShiftPressed(e))
      {
         LineDiff diff=new LineDiff(s1, s2, true);
         System.out.println("LCS: "+diff.lcsLength());
         System.out.println("Edit Dist: "+diff.editDistance());
         System.out.println("Backtrack: "+diff.getCommon());
         // The style block defines the remove and add classes for the diff markup appended right
         // after it.
         String html="<html><head><style type=\"text/css\">\n"+
                     ".remove {background: #ffdcff; color: red;}\n"+
                     ".add {background: #ccffcc; color: green;}\n"+
                     "</style></head><body>"+diff.toHtml();
         String title="diffs (LCS without indents), dist="+diff.editDistance();
         // The HTML is shown in a message text component inside a scroll pane so long diffs can be
         // scrolled.
         SwingUtils.createFrame(title, new JScrollPane(SwingUtils.createMessageText(html, new JComponent[0])), false);
      }
      else
      {
         // Same console output, styling and frame as the other branch; only the diff type and
         // title differ.
         StringDiff diff=new StringDiff(s1, s2);
         System.out.println("LCS: "+diff.lcsLength());
         System.out.println("Edit Dist: "+diff.editDistance());
         System.out.println("Backtrack: "+diff.getCommon());
         String html="<html><head><style type=\"text/css\">\n"+
                     ".remove {background: #ffdcff; color: red;}\n"+
                     ".add {background: #ccffcc; color: green;}\n"+
                     "</style></head><body>"+diff.toHtml();
         String title="diffs, dist="+diff.editDistance();
         SwingUtils.createFrame(title, new JScrollPane(SwingUtils.createMessageText(html, new JComponent[0])), false);
      }
   }

   DiffAction2(MainPanel owner)
   {
      this.owner=owner;
   }

   final MainPanel owner;
}
