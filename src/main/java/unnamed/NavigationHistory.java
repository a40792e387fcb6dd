/*
 * Keeps three lists of position strings, each entry being a qualified source name, a colon and a
 * number: a back stack and a forward stack for jumps, and a capped list of edit lines. recordUndo,
 * recordPosition and undoJump all add entries through pushPosition, which drops repeats and
 * replaces a fresh ':0' entry. undoJump, redoJump and jumpToPreviousEdit pop an entry, split it at
 * its first colon, look the source up through the main frame, open it and call goTo. saveHistory
 * and loadHistory move the edit list and the back stack through project settings. The menu
 * builders turn these lists and project data into popups whose position items open through
 * OpenEditPositionListener.
 */
package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeListener;
import javax.swing.text.Document;

/**
 * Tracks navigation and edit positions for jumping back and forward.
 */
public final class NavigationHistory {
    
	/** The editor component this navigation history belongs to */
	final EditorContext editor;
    
    /** Back/forward stacks, each in format: path:pos */
    private final List undoStack = new ArrayList();
    private final List redoStack = new ArrayList();

    /**
     * These listeners are called with a null event whenever pushPosition or a jump changes a
     * stack, and once, deferred, after loadHistory.
     */
    private final List changeListeners = new ArrayList();
    
    /**
     * Holds 'path:line' entries, oldest first, capped at 50 by recordEditPosition.
     * createPositionMenu marks any position also found here with a bullet.
     */
    private final List lastEditPositions = new ArrayList();

    
    NavigationHistory(EditorContext editor) {
        this.editor = editor;
    }

    /** Clears all the stacks */
    public void clearHistory() {
        undoStack.clear();
        redoStack.clear();
        lastEditPositions.clear();
    }

    /**
     * Pushes a jump entry to the undoStack. Only records if recording is enabled.
     * @param pos position to record
     */
    void recordUndo(int pos) {
        // undoJump clears recordingEnabled while it opens and moves to its target, so positions
        // reported during that time are dropped.
        if (!recordingEnabled) return;
        pushPosition(pos, true);
    }


    /**
     * Records an edit position as path:line, keeping at most the last 50 entries.
     * @param pos edit position to record
     */
    void recordEditPosition(int pos) {
        // A negative position or a missing current source records nothing.
        if (pos < 0) return;
        if (editor.getCurrentSource() == null) return;
        String path = editor.getCurrentSource().getQualifiedName();
        // The offset is turned into a line, so every edit on the same line produces the same
        // entry.
        int ln = DocumentUtils.getLineOfOffset((Document) editor.getDocument(), pos);
        String entry = path + ":" + ln;
        if (!lastEditPositions.isEmpty() && CollectionUtils.last(lastEditPositions).equals(entry)) return;
        lastEditPositions.add(entry);
        // Once the list passes 50 entries the oldest, at index 0, is removed, so the 51st add
        // still leaves 50.
        if (lastEditPositions.size() > 50) lastEditPositions.remove(0);
    }

    /** @return true if there is a jump to undo */
    boolean hasUndo() {
        return !undoStack.isEmpty();
    }

    /** @return true if there is a jump to redo */
    boolean hasRedo() {
        return !redoStack.isEmpty();
    }

    /** Registers a ChangeListener to be notified of stack changes */
    void addChangeListener(ChangeListener ch) {
        changeListeners.add(ch);
    }

    /** Fires all registered ChangeListeners */
    final void fireChangeListeners() {
        // Listeners are called from an array snapshot, so a listener that registers another one
        // while being notified does not disturb the loop.
        ChangeListener[] ls = (ChangeListener[]) changeListeners.toArray(new ChangeListener[changeListeners.size()]);
        for (ChangeListener l : ls) l.stateChanged(null);
    }

    /** @return the undoStack list */
    public final List getUndoStack() {
        // Returns the live list rather than a copy, so any change a caller makes alters the
        // history itself; the other two getters do the same.
        return undoStack;
    }

    /** @return the redoStack list */
    public final List getRedoStack() {
        return redoStack;
    }    


    /** @return the lastEditPositions list */
    public final List getLastEditPositions() {
        return lastEditPositions;
    }

    /** Saves the last-edit and last-position lists into project settings */
    void saveHistory() {
        ProjectSettings ts = AppContext.getProject();
        // Each list is trimmed by CollectionUtils.lastN with a limit of 25 before it is stored
        // under the two keys that loadHistory reads back.
        ts.getSettings().put("editor_last_edit_positions", CollectionUtils.lastN(getLastEditPositions(), 25, true));
        ts.getSettings().put("last_edit_pos", CollectionUtils.lastN(undoStack, 25, true));
    }

    /** Loads last-edit and last-position lists from project settings and notifies the listeners */
    void loadHistory() {
        ProjectSettings ts = AppContext.getProject();
        // Both lists are replaced rather than merged, and an empty ArrayList is given as the
        // default for a missing key.
        getLastEditPositions().clear();
        getLastEditPositions().addAll(ts.getSettings().getList("editor_last_edit_positions", new ArrayList()));
        undoStack.clear();
        undoStack.addAll(ts.getSettings().getList("last_edit_pos", new ArrayList()));
        // Listeners are notified later on the event queue through RefreshHistoryTask; the redo
        // stack is left as it was.
        EventQueue.invokeLater(new RefreshHistoryTask(this));
    }

    /**
     * Performs an undo jump: removes the top of undoStack, records the current position onto
     * redoStack, and navigates the editor to the stored position (no undo recorded for this jump).
     */
    void undoJump() {
        if (undoStack.isEmpty()) return;
        // The newest entry is removed and listeners are notified before the source is looked up.
        // An entry whose source is no longer found is therefore still dropped.
        String entry = (String) undoStack.get(undoStack.size() - 1);
        undoStack.remove(undoStack.size() - 1);
        fireChangeListeners();
        // The entry is split at its first colon. For 'a.B:40' the path is 'a.B' and 40 is passed
        // to goTo.
        int idx = entry.indexOf(':');
        String path = entry.substring(0, idx);
        int offset = Integer.parseInt(entry.substring(idx + 1));
        AppContext.log("Undo jump " + path + ":" + offset);
        SourceNode sf = AppContext.getMainFrame().findSource(path, "");
        if (sf == null) return;
        // The caret line goes onto the redo stack while the current source is still the one being
        // left; after openSource it would be the target instead.
        pushPosition(DocumentUtils.getLineOfOffset((Document) editor.document, editor.editorPane.getCaretPosition()), false);
        // Recording stays off across openSource and goTo, so moving to the target adds no back
        // entry. It is switched on again afterwards.
        recordingEnabled = false;
        AppContext.getMainFrame().openSource(sf, true);
        editor.goTo(offset, 0);
        recordingEnabled = true;
    }

    /**
     * Performs a redo jump: pops from redoStack and navigates to it without recording undo.
     */
    void redoJump() {
        // Parses and opens the entry the same way undoJump does, but redoJump itself pushes
        // nothing onto either stack and leaves recordingEnabled unchanged.
        if (redoStack.isEmpty()) return;
        String entry = (String) redoStack.get(redoStack.size() - 1);
        redoStack.remove(redoStack.size() - 1);
        fireChangeListeners();
        int idx = entry.indexOf(':');
        String path = entry.substring(0, idx);
        int offset = Integer.parseInt(entry.substring(idx + 1));
        System.out.println("Redo jump " + path + ":" + offset);
        SourceNode sf = AppContext.getMainFrame().findSource(path, "");
        if (sf == null) return;
        AppContext.getMainFrame().openSource(sf, true);
        editor.goTo(offset, 0);
    }

    /**
     * Jumps to the last edit position stored in lastEditPositions and removes it.
     */
    public void jumpToPreviousEdit() {
        // Pops the newest edit entry, so repeated calls walk back through older edits. The change
        // listeners are not notified, since only the edit list changes.
        if (lastEditPositions.isEmpty()) return;
        String entry = (String) lastEditPositions.get(lastEditPositions.size() - 1);
        lastEditPositions.remove(lastEditPositions.size() - 1);
        int idx = entry.indexOf(':');
        String path = entry.substring(0, idx);
        int offset = Integer.parseInt(entry.substring(idx + 1));
        System.out.println("Jump to previous edit: " + path + ":" + offset);
        SourceNode sf = AppContext.getMainFrame().findSource(path, "");
        if (sf == null) return;
        AppContext.getMainFrame().openSource(sf, true);
        editor.goTo(offset, 0);
    }
    
    /**
     * Called as the visible part of the editor changes (offsets). A source just opened is recorded
     * at line 0; its first visible line then takes the place of that 0.
     */
    void recordPosition(int firstOffset, int lastOffset) {
        // Acts only when the top of the back stack is the current source at ':0', which is the
        // entry a freshly opened source gets.
        if (!recordingEnabled || editor.getCurrentSource() == null || undoStack.isEmpty()) return;
        if (CollectionUtils.last(undoStack).equals(editor.getCurrentSource().getQualifiedName() + ":0")) {
            pushPosition(DocumentUtils.getLineOfOffset((Document) editor.getDocument(), firstOffset), true);
        }
    }

    /** When false, recordUndo ignores positions; it is off while an undo jump is in progress. */
    boolean recordingEnabled = true;
    
    // adds an entry to one of the two stacks
    private void pushPosition(int pos, boolean undo) {
        List s = undo ? undoStack : redoStack;
        if (editor.getCurrentSource() == null) return;
        String path = editor.getCurrentSource().getQualifiedName();
        StringBuilder position = new StringBuilder(path);
        position.append(":" + pos);
        String pp = position.toString();
        // Example with a top of 'a.B:0': pushing 35 for a.B removes it and adds 'a.B:35', while
        // pushing 0 again for a.B returns at the duplicate check.
        if (s.size() > 0) {
            String top = (String) s.get(s.size() - 1);
            if (top.equals(pp)) return; // prevent duplicates
            String topFile = path + ":0";
            if (top.equals(topFile)) s.remove(s.size() - 1); // replace top if the same file,old pos == 0
        }
        s.add(pp);
        // Listeners are notified only when an entry was actually added.
        fireChangeListeners();
    }


    /**
     * Walking from the end, [a.B:3, c.D:9, a.B:7] yields [a.B:7, c.D:9]. An entry with no colon
     * counts whole as its file name.
     */
    private List uniqueFilePositions(List l) {
        // keeps the most recent position per file, newest first
        Set uniq = new HashSet();
        List rev = new ArrayList();
        for (int i = l.size() - 1; i >= 0; i--) {
            String p = (String) l.get(i);
            int ic = p.indexOf(':');
            String title = ic >= 0 ? p.substring(0, ic) : p;
            if (!uniq.contains(title)) {
                rev.add(p);
                uniq.add(title);
            }
        }
        return rev;
    }
    
    /**
     * Builds a fresh popup holding only the dependency items; it stays empty when no suitable
     * source file is current.
     */
    public static JPopupMenu createNavigationMenu() {
        JPopupMenu ret = new JPopupMenu();
        addDependencyItems(ret);
        return ret;
    }

    /**
     * Populates the given popup menu with dependency-related items for the selected source file:
     * a "Uses" sub-menu, "Is Used By" sub-menu, Explore graph, and dependency matrix options.
     * @param ret the menu to populate
     * @return the same menu with dependency items added
     */
    public static JPopupMenu addDependencyItems(JPopupMenu ret) {
        // Nothing is added when no source is current, when the current node is not a SourceFile,
        // or when it is ignored.
        SourceNode selection = AppContext.getEditorPanel().getCurrentSource();
        if (selection == null || !(selection instanceof SourceFile) || selection.isIgnored())
            return ret;
        final SourceFile f = (SourceFile) selection;
        ret.add("Dependencies of " + f.getLabel());
        // The warning line is added when the dependencies are stale, but the lists below are still
        // built from them.
        if (!f.dependencies.isUpToDate())
            ret.add("NOT ACTUAL, please compile (Shift+F9)");

        // Uses (dependencies)
        final ArrayList dep = new ArrayList(f.dependencies.getUses());
        // The copy is sorted by colour when colour sorting is enabled and the colorizer is active,
        // and by name otherwise. The same sorted list feeds both the Browse dialog and the items.
        if (SourceColorizer.isSortEnabled() && SourceColorizer.instance().isActive())
            Collections.sort(dep, SourceColorizer.COLOR_COMPARATOR);
        else
            Collections.sort(dep, SourceSorter.BY_NAME);
        JMenu uses = new JMenu("Uses " + dep.size() + " Source" + (dep.size() == 1 ? "" : "s"));
        uses.setIcon(Icons.arrowLineIcon(14, 14, false, true, false, Color.darkGray));
        ret.add(uses);
        JMenuItem browseUses;
        // The Browse item and its separator appear only for two or more entries.
        if (dep.size() > 1) {
            browseUses = new JMenuItem("Browse...");            
            uses.add(browseUses);
            uses.addSeparator();
            browseUses.addActionListener(new BrowseSourcesUsedListener(dep, f));
        }
        int i = 0;
        for (SourceFile sf : (ArrayList<SourceFile>) dep) {
            JMenuItem jj = MenuBuilder.sourceItem(sf);
            uses.add(jj);
            // Entries carry only a name, so the listener opens the source with goTo(-1, 0) and
            // shows no popup.
            jj.addActionListener(positionListener(sf.getQualifiedName()));
            i++;
            // At most 31 uses are listed. When more remain, a line counts them: 40 uses give 31
            // items and '... 9 more items ...'.
            if (i > 30 && dep.size() - i > 0) {
                uses.add("... " + (dep.size() - i) + " more items ...");
                break;
            }
        }
        
        // Is Used By (backward dependencies)
        final ArrayList deb = new ArrayList(f.dependencies.getUsedBy());
        if (SourceColorizer.isSortEnabled() && SourceColorizer.instance().isActive())
            Collections.sort(deb, SourceColorizer.COLOR_COMPARATOR);
        else
            Collections.sort(deb, SourceSorter.BY_NAME);
        JMenu isBy = new JMenu("Is Used By " + deb.size() + " Source" + (deb.size() == 1 ? "" : "s"));
        isBy.setIcon(Icons.arrowLineIcon(14, 14, true, false, false, Color.darkGray));
        ret.add(isBy);
        JMenuItem browseDeps;
        if (deb.size() > 1) {
            browseDeps = new JMenuItem("Browse...");            
            isBy.add(browseDeps);
            isBy.addSeparator();
            browseDeps.addActionListener(new BrowseSourcesUsingListener(deb, f));
        }
        i = 0;
        for (SourceFile sf : (ArrayList<SourceFile>) deb) {
            JMenuItem jj = MenuBuilder.sourceItem(sf);
            isBy.add(jj);
            // Passing f's label makes the listener call showPopup with it after opening the using
            // source.
            jj.addActionListener(createPositionListener(sf.getQualifiedName(), f.getLabel()));
            i++;
            // This list allows 51 entries before counting the rest.
            if (i > 50 && deb.size() - i > 0) {
                isBy.add("... " + (deb.size() - i) + " more items ...");
                break;
            }
        }
        SwingUtils.addPopupSeparator(ret);
        JMenuItem jBrowse = new JMenuItem("Explore dependencies graph...", Icons.starIcon(16.0, 16.0, 5, true));
        ret.add(jBrowse);
        jBrowse.addActionListener(new ExploreDependenciesListener(f));
        
        JMenuItem usageMatrix = new JMenuItem("View Package Dependencies Matrix", new GridIcon(18, 18, 3, 3, false));
        ret.add(usageMatrix);
        usageMatrix.addActionListener(new PackageDependenciesMatrixListener(f));
        
        JMenuItem sourceMatrix = new JMenuItem("View Source Dependencies matrix", new GridIcon(18, 18, 4, 4, false));
        ret.add(sourceMatrix);
        sourceMatrix.addActionListener(new SourceDependenciesMatrixListener(f));

        // The clear-all item is offered only in developer mode.
        if (AppContext.developerMode) {
            SwingUtils.addPopupSeparator(ret);
            JMenuItem clearAll = new JMenuItem("Clear All Dependencies", Icons.colorCrossIcon);
            clearAll.setToolTipText("Will be reparsed at next partial compilation");
            ret.add(clearAll);
            clearAll.addActionListener(new ClearDependenciesListener());
        }
        return ret;
    }

    /**
     * Returns the popup menu with the navigation history.
     */
    JPopupMenu createHistoryMenu(List l) {
        JPopupMenu ret = new JPopupMenu("");
        List rev = uniqueFilePositions(l);
        // Recently Viewed appears only when l holds more than two distinct files, and
        // CollectionUtils.firstN caps it at 30.
        if (rev.size() > 2) {
            JMenu lru = new JMenu("Recently Viewed");
            ret.add(lru);
            for (String p : new ArrayList<String>(CollectionUtils.firstN(rev, 30))) {
                // The title drops only the text after the last colon. The same title is used to
                // look up the source for the last-viewed tooltip, while the listener gets the full
                // entry.
                String title = TextUtil.substringBeforeLast(p, ":");
                JMenuItem jj = MenuBuilder.labelItem(title);
                jj.addActionListener(positionListener(p));
                lru.add(jj);
                SourceNode ff = AppContext.getMainFrame().findSource(title, "");
                if (ff != null) {
                    jj.setToolTipText("<html><body>" + jj.getToolTipText() + "<br>Last viewed: " + TimeUtils.formatElapsed(ff.getLastViewed()));
                }
            }
        }

        // Recently edited
        if (editor.openedFiles.size() > 0) {
            // The open files are copied before sorting with SizeComparator, so editor.openedFiles
            // keeps its own order.
            JMenu ed = new JMenu("Recently Edited");
            ret.add(ed);
            List ss = new ArrayList(editor.openedFiles);
            Collections.sort(ss, new SizeComparator());
            for (SourceNode sf : (List<SourceNode>) CollectionUtils.firstN(ss, 30)) {
                JMenuItem jj = MenuBuilder.sourceItem(sf);
                // The number after ':' is getCaretLine(), which OpenEditPositionListener passes
                // to revealOffset.
                jj.addActionListener(positionListener(sf.getQualifiedName() + ":" +sf.getCaretLine()));
                jj.setToolTipText("<html><body>" + jj.getToolTipText() + "<br> edited " + TimeUtils.formatElapsed(sf.getLastModified()) + " ago");
                ed.add(jj);
            }
        }
        // recently modified
        JMenu md = new JMenu("Recently Modified Externally");
        ret.add(md);
        md.setIcon(Icons.dotTileIcon);
        // Asks for files changed since 2592000000 ms before now. This submenu is added even when
        // that list is empty.
        List changed = new ExternalChangeTracker().getChangedSince(System.currentTimeMillis() - 2592000000L);
        Collections.sort(changed, new SizeComparator());
        for (SourceFile sf : (List<SourceFile>) CollectionUtils.firstN(changed, 30)) {
            JMenuItem jj = MenuBuilder.sourceItem(sf);
            jj.addActionListener(positionListener(sf.getQualifiedName() + ":" +sf.getCaretLine()));
            jj.setToolTipText("<html><body>" + jj.getToolTipText() + "<br> edited " + TimeUtils.formatElapsed(sf.getLastModified()) + " ago");
            md.add(jj);
        }

        // Asks with a time of 0; unlike the submenu above, this one is added only if the result is
        // non-empty.
        List fc = new ExternalChangeTracker().getChangedSince(0);
        if (!fc.isEmpty()) {
            JMenu ch = new JMenu("Changed Last Sync");
            ret.add(ch);
            ch.setIcon(Icons.dotTileIcon);
            ch.setToolTipText("" + fc.size() + " source files changed outside tIDE (detected at startup or last sync F5 or restore from backup)");
            List ss = new ArrayList(fc);
            Collections.sort(ss, new SizeComparator());
            for (SourceFile sf : (List<SourceFile>) CollectionUtils.firstN(ss, 30)) {
                JMenuItem jj = MenuBuilder.sourceItem(sf);
                jj.addActionListener(positionListener(sf.getQualifiedName() + ":" +sf.getCaretLine()));
                jj.setToolTipText("<html><body>" + jj.getToolTipText() + "<br> changed " + TimeUtils.formatElapsed(sf.getLastModified()) + " ago");
                ch.add(jj);
            }
        }
        
        // frequently edited
        List<SourceFile> frequent = new ArrayList();
        // Only sources saved more than once qualify, and CollectionUtils.firstN caps the submenu
        // at 25 after sorting by save count.
        for (SourceFile sf : (List<SourceFile>) AppContext.getProject().projectTree.collectNodes(false))
            if (sf.getSaveCount() > 1) frequent.add(sf);
        if (!frequent.isEmpty()) {
            JMenu fe = new JMenu("Frequently Edited");
            ret.add(fe);
            Collections.sort(frequent, SourceSorter.BY_SAVE_COUNT);
            for (SourceFile sf : (List<SourceFile>) CollectionUtils.firstN(frequent, 25)) {
                JMenuItem jj = MenuBuilder.sourceItem(sf);
                jj.addActionListener(positionListener(sf.getQualifiedName() + ":" +sf.getCaretLine()));
                fe.add(jj);
                jj.setToolTipText("<html><body>" + jj.getToolTipText() + "<br> edited " + sf.getSaveCount() + " times");
            }
        }
        JMenuItem jj = new JMenu("Recently Bookmarked");
        jj.setIcon(Icons.boldLetterBIcon);
        ret.add(jj);
        // The bookmark submenu is filled with a limit of 15 in compact mode and 25 otherwise.
        MenuBuilder.fillRecent(jj, AppContext.compactMenus ? 15 : 25);
        return ret;
    }

    /**
     * Returns the popup menu with the position history.
     */
    public JPopupMenu createPositionMenu(List l) {
        // lists the last N positions, newest first
        JPopupMenu ret = new JPopupMenu("");
        // n is 20 in compact mode and 30 otherwise. The list is walked from its end, so the newest
        // position comes first.
        int n = AppContext.compactMenus ? 20 : 30;
        int i = 0;
        for (int j = l.size() - 1; j >= 0; j--) {
            String p = (String) l.get(j);
            String[] ss = splitPosition(p);
            String pkg = ss[2];
            String title = ss[1]; // trim package name
            // For 'a.b.C:42', splitPosition yields {'a.b', 'C:42', 'a.b.C'}, so positionItem
            // receives 'a.b.C', then 'C:42', then 'a.b'.
            JMenuItem jj = MenuBuilder.positionItem(pkg, title, ss[0], false);
            jj.addActionListener(positionListener(p));
            // Positions also present in lastEditPositions get the bullet icon.
            if (lastEditPositions.contains(p)) jj.setIcon(Icons.tinyBulletIcon);
            ret.add(jj);
            i++;
            // The loop stops after n + 1 items when more remain. With 40 entries and n of 30 it
            // shows 31 items and '... 9 more items ...'.
            if (i > n && l.size() - i > 0) {
                ret.add("... " + (l.size() - i) + " more items ...");
                break;
            }
        }
        return ret;
    }

    /**
     * Splits at the last dot and, separately, cuts the whole string at its first colon. With no
     * dot the first element is empty and the second is p; a colon at index 0 is not cut.
     */
    private String[] splitPosition(String p) {
        String pkg = p;
        String title = "";
        String file = p;
        int c = p.lastIndexOf('.');
        if (c >= 0) {
            pkg = p.substring(c + 1);
            title = p.substring(0, c);
        }
        int ic = file.indexOf(':');
        if (ic > 0) file = file.substring(0, ic);
        return new String[]{title, pkg, file};
    }

    /**
     * Listener that only opens and positions the source, with no popup afterwards.
     */
    static ActionListener positionListener(String p) {
        return createPositionListener(p, null);
    }

    /**
     * A non-null selectedName is shown with showPopup once the source is opened and positioned.
     */
    static ActionListener createPositionListener(final String p, final String selectedName) {
        return new OpenEditPositionListener(p, selectedName);
    }
}
