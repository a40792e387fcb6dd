package unnamed;

import javax.swing.tree.TreeNode;

public class ListedNode extends IndexedClass {
    public ListedNode(String title) {
        super(title, "","");
        // The listed state (archive excluded from the class path) is read once here, so later changes do not show on
        // this node.
        listed = AppContext.getCurrentProject().excludedJars.contains(title);
    }
    public boolean isListed() {
        return listed;
    }
    private boolean listed = false;
    public TreeNode nextSiblingNode() {
        return super.getNextSibling();
    }
    public TreeNode previousSiblingNode() {
        return super.getPreviousSibling();
    }

}
