/*
 * Edits a list of files or folders held as one text field of paths joined by the platform path
 * separator, with a small button that opens a modal table editor and a warning icon for paths that
 * do not exist. The field text is the only store of the list: getPaths parses it, and setPaths,
 * appendPath and the dialog rewrite it, each followed by updateWarning, which a Debouncer on the
 * field also triggers. The JFileChooser mode sets what the chooser and drop target accept.
 * Suggestions loaded from settings feed a right-click menu, and mergePaths writes the list back.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;

// a panel with a list of files, the mode tells which type of files is accepted.
public class FileListEditor extends JPanel {

    /**
     * Holds the whole list as text; every read of the list parses this field, so all the listeners
     * share it as their single source.
     */
    final JTextField pathField = new JTextField("");
    /**
     * Paths offered in the field's right-click menu; filled only by setSuggestions and read by
     * SuggestionsMouseAdapter, which hides entries already in the field.
     */
    final List suggestions = new ArrayList();
    /**
     * Shown only while at least one listed path is missing; its tooltip then lists those paths.
     */
    final JLabel warningLabel = new JLabel(Icons.closeButtonIcon);
    /**
     * A JFileChooser selection mode; it picks the button icon and tooltip, the Add chooser's mode
     * and what acceptsFile lets through.
     */
    final int mode;
    private final String title;
    private final JButton editButton;
    /**
     * Starting folder for the Add chooser when the table has no selection and no rows; it is
     * public and stays null until a caller sets it.
     */
    public File lastFile = null;

    public FileListEditor(String title, int mode, List files) {
        this.mode = mode;
        this.title = title;

        // Folder mode gets a differently flagged icon and its own tooltip; files-only and mixed
        // mode share one icon and differ only in tooltip.
        if (mode == JFileChooser.DIRECTORIES_ONLY) {
            editButton = new JButton(new DocumentIcon(12, 12, true, false, "*"));
            editButton.setToolTipText("List of folders, click to edit...");
        } else {
            editButton = new JButton(new DocumentIcon(12, 12, false, false, "*"));
            if (mode == JFileChooser.FILES_ONLY) {
                editButton.setToolTipText("List of files, click to edit...");
            } else { // both files and dirs
                editButton.setToolTipText("List of files and dirs, click to edit...");
            }
        }

        final GridBagLayout layout = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        this.setLayout(layout);

        c.anchor = GridBagConstraints.WEST;

        // The button and the warning label keep a tiny horizontal weight while the path field
        // later gets 0.99, so nearly all extra width goes to the field.
        c.weightx = 0.001;
        c.weighty = 1;

        c.fill = GridBagConstraints.NONE;
        layout.setConstraints(editButton, c);
        add(editButton);

        warningLabel.setBackground(pathField.getBackground());

        // Under Nimbus the panel takes the field's background and negative margins tighten the
        // field; otherwise the field's border moves to the whole panel and the field and button
        // drop theirs, so the pieces read as one text box.
        if (SwingUtils.isNimbusActive()) {
            setBackground(pathField.getBackground());
            pathField.setMargin(new Insets(-3, -1, -3, -5));
        } else {
            setBorder(pathField.getBorder());
            pathField.setBorder(null);
            editButton.setBorder(null);
        }

        // The label reuses the button's constraints, with no fill and small weight.
        layout.setConstraints(warningLabel, c);
        this.add(warningLabel);
        warningLabel.setDisabledIcon(Icons.smallCrossIcon);
        warningLabel.setVisible(false);
        warningLabel.setOpaque(true);

        if (!SwingUtils.isNimbusActive()) {
        }

        c.weightx = 0.99;
        c.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(pathField, c);
        this.add(pathField);

        setPaths(files);

        // The button is sized to the field's preferred height, one pixel shorter, and given that
        // as its minimum so the layout does not shrink it.
        Dimension editButtonSize = new Dimension(
                pathField.getPreferredSize().height,
                pathField.getPreferredSize().height - 1);
        if (SwingUtils.isNimbusActive()) {
        }
        editButton.setPreferredSize(editButtonSize);

        editButton.setMinimumSize(editButtonSize);
        editButton.setFocusPainted(false);

        editButton.addActionListener(new EditButtonListener(this));

        // WarningRefreshListener runs updateWarning whenever this Debouncer fires for the field.
        Debouncer refreshDebouncer = new Debouncer(new WarningRefreshListener(this), 500L);
        refreshDebouncer.attachTo(pathField);

        pathField.addMouseListener(new SuggestionsMouseAdapter(this));

        updateWarning();

        // The minimum is pinned to the preferred size so the layout cannot squeeze the composite
        // below its natural size.
        this.setMinimumSize(this.getPreferredSize());

    }

    /**
     * Compares against a freshly parsed list, so it reflects the field's current text, including
     * unsaved typing; matching uses equals on the parsed entries.
     */
    public boolean hasFile(File file) {
        return getPaths().contains(file);
    }

    /**
     * Trims the current text and adds the separator plus a space only when something is already
     * there; on Unix, text "a.jar" with appendPath("b.jar") becomes "a.jar: b.jar".
     */
    public void appendPath(String path) {
        StringBuilder sb2 = new StringBuilder(pathField.getText().trim());
        if (sb2.length() > 0) {
            sb2.append(File.pathSeparator + " ");
        }
        sb2.append(path);
        pathField.setText(sb2.toString());
        updateWarning();
    }

    /**
     * When true, setPaths drops duplicate entries through CollectionUtils.distinct before writing
     * the text; appendPath does not deduplicate.
     */
    public boolean normalize = true;

    /**
     * A null list clears the text and refreshes the warning.
     */
    public void setPaths(List sources) {
        if (sources == null) {
            pathField.setText("");
            updateWarning();
        } else {
            if (normalize) {
                sources = CollectionUtils.distinct(sources);
            }
            // Entries are joined with the bare separator, so a and b become "a:b" on Unix, unlike
            // appendPath, which adds a space; the caret returns to 0 so the start of a long list
            // stays in view.
            pathField.setText(FileUtils.joinPaths(sources, File.pathSeparator));
            pathField.setCaretPosition(0);
            updateWarning();
        }

    }

    /**
     * Parses the current field text on every call, so the result tracks unsaved typing; the drop
     * handler adds to the returned list and passes it back to setPaths.
     */
    public final List getPaths() {
        return FileUtils.splitPaths(pathField.getText(), false, File.pathSeparator);
    }
    // if we can not locate the folder path, we show red, and show a warning icon.

    void updateWarning() {
        StringBuilder msg = new StringBuilder();
        getPathField().setForeground(UIManager.getColor("TextField.foreground"));

        // prevent direct duplicates, even when the list itself does not normalize and remove duplicates.
        Set hm = new HashSet();
        for (File f : (List<File>) getPaths()) {
            if (hm.contains(f)) {
                continue; // skip
            }
            hm.add(f);
            if (!f.exists()) {
                msg.append("<br>" + HtmlEscaper.escape("" + f) + "");
            }
        }
        if (msg.length() > 0) {
            getPathField().setForeground(ThemeManager.getInstance().getErrorColor());
            warningLabel.setVisible(true);
            warningLabel.setToolTipText("<html><b>Invalid Paths</b>:" + msg);
        } else {
            warningLabel.setVisible(false);
            warningLabel.setToolTipText(null);
        }
    }

    final void showEditor() {
        showEditorDialog();
    }

    public JTextField getPathField() {
        return pathField;
    }

    /**
     * Reads the stored list for key, drops stored entries that no longer exist, then appends field
     * entries not yet present, keeping stored order first, and writes the result back. For
     * example, stored [x, gone] and field [y, x] give [x, y]. Field entries that do not exist are
     * kept.
     */
    public void mergePaths(JdkSettings set, String key) {
        List allSheets = set.getFileList(key, "", false);
        List invalid = new ArrayList();
        for (File f : (List<File>) allSheets) {
            if (!f.exists()) {
                invalid.add(f);
            }
        }
        allSheets.removeAll(invalid);

        for (File f : (List<File>) getPaths()) {
            if (!allSheets.contains(f)) {
                allSheets.add(f);
            }
        }
        set.setFileList(key, allSheets);
    }

    /**
     * The stored list becomes only the right-click suggestions; the field text is left unchanged.
     */
    public void loadPaths(JdkSettings set, String key) {
        setSuggestions(set.getFileList(key, "", false));
    }

    /**
     * Replaces the suggestions rather than merging them; a null list throws from addAll after the
     * old entries are already cleared.
     */
    public void setSuggestions(List list) {
        suggestions.clear();
        suggestions.addAll(list);
    }

    /**
     * The first item only shows the count of selected rows. With exactly one selected row it adds
     * "Open folder", aimed at the parent for a regular file and at the entry itself otherwise,
     * plus a Jar Explorer item when the name ends in .jar in any letter case. The menu opens at
     * the mouse point in the table.
     */
    void showContextMenu(MouseEvent ev, JTable table, FileListTableModel model) {
        JPopupMenu menu = new JPopupMenu();
        List selectedFiles = model.getFilesAt(table.getSelectedRows());
        menu.add(selectedFiles.size() + " selected files");
        if (selectedFiles.size() == 1) {
            menu.addSeparator();
            File selectedFile = (File) selectedFiles.get(0);
            if (selectedFile.isFile()) {
                selectedFile = selectedFile.getParentFile();
            }
            JMenuItem miOpen = MenuItemFactory.createMenuItem("Open folder", selectedFile, true, null, this);
            menu.add(miOpen);
            // Supports jar files ====================================
            File mayBeJarFile = (File) selectedFiles.get(0);
            if (mayBeJarFile.getName().toLowerCase().endsWith(".jar")) {
                JMenuItem jarExplorer = new JMenuItem("Jar Explorer", Icons.badgeIcon);
                menu.add(jarExplorer);
                jarExplorer.addActionListener(new OpenJarExplorerListener(this, mayBeJarFile));
            }

        }
        menu.show(table, ev.getX(), ev.getY());
    }

    /**
     * Edits happen on the model's own list, built from the parsed field. The field is rewritten
     * through setPaths only when the dialog closes without being cancelled, so Cancel discards
     * every add, remove and move.
     */
    private void showEditorDialog() {
        JPanel mainP = new JPanel(new BorderLayout(0, 0));

        FileListTableModel model = new FileListTableModel(this, getPaths());
        JTable table = new JTable(model);
        mainP.add(SwingUtils.styleScrollPane(new JScrollPane(table)), BorderLayout.CENTER);
        table.addMouseListener(new TableMouseAdapter(this, table, model));

        JPanel toolBar = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 1));
        toolBar.setBorder(null);
        mainP.add(toolBar, BorderLayout.NORTH);

        final JButton btnNew = new JButton("Add", Icons.smallBulletIcon);
        toolBar.add(btnNew);
        SwingUtils.styleButton(btnNew);

        final JButton btnRemove = new JButton("Remove Selected", Icons.smallCrossIcon);
        toolBar.add(btnRemove);
        SwingUtils.styleButton(btnRemove);

        toolBar.add(Box.createHorizontalStrut(50));
        final JButton btnMoveUp = new JButton(Icons.blackGemIcon);
        btnMoveUp.setToolTipText("Move up");
        toolBar.add(btnMoveUp);
        btnMoveUp.setFocusPainted(false);

        final JButton btnMoveDown = new JButton(Icons.downChevronIcon);
        btnMoveDown.setToolTipText("Move down");
        toolBar.add(btnMoveDown);
        btnMoveDown.setFocusPainted(false);

        btnNew.addActionListener(new AddFilesListener(this, model, table, btnNew));

        btnRemove.addActionListener(new RemoveFilesListener(this, model, table));

        btnMoveUp.addActionListener(new MoveFileUpListener(this, model, table));

        btnMoveDown.addActionListener(new MoveFileDownListener(this, model, table));

        btnNew.setMargin(new Insets(0, 2, 0, 2));
        btnRemove.setMargin(new Insets(0, 2, 0, 2));
        btnMoveDown.setMargin(new Insets(2, 2, 2, 2));
        btnMoveUp.setMargin(new Insets(2, 2, 2, 2));

        table.getSelectionModel().addListSelectionListener(new SelectionButtonsListener(this, btnMoveUp, table, btnMoveDown, btnRemove));

        // No row is selected yet, so these start disabled; SelectionButtonsListener enables them
        // as the selection changes.
        btnMoveUp.setEnabled(false);
        btnMoveDown.setEnabled(false);
        btnRemove.setEnabled(false);

        FileCellRenderer cellRenderer = new FileCellRenderer(this);
        // Registered for both String and Object, so the File values the model returns use it.
        table.setDefaultRenderer(String.class, cellRenderer);
        table.setDefaultRenderer(Object.class, cellRenderer);

        Window parentWindow = SwingUtils.getParentWindow(this);

        // The dialog is owned by the editor's JFrame or JDialog window when there is one, and is
        // otherwise created without an owner; it is modal in every case.
        final JDialog dlg;
        if (parentWindow instanceof JFrame) {
            dlg = new JDialog((JFrame) parentWindow, title, true);
        } else if (parentWindow instanceof JDialog) {
            dlg = new JDialog((JDialog) parentWindow, title, true);
        } else {
            dlg = new JDialog((JFrame) null, title, true);
        }
        dlg.add(mainP, BorderLayout.CENTER);

        DialogButtonPanel buttons = new DialogButtonPanel(dlg, true, true, "Ok");
        dlg.add(buttons, BorderLayout.SOUTH);

        // It opens just below the edit button at a fixed 400 by 350 and is then kept on screen.
        // The button must be showing, since getLocationOnScreen throws for a component that is
        // not.
        dlg.setSize(400, 350);
        dlg.setLocation(
                (int) editButton.getLocationOnScreen().getX(),
                (int) editButton.getLocationOnScreen().getY() + editButton.getHeight() - 1); // -1 to make it closer to the button
        WindowPlacement.keepWithinScreen(dlg);
        // Because the dialog is modal, this call blocks until it closes, and the result check
        // below runs only afterwards.
        dlg.setVisible(true);

        if (!buttons.isCancelled()) {
            setPaths(model.getFiles());
        }
    }

    /**
     * Header text for the dialog table's single column; it is public so callers can rename it.
     */
    public String columnName = "File";

    /**
     * A null file counts as accepted. FILES_ONLY rejects directories, and DIRECTORIES_ONLY rejects
     * anything that is not an existing directory, because isDirectory is false for missing paths.
     * So in folder mode a path that does not exist yet is refused, while in file mode it passes.
     */
    public boolean acceptsFile(File f) {
        if (f == null) {
            return true;
        }
        if (mode == JFileChooser.FILES_ONLY && f.isDirectory()) {
            return false;
        }
        if (mode == JFileChooser.DIRECTORIES_ONLY && !f.isDirectory()) {
            return false;
        }

        return true;
    }

    /**
     * Must be called by the owner to allow drops onto the field; the PathDropTarget constructor
     * registers itself on the field.
     */
    public void installDropTarget() {
        new PathDropTarget(this, pathField);
    }
}
