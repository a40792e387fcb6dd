/*
 * Loads completion proposals off the event thread and records the caret paragraph's indentation.
 * For javadoc it parses the signature after the caret to decide whether to offer the tag button.
 * It then fills the proposals and sets the dialog title on the event thread.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.List;

import javax.swing.text.StyledDocument;

class CompletionWorker extends Thread {
  final StyledDocument document;
  final int offset;
  final boolean javadoc;
  final CompletionDialog dialog;
  
  


  CompletionWorker(CompletionDialog owner, StyledDocument document, int offset, boolean javadoc) {
    dialog = owner;
    this.document = document;
    this.offset = offset;
    this.javadoc = javadoc;
  }


  @Override
  public void run() {
    List[] sig = null;
    try {
      String prev = DocumentUtils.getParagraphText(document, offset);
      dialog.indent = DocumentUtils.getLeadingWhitespace(prev);
      if (javadoc) {
        String sigText = document.getText(offset, document.getLength() - offset);
        sig = NameUtil.parseSignature(sigText, 0);
        // The button is offered if sig[1] or sig[2] is non-empty, or if sig[0] has more than one
        // element and its first is not "void".
        boolean insertBtn = (sig != null)
            && (
                 ((sig[1] != null) && (sig[1].size() > 0))
              || ((sig[2] != null) && (sig[2].size() > 0))
              || ((sig[0] != null) && (sig[0].size() > 1) && (! "void".equals(sig[0].get(0))))
               );
        if (insertBtn) {
          dialog.showJavadocButton(sig);
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // Proposals load even when parsing failed, and then with a null signature.
    dialog.proposals.loadItems(javadoc, sig);
    EventQueue.invokeLater(new TitleUpdater(this));
  }
  
}
