/*
 * Swing tree node for one project source file or folder, carrying its File and names, edit and
 * compile status, unsaved text, the parsed syntax model and a SourceDependencies record. Unsaved
 * text stays in pendingContent until saveToDisk writes it, and a recorded disk time lets
 * getSourceText, setPendingContent and saveToDisk notice outside changes. setCompiled,
 * reloadIfChanged and setCompileState tie compile status to the dependency links. captureState and
 * restoreState convert the persisted fields to and from a TypedList, and renameClass moves the
 * file and can rewrite the files referencing it.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.undo.UndoManager;

public class SourceFile extends DefaultMutableTreeNode implements SourceNode
{
    /**
     * Null for folder nodes built by the two-argument constructor; getFile then derives a path
     * from the ancestors.
     */
    public File file;
    public String fileName;
    private File classesRoot;
    protected final String packageName;
    protected String fullName;
    protected String simpleName;
    private boolean edited = false;
    private final boolean isJavaFile;
    public final boolean isDirectory;
    /**
     * File time recorded by setCompiled and restoreState; reloadIfChanged compares the current
     * file time against it.
     */
    private long diskModified = -1;
    /**
     * Set equal to diskModified when state is restored.
     */
    private long savedModified = -1;
    /**
     * Only carried through restoreState and captureState here.
     */
    private long indexedModified = -1;
    /**
     * Set to the current time by markViewed and returned by getLastViewed; persisted at index 14.
     */
    long lastCompiled = -1;

    /* dependency framework */
    public final SourceDependencies dependencies = new SourceDependencies(
            this);
    private boolean compiled = false;
    /**
     * Green when the file was writable at the last check, Red otherwise; isEditable keeps it in
     * step.
     */
    public BarColor editColor = BarColor.Red;
    /**
     * Yes means the file is ignored; Partially makes it partly ignored.
     */
    private CoverageState compileState = CoverageState.No;
    public UndoManager undoManager;

    public boolean isMainClass = false;
    public boolean highlighted = false;

    public ClassKind kind = ClassKind.Unknown;

    /**
     * Unsaved text; while set, getSourceText returns it instead of reading the file.
     */
    private String pendingContent = null;
    /**
     * Stored by setPosition and returned by getCaretLine and getCaretColumn; persisted at indexes
     * 9 and 10.
     */
    private int errorCount = 0;
    private int warningCount = 0;
    /**
     * Disk time taken when the text was last read or saved; 0 or less means no baseline, so no
     * outside change is detected.
     */
    private long pendingModified = -1;
    private int changeCount = 0;
    private int saveCount = 0;

    private boolean hidden = false;

    /**
     * Replaced through setSourceModel, which disposes the previous model later on a separate
     * thread.
     */
    private SourceModel syntaxTree = null;
    private ValueHolder sourceInfo = null;

    public String getDisplayName()
    {
        return getLabel();
    }

    public SourceFile getSourceChild(int idx)
    {
        return (SourceFile) getChildAt(idx);
    }

    /**
     * A Java file returns false; a folder looks only at its direct children, so a Java file two
     * levels down is not found.
     */
    public boolean containsJavaFile()
    {
        if (isJavaFile())
        {
            return false;
        }

        for (int i = 0; i < getChildCount(); ++i)
        {
            if (getSourceChild(i).isJavaFile())
            {
                return true;
            }
        }

        return false;
    }

    public void incrementChangeCount()
    {
        changeCount++;
    }

    public final int getChangeCount()
    {
        return changeCount;
    }

    public final int getSaveCount()
    {
        return saveCount;
    }

    @Override
    public long getLastViewed()
    {
        return lastCompiled;
    }

    @Override
    public void markViewed() 
    {
        lastCompiled = System.currentTimeMillis();
    }

    @Override
    public String toString()
    {
        return "" + fullName;
    }

    @Override
    public String getFileName()
    {
        return fileName;
    }

    @Override
    public String getLabel()
    {
        // Cuts the five characters of the extension, so Foo.java gives Foo; folders keep the full
        // name.
        if (isJavaFile)
        {
            return fileName.substring(0, fileName.length() - 5);
        }

        return fileName;
    }

    @Override
    public String getQualifiedName()
    {
        return fullName;
    }

    @Override
    public String getRawPackageName()
    {
        return packageName;
    }

    @Override
    public String getPackageName()
    {
        // The empty package name is shown as a placeholder; getRawPackageName returns it
        // unchanged.
        if (packageName.length() == 0)
        {
            return "<<unnamed package>>";
        }

        return packageName;
    }

    public SourceFile getParentSource()
    {
        return (SourceFile) getParent();
    }

    @Override
    public boolean isJavaFile()
    {
        return isJavaFile;
    }

    public boolean isPackageInfoFile()
    {
        return simpleName.equals("package-info");
    }

    @Override
    public boolean isFolder()
    {
        return !isJavaFile;
    }

    @Override
    public boolean isJavaSource()
    {
        return isJavaFile;
    }

    public boolean isRecentlyRun()
    {
        // False until the index is ready, then whether the qualified name is among the project's
        // recent files.
        if (!AppContext.isIndexReady())
        {
            return false;
        }

        return AppContext.getProject().getRecentFiles().contains(getQualifiedName());
    }

    @Override
    public boolean isOpenable()
    {
        return isJavaFile;
    }

    @Override
    public boolean isIgnored()
    {
        return compileState == CoverageState.Yes;
    }

    public boolean isWhollyOrPartlyIgnored()
    {
        return compileState == CoverageState.Yes
               || compileState == CoverageState.Partially;
    }

    /**
     * Only Java files touch the links: Yes (ignored) runs invalidate, which also marks every file
     * using this one uncompiled, while any other state only empties this file's own sets.
     */
    public void setCompileState(CoverageState compileType)
    {
        compileState = compileType;

        if (isJavaFile())
        {
            if (isIgnored())
            {
                dependencies.invalidate();
            }
            else
            {
                dependencies.clear();
            }
        }
    }

    public CoverageState getCompileState()
    {
        return compileState;
    }

    /**
     * Besides answering, keeps editColor in step with writability: a writable file turns Red to
     * Green and a read-only one turns Green to Red. Folders and non-Java nodes are never editable.
     */
    @Override
    public boolean isEditable()
    {
        if (file == null)
        {
            return false;
        }

        if (!isJavaFile)
        {
            return false;
        }

        if (isDirectory)
        {
            return false;
        }

        if (file.canWrite())
        {
            if (editColor == BarColor.Red)
            {
                editColor = BarColor.Green;
            }

            return true;
        }

        if (editColor == BarColor.Green)
        {
            editColor = BarColor.Red;
        }

        return false;
    }

    public boolean isCompiled()
    {
        return compiled;
    }

    /**
     * Records the file time for either value, so reloadIfChanged compares against this moment.
     * Marking compiled while the length still matches copies the dependency signature to
     * savedSignature, so isStale is false until a different signature is set.
     */
    public void setCompiled(boolean value)
    {
        compiled = value;

        if (file != null)
        {
            diskModified = file.lastModified();

            if (value && dependencies.isUpToDate())
            {
                long sig = dependencies.getSignature();

                AppContext.log("SFile compiled, " + getQualifiedName() + ": npr sig is " + sig % 1024);
                dependencies.savedSignature = sig;
            }
        }
    }

    public void setEdited(boolean value)
    {
        edited = value;
    }

    public boolean isEdited()
    {
        return edited;
    }

    /**
     * Drops the unsaved text and the disk-time baseline; the file on disk is left as is.
     */
    public void resetPending()
    {
        edited = false;
        pendingContent = null;
        pendingModified = -1;
    }

    /**
     * f must be non-null because its name is read. An empty name or a directory only prints a
     * stack trace, and construction continues.
     */
    SourceFile(File f, String name, String fullName, String packageName)
    {
        super(name);

        if (name.length() == 0)
        {
            new Throwable("zero length file !").printStackTrace();
        }

        this.file = f;
        this.fileName = name;
        this.fullName = fullName;
        this.packageName = packageName;

        // Case-insensitive, so Foo.JAVA counts as a Java file and its simple name becomes Foo.
        isJavaFile = file.getName().toLowerCase().endsWith(".java");

        if (isJavaFile)
        {
            this.simpleName = file.getName().substring(0,
                    f.getName().length() - 5);
        }
        else
        {
            this.simpleName = name;
        }

        this.isDirectory = f.isDirectory();

        if (isDirectory)
        {
            new Throwable("dir").printStackTrace();
        }
        else if (f.canWrite())
        {
            editColor = BarColor.Green;
        }
        else
        {
            editColor = BarColor.Red;
        }
    }

    /**
     * Folder node with no File: its package name is the full name and it is never a Java file. An
     * empty name is traced only when the full name is non-empty.
     */
    SourceFile(String name, String fullName)
    {
        super(name);

        if (name.length() == 0 && fullName.length() > 0)
        {
            new Throwable("zero length file (" + fullName + ")")
                    .printStackTrace();
        }

        file = null;
        this.fileName = name;
        this.fullName = fullName;
        this.packageName = fullName;
        this.simpleName = name;

        isJavaFile = false;
        isDirectory = true;
        editColor = BarColor.Green;
    }

    @Override
    public long getLastModified()
    {
        // Goes through getFile, so folder nodes without a File report the time of the derived
        // path.
        return getFile().lastModified();
    }

    public final long getSavedModified()
    {
        return savedModified;
    }

    @Override
    public long getSize()
    {
        return getFile().length();
    }

    /**
     * Walks up to the root, collecting each node's file name in order, then builds them under the
     * root's name: a root src with a below it and b below a gives src/a/b. Only node names are
     * used, never an ancestor's own File.
     */
    public File getFile()
    {
        if (file != null)
        {
            return file;
        }

        List components = new ArrayList();
        SourceFile leaf = this;

        while (!leaf.isRoot())
        {
            components.add(0, leaf.getFileName());
            leaf = (SourceFile) leaf.getParent();
        }

        File result = new File(leaf.getFileName());
        for (Object component : components)
        {
            result = new File(result, (String) component);
        }

        return result;
    }

    public void setClassesRoot(File root)
    {
        this.classesRoot = root;
    }

    public List findClassFiles()
    {
        // Returns null after a stack trace when no classes root was set; a folder gathers the
        // class files of every node the project tree collects beneath it.
        if (classesRoot == null)
        {
            new Throwable("classes root is null").printStackTrace();

            return null;
        }

        if (isFolder())
        {
            List childs = new ArrayList();
            AppContext.getProject().projectTree
                    .collectNodesRecursive(this, childs, false, true);

            List result = new ArrayList();

            for (Object cObj : childs)
            {
                SourceFile cFile = (SourceFile) cObj;

                result.addAll(FileTreeUtils.listClassFiles(cFile, classesRoot));
            }

            return result;
        }

        return FileTreeUtils.listClassFiles(this, classesRoot);
    }

    /**
     *
     * @return true if the file changed on disk since its time was recorded;
     *         it is then marked as not compiled
     */
    public boolean reloadIfChanged()
    {
        if (file == null)
        {
            return false;
        }

        // File times within 2500 ms count as unchanged: with diskModified 10000 and a file time of
        // 13000 the gap is 3000, so the file is marked uncompiled and true returned. setCompiled
        // records the new time, so a second call returns false.
        if (Math.abs(diskModified - file.lastModified()) > 2500)
        {
            this.setCompiled(false);

            return true;
        }

        return false;
    }

    /**
     * Drops only the unsaved text and its baseline; dependency links are untouched, unlike
     * dependencies.invalidate.
     */
    @Override
    public void invalidate()
    {
        pendingContent = null;
        pendingModified = -1;
    }

    @Override
    public String getSourceText()
    {
        // Needs a file. A changed disk time is only printed and pending text still wins; reading
        // from disk sets the baseline that later change checks use.
        if (pendingModified > 0 && isContentChangedOnDisk())
        {
            System.out
                    .println("FILE HAS CHANGED ON DISK SINCE LAST EDIT !!!");
        }

        if (pendingContent != null)
        {
            return pendingContent;
        }

        pendingModified = file.lastModified();
        return FileUtils.readFileText(file);
    }

    public boolean isContentChangedOnDisk()
    {
        // Exact comparison with the baseline; without a baseline it always reports no change.
        if (pendingModified <= 0)
        {
            return false;
        }

        if (pendingModified != file.lastModified())
        {
            return true;
        }

        return false;
    }

    public void recordDiskTime()
    {
        pendingModified = file.lastModified();
    }

    public void setPendingContent(String text, boolean override)
    {
        // When the file changed on disk since the baseline and override is false, this throws and
        // the text is not kept; with override the outside change is ignored.
        if (isContentChangedOnDisk())
        {
            System.out.println("WARNING: content changed on disk for "
                               + getQualifiedName());

            if (!override)
            {
                throw new RuntimeException("" + getQualifiedName()
                                           + " changed on disk from outside");
            } else
            {
                System.out.println("Ignoring changes, using tIDE's version");
            }
        }

        this.pendingContent = text;
    }

    @Override
    public int getCaretLine()
    {
        return this.errorCount;
    }

    @Override
    public int getCaretColumn()
    {
        return this.warningCount;
    }

    @Override
    public void setPosition(int ec, int wc)
    {
        this.errorCount = ec;
        this.warningCount = wc;
    }

    public void saveToDisk() throws FileNotFoundException,
                                    UnsupportedEncodingException
    {
        // Does nothing without pending text, and the two printed warnings do not stop the write.
        if (pendingContent == null)
        {
            return;
        }

        if (isContentChangedOnDisk())
        {
            System.out
                    .println(""
                             + getQualifiedName()
                             + " has been changed on disk. Content is now overridden by tIDE's own version");
        }

        if (!file.canWrite())
        {
            System.out.println("" + getQualifiedName()
                               + " is no more editable !");
        }

        // Line ends are trimmed before writing; after the write the baseline moves to the new file
        // time, the pending state is cleared and the file is marked uncompiled. If the write
        // throws, none of that happens and the text stays pending.
        pendingContent = TextUtil.trimLineEnds(pendingContent);
        FileUtils.writeStringToFile(pendingContent, file);
        saveCount++;

        pendingModified = file.lastModified();
        pendingContent = null;
        edited = false;

        setCompiled(false);
    }

    @Override
    public void setSourceModel(SourceModel alive)
    {
        // Setting the same model again disposes nothing; a different one hands the old model to a
        // low-priority DelayedTerminator, which disposes it after two seconds.
        if (syntaxTree != null && syntaxTree != alive)
        {
            final SourceModel oldTr = syntaxTree;

            Thread def = new DelayedTerminator(this, oldTr);
            def.setPriority(Thread.MIN_PRIORITY);
            def.start();
        }

        syntaxTree = alive;
    }

    @Override
    public SourceModel getSourceModel()
    {
        return syntaxTree;
    }

    @Override
    public ValueHolder getParsedUnit()
    {
        return sourceInfo;
    }

    @Override
    public void setParsedUnit(ValueHolder holder)
    {
        sourceInfo = holder;
    }

    public long getDiskTimestamp()
    {
        return diskModified;
    }

    @Override
    public void clearCache()
    {
        // Kept intact while the file has unsaved edits or is the node selected in the sources
        // panel; otherwise the model is disposed and the parsed unit and undo history are dropped.
        if (edited
            || AppContext.getProjectWindow().getSourcesPanel().getSelectedNode() == this)
        {
            return;
        }

        if (syntaxTree != null)
        {
            syntaxTree.dispose();
            syntaxTree = null;
        }

        if (sourceInfo != null)
        {
            sourceInfo = null;
        }

        if (undoManager != null)
        {
            undoManager.discardAllEdits();
            undoManager = null;
        }
    }

    public void resetDependencies()
    {
        dependencies.invalidate();
    }

    public void renameClass(String newName, boolean replace, boolean refactor)
        throws IOException
    {
        // The order matters: the current text is read and saved first, the links are dropped and
        // class files deleted before the file moves, and the new content goes to a temporary file
        // in the same folder that is then renamed into place. Referencing files are rewritten only
        // after the node's names change; their errors are collected and thrown together after the
        // rename itself is done.
        String oldContent = getSourceText();
        saveToDisk();

        // Copied before invalidate(), which empties usedBy. It also leaves the users out of date,
        // so the next compile analyses them again and links them to the renamed file.
        List referencingClasses = new ArrayList(dependencies.getUsedBy());
        setCompiled(false);
        dependencies.invalidate();

        deleteClassFiles();

        String oldName = getLabel();
        File renamedFile = new File(file.getParentFile(), newName + ".java");

        // An existing target is refused unless it differs only in case from the current name, as
        // in foo to Foo.
        if (renamedFile.exists()
            && !newName.equalsIgnoreCase(simpleName))
        {
            throw new RuntimeException("Already existing: " + renamedFile);
        }

        if (replace)
        {
            // Plain replacement of every occurrence, including inside longer words: renaming Foo
            // to Bar turns FooList into BarList.
            oldContent = oldContent.replace(oldName, newName);
        }

        File temp = File.createTempFile("tide_" + newName, ".java.temp", file
                .getParentFile());
        FileUtils.writeStringToFile(oldContent, temp);

        file.delete();

        // The original is already deleted here, so a failed rename leaves the text only in the
        // temporary file.
        if (!temp.renameTo(renamedFile))
        {
            throw new RuntimeException("Cannot rename " + temp + " to " + renamedFile);
        }

        temp.delete();

        file = renamedFile;
        fileName = newName + ".java";
        simpleName = newName;

        // Qualified name is package.New, or just New in the unnamed package.
        if (packageName.length() > 0)
        {
            fullName = packageName + "." + newName;
        }
        else
        {
            fullName = newName;
        }

        if (isMainClass)
        {
            // A main class gets its new qualified name added to recent files; the old entry is not
            // removed here.
            AppContext.getProject().getRecentFiles().add(fullName);
        }

        if (refactor)
        {
            StringBuilder errors = new StringBuilder();
            for (Object refObj : referencingClasses)
            {
                SourceFile ref = (SourceFile) refObj;

                // isEditable() is false for files that are not writable Java files, so those
                // cannot be rewritten.
                if (!ref.isEditable())
                {
                    errors.append(
                            "" + ref.getQualifiedName()
                            + ":0: Cannot rename, not editable.\r\n");
                    continue;
                }

                try
                {
                    // The old name needs a non-identifier character on each side, so Foo matches
                    // in " Foo." but not in FooList, and an occurrence at the very start or end of
                    // the text is not matched. $ is escaped in both pattern and replacement, where
                    // $1 and $3 restore the surrounding characters.
                    final String anchor = "[^A-Za-z0-9_\\$]";

                    String pattern = "(" + anchor + ")("
                             + oldName.replace(
                            "$", "\\$") + ")" + "(" + anchor + ")";
                    String replacement = "$1" + newName.replace(
                            "$",
                            "\\$") + "$3";

                    ref.replaceContent(pattern, replacement);
                }
                catch (Exception e)
                {
                    errors.append(
                            "" + ref.getQualifiedName()
                            + ":0: Cannot rename: " + e.getMessage()
                            + ".\r\n");
                }
            }

            if (errors.length() > 0) 
            {
                throw new RuntimeException(errors.toString());
            }
        }
    }

    public void deleteClassFiles()
    {
        // Nothing is deleted when findClassFiles returns null because no classes root is set.
        List classFiles = findClassFiles();

        if (classFiles != null)
        {
            for (Object cfObj : classFiles)
            {
                ((File) cfObj).delete();
            }
        }
    }

    public void replaceContent(String regex, String replacement)
            throws FileNotFoundException, UnsupportedEncodingException
    {
        System.out.println("Renaming " + regex + " => " + replacement + " in "
                           + getQualifiedName());
        String content = getSourceText();
        // Uses regular-expression replaceAll, and the save below passes override, so an outside
        // change on disk is overwritten.
        content = content.replaceAll(regex, replacement);

        setPosition(getCaretLine(), getCaretColumn());
        setPendingContent(content, true);
        saveToDisk();
        // The unit parsed when the source was shown, and the editor still showing it, hold the old
        // text: both are dropped, so the next analysis reads the new one. The undo history holds
        // offsets in the old text: it is discarded after the reload, whose edits it holds too.
        sourceInfo = null;
        if (AppContext.getEditorPanel().getCurrentSource() == this) AppContext.getEditorPanel().reloadFromDisk();
        if (undoManager != null) undoManager.discardAllEdits();
    }

    public boolean restoreState(TypedList tList, SourceTreeModel st)
    {
        try
        {
            // The type at index 0 picks the layout. Long is rejected. Integer means an older
            // layout with the state ordinal at 0, times at 3 and 4, and compiled at 8 only when
            // the list is longer than eight; it restores no dependency links. A Character is the
            // version letter captureState writes, with the dependency snapshot at 8.
            if (tList.get(0) instanceof Long)
            {
                System.out.println("Strange rep? " + tList);

                throw new Exception("Bad SourceFile stored representation");
            }

            if (tList.get(0) instanceof Integer)
            {
                this.compileState = (CoverageState) EnumUtils
                    .constantByOrdinal((Integer) tList.get(0), CoverageState.class);

                diskModified = (Long) tList.get(3);
                savedModified = diskModified;
                indexedModified = (Long) tList.get(4);

                if (tList.size() <= 5)
                {
                    // The result is that of reloadIfChanged, so a file whose disk time moved is
                    // reported and marked uncompiled.
                    return reloadIfChanged();
                }
                else if (tList.size() <= 7)
                {
                    return reloadIfChanged();
                }
                else if (tList.size() <= 8)
                {
                    return reloadIfChanged();
                }

                compiled = (Boolean) tList.get(8);

                return reloadIfChanged();
            }
            else
            {
                Character avc = (Character) tList.get(0);

                compileState = (CoverageState) EnumUtils.constantByOrdinal((Integer) tList.get(1),
                    CoverageState.class);

                diskModified = (Long) tList.get(4);
                savedModified = diskModified;
                indexedModified = (Long) tList.get(5);
                compiled = (Boolean) tList.get(7);

                dependencies.restore((TypedList) tList.get(8), st);

                // Letters after b add error and warning counts and letters after c add the kind;
                // captureState writes e, so both are present.
                if (avc > 'b')
                {
                    errorCount = (Integer) tList.get(9);
                    warningCount = (Integer) tList.get(10);
                }

                if (avc > 'c')
                {
                    kind = ClassKind.valueOf((String) tList.get(11));
                }

                if (tList.size() > 12)
                {
                    changeCount = (Integer) tList.get(12);
                    saveCount = (Integer) tList.get(13);
                }

                if (tList.size() > 14)
                {
                    lastCompiled = (Long) tList.get(14);
                }

                return reloadIfChanged();
            }
        }
        catch (Throwable thr)
        {
            // Any failure, including a bad cast or a too-short list, leaves as itself without
            // being wrapped.
            throw rethrow(thr);
        }
    }

    public TypedList captureState()
    {
        // Index layout: 0 version e, 1 compile state ordinal, 4 and 5 disk and indexed times, 7
        // compiled, 8 the dependency snapshot, 9 to 14 counts, kind name and lastCompiled; slots
        // 2, 3 and 6 hold constants that restoreState skips.
        TypedList root = new TypedList();
        root.add('e');
        root.add(compileState.ordinal());
        root.add(false);
        root.add(false);
        root.add(diskModified);
        root.add(indexedModified);
        root.add(0);
        root.add(compiled);

        root.add(dependencies.snapshot());
        root.add(errorCount);
        root.add(warningCount);
        root.add(kind.toString());
        root.add(changeCount);

        root.add(saveCount);
        root.add(lastCompiled);

        return root;
    }

    @Override
    public TreeNode nextSiblingNode()
    {
        return super.getNextSibling();
    }

    @Override
    public TreeNode previousSiblingNode()
    {
        return super.getPreviousSibling();
    }

    /* rethrows any throwable unchanged, without declaring it */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the throwable, checked or not, is thrown
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
