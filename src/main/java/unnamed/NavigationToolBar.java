/*
 * Swing panel of compact tool buttons for an editor: a line button showing the caret line, undo
 * and redo jump buttons, and buttons that open compile, run, explorer, utility, bookmark,
 * dependency and colorize actions. The constructor styles each button and adds only the line
 * button, between two struts, to this panel; the other buttons are package fields. wireListeners
 * then attaches small listener classes, each of which keeps this toolbar and reads its button
 * fields and editor back. Most popups are rebuilt on every call, so they reflect project and
 * editor state at the moment they open. coverageItem is shared state: UndoJumpPopupListener
 * assigns it and setCoverageTooltip reads it.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.EmptyBorder;

public final class NavigationToolBar extends JPanel {

    /**
     * The editor this toolbar serves; listeners reach its navigation history, highlighter and side
     * panel through it, and wireListeners needs it already set.
     */
    final EditorContext editor;

    /**
     * A click opens the compile menu and a double click commits the workspace editor's edits.
     */
    final JButton compileButton = new JButton(new TextIcon("C", false, 14, 14, true));

    /**
     * A click opens the run menu and a double click runs the current source; its preferred height
     * also fixes the line button's height.
     */
    final JButton runButton = new JButton(Icons.circleButtonIcon);

    /**
     * JumpHistoryChangeListener enables it only while the navigation history reports hasUndo.
     */
    final JButton undoButton = new JButton(Icons.leftArrowBlue);

    /**
     * JumpHistoryChangeListener enables it only while the navigation history reports hasRedo.
     */
    final JButton redoButton = new JButton(Icons.rightArrowBlue);

    /**
     * The constructor replaces this initial text; clicks open the popup built by
     * UndoJumpPopupListener.
     */
    final JButton lineButton = new JButton("Line 0");

    /**
     * Opens the navigation menu built by NavigationHistory, shown to the button's right.
     */
    final JButton dependenciesButton = new JButton(Icons.arrowLineIcon(
            14, 14, true, true, false, Color.darkGray));

    /**
     * A click opens ColorizationDialog and a popup trigger opens its menu; setColorizeTooltip
     * rewrites its tooltip.
     */
    final JButton colorizeButton = new JButton(Icons.windowBoxIcon);

    final JButton recentButton = new JButton(new TextIcon("R", false, 14, 14, true));

    final JButton sourcesButton = new JButton(new TextIcon("P", false, 14, 14, true));

    final JButton utilitiesButton = new JButton(new TextIcon("U", false, 14, 14, true));

    final JButton javaUtilitiesButton = new JButton(new TextIcon("J", false, 14, 14, true));

    final JButton bookmarksButton = new JButton(new TextIcon("B", false, 14,
            14, true, ColorTheme.bookmarkColor));

    /**
     * Does nothing until the line-button popup has been opened while a coverage report is set,
     * because only then is coverageItem assigned.
     */
    public void setCoverageTooltip(String s) {
        if (coverageItem == null) {
            return;
        }
        // The text is passed as is, so any tooltip HTML in it is rendered.
        coverageItem.setToolTipText(s);
    }

    /**
     * The given text follows a fixed HTML description and the "Current:" label on a second line,
     * and it is inserted without escaping.
     */
    public void setColorizeTooltip(String t) {
        colorizeButton.setToolTipText("<html>Lets you define how to colorize file icons<br>" +
                "<b>Current</b>: " + t);
    }

    public NavigationToolBar(EditorContext ed) {
        // The layout is set before any child is added, so the struts and line button are laid out
        // left to right.
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        editor = ed;
        setOpaque(false);

        styleToolButton(compileButton).setToolTipText("<html><b>Compile</b>");
        styleToolButton(runButton).setToolTipText("<html><b>Run</b>&nbsp;&nbsp; <small>Ctrl F10</small>");
        styleToolButton(undoButton).setToolTipText("<html><body><b>Undo jump</b> &nbsp;&nbsp;&nbsp;" +
                "(right-click to see history) &nbsp;&nbsp;&nbsp; <small>Ctrl+Alt+Left</small>");
        styleToolButton(redoButton).setToolTipText("<html><body>Redo jump &nbsp;&nbsp;&nbsp; <small>Ctrl+Alt+Right</small>");
        styleToolButton(dependenciesButton).setToolTipText("Dependencies of the actual source");
        styleToolButton(colorizeButton).setToolTipText("Lets you define how to colorize file icons");
        styleToolButton(recentButton).setToolTipText("Quick access to recent and frequent items");
        styleToolButton(utilitiesButton).setToolTipText("Some general utilities");
        styleToolButton(sourcesButton).setToolTipText("All sources, libraries and resources explorer");
        styleToolButton(javaUtilitiesButton).setToolTipText("Some java utilities");
        styleToolButton(bookmarksButton).setToolTipText("Bookmarks");

        // The gap is 2 px with short labels and 5 px otherwise. Under Nimbus, integer division by
        // 5 makes it 2/5 = 0 or 5/5 = 1.
        int gap = AppContext.shortLabels ? 2 : 5;
        if (SwingUtils.isNimbusActive()) {
            lineButton.putClientProperty("JComponent.sizeVariant", "small");
            gap /= 5;
        }

        setBorder(new EmptyBorder(1, 0, 1, 0));
        add(Box.createHorizontalStrut(gap));
        add(lineButton);
        add(Box.createHorizontalStrut(gap));

        lineButton.setFocusPainted(false);
        // sized with a wide placeholder text, the real line number is set afterwards
        lineButton.setText(AppContext.shortLabels ? "L0000 " : " Line 0000 ");
        if (SwingUtils.isNimbusActive()) {
            // Negative horizontal insets under Nimbus shrink the padding around the small-variant
            // label.
            lineButton.setMargin(new Insets(0, -7, 0, -7));
            lineButton.putClientProperty("JComponent.sizeVariant", "small");
            // updateUI reinstalls the look and feel delegate so that Nimbus applies the
            // sizeVariant client property set just above.
            lineButton.updateUI();
        } else {
            lineButton.setMargin(new Insets(0, 2, 0, 2));
            lineButton.setFont(SwingUtils.getSmallFont());
        }
        // Width is measured from the wide placeholder with the final font and margins, so later
        // line numbers of up to four digits fit without resizing. Height is copied from the run
        // button so the line button matches the icon buttons.
        lineButton.setPreferredSize(new Dimension((int) lineButton.getPreferredSize().getWidth(),
                (int) runButton.getPreferredSize().getHeight()));
        // Pinning the minimum to the preferred size stops BoxLayout from squeezing the button
        // below the placeholder width in a narrow panel.
        lineButton.setMinimumSize(lineButton.getPreferredSize());
        // Initial label shown before any caret update replaces it.
        lineButton.setText("Line 1 ");
        wireListeners();
    }

    /**
     * Attaches every button's listeners. A single GoToLineAction instance backs both the entry in
     * the line-button popup and the editor's keyboard shortcut.
     */
    private void wireListeners() {
        final GoToLineAction gotoLineAct = new GoToLineAction(this);
        final UndoJumpPopupListener ul = new UndoJumpPopupListener(this, gotoLineAct);
        lineButton.addActionListener(ul);

        undoButton.addActionListener(new RefreshActionListener(this));
        redoButton.addActionListener(new RefreshAction(this));
        undoButton.addMouseListener(new EditorPopupListener(this));
        redoButton.addMouseListener(new ToolbarPopupListener(this));
        recentButton.addActionListener(new ToggleTitleAction(this));
        sourcesButton.addActionListener(new ApplyChoiceAction(this));
        bookmarksButton.addActionListener(new ApplyOptionAction(this));
        utilitiesButton.addActionListener(new UtilitiesMenuAction(this));
        javaUtilitiesButton.addActionListener(new JavaUtilitiesMenuAction(this));
        colorizeButton.addActionListener(new ColorizeIconsAction(this));
        colorizeButton.addMouseListener(new ColorizeIconsPopupListener(this));

        dependenciesButton.addActionListener(new DependenciesPopupAction(this));

        compileButton.addActionListener(new CompileMenuAction(this));
        compileButton.addMouseListener(new CompileDoubleClickListener(this));
        runButton.addMouseListener(new RunDoubleClickListener(this));
        runButton.addActionListener(new RunMenuAction(this));
        new DelayedClickFilter(runButton);
        new DelayedClickFilter(compileButton);
        new DelayedClickFilter(recentButton);
        new DelayedClickFilter(sourcesButton);
        new DelayedClickFilter(javaUtilitiesButton);
        new DelayedClickFilter(utilitiesButton);
        new DelayedClickFilter(bookmarksButton);
        new DelayedClickFilter(dependenciesButton);
        new DelayedClickFilter(lineButton);
        // Keeps the undo and redo enabled states in step with every navigation history change.
        editor.navigationHistory.addChangeListener(new JumpHistoryChangeListener(this));
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes both keys fire while focus is anywhere inside
        // the editor component.
        editor.registerKeyboardAction(gotoLineAct, "JumpToLineNumber",
                KeyboardShortcuts.gotoLineKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        editor.registerKeyboardAction(new SaveAllActionListener(this), "SaveChangedFiles",
                KeyboardShortcuts.saveChangedKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    void setCurrentLine(int line) {
        if (AppContext.shortLabels) {
            lineButton.setText("L" + (line + 1));
        } else {
            lineButton.setText("Line " + (line + 1)); // human counting ;-)
        }
    }

    /**
     * Holds the configure entry of the line-button popup, replaced each time that popup is built
     * with a coverage report present; null before then.
     */
    JMenuItem coverageItem = null;

    /** Shows the caret line (row from 0) on the line button, in the format of its placeholder. */
    public void showLine(int row) {
        lineButton.setText((AppContext.shortLabels ? "L" : " Line ") + (row + 1) + " ");
    }

    /**
     * Builds a new compile popup on every call and shows it to the right of src. With reversed
     * true it also appends goto-start, goto-end and error-message entries and the workspace
     * editor's vertical scroll bar.
     */
    public void showCompileMenu(JComponent src, boolean reversed) {
        JPopupMenu m = new JPopupMenu();

        JMenuItem recentChanges = new JMenuItem(
                "Compile Changed Files", new TextIcon("c", true, 16, 16, true));
        recentChanges.setAccelerator(KeyboardShortcuts.compileChangedKey);
        recentChanges.addActionListener(new CompileChangedActionListener(this));
        m.add(recentChanges);

        JMenuItem whole = new JMenuItem("Compile Whole Project", new TextIcon("C", true, 16, 16, true));
        whole.setAccelerator(KeyboardShortcuts.compileProjectKey);
        m.add(whole);
        whole.addActionListener(new CompileProjectActionListener(this));
        m.addSeparator();

        JMenuItem compileDirectoryRecursive = new JMenuItem("Compile Actual Package (Rec)", new TextIcon("P", true, 16, 16, true));
        compileDirectoryRecursive.setAccelerator(KeyboardShortcuts.compilePackageRecurseKey);
        m.add(compileDirectoryRecursive);
        compileDirectoryRecursive.addActionListener(new CompilePackageActionListener(this));
        // Only debug mode adds the two entries that compile the current source or package without
        // dependencies.
        if (AppContext.debugMode) {
            m.addSeparator();
            JMenuItem af = new JMenuItem("DEBUG: Compile Actual Source (Without deps)", new TextIcon("1", true, 16, 16, true));
            af.setAccelerator(KeyboardShortcuts.compileFileNoDepsKey);
            m.add(af);
            af.addActionListener(new CompileFileNoDepsActionListener(this));
            JMenuItem bf = new JMenuItem("DEBUG: Compile Actual Package (Without deps)", new TextIcon("p", true, 16, 16, true));
            bf.setAccelerator(KeyboardShortcuts.compilePackageNoDepsKey);
            m.add(bf);
            bf.addActionListener(new CompilePackageNoDepsActionListener(this));
        }
        m.addSeparator();

        JMenuItem dialog = new JMenuItem(CompilerSettingsDialog.getSettingsMenuLabel(), ToolIcons.icon);
        m.add(dialog);
        dialog.addActionListener(new NewWindowActionListener(this));
        // A missing setting reads as -1. Both -1 and 0 fall through to the "No full compile" hint,
        // and any positive value is formatted as elapsed time and as a weekday date.
        long last = AppContext.getProject().getSettings().getLong(
                "last_complete_build", -1);
        // the partial build time is read but not shown
        AppContext.getProject().getSettings().getLong(
                "last_partial_build", -1);
        if (last <= 0) {
            m.add("No full compile made, use Shift+F9 or Ctrl+J");
        } else {
            JMenuItem time = new JMenuItem("Last full compile: " + TimeUtils.formatElapsed(last) + " ago");
            time.setToolTipText("" + TimeUtils.formatRelativeDateWeekday(last));
            m.add(time);
        }

        if (reversed) {
            SwingUtils.addPopupSeparator(m);

            JMenuItem gotoStart = new JMenuItem("Goto start", Icons.upArrowIcon);
            m.add(gotoStart);
            gotoStart.addActionListener(new ClearMessagesActionListener(this));

            JMenuItem gotoEnd = new JMenuItem("Goto end", Icons.downArrowIcon);
            m.add(gotoEnd);
            gotoEnd.addActionListener(new ShowMessagesActionListener(this));
            m.addSeparator();
            JMenuItem errors = new JMenuItem("View all error messages");
            m.add(errors);
            errors.addActionListener(new ShowErrorActionListener(this));

            m.addSeparator();
            m.add(AppContext.getWorkspace().getEditor().verticalScrollBar);

        }

        // An x of src's width and a y of 0 open the menu flush against src's right edge, aligned
        // with its top.
        m.show(src, src.getWidth(), 0);
    }

    /**
     * Starts from the history menu built over a copy of the undo stack. It then appends a submenu
     * of the documents open in the tab bar and a scan-for-external-changes entry, and shows the
     * popup below src.
     */
    public void showOpenedDocumentsMenu(JComponent src) {
        ArrayList<String> stack = new ArrayList<String>(editor.navigationHistory.getUndoStack());
        JPopupMenu m = editor.navigationHistory.createHistoryMenu(stack);
        JMenu alreadyOpened = new JMenu("Opened Documents");
        m.add(alreadyOpened);

        List<SourceNode> opened = new ArrayList<SourceNode>();
        // Each tab must be a TabButton, or the cast throws ClassCastException; the document of
        // each tab is collected in tab order.
        for (Object tab : AppContext.getWorkspace().getTabBar().tabs) opened.add(((TabButton) tab).document);

        for (SourceNode n0 : opened) {
            JMenuItem alreadyOpenedItem = MenuBuilder.sourceItem(n0);
            // Each item navigates to its document through a position listener keyed by the
            // qualified name.
            alreadyOpenedItem.addActionListener(
                    NavigationHistory.positionListener(n0.
                    getQualifiedName()));
            alreadyOpened.add(alreadyOpenedItem);
        }
        m.addSeparator();
        JMenuItem fileChanges = new JMenuItem("Scan for External File Changes",
                Icons.dotTileIcon);
        fileChanges.setAccelerator(KeyboardShortcuts.scanFileChangesKey);
        fileChanges.setToolTipText("Useful if the files have changed from outside (CVS, Subversion," +
                " Source Safe, Mercurial)");
        m.add(fileChanges);
        fileChanges.addActionListener(new ResetActionListener(this));

        // An x of 0 and a y of src's height place the popup directly below src, not beside it.
        m.show(src, 0, src.getHeight());
    }

    /**
     * Passes 25 as the count to addRecentItems and shows the resulting popup to the right of src.
     */
    public void showHistoryMenu(JComponent src) {
        JPopupMenu m = new JPopupMenu();
        MenuItemFactory.addRecentItems(m, 25);

        m.show(src, src.getWidth(), 0);
    }

    /**
     * Builds the sources explorer popup: an all-types browser wired to the editor, then the files
     * and packages explorers and a browse item. The popup is shown below src.
     */
    public void showExplorerMenu(JComponent src) {
        JPopupMenu menu = new JPopupMenu();

        JMenuItem browse = new JMenuItem("Browse All Types (project and libs classes)", Icons.blueLetterTIcon);
        browse.setAccelerator(KeyboardShortcuts.insertTypeNameAllKey);
        menu.add(browse);
        browse.addActionListener(new InsertTypeCompletionAction(editor));

        JMenuItem fromAllTypes = new JMenuItem("Project Files Explorer", Icons.ringDotInactive);
        fromAllTypes.setAccelerator(KeyboardShortcuts.filesExplorerKey);
        menu.addSeparator();
        menu.add(fromAllTypes);
        fromAllTypes.addActionListener(new NewSearchActionListener(this));

        JMenuItem ordinary = new JMenuItem("Project Packages Explorer", Icons.ringDotActive);
        ordinary.setAccelerator(KeyboardShortcuts.packagesExplorerKey);
        menu.add(ordinary);
        ordinary.addActionListener(new ShowDocumentAction(this));

        menu.add(MenuItemFactory.createBrowseItem());
        menu.show(src, 0, src.getHeight());
    }

    /**
     * Builds the run popup in sections, each added only when its condition holds. The sections are
     * run and profiling items for a runnable current source, applet items for an applet source,
     * the project run item, test items once a last run exists, recent and most-run submenus, and
     * favorites, followed by the process and settings entries.
     */
    public void showRunMenu(JComponent src, boolean reversed) {
        JPopupMenu menu = new JPopupMenu();

        SourceNode runCurrent = AppContext.getWorkspace().getEditor().getCurrentSource();
        if ((runCurrent != null) && RunMenuFactory.isRunnable(runCurrent)) {
            List<JMenuItem> runItems = RunMenuFactory.createRunMenuItems(runCurrent);
            for (JMenuItem i : runItems) {
                // A null entry from the factory stands for a separator, the same convention the
                // utility menus use.
                if (i == null) {
                    menu.addSeparator();
                } else {
                    menu.add(i);
                }
            }
            menu.addSeparator();
            JMenu profilingMenu = new JMenu("Profile & Debug");
            profilingMenu.setIcon(Icons.greenCircleIcon);
            menu.add(profilingMenu);
            List<JMenuItem> items = RunMenuFactory.createProfilingItems(runCurrent);
            for (JMenuItem i : items) {
                if (i == null) {
                    profilingMenu.addSeparator();
                } else {
                    profilingMenu.add(i);
                }
            }
            menu.addSeparator();
        }
        if ((runCurrent != null) && RunMenuFactory.isApplet(runCurrent)) {
            for (JMenuItem i : (List<JMenuItem>) RunMenuFactory.createAppletMenuItems(runCurrent)) {
                if (i == null) {
                    menu.addSeparator();
                } else {
                    menu.add(i);
                }
            }
            menu.addSeparator();
        }
        menu.add(RunMenuFactory.createRunProjectItem(false));
        // Test entries appear only once the project has a last run, and the test-current entry
        // also needs a current source.
        if (AppContext.getProject().getLastRun() != null) {
            menu.addSeparator();
            if (runCurrent != null) {
                menu.add(RunMenuFactory.createTestCurrentItem());
            }
            menu.add(RunMenuFactory.createJUnitMenuItem(false));
            menu.add(RunMenuFactory.createJUnitMenuItem(true));
        }
        List<JMenuItem> recentlyRun = RunMenuFactory.createRecentlyRunItems(30);
        final JMenu recentlyRunMenu = new JMenu("Already ran...");

        // The recent submenu is added only when it has entries. The most-run submenu additionally
        // needs more than 5 recent entries, so 6 or more, and a non-empty result from
        // createMostRunItems.
        if (recentlyRun.size() > 0) {
            menu.addSeparator();
            menu.add(recentlyRunMenu);
            for (JMenuItem recentlyRunItem : recentlyRun) {
                recentlyRunMenu.add(recentlyRunItem);
            }
            if (recentlyRun.size() > 5) {
                List<JMenuItem> mostFrequentRun = RunMenuFactory.createMostRunItems();
                if (mostFrequentRun.size() > 0) {
                    final JMenu mostRun = new JMenu("Most ran...");
                    menu.add(mostRun);
                    for (JMenuItem i : mostFrequentRun) {
                        mostRun.add(i);
                    }
                }
            }
        }
        final JMenu runFavourites = new JMenu("Run favorites...");
        runFavourites.setIcon(Icons.ringArcBlueIcon);
        // Favorites come from the project's main source history; names that resolve to no type, or
        // to a type that isn't runnable, are skipped.
        for (String f : (List<String>) AppContext.getProject().getMainSourceHistory()) {
            SourceNode nf = StaticImportResolver.findExactType(f);
            if((nf != null) && RunMenuFactory.isRunnable(nf)) {
                runFavourites.add(RunMenuFactory.createRunItem(nf, false));
            }
        }
        // The favorites submenu is added only if at least one entry survived the filter.
        if(runFavourites.getMenuComponentCount() > 0)
            menu.add(runFavourites);

        SwingUtils.addPopupSeparator(menu);
        JMenuItem proc = new JMenuItem("View / inspect / kill running processes...");
        menu.add(proc);
        proc.addActionListener(new ShowDocumentActionListener(this));

        SwingUtils.addPopupSeparator(menu);
        JMenuItem settings = new JMenuItem("tRun settings...", Icons.yellowPencilIcon);
        menu.add(settings);
        settings.addActionListener(new NewWindowAction(this));

        // src is first used when the menu is shown, so a null src can fall back to the run button
        // here.
        if (src == null) {
            src = runButton;
        }
        // With reversed true, goto-start, goto-end and a go-to-line entry are appended, each with
        // its own fresh listener.
        if (reversed) {
            SwingUtils.addPopupSeparator(menu);
            JMenuItem gotoStart = new JMenuItem("Goto start", Icons.upArrowIcon);
            menu.add(gotoStart);
            gotoStart.addActionListener(new ResetViewAction(this));

            JMenuItem gotoEnd = new JMenuItem("Goto end", Icons.downArrowIcon);
            menu.add(gotoEnd);
            gotoEnd.addActionListener(new EnableViewAction(this));
            menu.addSeparator();
            JMenuItem gotoLine = new JMenuItem("Go to line...");
            gotoLine.addActionListener(new GoToLineAction(this));
            menu.add(gotoLine);
        }
        menu.show(src, src.getWidth(), 0);

    }


    /**
     * Applies the shared compact look and returns the same button, so the constructor can chain
     * setToolTipText onto it. Under Nimbus it also sets the mini size variant and a fixed 24x22
     * preferred size.
     */
    public static JButton styleToolButton(JButton b) {
        b.setMargin(new Insets(0, 1, 0, 1));
        b.setFocusPainted(false);
        if (SwingUtils.isNimbusActive()) {
            b.putClientProperty("JComponent.sizeVariant", "mini");
            b.setPreferredSize(new Dimension(24, 22));
        }
        return b;
    }
}
