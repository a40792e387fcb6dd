/*
 * Converts the editor pane's selected text to HTML with HtmlCodeFormatter and copies the result
 * through Clipboard2, or shows an error dialog when nothing is selected.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class ExportSelectedTextAction implements ActionListener 
{
   final ZoomDialog owner;
   ExportSelectedTextAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) 
   {
      String text = owner.editorPane.getEditorPane().getSelectedText();
      if( text==null ) {
         JOptionPane.showMessageDialog(AppContext.getMainFrame(), 
                    "No selected text to export", "Error", JOptionPane.ERROR_MESSAGE);
      } else {
         Clipboard2.copy( new HtmlCodeFormatter(text).toHtml() );
      }
   }
}
