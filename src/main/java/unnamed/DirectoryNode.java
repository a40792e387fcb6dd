/*
 * Tree node for a class path directory or plain file, named by its absolute path with empty class
 * and package names. Its ignored flag mirrors whether the entry's simple name is in the project's
 * excludedJars set, and setIncluded updates the flag and the set together.
 */
package unnamed;

import java.io.File;

import javax.swing.tree.TreeNode;

/**
 * Node for a directory (or file) of the class path.
 */
public class DirectoryNode extends IndexedClass {
    public DirectoryNode(File dir) {
        super(dir.getAbsolutePath(), "", "");
        this.directory = dir;
        this.isFile = !dir.isDirectory();
        included = AppContext.getProjectSettings().excludedJars.contains(dir.getName());
    }

    private boolean included = false;

    @Override
    public boolean isIgnored() {
        return included;
    }

    public void setIncluded(boolean inc) {
        this.included = inc;

        if (inc) {
            // The set is keyed by simple name, so directories with equal names in different
            // folders share one entry.
            AppContext.getProjectSettings().excludedJars.add(directory.getName());
        } else {
            AppContext.getProjectSettings().excludedJars.remove(directory.getName());
        }
    }

    public final File directory;

    @Override
    public TreeNode nextSiblingNode() {
        return super.getNextSibling();
    }

    @Override
    public TreeNode previousSiblingNode() {
        return super.getPreviousSibling();
    }

}
