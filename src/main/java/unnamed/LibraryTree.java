/*
 * Builds a Swing tree model of library directories, jar/zip archives, a runtime modules image and
 * source archives. Package and class nodes are indexed by upper-cased qualified name, so lookups
 * can ignore case. loadLibraries clears everything and passes each file to addLibrary, which picks
 * a directory, zip or jrt walker; each walker inserts nodes in sorted order and registers them
 * through indexNode. Source archives add nothing to the tree; their .java entries are only mapped
 * for readSource. Lookups either use the name tables (findPackage, findClass) or walk the tree one
 * name part per level (findPackages, findSourceNode).
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.tree.DefaultTreeModel;

/** Collected libraries and source archives */

public final class LibraryTree extends DefaultTreeModel
{
    /**
     * Upper-cased qualified package name to its node; the first node registered under an exact
     * name keeps the entry.
     */
    private final Hashtable packagesByName=new Hashtable();
    /**
     * Upper-cased qualified class name to its class-file node.
     */
    private final Hashtable classesByName=new Hashtable();
    /**
     * Dotted class name, case kept, to the ZipSource of a .java entry in an archive; a later
     * archive with the same name replaces the earlier entry.
     */
    private final Hashtable sourcesByName=new Hashtable();

    public final Set libraryRoots = new HashSet();
    public final Set sourceRoots = new HashSet();

    final Set visitedPaths = new HashSet();
    public final IndexedClass root;

    public LibraryTree()
    {
        // Root node labelled "Libraries" with an empty name and package; each loaded library
        // becomes a direct child of it.
        super(new IndexedClass("Libraries", "", ""));
        root = (IndexedClass)getRoot();
    }

    private boolean verbose=false;
    /**
     * Counts package names that were registered a second time since the last clear; with verbose
     * set, each one is also printed.
     */
    private int duplicateCount=0;
    /**
     * Class-file nodes go to the class table. Other nodes with a non-empty qualified name count as
     * packages; an exact name that is already present is counted as a duplicate and left
     * unchanged, so the library loaded first owns it.
     */
    private void indexNode(IndexedClass x)
    {
        if (x.isClassFile())
            indexClass(x);
        else {
            if (x.getQualifiedName().isEmpty()) return;
            // The exact lookup misses a name that differs only in case, e.g. "Foo" after "foo", so
            // the put below then replaces the stored node under the shared key.
            SourceNode pkg = findPackage(x.getQualifiedName(), true);
            if (pkg != null) {
                duplicateCount++;
                if (verbose) {
                    System.out.println("Warning: "+x.getQualifiedName()+
                            " appears twice: ");
                    System.out.println(" first " + TreeNodes.topLevelAncestor((IndexedClass) pkg)+"  \t" + pkg);
                    System.out.println(" then  " + TreeNodes.topLevelAncestor(x)+ "  \t" + x);
                }
                return;
            }
            packagesByName.put(x.getQualifiedName().toUpperCase(Locale.ENGLISH), x);
        }
    }

    /**
     * The upper-cased key makes the table lookup ignore case; with exact set, the stored node is
     * returned only if its real name matches. For example "JAVA.UTIL" finds java.util with exact
     * false but gives null with exact true. Only one node is kept per upper-cased key.
     */
    public SourceNode findPackage(String name, boolean exact)
    {
        SourceNode x = (SourceNode)packagesByName.get(name.toUpperCase(Locale.ENGLISH));
        if (x==null)
            return null;
        else {
            if (exact) {
                if (x.getQualifiedName().equals(name))
                    return x;
                else
                    return null;
            }
            else return x;
        }
    }

    /**
     * Keeps the first class registered under an exact name; a variant that differs only in case
     * fails the exact check and replaces the stored entry.
     */
    private void indexClass(IndexedClass x)
    {
        if (findClass(x.getQualifiedName(), true)==null)
            classesByName.put(x.getQualifiedName().toUpperCase(Locale.ENGLISH), x);
    }

    /**
     * Same case-insensitive lookup and optional exact check as findPackage; a null name is
     * rejected with a NullPointerException.
     */
    public IndexedClass findClass(String javaName, boolean exact)
    {
        if (javaName==null) throw new NullPointerException("null javaName !");

        IndexedClass x = (IndexedClass)classesByName.get(javaName.toUpperCase(Locale.ENGLISH));
        if (x==null)
            return null;
        else {
            if (exact) {
                if (x.getQualifiedName().equals(javaName))
                    return x;
                else
                    return null;
            }
            else return x;
        }
    }

    public void clear()
    {
        // Removes the root's children from last to first, so the remaining indices stay valid
        // during removal, and clears each node's cache before detaching it.
        for (int i=root.getChildCount()-1; i>=0; i--) {
            IndexedClass node = root.getChild(i);
            node.clearCache();
            removeNodeFromParent(node);
        }
        packagesByName.clear();
        classesByName.clear();
        sourcesByName.clear();
        libraryRoots.clear();
        sourceRoots.clear();
        duplicateCount = 0;
    }

   /**
    * Rebuilds the whole model. Libraries are added before source archives, so library nodes come
    * first under the root. Files that do not exist are reported to the output console and skipped,
    * and timing and table sizes are logged at the end.
    */
   public void loadLibraries(List libraries, List sourceArchives)
    {
        AppContext.log("LTM: setting "+libraries.size()+" libraries");
        clear();
        long start = System.currentTimeMillis();
        ConsoleDocument console = AppContext.getApplication().getOutputPanel().document;
        for (Iterator i=libraries.iterator(); i.hasNext();) {
            File libraryFile = (File)i.next();
            if (libraryFile.exists())
                addLibrary(libraryFile, false);
            else
                console.appendError("Library not found: "+libraryFile);
        }

        for (Iterator i=sourceArchives.iterator(); i.hasNext();) {
            File sourceFile = (File)i.next();
            if (sourceFile.exists())
                addLibrary(sourceFile, true);
            else
                console.appendError("Source archive not found: "+sourceFile);
        }

        long elapsed = System.currentTimeMillis()-start;
        AppContext.log(""+classesByName.size()+" library class files read in "+elapsed+" ms");
        AppContext.log(""+sourcesByName.size()+" sources mapped in the library model");
        if (duplicateCount!=-1) {
            AppContext.log("INFO (not severe):: "+duplicateCount+
                " duplicate class definitions detected (classes appearing in several libs).");
        }
    }

    /**
     * Picks a loader by kind of file: a directory becomes a DirectoryNode, a file named *.zip,
     * *.jar or exactly "classes" is read as an archive, and a file named "modules" is read through
     * the jrt file system. Any other file is ignored. When AppContext.deferLibraries is set,
     * directories and archives get a root node but their contents are not walked. The sources flag
     * only reaches the zip walker, so a source directory is walked like a library.
     */
    private void addLibrary(File file, boolean sources)
    {
        if (file.isDirectory()) {
            DirectoryNode newNode = new DirectoryNode(file);
            insertNodeInto(newNode, root, root.getChildCount());
            if (!AppContext.deferLibraries)
                addDirectoryContents(file, file, newNode, newNode);
        }
        else {
            // Lower-cased so that, for example, LIB.JAR also matches.
            String fileName = file.getName().toLowerCase(Locale.ENGLISH);
            if (fileName.endsWith(".zip") || fileName.endsWith(".jar") || fileName.equals("classes")) {
                try {
                    if (!AppContext.deferLibraries) {
                        ZipFile zipFile = new ZipFile(file, ZipFile.OPEN_READ);
                        FileItem newNode = new FileItem(zipFile, file.getName());
                        insertNodeInto(newNode, root, root.getChildCount());
                        addZipEntries(zipFile, newNode, sources);
                    }
                    else {
                        // only the archive path is recorded, its entries are not read here
                        insertNodeInto(new ListedNode(file.getAbsolutePath()), root, root.getChildCount());
                    }
                }
                catch (Exception e) {
                    // A failing archive shows up as an error node under the root instead of ending
                    // the whole load.
                    e.printStackTrace();

                    IndexedClass childNode = new IndexedClass(file.getName() +
                        " ERROR: "+ e.getMessage(), "", "");
                    insertNodeInto(childNode, root, root.getChildCount());
                }
            }
            else if (fileName.equals("modules")) {
                // Java 9+ runtime image <jdk>/lib/modules, read as /modules/<module>/<pkg>/<Cls>.class
                DirectoryNode newNode = new DirectoryNode(file);
                insertNodeInto(newNode, root, root.getChildCount());
                try {
                    // java.home is taken two levels above the modules file, e.g. <jdk>/lib/modules
                    // gives <jdk>.
                    FileSystem jrt = FileSystems.newFileSystem(URI.create("jrt:/"),
                        Collections.singletonMap("java.home", file.getParentFile().getParent()));
                    // Every module is walked into the same node, which lets packages shared by
                    // several modules merge.
                    for (Path module : Files.newDirectoryStream(jrt.getPath("/modules")))
                        addModuleContents(module, newNode, newNode);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    insertNodeInto(new IndexedClass(file.getName() + " ERROR: " + e.getMessage(), "", ""),
                        root, root.getChildCount());
                }
            }
        }
    }

    /**
     * Walks f recursively. Each child's dotted name is its path relative to dirF with slashes
     * turned into dots, e.g. dirF /lib and file /lib/org/x/A.class give org.x.A.class before the
     * suffix is cut. Nodes are inserted in sorted order under x.
     */
    private void addDirectoryContents(File f, File dirF, DirectoryNode childNode, IndexedClass x)
    {
        // dotted names are built from the path relative to the library root dirF,
        // which is passed unchanged through the recursion

        File children[] = f.listFiles();
        // Backslashes are normalised and a trailing slash is added, so the substring below strips
        // exactly the root prefix.
        String dirFS = dirF.getAbsolutePath().replace('\\','/');
        if (!dirFS.endsWith("/")) dirFS+="/";

        if (children!=null)
            for (int i = 0; i < children.length; i++) {
                File child = children[i];
                String childPath = child.getAbsolutePath().replace('\\','/');
                childPath = childPath.substring(dirFS.length());
                childPath = childPath.replace('/', '.');

                if (child.isDirectory()) {
                    IndexedClass gNode = new IndexedClass(child.getName(),
                        childPath, childPath, false, childNode);

                    FileTreeUtils.insertSorted(gNode, x, this);
                    // The package node's contents are added before it is indexed.
                    addDirectoryContents(child, dirF, childNode, gNode);
                    indexNode(gNode);
                }
                else {
                    String fileName = childPath;
                    String dottedName;
                    // .java and .class suffixes are cut (5 and 6 characters), inner-class files
                    // containing '$' are skipped, and any other file keeps its whole dotted path,
                    // extension included.
                    if (fileName.toLowerCase().endsWith(".java")) {
                        dottedName = fileName.substring(0, fileName.length()-5);
                    }
                    else if (fileName.toLowerCase().endsWith(".class")) {
                        if (fileName.contains("$"))
                            continue; //do not add class files from inner classes
                        else
                            dottedName = fileName.substring(0, fileName.length()-6);
                    }
                    else {
                        dottedName = fileName;
                    }
                    // The package is everything before the last dot, e.g. org.x.A gives org.x; a
                    // file directly under the root gets "".
                    String dottedPackage = "";
                    if (dottedName.contains("."))
                        dottedPackage = TextUtil.substringBeforeLast(dottedName, ".");
                    IndexedClass gNode = new IndexedClass(child.getName(),
                        dottedName, dottedPackage, true, childNode);

                    FileTreeUtils.insertSorted(gNode, x, this);
                    indexNode(gNode);
                }
            }
    }

    /**
     * Like addDirectoryContents, for one module of the jrt file system; packages that several
     * modules share (java, javax...) are merged into one node.
     */
    private void addModuleContents(Path dir, DirectoryNode childNode, IndexedClass x) throws IOException
    {
        // subpath(2, ...) drops the /modules/<module> prefix, e.g.
        // /modules/java.base/java/util/List.class gives java/util/List.class, which becomes
        // java.util.List.class and then java.util.List.
        for (Path child : Files.newDirectoryStream(dir)) {
            String name = child.getFileName().toString();
            String childPath = child.subpath(2, child.getNameCount()).toString().replace('/', '.');
            if (Files.isDirectory(child)) {
                // An existing child with the same name is reused and not indexed again, so a
                // shared package is neither duplicated nor counted as a duplicate.
                IndexedClass gNode = x.getChildByName(name);
                if (gNode == null) {
                    gNode = new IndexedClass(name, childPath, childPath, false, childNode);
                    FileTreeUtils.insertSorted(gNode, x, this);
                    indexNode(gNode);
                }
                addModuleContents(child, childNode, gNode);
            }
            else if (name.endsWith(".class") && !name.contains("$") && !name.contains("-")) {
                String dottedName = childPath.substring(0, childPath.length()-6);
                IndexedClass gNode = new IndexedClass(name, dottedName,
                    TextUtil.substringBeforeLast(dottedName, "."), true, childNode);
                // The class node keeps its jrt path.
                gNode.path = child;
                FileTreeUtils.insertSorted(gNode, x, this);
                indexNode(gNode);
            }
        }
    }

    /**
     * Splits each file entry's normalised path on '/' and walks down from the archive node.
     * Existing intermediate nodes are reused by label, and missing ones are created as package
     * nodes. The last part becomes a class node unless it ends in .java, in which case only a
     * ZipSource is mapped. When sources is true, nothing is inserted into the tree or indexed.
     */
    private void addZipEntries(ZipFile zipFile, IndexedClass childNode, boolean sources)
    {
        Enumeration entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry)entries.nextElement();

            if (entry.isDirectory())
                continue;

            String fileName = entry.getName().trim();
            // normalise separators, drop leading and trailing slashes
            fileName = fileName.replace('\\', '/');
            if (fileName.startsWith("/"))
                fileName = fileName.substring(1);
            if (fileName.endsWith("/"))
                fileName = fileName.substring(0, fileName.length()-1);
            // Java 9+ src.zip: drop the module folder, e.g. "java.base/java/util/List.java"
            if (sources && fileName.indexOf('/') > 0 && fileName.substring(0, fileName.indexOf('/')).contains("."))
                fileName = fileName.substring(fileName.indexOf('/')+1);

            // Leading and trailing slashes were removed above, so the split gives no empty first
            // or last part.
            String[] fileParts = fileName.split("/");

            IndexedClass prevNode = childNode;

            // Grows by one part per level, so the node at depth a gets the joined name, e.g.
            // "org", then "org.x".
            String dottedName="";
            for (int a = 0; a < fileParts.length; a++) {
                if (a>0)
                    dottedName += ".";
                dottedName += fileParts[a];

                IndexedClass curNode = prevNode.getChildByName(fileParts[a]);
                // The last part always gets a new node, even when a child with that label already
                // exists.
                if ((curNode==null) || (a==fileParts.length-1)) {
                    if (a==fileParts.length-1) {
                        // Key is the path without .java, with slashes turned into dots, e.g.
                        // java/util/List.java gives java.util.List.
                        if (fileParts[a].toLowerCase().endsWith(".java"))
                            sourcesByName.put(fileName.substring(0, fileName.length()-5).replace("/", "."),
                                new ZipSource(this, zipFile, entry));
                        else
                            curNode = new IndexedClass(entry, fileParts[a], zipFile);
                    }
                    else
                        curNode = new IndexedClass(fileParts[a], dottedName, dottedName, zipFile);

                    if ((curNode!=null) && !sources) {
                        FileTreeUtils.insertSorted(curNode, prevNode, this);
                        indexNode(curNode);
                    }
                }
                prevNode = curNode;
            }
        }
    }

    /** Return a list of packages or symbols corresponding to the said name.
            There can be several, across several libraries. */
    public List findPackages(String packageName)
    {
         List nodes = new ArrayList();

        String[] nameParts = packageName.split("\\.");

        // search all libraries for "java", "org", ...

        for (int i=0; i<root.getChildCount(); i++) {
            IndexedClass node = root.getChild(i);

            for (int a=0; a < nameParts.length; a++) {
                node = findChild(node, nameParts[a], null);
                if (node == null) break;
            }
            if (node != null)
                nodes.add(node);
        }
        return nodes;
    }

    /**
     * Direct children of the root, in tree order.
     */
    public List getLibraries()
    {
        List root = new ArrayList();
        for (int i=0; i<this.root.getChildCount(); i++)
            root.add(this.root.getChild(i));
        return root;
    }

    /**
     * An inner-class name is cut back to its outer class, and a name that is exactly an indexed
     * package returns that package node. Otherwise each library is walked part by part, matching
     * by label or else by expectedPath, and the first node found that isJavaFile is returned. A
     * library in which a part is missing is skipped, and null means no library matched.
     */
    public IndexedClass findSourceNode(String javaName, String expectedPath)
    {
        if (javaName.equals("")) return null;
        if (javaName.indexOf('$')>0)
            javaName = NameUtil.stripInnerClass(javaName);

        SourceNode pkg = findPackage(javaName, true);
        if (pkg != null)
            return (IndexedClass)pkg;

        String[] nameParts = javaName.split("\\.");

        // search all libraries for "java", "org", ...

        for (int i=0; i<root.getChildCount(); i++) {
            IndexedClass node = root.getChild(i);

            for (int a=0; a < nameParts.length; a++) {
                IndexedClass matched = findChild(node, nameParts[a], expectedPath);
                if (matched == null) break;
                if (matched.isJavaFile())
                    return matched;

                node = matched;
            }
        }
        return null;
    }

    /**
     * Returns the first child whose label equals text. Only if none matches and a non-empty hint
     * is given does it return the first child whose path equals the hint.
     */
    private IndexedClass findChild(IndexedClass parent, String text, String branchHint)
    {
        for (int x=0; x < parent.getChildCount(); x++) {
            IndexedClass node = parent.getChild(x);
            if (node.getLabel().equals(text))
                return node;
        }
        // if not found by label, then search by path
        if (branchHint!=null && branchHint.length()>0) {
            for (int x=0; x<parent.getChildCount(); x++) {
                IndexedClass node = parent.getChild(x);
                if (node.getPath().equals(branchHint)) {
                    return node;
                }
            }
        }
        return null;
    }

    public List listClasses()
    {
        ArrayList list = new ArrayList();
        collectClasses(list, root, false);
        return list;
    }

    /**
     * Depth-first and children before parent, adding each node that isJavaFile.
     */
    public void collectClasses(List list, IndexedClass n, boolean onlyResolved)
    {
        for (int i=0; i<n.getChildCount(); i++)
            collectClasses(list, n.getChild(i), onlyResolved);

        if (n.isJavaFile() &&
                (!onlyResolved || (onlyResolved && n.isJavaFile())))
            list.add(n);
    }

    /**
     * Children first; adds each visited node, inner or leaf, that is not a java file,
     * DirectoryNode or FileItem.
     */
    public void collectLeaves(List list, IndexedClass n)
    {
        for (int i=0; i<n.getChildCount(); i++)
            collectLeaves(list, n.getChild(i));

        if (!n.isJavaFile() && !(n instanceof DirectoryNode) &&
                !(n instanceof FileItem))
            list.add(n);
    }

    public List classesWithPrefix(String prefix)
    {
        List classes = new ArrayList();
        collectClasses(classes, root, true);

        List list = new ArrayList();
        for (Iterator i = classes.iterator(); i.hasNext();) {
            IndexedClass elem = (IndexedClass)i.next();
            // Case-sensitive prefix test on the node label.
            if (elem.getLabel().startsWith(prefix))
                list.add(elem);
        }
        return list;
    }

    public List classesMatching(String pattern, boolean ignoreCase)
    {
        Matcher m = NameUtil.createMatcher(pattern, ignoreCase);

        List classes = new ArrayList();
        collectClasses(classes, root, true);

        List list = new ArrayList();
        for (Iterator i = classes.iterator(); i.hasNext();) {
            IndexedClass elem = (IndexedClass)i.next();
            // The one matcher is reset for each label, and the whole label must match.
            if (m.reset(elem.getLabel()).matches())
                list.add(elem);
        }
        return list;
    }


    /**
     * Without case sensitivity, both pattern and labels are upper-cased in the English locale.
     * With matchWholeWords the label must equal the pattern, e.g. "LIST" matches List but not
     * ArrayList; otherwise any substring match counts.
     */
    public List searchClasses(String pattern, boolean caseSensitive, boolean matchWholeWords,
            boolean includeLibraries)
    {
        if (!caseSensitive)
            pattern = pattern.toUpperCase(Locale.ENGLISH);

        List classes = new ArrayList();
        collectClasses(classes, root, includeLibraries);

        List list = new ArrayList();
        for (Iterator i = classes.iterator(); i.hasNext();) {
            IndexedClass elem = (IndexedClass)i.next();
            String text = elem.getLabel();
            if (!caseSensitive)
                text = text.toUpperCase(Locale.ENGLISH);

            if (matchWholeWords) {
                if (text.equals(pattern))
                    list.add(elem);
            }
            else if (text.indexOf(pattern)>=0)
                list.add(elem);
        }
        return list;
    }

    /**
     * An inner name is cut at '$', e.g. a.B$C gives a.B. A name mapped from an archive is read
     * through its ZipSource. Otherwise each directory library is checked for a/B.java under its
     * directory, the first existing file wins, and null is returned when there is none.
     */
    public final String readSource(String dottedName)
    throws IOException
    {
        if (dottedName.indexOf('$')>0)
            dottedName=dottedName.substring(0, dottedName.indexOf('$'));

        if (!sourcesByName.containsKey(dottedName)) {
            String fsName = dottedName.replace(".", "/")+".java";
            // try to load from library directories    .../java/x/y/Z
            for (Iterator i = getLibraries().iterator(); i.hasNext();) {
                IndexedClass libraryNode = (IndexedClass)i.next();
                if (libraryNode instanceof DirectoryNode) {
                    DirectoryNode libraryDir = (DirectoryNode)libraryNode;
                    File f = new File(libraryDir.directory, fsName);
                    if (f.exists()) {
                        return FileUtils.readFileText(f);
                    }
                }
            }
            return null;
        } else {
            return ((ZipSource)sourcesByName.get(dottedName)).readText();
        }
    }
}
