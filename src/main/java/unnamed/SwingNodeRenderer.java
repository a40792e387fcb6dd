/*
 * Tree cell renderer for the Swing debug tree. It keeps the default look for every node and paints
 * the labels of nodes marked as AWT components in the theme's warning colour.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class SwingNodeRenderer extends DefaultTreeCellRenderer {
  /**
   * Renders the cell
   */
  public Component getTreeCellRendererComponent(JTree tree,
                                                Object value,
                                                boolean sel,
                                                boolean expanded,
                                                boolean leaf,
                                                int row,
                                                boolean hasFocus) {

    // Every node in this tree must be a SwingTreeNode, or the cast fails.
    SwingTreeNode node = (SwingTreeNode) value;
    JLabel render = (JLabel) super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    if (node.awtComponent) {
      render.setForeground(ThemeManager.getInstance().getWarningColor());
    }
    return render;
  }
}
