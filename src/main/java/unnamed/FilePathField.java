/*
 * A one-row Swing panel for entering a file or folder path, made of a browse button, a prefix
 * label, the path text field and a predefined-paths button that stays hidden until paths are
 * given. The text field holds the path: getFile and getPathString read it and canonicalise it, and
 * setPath writes it, schedules a FileInfoUpdater refresh once activate has run, and notifies
 * listeners added through addActionListener. The browse button opens PathContextMenuListener's
 * popup, and showHistoryMenu and showSuggestionMenu build the other popups. selectionMode,
 * allowedExtensions and filterToggle are read by both filter classes.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileFilter;

public class FilePathField extends JPanel {

    /**
     * Shared with PathContextMenuListener and openFileChooser, and its enabled state also marks
     * whether their actions may change the path.
     */
    final JButton browseButton;

    /**
     * Hidden at start, and setPredefinedPaths or addPredefinedPath makes it visible.
     */
    private final JButton predefinedButton = new JButton(Icons.crossedIcon);
    final JTextField pathField = new JTextField("");
    private final boolean saveMode;
    private final String dialogTitle;
    /**
     * A raw list of ActionListener, and fireActionPerformed iterates over a copy of it.
     */
    private final List actionListeners = new ArrayList();
    final int selectionMode;
    /**
     * Stays false until activate runs, and until then setPath changes the text and fires listeners
     * but schedules no refresh.
     */
    boolean initialized = false;
    /**
     * Both filters compare these strings with endsWith against lowercased file names, and an empty
     * set means no extension filtering.
     */
    final Set allowedExtensions = new HashSet();
    String filterDescription = "";
    /**
     * Files offered in the history menu, where null entries become separators, and the first entry
     * is the chooser's start folder when the field is empty.
     */
    private final List predefinedPaths = new ArrayList();
    private final GridBagLayout layout = new GridBagLayout();
    /**
     * One constraints object is changed between adds and setConstraints stores a copy, so each
     * field must be set before the call that should use it.
     */
    private final GridBagConstraints constraints = new GridBagConstraints();
    private String approveText = null;
    private File pendingFile = null;
    private final JLabel prefixLabel = new JLabel("");

    /**
     * Passes the file's absolute path on, and a null file passes null as the initial text.
     */
    public FilePathField(File file, boolean saveMode, String dialogTitle, int selectionMode) {
        this(file != null ? file.getAbsolutePath() : null, saveMode, dialogTitle, selectionMode);

    }

    /**
     * Open mode with files only, activated at once so that later setPath calls refresh the panel.
     */
    public static FilePathField createFilePanel(String file, String dialogTitle) {
        FilePathField cpf = new FilePathField(file, false, dialogTitle, JFileChooser.FILES_ONLY);
        cpf.activate();
        return cpf;
    }

    /**
     * saveMode is true here, so isValidPath accepts a folder that does not exist yet.
     */
    public static FilePathField createFolderPanel(String file, String dialogTitle) {
        FilePathField cpf = new FilePathField(file, true, dialogTitle, JFileChooser.DIRECTORIES_ONLY);
        cpf.activate();
        return cpf;
    }

    public FilePathField(String initialValue, boolean useFullPath, String chooserTitle, int selectionMode) {
        super();

        // the literal text "null" usually means a null path was converted to a string somewhere
        if ("null".equalsIgnoreCase(initialValue)) {
            // Only prints a trace to standard output, and the value is still used as the text.
            new Throwable().printStackTrace(System.out);
        }

        this.setAlignmentX(JTextField.LEFT_ALIGNMENT);
        this.setLayout(layout);

        // The useFullPath argument is stored as saveMode, which picks the chooser's dialog type
        // and relaxes isValidPath.
        this.saveMode = useFullPath;
        this.dialogTitle = chooserTitle;
        this.selectionMode = selectionMode;

        if (selectionMode == JFileChooser.DIRECTORIES_ONLY) {
            browseButton = new JButton(new DocumentIcon(12, 12, true, false, ""));
        } else {
            browseButton = new JButton(new DocumentIcon(12, 12, false, false, ""));
        }


        constraints.anchor = GridBagConstraints.WEST;
        constraints.weighty = 1.0;
        // Tiny weights keep the button and label at their own width while the text field, at
        // weight 1.0, takes almost all extra space.
        constraints.weightx = 0.001;
        constraints.fill = GridBagConstraints.NONE;

        layout.setConstraints(browseButton, constraints);
        add(browseButton);

        if (selectionMode == JFileChooser.DIRECTORIES_ONLY) {
            browseButton.setToolTipText("A folder is needed: click to choose, press TAB for completion");
        } else if (selectionMode == JFileChooser.FILES_AND_DIRECTORIES) {
            browseButton.setToolTipText("A file or a folder is needed: click to choose, press TAB for completion");
        } else {
            browseButton.setToolTipText("A file is needed: click to choose, press TAB for completion");
        }
        // Under Nimbus the panel takes the field's background. Otherwise the panel takes the
        // field's border and the field and button drop theirs, so the whole row draws as one
        // bordered field.
        if (SwingUtils.isNimbusActive()) {
            setBackground(pathField.getBackground());
            pathField.setMargin(new Insets(-3, -1, -3, -5));
        } else {
            this.setBorder(pathField.getBorder());
            pathField.setBorder(null);
            browseButton.setBorder(null);
        }

        constraints.weightx = 0.001;
        constraints.fill = GridBagConstraints.NONE;
        layout.setConstraints(prefixLabel, constraints);
        this.add(prefixLabel);

        constraints.weightx = 1.0;

        constraints.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(pathField, constraints);
        this.add(pathField);

        // The text is set directly rather than through setPath, so construction fires no listeners
        // and schedules no refresh.
        pathField.setText(initialValue);

        constraints.weightx = 0.01;
        layout.setConstraints(predefinedButton, constraints);
        this.add(predefinedButton);

        // Sized from the field's height: a field 24 high gives a button 24 wide and 23 high.
        Dimension preferredBtnDim = new Dimension(pathField.getPreferredSize().height, pathField.getPreferredSize().height - 1);
        if (SwingUtils.isNimbusActive()) {
        }
        browseButton.setPreferredSize(preferredBtnDim);
        browseButton.setMinimumSize(preferredBtnDim);
        browseButton.setFocusPainted(false);

        predefinedButton.setToolTipText("Predefined paths");
        // Narrower than the browse button: a field height of 24 gives (24*2/3)+2 = 18 wide and 22
        // high.
        Dimension preferredBtnDim2 = new Dimension((pathField.getPreferredSize().height * 2 / 3) + 2, pathField.getPreferredSize().height - 2);
        predefinedButton.setPreferredSize(preferredBtnDim2);
        predefinedButton.setMinimumSize(preferredBtnDim2);
        predefinedButton.setFocusPainted(false);
        predefinedButton.setVisible(false);

        pathField.addActionListener(new PathFieldEnterListener(this));

        // A mouse press, not an action, opens the context menu, and the browse button has no
        // ActionListener of its own.
        browseButton.addMouseListener(new PathContextMenuListener(this, selectionMode));

        pathField.addKeyListener(new PathFieldKeyAdapter(this));
        pathField.addMouseListener(new PathFieldPopupAdapter(this));

        // TAB is used for path completion
        getPathField().setFocusTraversalKeysEnabled(false);

        predefinedButton.addActionListener(new PopupMenuActionListener(this));

        // Fixed from the preferred size after all children are added, and setFieldWidth recomputes
        // it.
        setMinimumSize(getPreferredSize());

    }

    /**
     * Appends after the predefined button with weight 0.05, and because it changes the shared
     * constraints, later adds start from these values.
     */
    public void addComponent(Component comp) {

        constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx = 0.05;
        constraints.fill = GridBagConstraints.HORIZONTAL;

        layout.setConstraints(comp, constraints);
        this.add(comp);

    }

    /**
     * Replaces the whole set, and null or no extensions leaves it empty, which turns filtering
     * off. In DIRECTORIES_ONLY mode it prints a warning trace but still stores the values, and it
     * returns this for chaining.
     */
    public final FilePathField setAllowedExtensions(String description, String... allowedExtensions) {

        if (selectionMode == JFileChooser.DIRECTORIES_ONLY) {
            new Throwable("Warn: dirs only is defined but you specify some allowed file extensions (" + description + ")").printStackTrace();
        }
        this.filterDescription = description;
        this.allowedExtensions.clear();
        if (allowedExtensions != null && allowedExtensions.length > 0) {
            this.allowedExtensions.addAll(Arrays.asList(allowedExtensions));
        }
        return this;
    }

    /**
     * Builds a new popup on each call, listing existing predefined paths first and skipping
     * missing ones. When the typed path does not exist, it also adds the nearest existing prefix
     * and, from the typed parent folder, the entries whose names start with the typed name.
     */
    final void showHistoryMenu() {
        JPopupMenu fpm = new JPopupMenu();

        for (Iterator it = predefinedPaths.iterator(); it.hasNext();) {
            File f = (File) it.next();
            if (f == null) {
                fpm.addSeparator();
                continue;
            }

            if (!f.exists()) {
                continue;
            }

            JMenuItem mi = new JMenuItem((f.exists() ? "" : "<html><p color=red>") + f.getAbsolutePath());
            fpm.add(mi);
            mi.addActionListener(new RecentFileAction(this, f));
        }

        File file = getFile();
        if (file != null && !file.exists()) {
            SwingUtils.addPopupSeparator(fpm);

            // walk up the typed path until an existing file or folder is found
            String s = "" + file;
            // Each pass drops one character, so /tmp/ab/c tries /tmp/ab/, then /tmp/ab, then
            // /tmp/a and so on until one exists. The loop stops at length 1, so a one-character
            // root is never tried.
            while (s.length() > 1) {
                s = TextUtil.dropLast(s, 1);
                File parent = new File(s);
                if (selectionMode == JFileChooser.FILES_ONLY && parent.isDirectory()) {
                }

                if (parent.exists()) {
                    JMenuItem mi = new JMenuItem("Previous valid: " + parent, Icons.leftArrowBlue);
                    fpm.add(mi);
                    mi.addActionListener(new RecentFolderAction(this, parent));
                    // Only the first existing prefix found, which is also the longest, is offered.
                    break;
                }
            }

            File completionFolder = file.getParentFile();
            String prefix = file.getName();

            if (completionFolder != null) {
                // listFiles returns null when the folder is missing or unreadable, and no matches
                // are then added.
                File[] matches = completionFolder.listFiles();
                if (matches != null) {
                    for (int i = 0; i < matches.length; i++) {
                        File match = matches[i];
                        if (selectionMode == JFileChooser.FILES_ONLY) {
                            if (match.isDirectory()) {
                                continue;
                            }
                        }
                        // The prefix match ignores case using the default locale, so the typed
                        // name rep matches both Report.txt and repo.
                        if (match.getName().toLowerCase().startsWith(prefix.toLowerCase())) {
                            JMenuItem mi = new JMenuItem("" + match);
                            fpm.add(mi);
                            mi.addActionListener(new BrowseFileAction2(this, match));
                        }
                    }
                }
            }

        }

        fpm.show(pathField, 0, pathField.getHeight());
    }


    /**
     * Marks the panel active so that later setPath calls refresh it, and runs one refresh now.
     */
    public void activate() {
        initialized = true;
        scheduleInit();
    }

    public JTextField getPathField() {
        return pathField;
    }

    final void scheduleInit() {
        EdtRunnable.runOnEdt(new FileInfoUpdater(this));
    }

    /**
     * Trims the text, returns null for empty or blank text, and otherwise passes the path through
     * FileUtils.getCanonicalOrSelf.
     */
    public File getFile() {
        String strPath = getPathField().getText().trim();
        if (strPath.length() == 0) {
            return null;
        }

        return FileUtils.getCanonicalOrSelf(new File(strPath));
    }

    /**
     * Works like getFile but returns an absolute path string, with an empty string in place of
     * null.
     */
    public String getPathString() {
        String strPath = getPathField().getText().trim();
        if (strPath.length() == 0) {
            return "";
        }

        return FileUtils.getCanonicalOrSelf(new File(strPath)).getAbsolutePath();
    }

    /**
     * Blank text is invalid and in saveMode any non-blank text is valid; otherwise the path must
     * exist on disk.
     */
    public boolean isValidPath() {

        if (getPathField().getText().trim().isEmpty()) {
            System.out.println("empty path => invalid");
            return false;
        }
        if (saveMode) {
            return true;
        }
        File file = getFile();
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return true;
        } else {
            System.out.println("file not existing => invalid");
            return false;
        }

    }

    final void openFileChooser() {

        JFileChooser fileChooser = new JFileChooser();

        fileChooser.setDialogTitle(dialogTitle);

        // The start folder is the field's path if it exists, else its parent even if that is
        // missing, else the nearest existing ancestor, and an empty field falls back to the first
        // predefined path. A missing /data/new/out.txt therefore starts at /data/new.
        File currentPath = getFile();
        if (currentPath == null && !predefinedPaths.isEmpty()) {
            currentPath = (File) predefinedPaths.get(0);
        }

        if (currentPath != null) {
            if (currentPath.exists()) {
                fileChooser.setCurrentDirectory(currentPath);
            } else if (currentPath.getParentFile() != null) {
                fileChooser.setCurrentDirectory(currentPath.getParentFile());
            } else {
                // Reached only for a path without a parent, and the search here works on the raw
                // field text.
                File exA = findExistingAncestor();
                if (exA != null) {
                    if (exA.isDirectory()) {
                        fileChooser.setCurrentDirectory(exA);
                    } else {
                        // When the existing ancestor is a file, the chooser starts in the folder
                        // that holds it.
                        fileChooser.setCurrentDirectory(exA.getParentFile());
                    }
                }
            }
        }


        fileChooser.setFileSelectionMode(selectionMode);

        // With no extensions no filter is set, so the chooser keeps its default.
        if (allowedExtensions.size() > 0) {
            FileFilter filter = createFileFilter();
            fileChooser.setFileFilter(filter);
        }

        // approveText stays null in this class, so DIRECTORIES_ONLY mode gets Select Folder and
        // the other modes pass null, leaving the chooser's default button text.
        String text = approveText;
        if (text == null && selectionMode == JFileChooser.DIRECTORIES_ONLY) {
            text = "Select Folder";
        }
        if (saveMode) {
            fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        } else {
            fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        }

        ChooserUtils.configure(fileChooser);
        int res = fileChooser.showDialog(FilePathField.this, text);

        if (res != fileChooser.APPROVE_OPTION) {
            return;
        }
        File file = fileChooser.getSelectedFile();
        // Checked after the dialog closes: a disabled browse button means the path is read-only,
        // so the choice is dropped with a warning.
        if (!browseButton.isEnabled()) {
            JOptionPane.showMessageDialog(null, "Not editable", "Path not changed", JOptionPane.WARNING_MESSAGE);
            return;
        }
        setPath(file.getAbsolutePath());

    }

    /**
     * Returns null when there are no extensions, though openFileChooser calls it only when some
     * are set.
     */
    private FileFilter createFileFilter() {
        if (allowedExtensions.isEmpty()) {
            return null;
        }
        return new ExtensionFileFilter2(this);
    }

    /**
     * The filter for completion listings, which also follows filterToggle.
     */
    private java.io.FileFilter createAcceptFilter() {
        return new ToggleableFileFilter(this);
    }

    @Override
    public final void requestFocus() {
        pathField.requestFocus();
    }

    /**
     * Also shows the predefined button even with no predefined paths, and leaves the prefix label
     * untouched.
     */
    public void setControlsVisible(boolean visibility) {
        pathField.setVisible(visibility);
        browseButton.setVisible(visibility);
        predefinedButton.setVisible(visibility);

    }

    public void setControlsEnabled(boolean visibility) {
        super.setEnabled(visibility);
        pathField.setEnabled(visibility);
        browseButton.setEnabled(visibility);
        predefinedButton.setEnabled(visibility);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        pathField.setEnabled(enabled);
        browseButton.setEnabled(enabled);
        predefinedButton.setEnabled(enabled);
    }

    public boolean isBrowseEnabled() {
        return this.browseButton.isEnabled();
    }

    /**
     * Besides the button itself, this flag decides whether the context menu and the chooser may
     * change the path.
     */
    public void setBrowseEnabled(boolean enabled) {
        this.browseButton.setEnabled(enabled);
    }

    public void setEditable(boolean editable) {
        this.pathField.setEditable(editable);
    }

    public void setFile(File file) {
        setFileText(file);
    }

    /**
     * Directories get a trailing separator, so /home/u becomes /home/u/, and a null file clears
     * the field.
     */
    public void setFileText(File file) {
        if (file == null) {
            setPath("");
        } else {
            String path = file.getAbsolutePath();
            if (file.isDirectory() && !path.endsWith(File.separator)) {
                path += File.separatorChar;
            }

            setPath(path);
        }
    }

    public void setPath(String path) {
        if (path != null) {
            if ("null".equalsIgnoreCase(path)) {
                new Throwable().printStackTrace(System.out);
            }
            if (path.startsWith("file://")) {
                pathField.setText(path.substring(7));
            } else {
                pathField.setText(path);
            }
        }
        if (initialized) {
            scheduleInit();
        }
        // Fires on every call, even when the text did not change.
        fireActionPerformed();
    }

    /**
     * Checks only the path's kind against selectionMode, not its extension. A null path passes,
     * and a missing path is not a directory, so it fails in DIRECTORIES_ONLY and passes in
     * FILES_ONLY.
     */
    public boolean isAcceptable(File path) {
        if (path == null) {
            return true;
        }
        if (selectionMode == JFileChooser.DIRECTORIES_ONLY) {
            if (!path.isDirectory()) {
                return false;
            }
        }
        if (selectionMode == JFileChooser.FILES_ONLY) {
            if (path.isDirectory()) {
                return false;
            }

        }

        return true;
    }

    /**
     * Copies the given list, and shows the button only when the list has entries.
     */
    public void setPredefinedPaths(List paths) {
        predefinedPaths.clear();
        predefinedPaths.addAll(paths);
        predefinedButton.setVisible(paths.size() > 0);
    }

    /**
     * Skips a file that is already present by equals, but shows the button either way.
     */
    public void addPredefinedPath(File file) {
        if (!predefinedPaths.contains(file)) {
            predefinedPaths.add(file);
        }

        predefinedButton.setVisible(true);
    }

    /**
     * Reads the list stored under key and prunes entries that no longer exist, but only when there
     * are more than 50. It then appends the current file if absent and stores the list back, so 60
     * entries with 12 missing leave 48, and 50 entries are never pruned.
     */
    public void updateHistory(JdkSettings jdkSettings, String key) {
        List he = jdkSettings.getFileList(key, "", false);
        List ko = new ArrayList();
        // long histories are pruned of entries that no longer exist
        if (he.size() > 50) {
            for (Iterator it = he.iterator(); it.hasNext();) {
                File f = (File) it.next();
                if (!f.exists()) {
                    ko.add(f);
                }
            }
            he.removeAll(ko);
        }

        if (!he.contains(getFile())) {
            he.add(getFile());
        }
        jdkSettings.setFileList(key, he);
    }

    /**
     * Pass the same key used with updateHistory to load the list it stored.
     */
    public void loadHistory(JdkSettings jdkSettings, String key) {
        setPredefinedPaths(jdkSettings.getFileList(key, "", false));
    }



    public void addActionListener(ActionListener l) {
        actionListeners.add(l);
    }

    /**
     * Dispatches over an array copy, so a listener added during dispatch is not called in this
     * round. Each listener gets its own event with the command File selected.
     */
    final void fireActionPerformed() {
        ActionEvent evt = null;
        ActionListener[] list = (ActionListener[]) actionListeners.toArray(new ActionListener[actionListeners.size()]);
        for (int i = 0; i < list.length; i++) {
            evt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                    "File selected");
            list[i].actionPerformed(evt);
        }
    }

    /**
     * Fixes the field's minimum, preferred and maximum width to the given width while keeping its
     * preferred height, then recomputes the panel's minimum size.
     */
    public void setFieldWidth(int width) {
        Dimension dim = pathField.getPreferredSize();
        dim.width = width;
        pathField.setMinimumSize(dim);
        pathField.setPreferredSize(dim);
        pathField.setMaximumSize(dim);
        setMinimumSize(getPreferredSize());
    }

    /**
     * Uses the untrimmed text and drops one character at a time, so /tmp/ab with neither /tmp/ab
     * nor /tmp/a present reaches /tmp/ and returns the canonical /tmp. Empty text, or no existing
     * prefix, gives null.
     */
    public File findExistingAncestor() {
        StringBuilder ppp = new StringBuilder(getPathField().getText());
        while (ppp.length() > 0) {
            File f = new File(ppp.toString());
            if (f.exists()) {
                return FileUtils.getCanonicalOrSelf(f);
            }
            ppp.setLength(ppp.length() - 1);
        }
        return null;
    }

    /**
     * Starts checked, and the same item is reused each time the suggestion menu is built, while
     * ToggleableFileFilter reads it on every accept.
     */
    final JCheckBoxMenuItem filterToggle = new JCheckBoxMenuItem("enable filter", true);

    /**
     * Lists completions for the current text. A non-empty common completion is appended to the
     * text and no menu is shown; otherwise a filterable menu lists each suggestion and adds the
     * parent folder as an alternative.
     */
    final void showSuggestionMenu() {
        List suggestions = FileListing.listCompletions(pathField.getText(), createAcceptFilter());
        if (suggestions == null || suggestions.isEmpty()) {
            return;
        }
        String completion = FileListing.commonCompletion(suggestions);
        if (completion != null && !completion.isEmpty()) {
            pathField.setText(pathField.getText() + completion);
            return;
        }
        List menuItems = new ArrayList();

        for (Iterator it = suggestions.iterator(); it.hasNext();) {
            PathEntry fe = (PathEntry) it.next();
            JMenuItem mi = new JMenuItem(fe.getLabel());

            if (fe.highlighted) {
                System.out.println("FiHIT:: " + fe);
                mi.setForeground(Palette.highlight);
            }

            menuItems.add(mi);
            mi.addActionListener(new SuggestionSelectListener(this, fe));
        }
        File parent = null;
        try {
            // An exception here only leaves parent null, so the parent item is skipped.
            parent = new File(pathField.getText()).getParentFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        List alternatives = new ArrayList();

        if (parent != null) {
            JMenuItem mi = new JMenuItem("" + parent);
            // Shows Backspace as this item's shortcut hint.
            mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0));

            alternatives.add(mi);
            mi.addActionListener(new SetFileListener(this, parent));
        }

        JPopupMenu fmenu = FilterableMenuFactory.createFilterableMenu(menuItems, alternatives);
        // The toggle appears only when extensions are set, and its label lists them.
        if (!allowedExtensions.isEmpty()) {
            fmenu.addSeparator();
            filterToggle.setText("Enable filters: " + allowedExtensions);
            filterToggle.setToolTipText("Enable/Disable filtering of< " + filterDescription + ">");

            fmenu.add(filterToggle);
        }
        // Placed at a fixed 18-pixel offset below the field's top edge, where showHistoryMenu uses
        // the field's height.
        fmenu.show(getPathField(), 0, 18);

    }

    /**
     * Creates a FileDropTarget2 bound to this panel and its text field, and the instance is not
     * kept.
     */
    public void setupTabCompletion() {
        new FileDropTarget2(this, pathField);
    }

}
