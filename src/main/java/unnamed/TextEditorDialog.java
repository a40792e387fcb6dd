/*
 * Provides a dialog with a styled text editor that loads and saves files in a charset picked from
 * a combo box and marks unsaved changes with " [*]" in the title. It picks bat, java or html
 * syntax highlighting from the file name or text, and highlights every occurrence of a selection
 * with markers on the scroll bar. State shared by the listeners includes file, modified, the
 * current mode listener and the list of highlight tags. Every programmatic text replacement
 * detaches the modified-flag listener, sets the text, reattaches the listener and then calls
 * detectMode; keep that order so loads are not counted as edits.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.DocumentListener;

/**
 * Contains the text document, menu options and
 * some other GUI controls for the GUI text editor
 * (including a scrollbar and a status bar).
 */
public final class TextEditorDialog extends JDialog implements HighlightHandler {

    /**
     * Styled document behind textPane; getText, the mode listeners and highlightAll's whole-text
     * pass read from it.
     */
    protected UndoableEditorTextArea document = new UndoableEditorTextArea();
    /**
     * Shared check item: EditorPane2 reads it on each layout to decide wrapping, and
     * OptionsMenuAction puts this same instance into each new options popup.
     */
    final JCheckBoxMenuItem wrapLinesItem = new JCheckBoxMenuItem("Wrap lines to width", false);

    /**
     * Field initializers run in textual order before the constructor body, so document and
     * wrapLinesItem above are already set when this pane is built with this dialog.
     */
    protected JTextPane textPane = new EditorPane2(this, document);
    /**
     * Installed as the scroll pane's vertical bar; highlightAll sets a marker per matching line on
     * it when useFactory is set, and clearHighlights removes them.
     */
    final MarkerScrollBar scrollBar = new MarkerScrollBar();
    protected final JScrollPane scrollPane;
    protected final SearchPanel statusBar;
    protected final JPanel toolBar = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 2));
    protected final JLabel positionLabel = new JLabel("L1C1P0");
    protected final JLabel messageLabel = new JLabel("");
    protected final JLabel errorLabel = new JLabel("");
    protected final JComboBox encodingBox = new JComboBox();
    /**
     * Set by ModifiedFlagListener on the first insertion or removal; cleared by save, setContent
     * and both load methods; read by WindowCloseListener3 to offer saving.
     */
    protected boolean modified = false;

    final JButton optionsButton = new JButton("opts");
    final JButton loadButton = new JButton("load");
    private final JButton saveButton = new JButton("save");
    /**
     * Only the initial checked state of the Bold item in the options popup.
     */
    boolean boldEnabled = false;

    /**
     * Sets java highlighting directly without detectMode; a later load or setContent runs
     * detectMode and may replace it.
     */
    public void useJavaMode() {
        setMode("java");
    }

    /**
     * Tags returned by the highlighter for each gray match; their count becomes the occurrence
     * count in highlightAll's message.
     */
    final ArrayList highlights = new ArrayList();
    /**
     * The ModifiedFlagListener; the load methods and setContent detach it while replacing the
     * text.
     */
    private DocumentListener documentListener;

    /**
     * Opaque, modeless form, so the dialog is already visible when this returns.
     */
    public TextEditorDialog(Window parent, String title, boolean editable, boolean exitOnClose) {
        this(parent, title, editable, exitOnClose, false, false);
    }

    /**
     * Initializers run before the constructor body, so this is already true when the constructor
     * chooses its status bar, and it is not reassigned in this class.
     */
    private boolean useFactory = true;

    public TextEditorDialog(Window host, String title, boolean editable, boolean exitOnClose,
                            boolean semiTransparent, boolean modal) {
        // A modal dialog blocks input to every other window of the application while shown.
        super(host, title, modal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
        // Built with the pane and black at alpha 20 of 255; the instance is not stored in a field.
        new CaretHost(textPane, new Color(0, 0, 0, 20));
        if (semiTransparent) {
            SwingUtils.setOpacity(this, 0.93f);
        }
        textPane.setEditable(editable);
        textPane.setFont(new Font("Lucida Sans Typewriter", Font.PLAIN, 11));
        scrollPane = SwingUtils.styleScrollPane(new JScrollPane(textPane));
        scrollPane.setVerticalScrollBar(scrollBar);
        // Replaces the FlowLayout given in the field initializer with a horizontal BoxLayout, so
        // the glue added first pushes the encoding box and buttons to the right.
        toolBar.setLayout(new BoxLayout(toolBar, BoxLayout.X_AXIS));
        add(toolBar, BorderLayout.NORTH);
        add(scrollPane, BorderLayout.CENTER);
        // With the factory, the search bar comes from SearchPopupFactory and is not added to the
        // dialog here; otherwise a SearchPanel is docked at the bottom.
        if (useFactory)
            statusBar = SearchPopupFactory.createSearchPopup(textPane, document, false, false, this);
        else {
            statusBar = new SearchPanel(textPane, document);
            add(statusBar, BorderLayout.SOUTH);
        }
        statusBar.setVisible(true);
        // Filling and preselecting the box below can fire this listener, but ReloadAction2 does
        // nothing while file is null, as it is during construction.
        encodingBox.addActionListener(new ReloadAction2(this));
        statusBar.add(positionLabel);
        statusBar.add(messageLabel);
        messageLabel.setFont(positionLabel.getFont());
        // Sized once here, after both labels have been added.
        statusBar.setSize(statusBar.getPreferredSize());

        toolBar.add(Box.createHorizontalGlue());
        JPanel buttonPanel = SwingUtils.leftAlignedPanel(encodingBox, 2);
        // Read-only editors hide the encoding box; either load method makes it visible again.
        if (!editable)
            encodingBox.setVisible(false);

        toolBar.add(buttonPanel);
        SwingUtils.styleButton(optionsButton);
        toolBar.add(optionsButton);
        SwingUtils.styleButton(loadButton);
        // Load and save are styled in every case but shown only when editable, while the options
        // button is always shown.
        if (editable)
            buttonPanel.add(loadButton);
        SwingUtils.styleButton(saveButton);
        if (editable)
            buttonPanel.add(saveButton);
        buttonPanel.add(errorLabel);
        SwingUtils.styleLabel(errorLabel);
        SwingUtils.styleLabel(positionLabel);
        errorLabel.setForeground(Palette.errorColor);


        optionsButton.addActionListener(new OptionsMenuAction(this));
        loadButton.addActionListener(new LoadFileListener(this, editable));
        saveButton.addActionListener(new ActionRunner(this));

        // Every charset the JVM offers is listed, and the default charset starts selected; save
        // and reload use the selected item's name as the encoding.
        for (Charset charset : Charset.availableCharsets().values())
            encodingBox.addItem(charset);

        encodingBox.setMaximumRowCount(30);
        encodingBox.setSelectedItem(Charset.defaultCharset());
        // Keeps the box's own width and matches the load button's height.
        encodingBox.setPreferredSize(new Dimension(encodingBox.getPreferredSize().width, loadButton.getPreferredSize().height));
        textPane.addMouseListener(new EditorMouseAdapter2(this));
        if (!editable) {
            // Read-only panes bind the paste key to ClipboardAppendListener instead.
            textPane.registerKeyboardAction(new ClipboardAppendListener(this), "paste",
                    KeyboardShortcuts.pasteKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        }
        // Bound in both modes and active whenever focus is inside the pane; the popup's highlight
        // item shows the same key.
        textPane.registerKeyboardAction(new LookUpActionListener(this), "Highlight all words",
                KeyboardShortcuts.highlightOccurrencesKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        textPane.addCaretListener(new CaretStatusListener(this));
        documentListener = new ModifiedFlagListener(this);
        // textPane's document is document, so this is the same listener the load methods and
        // setContent detach.
        textPane.getDocument().addDocumentListener(documentListener);
        addWindowListener(new WindowCloseListener3(this, exitOnClose));
        setSize(600, 600);
        setLocationRelativeTo(null);
        WindowPlacement.keepWithinScreen(this);
        // setVisible(true) on a modal dialog blocks until it closes, so a modal dialog is left for
        // the caller to show.
        if (!modal)
            setVisible(true);
    }

    public JTextPane getTextPane() {
        return textPane;
    }

    /**
     * Shows a confirmation dialog asking the user to
     * save the changed content.
     *
     * @return true if content has been saved
     */
    public boolean confirmSave() {
        // Read-only content can't be saved, so it returns false without asking.
        if (!textPane.isEditable())
            return false;
        int result = JOptionPane.showConfirmDialog(
                null, "Save changed content ?",
                "Saving changes", JOptionPane.YES_NO_CANCEL_OPTION);
        // Cancel, closing the question dialog and No all return false; only Yes reaches save,
        // whose result is returned.
        if (result == JOptionPane.CANCEL_OPTION || result == JOptionPane.CLOSED_OPTION)
            return false;
        if (result == JOptionPane.NO_OPTION)
            return false;
        return save();
    }

    /**
     * Save the file. If it's not assigned, ask the user
     * for the destination file location.
     *
     * @return true if saved successfully
     */
    public boolean save() {
        // Without a file the user picks one; cancelling the chooser returns false and leaves file
        // null.
        if (file == null) {
            file = new FileChooser(this).setPreferenceKey("last_sed", (File) null).chooseSaveFile();
            if (file == null)
                return false;
        }
        try {
            // The selected Charset's string form, its name, is the encoding written with.
            String encoding = "" + encodingBox.getSelectedItem();
            System.out.println("Saving " + file + " enc=" + encoding);
            FileUtils.writeStringToFile(getText(), file, encoding);
            // The title becomes the bare path, which also drops any " [*]" mark.
            setTitle("" + file);
            modified = false;
            return true;
        } catch (Exception ex) {
            // On failure the flag stays set and a newly chosen file stays assigned, so the next
            // save writes there without asking.
            JOptionPane.showMessageDialog(null, "Can't save " + file + "\n" +
                    "Error: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    public String getText() {
        return document.getContentText();
    }

    public void setContent(String content, String title) {
        // Detached so that setText is not counted as an edit; it is reattached after file, flag
        // and title are set.
        document.removeDocumentListener(documentListener);
        textPane.setText(content);
        textPane.setCaretPosition(0);
        file = null;
        modified = false;
        if (title != null)
            setTitle(title);
        else {
            // With no new title, the trailing " [*]" mark (four characters) is cut off, so "notes
            // [*]" becomes "notes".
            if (getTitle().endsWith(" [*]"))
                setTitle(TextUtil.dropLast(getTitle(), 4));
        }
        file = null;
        document.addDocumentListener(documentListener);
        // With file null, detectMode works from the title and then from the new text.
        detectMode();
    }

    File file = null;

    public void loadFile(File file) {
        errorLabel.setText("");
        document.removeDocumentListener(documentListener);
        // The pane is emptied before reading, so a failed read leaves it empty, file null and the
        // message in errorLabel, and then rethrows.
        textPane.setText("");
        try {
            String text = FileUtils.readFileText(file);
            textPane.setText(text);
            textPane.setCaretPosition(0);
            this.file = file;
            setTitle("" + file);
            encodingBox.setVisible(true);
            modified = false;
            // The flag is also queued to be cleared through ResetModifiedTask on the event thread.
            EventQueue.invokeLater(new ResetModifiedTask(this));
        } catch (Exception ex) {
            errorLabel.setText(ex.getMessage());
            this.file = null;
            throw ex;
        } finally {

            // Runs on failure too, so the listener is reattached and the mode is recomputed for
            // the emptied pane.
            document.addDocumentListener(documentListener);
            detectMode();
        }
    }

    public void loadFileWithEncoding(File file, String encoding) {
        // The file is read before anything changes, so a failed read keeps the current text, file,
        // title and listeners as they were.
        String text = FileUtils.readFileText(file, encoding);
        document.removeDocumentListener(documentListener);
        textPane.setText(text);
        textPane.setCaretPosition(0);
        this.file = file;
        setTitle("" + file);
        encodingBox.setVisible(true);
        modified = false;
        // clear the flag again after the pending events have been dispatched
        EventQueue.invokeLater(new ResetModifiedAfterLoadTask(this));
        document.addDocumentListener(documentListener);
        detectMode();
    }

    private DocumentListener modeListener = null;
    private String mode = null;

    /**
     * Detects editing mode (java, html, shell-script) and
     * activates the syntax highlighter
     */
    public void detectMode() {
        String mode = null;
        // Without a file the title serves as the name; a name with no dot, such as "Makefile",
        // gets bat mode, so the content checks below run only for names with an unlisted extension
        // such as "notes.txt".
        String fileName = (file != null) ? file.getName() : getTitle();
        if (!fileName.contains(".")) {
            mode = "bat";
        } else {
            List<String> jextentions = Arrays.asList("java", "js", "groovy", "scala", "cc", "c", "hh", "h", "d");
            String ext = FileUtils.fileExtension(fileName);
            // Script extensions give bat and the C-like list gives java; the html-like list, xml
            // and xsd included, then sets html.
            if (Arrays.asList("bat", "cmd", "sh").contains(ext)) {
                mode = "bat";
            } else if (jextentions.contains(ext)) {
                mode = "java";
            }
            boolean html = Arrays.asList("html", "xml", "htm", "ml", "dhtml",
                    "xsl", "xhtml", "xsd").contains(ext);
            if (html) {
                mode = "html";
            }
        }
        if (mode == null) { // try to detect
            String text = getText().trim();
            if (text.startsWith("#!/")) {
                mode = "bat";
            } else if (text.contains("/*")) {
                mode = "java";
            } else if (text.contains("<html>")) {
                mode = "html";
            } else if (text.contains("<xml")) {
                mode = "html";
            }
        }
        setMode(mode);
    }

    private void setMode(String newMode) {
        // A null mode turns highlighting off by detaching the current listener and forgetting the
        // mode.
        if (newMode == null) {
            mode = null;
            removeModeListener();
            return;
        }
        if (newMode.equals(mode))
            return; // mode already set
        // The old listener goes before the new one is set, so at most one mode listener is held.
        removeModeListener();
        mode = newMode;
        if (newMode.equals("bat")) {
            // Stored so that removeModeListener can later detach it from document.
            modeListener = BatchModeListener.install(document, textPane);
            boolean modified = this.modified; // keep the modified flag
            modeListener.insertUpdate(null); // scan the text now
            this.modified = modified;
        } else if (newMode.equals("java")) {
            modeListener = SyntaxHighlighter.install(document, textPane);
            boolean modified = this.modified; // keep the modified flag
            modeListener.insertUpdate(null); // scan the text now
            this.modified = modified;
        } else if (newMode.equals("html")) {
            modeListener = HtmlModeListener.install(document, textPane);
            boolean modified = this.modified; // keep the modified flag
            modeListener.insertUpdate(null); // scan the text now
            this.modified = modified;
        } else if (newMode.equals("xml")) {
            modeListener = HtmlModeListener.install(document, textPane);
            boolean modified = this.modified; // keep the modified flag
            modeListener.insertUpdate(null); // scan the text now
            this.modified = modified;
        }
    }

    public void removeModeListener() {
        // Does nothing when no mode listener is installed.
        if (modeListener != null) {
            document.removeDocumentListener(modeListener);
            modeListener = null;
        }
    }

    protected void onMousePressed(MouseEvent e) {
        // Any press in the pane drops the previous occurrence highlights.
        clearHighlights();
    }

    protected void onMouseReleased(MouseEvent e) {
        int selLen = textPane.getSelectionEnd() - textPane.getSelectionStart();
        // Only selections of 1 to 999 characters are highlighted; a click without a selection, or
        // a longer selection, highlights nothing.
        if (selLen > 0 && selLen < 1000) {
            String text = textPane.getSelectedText();
            highlightAll(text);
        }

    }

    public void clearHighlights() {
        // Each stored tag is removed from the pane's highlighter before the list is emptied, so
        // the next count starts at zero; status text, message label and, with the factory, the
        // scroll-bar markers are cleared too.
        for (Object o : highlights)
            textPane.getHighlighter().removeHighlight(o);
        highlights.clear();
        statusBar.setStatus("");
        messageLabel.setText("");
        if (useFactory)
            scrollBar.clearMarkers();
    }

    @Override
    public void highlightAll(String text) {
        clearHighlights();
        // With an empty string, indexOf keeps returning a non-negative index, so the search loops
        // below would never end.
        if (text.isEmpty()) {
            return;
        }
        try {
            // Visible matches are highlighted first, searching only the text between the range's
            // start and end offsets and shifting each match by range[0]: with range [100, 200], a
            // match at 5 in visibleText covers 105 up to 105 plus the text length.
            int[] range = DocumentUtils.getVisibleRange(textPane, scrollPane);
            String visibleText = textPane.getText(range[0], range[1] - range[0]);
            int ix = -1;
            // Searching from ix + 1 finds overlapping matches: "aa" in "aaa" matches at 0 and 1.
            while ((ix = visibleText.indexOf(text, ix + 1)) >= 0) {
                Object highlight = textPane.getHighlighter().
                        addHighlight(ix + range[0], ix + range[0] + text.length(),
                                ConsoleDocument.grayHighlight);
                highlights.add(highlight);
            }
            String text2 = document.getContentText();
            ix = -1;
            List<Integer> lines = new ArrayList<Integer>();
            while ((ix = text2.indexOf(text, ix + 1)) >= 0) {
                // Each match adds its line, visible or not, so the scroll bar gets a marker per
                // occurrence.
                lines.add(DocumentUtils.getLineAndColumn(document, ix)[0]);
                // Matches inside the visible range were highlighted by the first loop and
                // are skipped here.
                if (ix >= range[0] && ix + text.length() <= range[1])
                    continue;
                Object highlight = textPane.getHighlighter().
                        addHighlight(ix, ix + text.length(),
                                ConsoleDocument.grayHighlight);
                highlights.add(highlight);
            }
            // Three matches of foo read 3 occurences of  "foo" (or 3 occs when compact), and
            // exactly one match drops the s; text over 35 characters is shortened in the middle.
            String message = "" + highlights.size() +
                    (SearchPanel.compact ? " occ" : " occurence") +
                    (highlights.size() == 1 ? "" : "s") + " of  \"" +
                    TextUtil.abbreviateMiddle(text, 35) + "\"";
            // The factory setup shows the message on the marker scroll bar together with the line
            // list and total line count; otherwise it goes to the status bar.
            if (useFactory)
                scrollBar.setMarkers(lines, DocumentUtils.getLineCount(document), message);
            else
                statusBar.setStatus(message);
        } catch (Exception e) {
            // A failure, such as a bad offset passed to getText, is printed, and highlights added
            // before it stay in place.
            e.printStackTrace();
        }

    }

    protected Object marker = null;

    public void showPopup(MouseEvent e) {
        createPopupMenu(e).show(textPane, e.getX(), e.getY());
    }

    protected JPopupMenu createPopupMenu(MouseEvent e) {
        JPopupMenu menu = new JPopupMenu();
        // Document offset of the clicked point, used both by the menu entries and for the
        // identifier lookup.
        int offset = textPane.viewToModel(e.getPoint());
        MenuBuilder.populate(menu, document, statusBar, textPane, offset, true);
        String toHighlight = "";
        // A selection takes precedence over the identifier under the click; a null identifier or
        // text of 1000 characters or more adds no highlight item.
        if (textPane.getSelectionEnd() - textPane.getSelectionStart() > 0)
            toHighlight = textPane.getSelectedText();
        else
            toHighlight = DocumentUtils.getIdentifierAt(document, offset);
        if (toHighlight != null && toHighlight.length() < 1000) {
            final String text = toHighlight;
            JMenuItem highlightAllMenu = new JMenuItem(
                    "Highlight all \"" +
                            TextUtil.abbreviateMiddle(toHighlight, 70) + "\"",
                    Icons.stackedBlocksIcon);
            // Only displays the key; the binding itself is the one registered in the constructor.
            highlightAllMenu.setAccelerator(KeyboardShortcuts.highlightOccurrencesKey);
            menu.addSeparator();
            menu.add(highlightAllMenu);
            highlightAllMenu.addActionListener(new HighlightAction(this, text));
        }
        return menu;
    }

    public void enableFileDrop() {
        // Attaches a FileDropTarget to the pane; the object is not stored here.
        new FileDropTarget(this, getTextPane());
    }
}
