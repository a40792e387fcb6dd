/*
 * A side panel shows the project's sources in a tree, with a search bar above it. Text typed in
 * the bar finds sources by name or by CamelCase abbreviation, and several hits are listed in a
 * popup menu under the field. A placeholder label fills the panel until setTreeModel first
 * installs a model; after that the tree sits in a scroll pane. Other methods select, expand and
 * highlight sources by name, create a source from a dialog, remove a source and resync the tree
 * with the disk, and mark sources and their users as ignored. beginUpdate and endUpdate go in
 * pairs around a reload so that expanded folders and the selection survive it.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreePath;

/**
 * Sources tree panel, using JTree control with SourceTreeModel
 */
public class SourcesPanel extends JPanel {
    /**
     * getTreeModel casts whatever model is set back to SourceTreeModel, so only that model type
     * may be installed.
     */
    final JTree tree = new JTree(new SourceTreeModel());
    /**
     * This pane is added to the panel only by setTreeModel; until then the placeholder label fills
     * the centre.
     */
    private final JScrollPane treeScroll = SwingUtils.styleScrollPane(new JScrollPane(tree));
    private final JLabel placeholderLabel = new JLabel("    Sources Tree");
    /**
     * This field is replaced on each look-and-feel change by updateUI. Anyone holding an older
     * reference keeps a renderer that the tree no longer uses.
     */
    public ProjectTreeCellRenderer cellRenderer = new ProjectTreeCellRenderer();
    final JPanel searchBar = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 1));
    final JTextField searchField = SwingUtils.createSearchField("Search", true);
    private final JLabel hitCountLabel = new JLabel();
    /**
     * Lists several search hits at once; updateSearchResults empties and rebuilds it on each call.
     */
    private final JPopupMenu resultsMenu = new JPopupMenu();
    /**
     * A raw set of names filled by expandNames. The tree repaints after each change, and
     * hasHighlights reports whether the set is non-empty.
     */
    final Set highlightedNames = new HashSet();

    /**
     * The work is queued with invokeLater, so the call may come from any thread. The bar is shown,
     * filled and focused later on the event thread.
     */
    public void showSearchText(final String filterString) {
        EventQueue.invokeLater(new SearchTextSetter(this, filterString));
    }

    public SourcesPanel() {
        super(new BorderLayout(0, 0));
        setBorder(null);
        // The viewport and the placeholder take the tree's background colour, so empty space
        // around the tree matches it.
        treeScroll.getViewport().setBackground(UIManager.getColor("Tree.background"));
        tree.setAutoscrolls(true);
        SwingUtils.styleScrollPane(treeScroll);
        add(placeholderLabel, BorderLayout.CENTER);
        placeholderLabel.setOpaque(true);
        placeholderLabel.setBackground(UIManager.getColor("Tree.background"));
        add(searchBar, BorderLayout.NORTH);
        searchBar.setOpaque(false);
        searchBar.setBorder(new SideBevelBorder(false, false, true, false));
        final JButton btnX = SwingUtils.createIconButton(Icons.tinyCrossIcon);
        searchBar.add(btnX);
        btnX.addActionListener(new HidePanelListener(this));
        searchField.setToolTipText("<html>Press <b>Enter</b> in the field to browse all results.<br>press <b>Shift+Enter</b> to see also the libraries.");
        searchField.setColumns(6);
        searchBar.add(searchField);
        SwingUtils.styleTextField(searchField);
        searchField.putClientProperty("JComponent.sizeVariant", "small");
        final JButton searchAllBtn = new JButton("...");
        searchAllBtn.setToolTipText("<html>Browse all sources.<br><b>Shift</b> to see also the libraries.<br><b>Tip</b>: CamelCase search is possible  (<b>JIF</b> for <b>JI</b>nternal<b>F</b>rame).");
        searchAllBtn.setFocusPainted(false);
        searchBar.add(searchAllBtn);
        // The "..." button is made square and 2 pixels shorter than the field's preferred height;
        // a 24-pixel field gives a 22 x 22 button.
        final int size = searchField.getPreferredSize().height - 2;
        searchAllBtn.setPreferredSize(new Dimension(size, size));
        searchAllBtn.addActionListener(new SearchAllListener(this));
        searchBar.add(hitCountLabel);
        hitCountLabel.setFont(UIManager.getFont("MenuItem.acceleratorFont")); // same font as accelerator keys in menus
        searchBar.setMinimumSize(new Dimension(20, 10));
        searchField.getDocument().addDocumentListener(new FilterDocumentListener(this));
        searchField.addKeyListener(new FilterEnterKeyListener(this));
        resultsMenu.addMenuKeyListener(new FilterMenuKeyListener(this));
        searchField.addFocusListener(new FilterFocusListener(this));
        tree.addKeyListener(new TreeKeyListener(this));
        tree.setCellRenderer(cellRenderer);
        tree.getSelectionModel().addTreeSelectionListener(new TreeSelectionHandler3(this));
        tree.addMouseListener(new SourcesPopupListener(this));
        // Binds the search key to ClearFilterListener, under the command name SearchFileNames,
        // whenever focus is anywhere inside this panel.
        registerKeyboardAction(new ClearFilterListener(this), "SearchFileNames", KeyboardShortcuts.searchInEditorKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        registerKeyActions();
    }

    /**
     * Rebuilds the hits from the field text, with CamelCase matches first and then plain name
     * matches. An empty field only updates the count label, worded as sources. A single hit is
     * selected later on the event thread. Several hits open the popup menu, and no hits leaves
     * just a zero count.
     */
    final void updateSearchResults() {
        resultsMenu.setVisible(false);
        resultsMenu.removeAll();
        String keyword = searchField.getText();
        List<SourceFile> ffound = new ArrayList<>();
        // Only keywords that NameUtil treats as CamelCase and that are longer than one character
        // become a wildcard pattern; for example, JIF becomes J*I*F*.
        if (NameUtil.isCamelCase(keyword) && keyword.length() > 1) {
            List<SourceFile> ffound2 = AppContext.getProject().projectTree.findNodesByPattern(camelCasePattern(keyword), true);
            ffound.addAll(ffound2);
        }
        List<SourceFile> ffound2 = AppContext.getProject().projectTree.searchNodes(keyword, false, false);
        // The plain search hits are appended after the CamelCase hits, which keeps the CamelCase
        // hits first.
        CollectionUtils.addAllMissing(ffound, ffound2);
        if (keyword.length() == 0) {
            hitCountLabel.setText(" " + ffound.size() + " source" + (ffound.size() == 1 ? "" : "s"));
        }
        else {
            hitCountLabel.setText(" " + ffound.size() + " hit" + (ffound.size() == 1 ? "" : "s"));
            if (ffound.size() == 0) {
                // not found in project
            } else if (ffound.size() == 1) {
                EventQueue.invokeLater(new SelectFirstTask(this, ffound));
            } else {
                // Three tiers go above a separator: exact qualified-name matches, then
                // case-insensitive qualified-name matches, then case-insensitive simple-label
                // matches. Each tier is sorted by status and removed from ffound, so it is not
                // listed again below the separator.
                List<SourceFile> sorted1 = new ArrayList<SourceFile>();
                List<SourceFile> sorted2 = new ArrayList<SourceFile>();
                List<SourceFile> sorted3 = new ArrayList<SourceFile>();
                for (SourceFile pp : ffound) {
                    if (pp.getQualifiedName().equals(keyword)) {
                        sorted1.add(pp);
                    } else if (pp.getQualifiedName().equalsIgnoreCase(keyword)) {
                        sorted2.add(pp);
                    } else if (pp.getLabel().equalsIgnoreCase(keyword)) {
                        sorted3.add(pp);
                    }
                }
                if (!sorted1.isEmpty()) {
                    Collections.sort(sorted1, SourceSorter.BY_STATUS);
                    ffound.removeAll(sorted1);
                    for (SourceFile pp : sorted1) {
                        JMenuItem item = createMenuItem(pp);
                        resultsMenu.add(item);
                    }
                }
                if (!sorted2.isEmpty()) {
                    Collections.sort(sorted2, SourceSorter.BY_STATUS);
                    ffound.removeAll(sorted2);
                    for (SourceFile pp : sorted2) {
                        JMenuItem item = createMenuItem(pp);
                        resultsMenu.add(item);
                    }
                }
                if (!sorted3.isEmpty()) {
                    Collections.sort(sorted3, SourceSorter.BY_STATUS);
                    ffound.removeAll(sorted3);
                    for (SourceFile pp : sorted3) {
                        JMenuItem item = createMenuItem(pp);
                        resultsMenu.add(item);

                    }
                }
                SwingUtils.addPopupSeparator(resultsMenu);
                // Hits that fit no tier follow the separator, sorted by status.
                Collections.sort(ffound, SourceSorter.BY_STATUS);
                int count = 0;
                for (SourceFile pp : ffound) {
                    // count is incremented before the check, so the first 15 hits are always
                    // added. From the 16th hit on, if more than 3 are left after it, one summary
                    // item replaces the rest. For example, 30 hits show 15 items followed by "15
                    // more hits". With 19 hits or fewer, every hit is listed.
                    if (++count > 15) {
                        int more = ffound.size() - count;
                        if (more > 3) {
                            JMenuItem item = new JMenuItem("" + (more + 1) + " more hits");
                            resultsMenu.add(item);
                            item.addActionListener(new SearchLibsListener(this));
                            break;
                        }
                    }
                    JMenuItem item = createMenuItem(pp);
                    resultsMenu.add(item);
                }
                // Opens the popup at the field's left edge, just below the field.
                resultsMenu.show(searchField, 0, searchField.getHeight());
            }
        }
    }

    private JMenuItem createMenuItem(SourceNode node) {
        JMenuItem item = MenuBuilder.sourceItem(node);
        // Choosing the item hands the node to SelectNodeLaterListener with this panel.
        item.addActionListener(new SelectNodeLaterListener(this, node));
        return item;
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // JPanel's constructor calls updateUI before this class's fields are initialised, so
        // cellRenderer is still null at that point and the tree is not touched. Later
        // look-and-feel changes get a fresh renderer.
        if (cellRenderer != null) {
            cellRenderer = new ProjectTreeCellRenderer();
            tree.setCellRenderer(cellRenderer);
        }
    }

    /**
     * Gives the qualified name only when the selected node is a Java file. No selection, or a node
     * that is not a Java file, gives the empty string.
     */
    public String getSelectedSourceName() {
        TreePath path = tree.getSelectionPath();
        if (path == null) {
            return "";
        }
        SourceFile node = (SourceFile) path.getLastPathComponent();
        if (!node.isJavaFile()) {
            return "";
        }
        return node.getQualifiedName();
    }

    /** The selected node, a source or a package; null when nothing is selected. */
    public SourceFile getSelectedNode() {
        TreePath path = tree.getSelectionPath();
        return path == null ? null : (SourceFile) path.getLastPathComponent();
    }

    public void clearSelection() {
        tree.clearSelection();
    }

    /**
     * Select a source by class name
     *
     * @param className the name of the class belonging to the source
     * @param reselect clear the selection first, so that the source is selected again
     */
    public void selectSourceByName(String className, boolean reselect) {
        // If resolveClass finds nothing, selectSource receives null and only clears the selection,
        // and only when reselect is set.
        SourceFile source = getTreeModel().resolveClass(className, "");
        selectSource(source, reselect);
    }

    /**
     * Select a source
     *
     * @param source the source
     * @param reselect clear the selection first, so that the source is selected again
     */
    public void selectSource(SourceFile source, boolean reselect) {
        if (source != null) {
            AppContext.log("STP:Set selected source: " + source.getQualifiedName() + ", enforce=" + reselect);
        }
        // JTree fires no selection event when the same path is set again. Clearing first makes the
        // next setSelectionPath report a change even for an already selected node.
        if (reselect) {
            tree.setSelectionPath(null);
        }
        if (source != null) {
            TreePath tp = new TreePath(source.getPath());
            tree.setSelectionPath(tp);
            tree.makeVisible(tp); // expand path to the node
            tree.scrollPathToVisible(tp);
        }
    }

    /**
     * The first call replaces the placeholder label with the tree, and later calls swap the model,
     * or lay out again the one the tree has (a refresh rescans it). isShowing stays false while the
     * scroll pane is not in the panel.
     */
    public void setTreeModel(SourceTreeModel model) {
        if (tree.getModel() == model) model.reload(); // setModel with the same model tells the tree nothing
        else tree.setModel(model);
        if (!treeScroll.isShowing()) {
            this.remove(placeholderLabel);
            add(treeScroll);
        }
    }

    public SourceTreeModel getTreeModel() {
        return (SourceTreeModel) tree.getModel();
    }

    /**
     * Replaces the highlighted names with the given ones and repaints. It then expands and reveals
     * each name that resolves to a source, scrolling only the first resolved one into view. Each
     * element is cast to String, so any other type throws.
     */
    public void expandNames(Collection names) {
        highlightedNames.clear();
        highlightedNames.addAll(names);
        tree.repaint();
        boolean first = true;
        for (Object name : names) {
            SourceFile source = getTreeModel().resolveClass((String) name, "");
            if (source != null) {
                TreePath tp = new TreePath(source.getPath());
                tree.expandPath(tp); // expand selected classes.
                tree.makeVisible(tp);
                if (first) {
                    tree.scrollPathToVisible(tp); // scroll to the first one only
                    first = false;
                }
            }
        }
    }

    public boolean hasHighlights() {
        return !highlightedNames.isEmpty();
    }

    final void handleMouseEvent(MouseEvent mouseEvent) {
        int row = tree.getRowForLocation(mouseEvent.getX(), mouseEvent.getY());
        // Row -1 means the pointer is not over any node, so no menu is opened.
        if (row == -1) {
            return;
        }
        TreePath path = tree.getPathForLocation(mouseEvent.getX(), mouseEvent.getY());
        SourceFile node = (SourceFile) path.getLastPathComponent();
        if (node == null) {
            return;
        }
        // With Shift held, a plain popup filled by SourceMenuBuilder opens at the pointer.
        // Otherwise NodeMouseMenu is constructed with the node, the event and this panel.
        if (mouseEvent.isShiftDown()) {
            JPopupMenu popup = new JPopupMenu();
            SourceMenuBuilder.populateMenu(popup, node);
            popup.show(this, mouseEvent.getX(), mouseEvent.getY());
        } else {
            new NodeMouseMenu(node, mouseEvent, this);
        }
    }

    /**
     * Spaces and dots are rejected by throwing; the catch below turns this into an error dialog. A
     * missing package is created from the root, with any missing parent packages.
     */
    void createSource(String name, String packageName) {
        NewSourceDialog sp = new NewSourceDialog(AppContext.getFrame(), name, packageName);
        // Nothing is created unless the dialog allows creation and its name validates. A null or
        // blank name is also dropped without a message.
        if (sp.canCreate()) {
            if (!sp.validateName()) {
                System.out.println("New source NOT valid.");
                return;
            }
            String name2 = sp.getSourceName();
            if (name2 != null && name2.trim().length() != 0) {
                name2 = name2.trim();
                String registeredName = name2;
                try {
                    if (registeredName.indexOf(' ') >= 0) {
                        throw new RuntimeException("Source name cannot contain spaces !");
                    } else if (registeredName.indexOf('.') >= 0) {
                        throw new RuntimeException("Source name cannot contain dots !");
                    } else {
                        // findNode is given the dialog's package name. A null parent passed to
                        // createPackagePath starts the path at the root.
                        SourceNode pkg = getTreeModel().findNode(sp.getPackageName());
                        if (pkg == null) {
                            pkg = getTreeModel().createPackagePath((SourceFile) null, sp.getPackageName());
                        }
                        // buildSource supplies the text of the new file. The returned node is
                        // selected, node states are refreshed through reloadTree, and focus then
                        // moves to the editor pane.
                        SourceFile source = getTreeModel().createJavaSource((SourceFile) pkg, registeredName, sp.buildSource());
                        TreePath tp = new TreePath(source.getPath());
                        tree.setSelectionPath(tp);
                        reloadTree();
                        AppContext.getInstance().editor.getEditorPane().requestFocus();
                    }
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(AppContext.getFrame(), ex.getMessage() + "", "Cannot create source file", JOptionPane.ERROR_MESSAGE);
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens a dialog with the given files. When addCode is set and the library tree has a class
     * with the node's qualified name, that class's collected library classes are added too. The
     * title counts the given files and adds the library count only if some were found, as in "3
     * sources in node a.b and 5 files in CP".
     */
    void showNodeFiles(List files, SourceNode node, boolean addCode) {
        List allFiles = new ArrayList(files);
        String label = "";
        if (addCode) {
            IndexedClass cp = AppContext.getProject().libraryTree.findClass(node.getQualifiedName(), true);
            if (cp != null) {
                List f2 = new ArrayList();
                AppContext.getProject().libraryTree.collectClasses(f2, cp, true);
                if (!f2.isEmpty()) {
                    label = " and " + f2.size() + " files in CP";
                    allFiles.addAll(f2);
                }
            }
        }
        new ProjectFilesDialog(allFiles, AppContext.getFrame(), "" + files.size() + " sources in node " + node.getQualifiedName() + label);
    }

    /**
     * Refreshes node states without checking files for modification.
     */
    public void reloadTree() {
        reloadModel(false);
    }

    /**
     * Reloads and updates the model of the sources tree
     */
    public void reloadModel(boolean checkModified) {
        // checkModified is passed on to updateNodeStates. The renderer is refreshed before the
        // states change, and the tree is invalidated and repainted after.
        cellRenderer.refresh();
        getTreeModel().updateNodeStates(checkModified);
        tree.invalidate();
        tree.repaint();
        AppContext.getInstance().editor.refreshToolBarState(); // also info depending on project
    }

    public void removeSource(SourceFile source) {
        // The editor's current source is cleared first, then the subtree under the removed source
        // is invalidated in the model.
        AppContext.getInstance().editor.setCurrentSource(null);
        getTreeModel().invalidateSubtree(source);
        SourceTreeModel tm = getTreeModel();
        try {
            // runOnEdtAndWait blocks until ResetModelTask has finished on the event thread, so the
            // disk scan below starts only after it.
            EdtRunnable.runOnEdtAndWait(new ResetModelTask(this));
            // nodes whose file is gone from disk leave the tree, their tabs and the name lookups
            for (Object gone : tm.scanDiskChanges(source, true).removed) tm.deleteNode((SourceFile) gone);
        } finally
        {
            // This sits in finally, so the model held in tm is handed to ApplyModelTask even if
            // the scan or a deletion throws.
            EventQueue.invokeLater( new ApplyModelTask(this, tm));
        }
        // The event queue runs tasks in the order they were posted, so this refresh runs after
        // ApplyModelTask.
        EventQueue.invokeLater(new RefreshTreeTask(this));

    }

    /**
     * With ignore set, the source and the nodes collected under it get state Yes. Otherwise
     * they get No and lose their compiled flag and dependencies, so these are built again, and the
     * project's sources are analysed again so that their users link to them.
     */
    void ignoreSources(SourceFile source, boolean ignore) {
        AppContext.getProject();
        List<SourceFile> list = new ArrayList<SourceFile>();
        // list receives the nodes collected from source; source's own state is set again
        // separately after the loop.
        getTreeModel().collectNodesRecursive(source, list, true, true);
        if (ignore) {
            // if some other depend on the source, prompt user
            Set<SourceFile> usings = new HashSet<SourceFile>();
            boolean someOutdated = false;
            // Gathers users of the listed files that are not ignored themselves. It also notes
            // whether any listed file has dependencies that are out of date.
            for (SourceFile file : list) {
                for (SourceFile use : (Set<SourceFile>) file.dependencies.getUsedBy()) {
                    if (!use.isIgnored())
                    {
                        usings.add(use);
                    }
                }
                if (!file.dependencies.isUpToDate())
                {
                    someOutdated = true;
                }
            }
            if (someOutdated) {
                int arep = JOptionPane.showConfirmDialog(AppContext.getFrame(), "" +
                        "Some dependencies are not actual\n" +
                        "It is strongly recommended to operate a complete rebuild (Shift+F9) after the operation\n" +
                        "\n" +
                        "Continue ignoring ?", "Confirmation", JOptionPane.YES_NO_CANCEL_OPTION);
                // Any answer other than Yes, including No, Cancel or closing the dialog, returns
                // before any state changes.
                if (arep != JOptionPane.YES_OPTION) {
                    // cancel
                    return;
                }
            }
            // Users that are also in the list being ignored are dropped, so only users outside it
            // are reported.
            usings.removeAll(list);
            if (usings.size() > 0) {
                StringBuilder sb = new StringBuilder();
                List<SourceFile> cc = new ArrayList<SourceFile>(usings);
                // Names are listed up to index 11, followed by a count of the rest. With 20 users,
                // 12 names appear and then a count of 8.
                for (int i = 0; i < cc.size(); i++) {
                    SourceFile pp = cc.get(i);
                    sb.append("\n\t" + pp.getQualifiedName());
                    if (i > 10) {
                        sb.append("\n\t ... " + (cc.size() - i - 1) + "more ...");
                        break;
                    }
                }
                String[] options = new String[]{"Cancel", "Just Ignore", "Ignore also Dependencies"};
                String message = "The source" + (list.size() == 1 ? "" : "s") +
                        " to ignore " + (list.size() == 1 ? "is" : "are") +
                        " used by " + usings.size() + " other source" + (usings.size() == 1 ? "" : "s") + ":\n" +
                        sb + "\n\n" +
                        "\nThe project won't compile anymore until the actual usages become fixed." +
                        "\nIn all cases, a complete rebuild (Shift+F9) is strongly suggested later." +
                        "\n\nWhat now ?";
                int rep = JOptionPane.showOptionDialog(AppContext.getFrame(),
                        message, "Ignore Confirmation", JOptionPane.YES_NO_CANCEL_OPTION,
                        JOptionPane.QUESTION_MESSAGE, null,
                        options,
                        options[1]);
                // Answers map to the options array by index: 0 is Cancel, and 1 (Just Ignore, the
                // default) keeps the list as it is. 2 adds, for each listed source, what
                // collectUsedFiles gathers into usings, and then the whole of usings, to the list.
                if (rep == 0) {
                    // cancel
                    return;
                } else if (rep == 2) {
                    // recurse
                    for (SourceFile source2 : list) {
                        FileTreeUtils.collectUsedFiles(source2, usings, true, 10);
                    }
                    list.addAll(usings);
                }
                // Dependencies are updated here only when users outside the ignored set were
                // found.
                AppContext.getProject().updateDependencies(false);
            }
        } else {
            // reset dependencies
            for (SourceFile file : list) {
                file.setCompiled(false);
                file.dependencies.clear();
            }
        }
        for (SourceFile p : list) {
            if (ignore) {
                p.setCompileState(CoverageState.Yes);
            } else {
                p.setCompileState(CoverageState.No);
            }
        }
        if (ignore) {
            source.setCompileState(CoverageState.Yes);
        } else {
            source.setCompileState(CoverageState.No);
            // users analysed while these were ignored did not link to them: all are analysed again
            AppContext.getProject().updateDependencies(false);
        }
        // Passing true also checks modified files. The repaint then shows the new states.
        getTreeModel().updateNodeStates(true);
        tree.repaint();
    }

    public void registerKeyActions() {
        // Called from the constructor. It only constructs a TreeInitializer, passing this panel as
        // both arguments, and keeps no reference to it.
        new TreeInitializer(this, this);
    }

    final JTree getTree() {
        return tree;
    }

    /**
     * Lists the sources (and with libraries also the library classes) whose name matches the text
     * in a dialog with the given title.
     */
    void searchSources(String text, boolean withLibraries, String title) {
        final List found = AppContext.getProject().projectTree.searchNodes(text, false, false);
        // found is the list returned by searchNodes and is appended to directly, so library
        // classes come after project sources and the title count includes both.
        if (withLibraries) found.addAll(AppContext.getProject().libraryTree.searchClasses(text, false, false, true));
        new ProjectFilesDialog(found, AppContext.getFrame(), title + " matching \"" + text + "\" (" + found.size() + ")");
    }

    /** The wildcard pattern of a CamelCase abbreviation: "JIF" gives "J*I*F*" (JInternalFrame). */
    static String camelCasePattern(String keyword) {
        final StringBuilder p = new StringBuilder();
        for (int i = 0; i < keyword.length(); i++) {
            final char c = keyword.charAt(i);
            // A star goes before each uppercase letter except the first character, and one more
            // goes at the end; for example, JIFr gives J*I*Fr*.
            if (i > 0 && Character.isUpperCase(c)) p.append('*');
            p.append(c);
        }
        return p.append('*').toString();
    }

    /** The expanded paths and the selection kept by beginUpdate, set back by endUpdate. */
    private List<TreePath> keptExpanded = new ArrayList<TreePath>();
    private TreePath keptSelection;

    /** Keeps the expanded folders and the selection of the tree across a reload. */
    void beginUpdate() {
        keptExpanded = new ArrayList<TreePath>();
        // getExpandedDescendants returns null when the root itself is collapsed, so nothing is
        // kept in that case.
        final java.util.Enumeration<TreePath> e = tree.getExpandedDescendants(new TreePath(tree.getModel().getRoot()));
        if (e != null) keptExpanded.addAll(Collections.list(e));
        keptSelection = tree.getSelectionPath();
    }

    /**
     * Expands each kept path, then restores the kept selection if there is one. Without an earlier
     * beginUpdate, the initial empty list and null selection make this do nothing.
     */
    void endUpdate() {
        for (TreePath p : keptExpanded) tree.expandPath(p);
        if (keptSelection != null) tree.setSelectionPath(keptSelection);
    }
}
