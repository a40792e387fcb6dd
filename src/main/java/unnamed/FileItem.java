/*
 * Tree node for a zip or jar archive on the class path, labelled by its full name or by an
 * abbreviated archive path. Its ignored flag mirrors whether the archive's full path is in
 * excludedJars, and clearing the cache also closes the archive.
 */
package unnamed;

import java.util.zip.ZipFile;

import javax.swing.tree.TreeNode;

@SuppressWarnings("nls")
public class FileItem extends IndexedClass {
    public FileItem(ZipFile f, String fullName) {
        super(AppContext.showFullPath ? fullName : abbreviatePath(f.getName()), "", "");
        this.isFile = false;
        this.zipFile = f;

        included = AppContext.getProjectSettings().excludedJars.contains(f.getName());
    }

    private boolean included = false;

    @Override
    public boolean isIgnored() {
        return included;
    }

    public void setIncluded(boolean inc) {
        this.included = inc;

        if (inc) {
            AppContext.getProjectSettings().excludedJars.add(zipFile.getName());
        } else {
            AppContext.getProjectSettings().excludedJars.remove(zipFile.getName());
        }
    }

    public void closeZipFile() {
        FileUtils.closeQuietly(zipFile);
    }

    @Override
    public void clearCache() {
        super.clearCache();
        // Once closed, this ZipFile throws on getInputStream, so no entry that shares it can be
        // read afterwards.
        closeZipFile();
    }

    @Override
    public TreeNode nextSiblingNode() {
        return super.getNextSibling();
    }

    @Override
    public TreeNode previousSiblingNode() {
        return super.getPreviousSibling();
    }
}
