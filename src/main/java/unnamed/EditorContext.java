package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.undo.UndoManager;

/**
 * Editor panel that owns the text pane, tab bar, side panel and completion popup. It tracks the
 * current source, changed files and opened files, and drives saving and background parsing.
 */
public class EditorContext extends JPanel {

    public final  OccurrenceHighlighter getHighlighter () {
        return highlighter;
    }

    /**
     * Create a {@code EditorContext}
     */
    public EditorContext() {
        // Layout: tab bar NORTH, side panel EAST, scroll pane CENTER. A completion bar goes SOUTH
        // only when the popup is not used.
        super(new BorderLayout(0, 0));

        // editorPane already exists here because field initializers run before the constructor
        // body.
        scrollPane = new JScrollPane(editorPane);
        SwingUtils.styleScrollPane(scrollPane);

        // Brightness above 128 counts as a light theme and gets a dark overlay; a dark theme gets
        // a light one. Alpha 23 of 255 is about 9% opacity.
        int brightness = NamedColors.brightness(ThemeManager.getInstance().getBackground());
        if(brightness > 128) {
            new BackgroundPainter(editorPane, new Color(0,0,0, 23));
        } else {
            new BackgroundPainter(editorPane, new Color(220,220,220, 42));
        }

        this.setBorder(new EmptyBorder(0, 0, 0, 0));

        navigationHistory = new NavigationHistory(this);

        toolBar = new TabBar( this );
        this.add(toolBar, BorderLayout.NORTH);

        // useCompletionPopup is static and true by default, so the else branch runs only if it was
        // switched off before construction.
        if( useCompletionPopup) {
            this.completionPopup = SearchPopupFactory.createSearchPopup(editorPane, document,false, false, highlighter);

        } else {
            this.completionPopup = new SearchPanel(editorPane, document, useCompletionPopup, highlighter );
            final JPanel completionBarPanel = new JPanel(new BorderLayout(0, 0));
            completionBarPanel.add(completionPopup, BorderLayout.NORTH );
            add(completionBarPanel, BorderLayout.SOUTH);
        }

        //side panel
        add(sidePanel, BorderLayout.EAST);

        // The kit must come first: setEditorKit installs the kit's default document, and the next
        // line replaces it with the SourceDocument.
        editorPane.setEditorKit(editorKit);
        editorPane.setDocument(document);

        // setText removes and reinstalls this filter around whole-text replacement.
        document.setDocumentFilter(documentFilter);

        // set theme
        Font font = ThemeManager.getInstance().getBaseFont();
        document.setDefaultFont(font, ThemeManager.getInstance().getCaretColor());

        // copyColor is used for the same reason as in LookAndFeelUpdater.
        editorPane.setBackground(SwingUtils.copyColor(ThemeManager.getInstance().getBackground()) );
        editorPane.setCaretColor(ThemeManager.getInstance().getCaretColor());
        document.setTheme(ThemeManager.getInstance().getBackground());

        // Registered with the global UIManager, so it reapplies the theme to this panel on every
        // look-and-feel change.
        UIManager.addPropertyChangeListener( new LookAndFeelListener( this ));
        document.addUndoStateListener(new EditorDocumentListener(this));

        add(scrollPane, BorderLayout.CENTER);
        // The viewport matches the pane so the area below short text has the same color.
        scrollPane.getViewport().setBackground( editorPane.getBackground()  );
        scrollPane.setVerticalScrollBar(verticalScrollBar);

        scrollPane.getViewport().addMouseListener(new ViewportMouseListener(this));
        editorPane.addCaretListener(new CaretBraceHighlighter(this));
        // the caret's double-click selects the word through the "select-word" action
        editorPane.getActionMap().put("select-word", new SelectWordAction());
        editorPane.addMouseListener(new EditorMouseAdapter(this));

        // Every binding uses WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so it fires whenever focus is
        // anywhere inside this panel.
        registerActions() ;

        scrollPane.getViewport().addChangeListener( new CaretChangeListener(this) );

        //link supporting features
        AppContext.getMainWindow().addEditorListener( new RecentEditorsState(this));
    }

    /**
     * Get the {@link OccurrenceHighlighter} of this editor
     * @return the {@link OccurrenceHighlighter}
     */
    public final OccurrenceHighlighter getHighlighterView() {
        return this.highlighter;
    }

    /**
     * Binds the editor shortcuts from KeyStrokes to their actions. Each action keeps a reference
     * to this panel.
     */
    private final void registerActions() {
        registerKeyboardAction(new ConditionalRunListener(this), "Undo", KeyboardShortcuts.undoKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        registerKeyboardAction(new UndoAction(this), "Redo", KeyboardShortcuts.redoKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // completion shortcuts
        registerKeyboardAction(new ManualCompletionAction(this), "Manual this Completion", KeyboardShortcuts.manualThisCompletionKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        registerKeyboardAction(new InsertTypeCompletionAction(this), "InsertTypeCompletion", KeyboardShortcuts.insertTypeNameAllKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
        registerKeyboardAction(new InsertTypeProjectOnlyAction(this), "InsertTypeCompletionProjectOnly", KeyboardShortcuts.insertTypeNameProjectKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

        //close completion-popup
        registerKeyboardAction(new CloseCompletionDialogAction(this), "CloseCompDialog", KeyboardShortcuts.escapeKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        //open source messages
        registerKeyboardAction(new ViewMessagesAction(this), "ViewMessages of selected", KeyboardShortcuts.viewSourceMessagesKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        //tab panel shortcuts
        registerKeyboardAction(new CloseTabAction(this), "Close current tab", KeyboardShortcuts.closeTabKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        registerKeyboardAction(new MoveTabLeftAction(this), "Move tab to left", KeyboardShortcuts.moveTabLeftKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        registerKeyboardAction(new MoveTabRightAction(this), "Move tab to right", KeyboardShortcuts.moveTabRightKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        registerKeyboardAction(new MoveTabToFirstAction(this), "Move tab to pos 1", KeyboardShortcuts.moveTabFirstKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        registerKeyboardAction(new SelectNextTabAction(this), "Select next tab", KeyboardShortcuts.selectNextTabKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        registerKeyboardAction(new SelectPreviousTabAction(this), "Select previous tab", KeyboardShortcuts.selectPrevTabKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        //occurrences
        registerKeyboardAction(new SelectFirstOccurrenceAction(this), "Select first occurence of selection", KeyboardShortcuts.searchFirstOccurrenceKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        registerKeyboardAction(new SelectLastOccurrenceAction(this), "Select last occurence of selection", KeyboardShortcuts.searchLastOccurrenceKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        registerKeyboardAction(new SelectNextOccurrenceAction(this), "Select next occurence of selection", KeyboardShortcuts.nextOccurrenceKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        registerKeyboardAction(new SelectPreviousOccurrenceAction(this), "Select previous occurence of selection", KeyboardShortcuts.previousOccurrenceKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        registerKeyboardAction(new HighlightOccurrencesAction(this), "Highlight all occurences", KeyboardShortcuts.highlightOccurrencesKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        registerKeyboardAction(new HighlightOccurrencesTolerantAction(this), "Highlight all occurences TOL", KeyboardShortcuts.highlightOccurrencesTolerantKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        registerKeyboardAction(new ConvertFieldToGetterAction(this), "Convert selection to Getter", KeyboardShortcuts.convertFieldToGetterKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

        registerKeyboardAction(new PrependFinalAction(this), "Prepend final", KeyboardShortcuts.prependFinalKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
        registerKeyboardAction(new ConvertPathAction(this), "Convert path backslash", KeyboardShortcuts.convertPathKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );


        //jump between messages in editor
        registerKeyboardAction(new JumpToNextMessageAction(this), "JumpToNextMessage", KeyboardShortcuts.nextMessageKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        //assign to field
        registerKeyboardAction(new AssignMemberAction(this), "AssignMember", KeyboardShortcuts.assignToMemberKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

        //create Class-MemberDecl for args
        registerKeyboardAction(new InsertMemberDeclAction(this), "InsertClassMembDeclForArgs", KeyboardShortcuts.insertMemberDeclKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

        registerKeyboardAction(new JumpToPreviousMessageAction(this), "JumpToPreviousMessage", KeyboardShortcuts.previousMessageKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        registerKeyboardAction(new JumpToFirstMessageAction(this), "Jump to first message", KeyboardShortcuts.firstMessageKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        registerKeyboardAction(new JumpToLastMessageAction(this), "Jump to last message", KeyboardShortcuts.lastMessageKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // jump to method or field
        registerKeyboardAction(new JumpToNextAttributeAction(this), "jumpToNextAttr", KeyboardShortcuts.nextAttributeKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        registerKeyboardAction(new JumpToPreviousAttributeAction(this), "jumpToPrevAttr", KeyboardShortcuts.previousAttributeKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        //jump to previous position
        registerKeyboardAction(new PreviousJumpAction(this), "previousJumpPos", KeyboardShortcuts.previousJumpKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        //jump to next position
        registerKeyboardAction(new NextJumpAction(this), "nextJumpPos", KeyboardShortcuts.nextJumpKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        //jump to previous edit position
        registerKeyboardAction(new PreviousEditPositionAction(this), "previousEditPos", KeyboardShortcuts.previousEditPositionKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        //select and jump to next source in tree
        registerKeyboardAction(new JumpToNextSourceInTreeAction(this), "JumpToNextSrcInTree", KeyboardShortcuts.nextSourceInTreeKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        registerKeyboardAction(new JumpToPreviousSourceInTreeAction(this), "JumpToPrevSrcInTree", KeyboardShortcuts.previousSourceInTreeKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        registerKeyboardAction(new DotWithoutCompletionAction(this), "Dot Without Completion", KeyboardShortcuts.dotCompletionKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        registerKeyboardAction(new CopyAction(this), "Path Completion", KeyboardShortcuts.pathCompletionKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        registerKeyboardAction(new PasteAction(this), "Manual completion", KeyboardShortcuts.manualCompletionKey, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        //add bookmark
        registerAction(new AddBookmarkAction(this), "AddBookmark", KeyboardShortcuts.addBookmarkKey);

        //launch runAtCaret
        registerAction(new RunAtCaretAction(this), "tRunSelected", KeyboardShortcuts.runSelectedKey);

        //search classes using this class/source at caret
        registerAction(new SearchUsingClassesAction(this), "SearchInClassesUsingThis", KeyboardShortcuts.searchClassesUsingKey);
    }


    /**
     * Register a {@link ActionListener} in an {@link EditorContext}
     * It fires when the focused component is inside this panel
     * @param listener The action to be executed
     * @param name The keyboard action's name
     * @param key The keyboard shortcut
     */
    public void registerAction(ActionListener listener, String name, KeyStroke key ) {
        registerKeyboardAction(listener, name, key, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    public final NavigationHistory getNavigationHistory() {
        return this.navigationHistory;
    }

    /**
     * Reset the change tracker timing and clear the opened files
     */
    public void clearEditorState(){

        // changedFiles is not touched, so unsaved changes stay pending.
        changeTracker.resetTiming();

        openedFiles.clear();
    }

    public long getElapsedTime() {
        return changeTracker.getElapsedTime();
    }

    /**
     * Field initializers run in textual order, and several use earlier fields (editorPane uses
     * document; documentFilter uses completionManager; sidePanel uses editorPane). Keep that order
     * when moving declarations.
     */
    final StyleSheet document = new StyleSheet();

    public StyleSheet getDocument() {return document;}

    final ContextMenuBuilder actionFactory = new ContextMenuBuilder(this);

    final OccurrenceHighlighter highlighter = new OccurrenceHighlighter(this);

    /** The text pane used to display the edited text */
    final JTextPane editorPane = new EditorPane(this, document);

    public JTextPane getEditorPane() { return editorPane;}

    /** The ScrollPane containing the editorPane */
    final JScrollPane scrollPane ;

    public JScrollPane getScrollPane() { return scrollPane; }

    /** The vertical scroll bar of the scroll pane */
    final MarkerScrollBar verticalScrollBar = new MarkerScrollBar();


    /** The editor kit of the editor pane */
    final EditorKit editorKit = new EditorKit();

    final CompletionManager completionManager = new CompletionManager(this);

    /** Keep track of the document changes */
    final BackgroundStyler changeTracker = new BackgroundStyler(document);

    public BackgroundStyler getChangeTracker() {
        return this.changeTracker;
    }


    final DocumentAutoEditor documentFilter = new DocumentAutoEditor(completionManager, this);

    /** The currrent source that is edited */
    SourceNode currentSource;

    /**
     * Holds SourceFile instances. onEdit adds a file only when it is first marked edited.
     * saveChangedFiles empties the set after every save run, keeping only files whose save failed.
     */
    private final Set changedFiles = new HashSet();

    public SourceNode getCurrentSource() {  return currentSource; }

    /** After a rename: the source's tab, main class setting and main history take the new name, and the shown source its new text. */
    public void sourceRenamed(SourceNode node, String oldName) {
        for (Object t : toolBar.tabs) if (((TabButton) t).document == node) ((TabButton) t).setText(node.getFileName().replaceFirst("(?i)\\.java$", ""));
        if (currentSource == node) reloadFromDisk();
        ProjectSettings ps = AppContext.getProject();
        int i = ps.getMainSourceHistory().indexOf(oldName);
        if (i >= 0) ps.getMainSourceHistory().set(i, node.getQualifiedName());
        if (ps.getMainJavaName().equals(oldName)) ps.setMainJavaName(node.getQualifiedName());
        AppContext.getMainWindow().favoritesPanel.loadFavorites(ps);
    }

    /** The files opened for edition */
    final List openedFiles = new ArrayList();

    /** The registered listeners */
    private final List listeners = new ArrayList();
    /**
     * Static, so it is shared by all instances. It is read only in the constructor.
     */
    static boolean useCompletionPopup = true;
    SearchPanel completionPopup = null;

    /**
     * Get the side panel
     * @return The side panel
     */
    public final ScrollMarkerPanel getSidePanel (){ return sidePanel; }

    /** The side panel */
    final ScrollMarkerPanel sidePanel = new ScrollMarkerPanel(editorPane);

    /**
     * The navigation history
     * @see EditorContext#getNavigationHistory()
     */
    final NavigationHistory navigationHistory;

    /**
     * Get the {@link TabBar}
     * @return the {@link TabBar}
     */
    public final TabBar getToolBar(){ return toolBar; }

    /** The tab bar used to switch the edited source using tabs @see EditorContext#getToolBar()   */
    final TabBar toolBar;

    /** True if syntax highlighting is enabled */
    boolean syntaxHighlight = true;

    /** True if the margin is enabled */
    boolean marginEnabled = false;

    /** How many characters of a red-marked line the highlight covers */
    int marginHighlightLength = 2;

    Object matchingBraceHighlight = null;

    Object caretBraceHighlight = null;

    /** Last edit time */
    volatile long lastEditTime = 0;

    /** The current parser thread */
    volatile Thread parserThread = null;

    /** Set when startParser is called while the parser thread runs: that thread then starts another at its end */
    volatile boolean parseAgain = false;

    /**
     * Make all changes in the {@link SourceDocument} persist
     */
    public void saveAll(){  saveChangedFiles(true /*updateStatus*/);  }



    void removeChangedFile(SourceFile sourceFile){
        changedFiles.remove(sourceFile);
    }

    void clearChangedFiles(){
        changedFiles.clear();
    }

    /**
     * Save source files that have been modified but not yet saved
     * @param updateStatus True notifies the listeners of the saved files
     */
    public void saveChangedFiles(boolean updateStatus){
        // Committing first moves the pane text into the current SourceFile, so it is included in
        // the save below. This may show a disk-conflict dialog.
        this.commitEdits();

        if(changedFiles.isEmpty()) {
            return;
        }
        AppContext.log("Saving " + changedFiles.size() + " changed files");
        boolean hasError = false;
        Set failedFiles = new HashSet();
        // Each file is saved on its own, so one failure does not stop the others. Failures go to
        // stdout and to the main window log.
        for(Iterator iterator = changedFiles.iterator(); iterator.hasNext();){
            SourceFile sourceFile= (SourceFile) iterator.next();
            try {
                AppContext.log("  saving " + sourceFile  );
                sourceFile.saveToDisk();
            } catch(Exception ex) {
                System.out.println("Cannot save " + sourceFile + ": " + ex.getMessage());
                AppContext.getMainWindow().logError("Cannot save " + sourceFile + ": " + ex.getMessage());
                ex.printStackTrace();
                hasError = true;
                failedFiles.add(sourceFile);
            }
        }
        // Only when every save succeeded are the edited flags cleared: each file's own flag, then
        // those of its ancestors up to and including the root.
        if(!hasError){
            for(Iterator iterator = changedFiles.iterator(); iterator.hasNext();){
                SourceFile file= (SourceFile) iterator.next();
                file.setEdited(false);
                while(!file.isRoot()){
                    file = (SourceFile) file.getParent();
                    file.setEdited(false);
                }
            }
        }
        AppContext.getMainWindow().getTabBar().refreshIcons();

        if(updateStatus && changedFiles.size()>0 ){
            // notifyListeners copies the set, because changedFiles is cleared right after.
            this.notifyListeners(changedFiles);
        }

        changedFiles.clear();
        changedFiles.addAll(failedFiles);
    }



    /**
     * Add a listener that will be fired each time the changes in the {@link EditorContext} are saved
     * @param editorListener The listener to add
     */
    public void addListener(EditorListener editorListener) {
        // Duplicates are ignored. The lock pairs with the snapshot taken in notifyListeners.
        synchronized(listeners){
            if(!listeners.contains(editorListener)){
                listeners.add(editorListener);
            }
        }
    }

    /**
     * Notify all registered listeners of the changed {@link SourceFile}s
     * @param modifiedFiles The modified files
     */
    private void notifyListeners(Set modifiedFiles){
        // The copy survives the clear at the end of saveChangedFiles.
        Set changedFiles = new HashSet(modifiedFiles);

        EditorListener[] listenerArray;
        // Listeners are snapshotted under the lock and called outside it, so a listener can add
        // listeners without a ConcurrentModificationException.
        synchronized (listeners) {
            listenerArray = (EditorListener[])listeners.toArray(new EditorListener[listeners.size()]);
        }
	    for (EditorListener listener : listenerArray) {
	        listener.onFilesChanged(changedFiles);
        }
    }



    /**
     * Load Syntax highlight and Margin flags from the current configuration
     */
    public void loadFlags() {
        // Index 0 is syntax highlighting and index 1 is margin. The array must hold at least two
        // entries.
        boolean[] flags = ExternalToolDialogs.getCoverageDisplayFlags();
        this.syntaxHighlight = flags[0];
        this.marginEnabled = flags[1];
        this.highlighter.highlightBlocks();
    }



    /**
     * Commit the pending edits and store them in the {@link SourceFile#setPendingContent(String, boolean)}
     */
    public void commitEdits() {

        if(this.currentSource != null) {
            // The caret is stored as line and column even when the file is unmodified.
            final int [] coords = DocumentUtils.getLineAndColumn(this.document, this.editorPane.getCaretPosition());
            this.currentSource.setPosition(coords[0], coords[1]);

            if(this.currentSource instanceof SourceFile) {
                final SourceFile ft = (SourceFile)currentSource;
                if(ft.isEditable()) {
                    try {
                        boolean overrideDiskVersion = false;
                        // YES reloads from disk, and the reloaded pane text is then stored below.
                        // NO, CANCEL or closing the dialog keeps the editor text and overrides the
                        // disk version.
                        if( ft.isContentChangedOnDisk() ){

                            AppContext.getConsole().document.appendLine("Sourcefile " + ft.getQualifiedName()+ " changed on disk during edition." );
                            if( JOptionPane.showConfirmDialog( AppContext.getFrame(), "Sourcefile " + ft.getQualifiedName() + " changed on disk since last tIDE's read."
                                    + "\nTake the (newest) version from disk and cancel changes made in tIDE ?", "Content changed on disk", JOptionPane.YES_NO_CANCEL_OPTION) == JOptionPane.YES_OPTION ){

                                this.reloadFromDisk();
                            }else {
                                overrideDiskVersion = true;
                                // Recording the disk time keeps the same disk change from being
                                // reported again.
                                ft.recordDiskTime();
                                System.out.println("Cancelling ext changes, keeping tIDE's version of " + ft.getQualifiedName());
                            }
                        }
                        ft.setPendingContent(this.editorPane.getText(), overrideDiskVersion );
                    } catch(Exception ex) {
                        JOptionPane.showMessageDialog(AppContext.getFrame(),
                                "Can't save " + ft.getQualifiedName() + ":\n\n   " + ex.getMessage(), "tIDE store error", JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        }
    }

    /**
     * Get the time of the last edit
     * @return Time of last edit
     */
    public long getLastEditTime(){
        return lastEditTime;
    }

    /**
     * The document is parsed in a delayed asynchronous way
     */
    public void onEdit(){

        // Volatile so getLastEditTime sees the latest value from any thread.
        lastEditTime = System.currentTimeMillis();

        if (this.currentSource != null && this.currentSource instanceof SourceFile ) {
            SourceFile sourceFile = (SourceFile)currentSource;

            // Only the first edit marks the file, refreshes the tabs and registers it as changed
            // and opened. Later edits skip this block.
            if(!sourceFile.isEdited()){
                sourceFile.setEdited(true);
                AppContext.getMainWindow().getTabBar().refreshIcons();

                this.changedFiles.add(sourceFile);

                if(!this.openedFiles.contains(sourceFile)){
                    this.openedFiles.add(sourceFile);
                }
            }
        }
        // Called on every edit; while a parser thread exists, startParser leaves the parse to it.
        this.startParser();
    }


    /**
     * Start the parser. The parser is started in a delayed way using a low priority thread
     */
    public synchronized void startParser() {

        // Nothing to parse
        if ( this.currentSource == null ) {
            return;
        }
        // At most one parser thread: while parserThread is non-null, a call only asks it to parse
        // again. The method is synchronized so the check and the start cannot interleave.
        if (this.parserThread != null) {
            if(CompletionDialog.dialogOpen )
                AppContext.log("" + this.getCurrentSource() + ": already parsing, open acd=" + CompletionDialog.dialogOpen );

            // Already a thread running
            this.parseAgain = true;
            return;
        }

        // Keep this in case the source has changed
        SourceNode parsedSource = this.currentSource;

        // The task gets the source that was current at start, even if the user switches
        // afterwards.
        this.parserThread = new Thread(new DelayedRefreshTask(this, parsedSource ));
        this.parserThread.setName("parserDelayer");
        // Priority 4 instead of 5, below normal-priority threads.
        this.parserThread.setPriority(Thread.NORM_PRIORITY - 1 );
        this.parserThread.start();
    }


    /**
     * Set a new text content for the document
     * @param text The new document text content
     */
    private void setText(String text) {
        setText(text, false/*resetState*/ );
    }

    /**
     * Set a new text content for the 'edited document'
     * @param text The new text content in that document
     * @param resetState Reset the change tracker from the new text length
     */
    private void setText(String text, boolean resetState) {
        // With the filter removed, replacing the whole text triggers no auto-editing. It must be
        // reinstalled afterwards.
        document.setDocumentFilter(null);

        // CRs are stripped so "a\r\nb" becomes "a\nb"; offsets and lengths then count one
        // character per line break.
        text = text.replace("\r", "");

        changeTracker.cancelStyling();

        document.replaceText(text);

        document.setDocumentFilter(documentFilter);

        if(resetState) {
            // Uses the length after CR stripping; for example, 1200 characters with CRLF line ends
            // gives a smaller value.
            changeTracker.resetFrom(text.length());
        }
    }



    /**
     * Reload the content from disk
     */
    public void reloadFromDisk(){
        if(this.currentSource == null) {
            return;
        }
        this.currentSource.invalidate();
        try {
            // Caret and visible area are captured before the text changes. RestoreCaretTask
            // reapplies them later on the event queue.
            final Rectangle bounds = editorPane.getVisibleRect();
            final int caretPosition = editorPane.getCaretPosition();
            // Editable follows isEditable(), the same as in setCurrentSource.
            editorPane.setEditable( currentSource.isEditable() );
            this.setText( currentSource.getSourceText(), false /*resetState*/);
            this.toolBar.updateIcons();
            // Restore caret position / scrollbar position
            EventQueue.invokeLater( new RestoreCaretTask(this, caretPosition, bounds) );
        } catch(Exception e) {
            System.out.println("Err: can't replaceContentWithContentOnDisk..." + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Set the edited {@link TypeInfo}, store the current document in the previously edited
     * ({@link SourceFile#setPendingContent(String, boolean)}) and restore the edit state in case this is an edited {@link SourceFile}
     * @param source
     */
    void setCurrentSource(SourceNode source) {
        // The caret line of the source being left goes into the jump history, even when the same
        // source is shown again.
        this.navigationHistory.recordUndo(DocumentUtils.getLineOfOffset(this.document, this.editorPane.getCaretPosition()));


        if ( source != null) {
            // Reloaded on every call, including a re-selection of the current source.
            source.markViewed();
            if( source instanceof SourceFile ) {
                final SourceFile modifiedSource = (SourceFile) source;
                if( source.isEditable()  ){
                    // The disk-change check runs only when the source already shown is selected
                    // again. YES reloads and skips every later step.
                    if( this.currentSource == source && modifiedSource.isContentChangedOnDisk() ){
                        AppContext.getConsole().document.appendLine("Sourcefile " + modifiedSource.getQualifiedName() + " changed on disk during edition." );
                        if(JOptionPane.showConfirmDialog( AppContext.getFrame(), "Sourcefile " + modifiedSource.getQualifiedName() + " changed on disk since last tIDE's read."
                                + "\nTake the (newest) version from disk and cancel changes made in tIDE ?", "Content changed on disk", JOptionPane.YES_NO_CANCEL_OPTION) == JOptionPane.YES_OPTION ){
                            this.reloadFromDisk();
                            return;
                        } else{

                            System.out.println("CANCEL ext changes and keep tIDE version of " + modifiedSource.getQualifiedName());
                            modifiedSource.recordDiskTime();
                        }
                    }
                }
            }
        }

        // After the disk check, re-selecting the same source stops here.
        if(this.currentSource == source) {
            return; // Same source
        }

        // Must run before currentSource changes, so the outgoing text goes to the outgoing
        // SourceFile.
        this.commitEdits(); // Save before switching

        this.completionManager.closeAll();

        // Switch
        currentSource = source;

        // Only sources whose isOpenable() is true are loaded. Any other source is handled like
        // null and shows the placeholder.
        if( currentSource != null && currentSource.isOpenable() ) {
            try {
                final boolean editableSource = (source.isEditable() );

                this.editorPane.setEditable(editableSource);
                // State is reset before the new text so nothing carries over from the previous
                // source.
                this.document.detachUndoManager();
                final String text = source.getSourceText();
                this.setText(text);

                // Measured after setText, so the length excludes stripped CRs.
                changeTracker.resetFrom(this.document.getLength());

                if(source instanceof SourceFile ){
                    SourceFile sfile = (SourceFile)source;
                    // Each SourceFile keeps one UndoManager, created the first time it is shown,
                    // so its undo history survives tab switches.
                    if((sfile).undoManager == null) {
                        sfile.undoManager = new UndoManager();
                        sfile.incrementChangeCount();
                    }
                    this.document.attachUndoManager(sfile.undoManager);
                }

                try {
                    int offset = DocumentUtils.getOffsetInLine(this.document, source.getCaretLine(), source.getCaretColumn());
                    // Jump to the stored position if it is inside the document
                    if(offset<=this.document.getLength() && offset>=0){
                        this.editorPane.setCaretPosition(offset);
                        this.highlighter.moveCaretTo(offset, false);
                    } else {
                        // Out-of-range offsets fall back to the document start.
                        this.editorPane.setCaretPosition(0);
                    }
                } catch (Exception ex) {
                    // A positioning failure does not abort the switch.
                    ErrorLogger.log( ex );
                }

                selectTab(currentSource, true);

                AppContext.getMainWindow().getOutline().sourceChanged(source, text);
                // builds the source model at once, so completion works before the first edit
                startParser();

            }catch(Exception e) {
                e.printStackTrace();
                AppContext.getConsole().document.appendError("ERR: can't set source " + source  + ": " + e.getMessage());

            }
            // Runs even when loading the source failed.
            this.highlighter.highlightBlocks();
        }else{
            (this.currentSource) = null;

            this.editorPane.setEditable( false );
            this.document.detachUndoManager();
            // Placeholder text; the change tracker is not reset.
            this.setText("no edited file");
            selectTab((SourceNode)null, true);
        }
    }

    /**
     * Get the whole text of the document
     * @return The document text
     */
    String getDocumentText() {
        return this.document.getContentText();
    }

    /**
     * Get the selected text if the position is inside the selection, else the identifier at the position
     * @param caret The position, or a negative value for the caret position
     * @return The selected text or the identifier at the position
     */
    public String getSelectionOrWordAt(int caret) {
        // A negative argument means the current caret.
        if(caret<0) caret = this.editorPane.getCaretPosition();
        // The selection wins only if it is non-empty and contains the position, bounds inclusive.
        // With selection 10..15, position 15 still counts.
        if(this.editorPane.getSelectionEnd()-this.editorPane.getSelectionStart()>0
                && caret>=this.editorPane.getSelectionStart()
                && caret<=this.editorPane.getSelectionEnd())
            return this.editorPane.getSelectedText();
        return DocumentUtils.getIdentifierAt(this.document, caret);
    }


    /**
     * Close the tab for a provided source
     * @param source
     */
    public void closeTab(SourceNode source) {
        this.toolBar.closeTab(source);
    }

    /**
     * Select the tab for a provided source
     * @param source The source
     * @param activate Activate the tab (switches the tab model)
     */
    private void selectTab(SourceNode source, boolean activate) {
        this.toolBar.selectTab(source, activate);
    }





    /**
     * Get the names of the files opened in the tabs
     * @return The names of the files
     */
    public List getToolBarFiles() {
        return this.toolBar.getTabNames();
    }

    /**
     * Set a list of names of the tool bar's tabs
     * @param fileNames The names of the files
     */
    public void setToolBarFiles(List fileNames) {
        this.toolBar.openTabs(fileNames);
    }

    /**
     * Clear the tool bar of its displayed tabs
     */
    void closeAllTabs() {
        this.toolBar.closeAllTabs();
    }

    /**
     * Select the method or field at the offset in the project tree
     * @param offset The actual offset
     */
    final void selectMemberAt(int offset) {
        System.out.println("jump to next method or field");
        final int [] coords = DocumentUtils.getLineAndColumn(this.document, offset);
        Node2 node = AppContext.getMainWindow().getOutline().findNode(coords[0], coords[1], this.currentSource );
        if( node != null ) AppContext.getMainWindow().getOutline().refreshSelection();
    }

    private void onCaretMoved(int caret) {
    }


    // ----------------------------------------------------------
    //       Completion support
    // ----------------------------------------------------------

    /**
     * Show the popup that suggests completion of an expression
     * @param text The text displayed in the popup
     */
    public void showPopup(String text) {
        // The search starts at offset 0 of the given text.
        this.completionPopup.setVisible(true);
        this.completionPopup.searchAt( text, 0);
    }

    /**
     * Show the completion popup at the caret position
     * @param text The text to complete
     * @param insideString True if we are inside a string, false otherwise
     * @param keyString The current key string
     */
    public void triggerCompletion( String text, boolean insideString, String keyString ) {

        // Automatic completion is activated only outside string literals.
        this.completionManager.showPopup(currentSource, this.document,
                this.editorPane.getCaretPosition(), /*activateCompletion */ insideString == false,
                text, /*manual*/false, keyString);
    }

    /**
     * Handle mouse clicks in the editor pane
     * @param e The mouse event
     */
    public void onMouseClick( MouseEvent e ) {

        // A single click clears occurrence highlights.
        if( e.getClickCount() == 1 ) {
            this.highlighter.clearHighlights();
        } else if( e.getClickCount() == 2 ) {
            // Prevent too much
            final int v = this.editorPane.getSelectionEnd() - this.editorPane.getSelectionStart();
            // Only selections of 1 to 4999 characters are highlighted.
            if( v > 0 && v < 5000 ) {
                final String cs = this.editorPane.getSelectedText();
                this.highlighter.highlightAll( cs );
            }
        } else if( e.getClickCount() > 3 ) {
            // Selects the the region enclosed between the  n-th opening and closing braces
            try {
                // Four clicks select the innermost brace block (level 0), five clicks the next
                // enclosing one, and so on. Exactly three clicks does nothing here.
                int begin = DocumentUtils.findEnclosingOffset( this.document, '{', '}', this.editorPane.getCaretPosition(), e.getClickCount()-4 );
                // If no enclosing brace is found, the selection starts at the document start.
                if( begin < 0 ) {
                    begin = 0;
                }
                this.editorPane.setSelectionStart( begin );
                // The +1 includes the closing brace. A result of -1 gives 0, which falls back to
                // the document end.
                int end = DocumentUtils.findForwardMatch('{', '}', this.document, begin )+1;
                if( end <= 0 ) {
                    end = this.document.getLength();
                }
                this.editorPane.setSelectionEnd( end );
            } catch(Exception ex) {
                System.out.println("Warning: " + e.getClickCount() + " clicks in EditorPanel has caused an error: " + ex.getMessage() );
            }
        }
        // The caret position is stored after every click, whatever the click count.
        if(this.currentSource != null) {
            final int [] coords = DocumentUtils.getLineAndColumn(this.document, this.editorPane.getCaretPosition());
            this.currentSource.setPosition(coords[0], coords[1]);
        }
    }

    /**
     * Puts the caret at the line (from 0) and column, and scrolls it into view.
     */
    public void goTo(int line, int column) {
        final int offset = DocumentUtils.getOffsetInLine(this.document, line, column);
        if (offset < 0 || offset > this.document.getLength()) return;
        this.editorPane.setCaretPosition(offset);
        DocumentUtils.scrollToOffset(this.editorPane, offset);
        this.editorPane.requestFocus();
    }

    public void refreshToolBarState() {
        this.toolBar.refreshIcons();
    }
}
