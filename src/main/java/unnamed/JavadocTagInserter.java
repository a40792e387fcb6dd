/*
 * Builds javadoc tag lines from the signature held by the button adder and closes the dialog with
 * them as its result.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

class JavadocTagInserter implements ActionListener {
  final ButtonAdder parent;


  JavadocTagInserter(ButtonAdder owner) {
    parent = owner;
  }
  

  @Override
  public void actionPerformed(ActionEvent e) {
    StringBuilder sb = new StringBuilder();
    // Each tag starts on a new line with the dialog's indent: indent "   " and parameter x give
    // "\n   * @param x ". @return comes first, then @param and @throws in list order.
    if ((parent.lists[0] != null) && (parent.lists[0].size() > 1) && (! ((String) parent.lists[0].get(0)).equals("void"))) {
      sb.append("\n" + parent.dialog.indent + "* @return ");
    }
    if (parent.lists[1] != null) for (Iterator it = parent.lists[1].iterator(); it.hasNext(); ) {
      String param = (String) it.next();
      sb.append("\n" + parent.dialog.indent + "* @param " + param + " ");
    }
    if (parent.lists[2] != null) for (Iterator it = parent.lists[2].iterator(); it.hasNext(); ) {
      String exc = (String) it.next();
      sb.append("\n" + parent.dialog.indent + "* @throws " + exc + " ");
    }
    // forcedText takes priority over the selection, and accept() closes with cancelled false.
    parent.dialog.forcedText = "" + sb;
    parent.dialog.accept();
  }
  
}
