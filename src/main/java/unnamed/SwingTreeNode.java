/*
 * Tree node for one line of a Swing component dump. It keeps the full line as its user object and
 * the short component name as its label, and marks names starting with "java.awt." as AWT
 * components.
 */
package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

class SwingTreeNode extends DefaultMutableTreeNode {

  String frameText;
  String trimmedLine;

  public boolean awtComponent = false;

  public SwingTreeNode(String full, String visible) {
    super(full);

    this.frameText = visible;
    this.trimmedLine = full;
    // The flag is used for the warning colour and for the AWT count in the title.
    awtComponent = frameText.startsWith("java.awt.");
  }

  public SwingTreeNode childAt(int idx) {
    return (SwingTreeNode) super.getChildAt(idx);
  }


  public final String toString() {
    return frameText;
  }


}
