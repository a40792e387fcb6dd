package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class FileTreeUtils {
    /**
     * Lists the class files for this source file: every ".class" entry in its package directory
     * under classesRoot whose name starts with the label plus "." or "$". A node whose
     * isFolder() is true gets a stack trace printed to System.out and an empty list.
     */
    public static List listClassFiles(SourceFile sf, File classesRoot) {
        List result = new ArrayList();

        if (sf.isFolder()) {
            (new Throwable("do not call for folders !")).printStackTrace(System.out);
            return result;
        }
        // The package name turned into a relative directory path, e.g. "a.b.Foo" gives package
        // "a.b" and directory "a/b".
        String packagePath = packageNameOf(sf).replace('.', '/');
        String classNameWithoutPackage = sf.getLabel();
        File packageDir = new File(classesRoot, packagePath);
        // A package directory that does not exist yields an empty list instead of a listing.
        if (!packageDir.exists()) return result;
        // Matches "Foo.class" and nested or anonymous "Foo$1.class", but not "FooBar.class".
        File[] contents = packageDir.listFiles(new ClassFileFilter(classNameWithoutPackage));
        for (int i = 0; i < contents.length; i++) {
            File f = contents[i];
            result.add(f);
        }
        return result;
    }

    /**
     * A directory node's qualified name is already its package. For a file, everything before the
     * last dot is the package: "a.b.Foo" gives "a.b", and "Foo" with no dot gives "".
     */
    public static String packageNameOf(SourceFile n) {
        // package name:
        if (n.isDirectory) {
            return n.getQualifiedName();
        } else {
            String fully = n.getQualifiedName();
            int p = fully.lastIndexOf('.');
            if (p == -1) return "";
            else return fully.substring(0, p);
        }
    }

    /**
     * Shared by every insertSorted call; it holds no state.
     */
    static NodeComparator comparator = new NodeComparator();

    /**
     * inserts the node among the children of 'newTarget',
     * keeping the children in sorted order.
     */
    public static void insertSorted(SourceNode draggedNode, SourceNode newTarget, DefaultTreeModel tree) {
        // Assumes the children are already in NodeComparator order. The node goes before the first
        // child that compares greater, so it lands after any equal ones.
        int index = 0;
        for (; index < newTarget.getChildCount(); index++) {
            SourceNode inTree = (SourceNode) newTarget.getChildAt(index);
            if (comparator.compareNodes(inTree, draggedNode) > 0) break;
        }
        // Going through the model fires the insert event, so views update.
        tree.insertNodeInto((DefaultMutableTreeNode) draggedNode, (DefaultMutableTreeNode) newTarget, index);
    }

    /**
     * Only children with isFolder() true can match. The first matching simple name wins, and
     * null means no match.
     */
    public static SourceFile findChild(SourceFile inside, String name) {
        for (int i = 0; i < inside.getChildCount(); i++) {
            SourceFile sf = inside.getSourceChild(i);
            if (sf.isFolder() && sf.getRawPackageName().equals(name)) return sf;
        }
        return null;
    }

    /**
     * Keeps child order. Nodes with isFolder() true are taken only when files is set, and
     * ignored nodes only when includeIgnored is set.
     */
    public static List filterChildren(SourceFile parent, boolean files, boolean includeIgnored) {
        List result = new ArrayList();

        for (int i = 0; i < parent.getChildCount(); i++) {
            SourceFile node = parent.getSourceChild(i);
            if ((files || !node.isFolder()) && (includeIgnored || !node.isIgnored())) {
                result.add(node);
            }
        }
        return result;
    }

    /**
     * For a node with isFolder() true, this reports every node of its subtree and then lists the
     * unused ones. For any other node, only its own report is written.
     */
    public static void reportUnusedFiles(SourceFile folder, ConsoleDocument console) {
        if (folder.isFolder()) {
            // find all files of the subtree from folder:
            List files = new ArrayList();
            AppContext.getWorkspace().getProject().getSourceTree().collectNodesRecursive(folder, files, false, false);

            // report:
            List unused = new ArrayList();
            for (Iterator it = files.iterator(); it.hasNext();) {
                SourceFile sf = (SourceFile) it.next();
                sf.dependencies.writeReport(console);
                // Counted as unused only when the dependency data is up to date, so stale data
                // never lists a file. Package-info, main-class and pinned files are also excluded.
                if (sf.dependencies.isUpToDate() &&
                        sf.dependencies.getUsedBy().isEmpty() &&
                        !sf.isPackageInfoFile() &&
                        !sf.isMainClass &&
                        !sf.dependencies.isPinned()) {
                    unused.add(sf);
                }
            }
            // The header and list are printed only when at least one unused file was found.
            if (unused.size() > 0) {
                console.appendLine("There are " + unused.size() + " unused files within project:\n" +
                        "(CAUTION: this not means that they are unuseful!)");
                for (Iterator it = unused.iterator(); it.hasNext();) {
                    SourceFile sf = (SourceFile) it.next();
                    console.appendLine("   " + (sf.getQualifiedName() + ".java:"));
                }
            }
        } else {
            folder.dependencies.writeReport(console);
        }
    }

    /**
     * adds the used-by files of source to result (no duplicates), and their users down to delta
     * levels. doIt also goes below the users already in result (those the caller collected).
     */
    public static void collectUsedFiles(SourceFile source, Set result, boolean doIt, int delta) {
        // A file newly added is searched once for its own users; the Set keeps each file once.
        for (Iterator it = source.dependencies.getUsedBy().iterator(); it.hasNext();) {
            SourceFile sf = (SourceFile) it.next();
            if ((result.add(sf) || doIt) && delta > 1) {
                collectUsedFiles(sf, result, false, delta - 1);
            }
        }
    }
}
