/*
 * Swing tree node for one class path entry, which can be a source or class file in a directory, a
 * zip or jar entry, or a runtime image class reached through path. The constructors set the
 * display name, qualified class name and package, and whichever of parentDir, zipEntry with
 * zipFile, or path is set decides where the bytes come from. getSourceText builds the displayed
 * text through a chain of fallbacks and keeps most results in source until clearCache or
 * invalidate resets it. The node also carries a source model, a parsed unit, a caret position and
 * a last view time that other code sets.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

@SuppressWarnings({"nls", "Convert2Lambda"})
public class IndexedClass extends DefaultMutableTreeNode implements SourceNode {
    // Node with no backing file; isFile stays false, so it counts as a folder.
    public IndexedClass(String name, String classname, String packageName) {
        this(name, classname, packageName, null);
    }

    public IndexedClass(String name, String classname, String packageName, ZipFile zipFile) {
        super(name);
        this.name = name;
        this.classname = classname;
        this.packageName = packageName;
        this.zipFile = zipFile;
    }

    boolean isFile = false; // file or dir

    // Node for a file or folder inside a class path directory; getFile and openInputStream resolve
    // it under par's directory using the package name.
    public IndexedClass(String name, String p, String packageName, boolean isFile, DirectoryNode par) {
        super(name);
        this.name = name;
        this.classname = p;
        this.packageName = packageName;
        this.isFile = isFile;
        zipFile = null;
        parentDir = par;
    }

    // Derives the class and package names from the entry path: java/util/Map$Entry.class gives
    // classname java.util.Map$Entry and package java.util, Foo.java gives Foo with an empty
    // package, and entries with other endings get empty names.
    public IndexedClass(ZipEntry zipEntry, String name, ZipFile zipFile) {
        super(name);
        this.name = name;
        isFile = !zipEntry.isDirectory();
        this.zipEntry = zipEntry;
        this.zipFile = zipFile;
        String entryName = this.zipEntry.getName();
        if (entryName.endsWith(".java")) {
            classname = entryName.substring(0, entryName.length() - ".java".length()).replace('/', '.');
        } else if (entryName.endsWith(".class")) {
            classname = entryName.substring(0, entryName.length() - ".class".length()).replace('/', '.');
        } else {
            classname = "";
        }
        if (classname.contains(".")) {
            packageName = TextUtil.substringBeforeLast(classname, ".");
        } else {
            packageName = "";
        }
    }

    private DirectoryNode parentDir = null;
    java.nio.file.Path path; // a class of the Java 9+ runtime image (jrt file system)
    public ZipFile zipFile;
    private ZipEntry zipEntry;
    private int errorCount;
    final String name;
    private final String classname;
    private final String packageName;
    // Cached text from getSourceText; null means the text is rebuilt on the next call.
    public String source = null;

    @Override
    public void clearCache() {
        source = null;
    }

    @Override
    public String getFileName() {
        return name;
    }

    @Override
    public int getCaretLine() {
        return errorCount;
    }

    @Override
    public int getCaretColumn() {
        return lineCounter;
    }

    private int lineCounter = 0;

    // The node never computes this position itself; it changes only through this call.
    @Override
    public void setPosition(int line, int column) {
        errorCount = line;
        lineCounter = column;
    }

    @Override
    public String getQualifiedName() {
        return classname;
    }

    @Override
    public String getRawPackageName() {
        return packageName;
    }

    // An empty package name is shown as "<<unnamed package>>", while getRawPackageName still returns
    // the raw empty string.
    @Override
    public String getPackageName() {
        if (packageName.length() == 0)
            return "<<unnamed package>>";
        return packageName;
    }

    @Override
    public String getLabel() {
        // Files lose a .java or .class ending, so Foo.class shows as Foo; folders show their name
        // unchanged.
        String path = getFileName();
        if (!isFile) return path;
        if (path.endsWith(".java")) {
            path = path.substring(0, path.length() - ".java".length());
        } else if (path.endsWith(".class")) {
            path = path.substring(0, path.length() - ".class".length());
        }
        return (path);
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    // returns TRUE for .java and .class files
    @Override
    public boolean isJavaFile() {
        if (!isFile) return false;
        if (getFileName().endsWith(".java")) return true;
        if (getFileName().endsWith(".class")) return true;
        return false;
    }

    @Override
    public boolean isFolder() {
        return !isFile;
    }

    @Override
    public boolean isJavaSource() {
        if (!isFile) return false;
        if (getFileName().endsWith(".java")) return true;
        return false;
    }

    @Override
    public boolean isOpenable() {
        return isJavaFile() || isClassFile();
    }

    @Override
    public boolean isIgnored() {
        return false;
    }

    // returns TRUE only if the file is a ClassName.class
    public boolean isClassFile() {
        if (!isFile) return false;
        if (getFileName().endsWith(".class")) return true;
        return false;
    }

    @Override
    public void invalidate() {
        source = null;
    }

    @Override
    public long getLastModified() {
        // Tries the zip entry's time, then the file on disk, then the archive file's time, and
        // returns -1 when none of these applies.
        if (zipEntry != null) {
            return zipEntry.getTime();
        }
        File f = getFile();
        if (f != null) {
            return f.lastModified();
        }
        if (zipFile != null) {
            return new File(zipFile.getName()).lastModified();
        }
        return -1;
    }

    @Override
    public long getSize() {
        // Only zip entries report a size, and ZipEntry.getSize itself returns -1 when the size is
        // unknown.
        if (zipEntry != null) {
            return zipEntry.getSize();
        }
        return -1;
    }

    // Stays -1 until markViewed() is called for the first time.
    long lastAccessTime = -1;

    @Override
    public long getLastViewed() {
        return lastAccessTime;
    }

    @Override
    public void markViewed() {
        lastAccessTime = System.currentTimeMillis();
    }

    // Asks the project's library tree for stored source by qualified name; returns null when it
    // has none.
    public String getCachedSource() throws IOException {
        String cachedSource = AppContext.getProjectSettings().libraryTree.readSource(getQualifiedName());
        if (cachedSource != null) {
            return cachedSource;
        }
        return null;
    }

    // returns the CACHED source code
    @Override
    public String getSourceText() throws IOException {
        // A kept result skips every fallback below.
        if (source != null) {
            return source;
        }

        // cached "source" of class-files
        if (isClassFile()) {
            // Failures here are printed, and the lookup falls through to the next step.
            try {
                String cachedSource = AppContext.getProjectSettings().libraryTree.readSource(getQualifiedName());
                if (cachedSource != null) {
                    source = cachedSource;
                    return cachedSource;
                }
                AppContext.log("LFI: No associated source for " + getQualifiedName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (AppContext.getProjectSettings().getBooleanSetting("JAD_applyJadToClassFilesCB", false) && SettingsChecker.isConfigured()) {
            if (isClassFile()) {
                try {
                    Decompiler.decompile(this);
                    if (source != null) return source;
                } catch (Exception e) {
                    // fall through
                    e.printStackTrace();
                }
            }
        }

        if (zipFile != null && zipEntry != null && !zipEntry.isDirectory()) {
            InputStream is = null;
            try {
                if (zipEntry.getName().endsWith(".class")) {
                    is = zipFile.getInputStream(zipEntry);

                    String fname = zipEntry.getName();
                    int index = fname.lastIndexOf('/');
                    if (index >= 0) {
                        fname = fname.substring(index + 1, fname.length());
                    }

                    source = ClassDecompiler.decompileClass(fname, is, AppContext.getProjectSettings().getJavapFile());
                    return source;
                } else {
                    // Any other entry is read as text in the platform default charset and returned
                    // without being stored, so each call rereads it.
                    StringBuilder sb = new StringBuilder();
                    is = zipFile.getInputStream(zipEntry);

                    InputStreamReader reader = new InputStreamReader(is);

                    char buf[] = new char[256];
                    int count = -1;
                    while ((count = reader.read(buf)) != -1) {
                        String piece = new String(buf, 0, count);
                        sb.append(piece);
                    }
                    return sb.toString();
                }
            } catch (Exception e) {
                // Errors from the archive reach the caller, and finally still closes the stream.
                throw e;
            } finally {
                FileUtils.closeQuietly((Closeable) is);
            }
        } else if (path != null) {
            try (InputStream is = openInputStream()) {
                source = ClassDecompiler.decompileClass(path.getFileName().toString(), is, AppContext.getProjectSettings().getJavapFile());
                return source;
            }
        } else if (this.parentDir != null) {
            // Directory files are read as text and not stored; a missing file or any read error
            // yields an empty string.
            try {
                InputStream is = openInputStream();
                if (is == null) {
                    return "";
                }
                return FileUtils.readStreamText(is);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    public InputStream openInputStream() throws IOException {
        // The caller owns the returned stream and must close it; null comes back for folders and
        // for nodes without any backing source.
        if (path != null) return java.nio.file.Files.newInputStream(path);
        if (zipFile != null && zipEntry != null && !zipEntry.isDirectory()) {
            return zipFile.getInputStream(zipEntry);

        } else if (isFile) {
            if (parentDir != null) {
                File f = getFile();
                if (f != null) {
                    return new FileInputStream(f);
                } else {
                    // Reached only when the file does not exist under the parent directory.
                    System.out.println("Not existing: " + f + " in p=" + getRawPackageName() + ", f=" + getFileName());
                }
            }
        }
        return null;
    }

    // NULL if the node is not an existing file
    public File getFile() {
        // Joins the parent directory, the package folders and the file name, e.g. /lib, package
        // a.b and C.java give /lib/a/b/C.java; returns null if that file does not exist or there
        // is no parent directory.
        if (parentDir != null) {
            File pkgdir = new File(parentDir.directory, getRawPackageName().replace(".", "/"));
            File f2 = new File(pkgdir, getFileName());
            if (f2.exists()) return f2;
        }
        return null;
    }

    public String getArchiveName() {
        // Prefers the archive path, then the parent directory, then the node's own directory; any
        // other node gets an error text, not null.
        if (zipFile != null) {
            return zipFile.getName();
        } else if (parentDir != null) {
            return parentDir.directory + "";
        } else if (this instanceof DirectoryNode) {
            return ((DirectoryNode)this).directory.getAbsolutePath();
        }
        return "ERROR: no archive name: "+this + " "+ getClass();
    }

    public IndexedClass getChild(int index) {
        return (IndexedClass) getChildAt(index);
    }

    public boolean hasClassChildren() {
        // Only direct children are checked, and a file node itself never counts as having class
        // children.
        if (isJavaFile()) return false;
        for (int i=0; i<getChildCount(); i++) {
            if (getChild(i).isJavaFile()) return true;
        }
        return false;
    }

    public IndexedClass getChildByName(String name) {
        // Linear scan of the direct children; the first one with an equal file name wins.
        for (int i=0; i<getChildCount(); i++) {
            if (getChild(i).getFileName().equals(name)) {
                return getChild(i);
            }
        }
        return null;
    }


    private SourceModel infoHolder = null;
    private ValueHolder extraInfo = null;

    @Override
    public void setSourceModel(SourceModel s) {
        // The previous model is disposed before it is replaced, even if it is the same object as
        // s.
        if (infoHolder != null) {
            infoHolder.dispose();
        }
        this.infoHolder = s;
    }

    @Override
    public SourceModel getSourceModel() {
        return infoHolder;
    }

    @Override
    public ValueHolder getParsedUnit() {
        return extraInfo;
    }

    @Override
    public void setParsedUnit(ValueHolder ti) {
        this.extraInfo = ti;
    }

    // replaces the project's java home prefix with "<JDK> "
    public static String abbreviatePath(String name) {
        // Plain prefix match, e.g. a java home of /opt/jdk turns /opt/jdk/lib/x.jar into <JDK>
        // /lib/x.jar.
        String jdk2 = AppContext.getProjectSettings().getJavaHome().getAbsolutePath();
        if (name.startsWith(jdk2)) {
            return "<JDK> " + name.substring(jdk2.length());
        }
        return name;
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
