package unnamed;

import javax.swing.tree.TreeNode;

public class ListedNode extends IndexedClass {
    public ListedNode(String title) {
        super(title, "","");
        // The listed state is read once here, so later changes to listedClasses do not show on
        // this node.
        listed = AppContext.getCurrentProject().listedClasses.contains(title);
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
