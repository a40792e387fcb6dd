/*
 * Finds backup zip archives in a fixed set of folders and lists them in a sortable table. The
 * constructor shows the frame and then blocks on a modal search-options dialog. On confirmation,
 * the search listener copies the age choice into ageLimit and starts a search thread. searchFolder
 * filters each folder's archives by name, age and full-backup status and passes each match to
 * scanArchive, which queues a loader on the event thread. The hits list is shared by the frame,
 * its table model and the sorter. Other methods explore an archive, restore one with user-chosen
 * charsets, or search entry names inside the hits.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileSystemView;

public final class BackupsExplorerFrame extends JFrame {

    final JTextField filterField = new JTextField(8);
    final JCheckBox onlyFullBackupsBox = new JCheckBox("Only full backups", false);
    /**
     * The index of each entry matches the same index in ageLimitValues, so the two arrays must
     * stay the same length and order.
     */
    final JComboBox ageComboBox = new JComboBox(new String[]{"None", "Today", "This Week", "This Month", "This Year", "After Last Restore"});
    /**
     * A positive value is a day limit compared with the file's age in days, -1 disables age
     * filtering, and -2 keeps only files modified at or after lastRestoreMillis.
     */
    final int[] ageLimitValues = new int[]{-1, 1, 8, 32, 370, -2};
    /**
     * Cut-off time in epoch milliseconds for the "After Last Restore" filter; it stays -1 unless a
     * last restore is found in the settings.
     */
    long lastRestoreMillis = -1;

    static SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm EE / yyyy-MM-dd");

    final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 3, 2));
    /**
     * Holds BackupItem rows; the table model and its compareCells read this same list.
     */
    final List hits = new ArrayList();
    final ListTableModel2 hitModel = new BackupTableModel(this, hits, 5);
    final RowMapper hitSorter = new RowMapper(hitModel, 3, false);
    final JTable hitTable = new JTable(hitSorter);
    int ageLimit = -1;

    /**
     * Selection access
     *
     * @return the selected backup file, or null unless exactly one is selected
     */
    public File getSelectedBackup() {
        List selected = hitModel.getSelectedItems(hitTable, hitSorter);
        if (selected.size() == 1) {
            return ((BackupItem) selected.get(0)).file;
        }
        else {
            return null;
        }
    }

    /**
     * Adds a button to the button bar of this frame
     *
     * @param button
     */
    public void addToButtonBar(JComponent button) {
        buttonPanel.add(button);
    }

    /**
     * Shows the search options dialog and, if confirmed, starts the search.
     *
     * @param createMainFrame exits the application when this frame is closed
     * @param includeFull selects "Only full backups"; otherwise the age
     * limitation starts after the last restore
     */
    public BackupsExplorerFrame(boolean createMainFrame, boolean includeFull) {
        super("tIDE Backups Explorer");
        if (createMainFrame) {
            setDefaultCloseOperation(EXIT_ON_CLOSE);
        }
        setSize(760, 440);
        setLocationRelativeTo(AppContext.getMainFrame());
        // The frame is shown empty first; the result table is added only after the options dialog
        // is confirmed.
        setVisible(true);

        FormPanel formPanel = new FormPanel(2);

        // a-priori settings
        StringBuilder info = new StringBuilder();
        if (AppContext.hasOpenProject()) {
            // Restore details are read only with an open project, and only when a restore time has
            // been recorded.
            String lastRestoreMillis_s = AppContext.getSettings().getSetting("last_project_restore_time", "");
            if (!lastRestoreMillis_s.isEmpty()) {
                String from = AppContext.getSettings().getSetting("last_project_restore_file", "?");
                try {
                    File lastRestoreFile = new File(from);
                    // A malformed number throws into the outer catch, which skips the rest of this
                    // block, so no cut-off is set and only the text gathered so far is shown.
                    long lastRestoreMs = Long.parseLong(lastRestoreMillis_s);
                    info.append("Last restore: " + TimeUtils.formatElapsed(lastRestoreMs) + " ago");
                    try {
                        info.append("\nFrom file: " + lastRestoreFile.getName());
                        info.append("\nin folder: " + lastRestoreFile.getParent());
                    }
                    catch (Exception whocares) {
                        whocares.printStackTrace();
                        info.append("\nFrom: " + from);
                    }

                    // The stored archive modification time is preferred; the fallback uses the
                    // restored file's own time plus one. For example, a file modified at 1000
                    // gives a cut-off of 1001, so that archive itself fails the strict "earlier
                    // than" test in searchFolder and is left out.
                    long fileLastModified = Long.parseLong(AppContext.getSettings().getSetting("last_project_restore_file_lastMod", "-1"));
                    if (fileLastModified <= 0 && lastRestoreFile.exists()) {
                        fileLastModified = lastRestoreFile.lastModified() + 1;
                    }
                    if (fileLastModified > 0) {
                        lastRestoreMillis = fileLastModified;
                        // When the caller asked for full backups, the combo box stays on its
                        // default instead of switching to the last-restore entry.
                        if (!includeFull) {
                            ageComboBox.setSelectedIndex(5);
                        }
                    }
                }
                catch (Exception whocares) {}
                FormLayout layout = formPanel.getFormLayout();
                layout.addTextPane(info + "");
            } // last restore 
            filterField.setText(AppContext.getSettings().getLastSearchText());
        }
        formPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        formPanel.addLabel("A-Priori Filter");
        formPanel.addComponent(filterField, false);
        filterField.setMinimumSize(filterField.getPreferredSize());

        formPanel.addLabel("Age limitation");
        formPanel.addComponent(ageComboBox, false);
        formPanel.getFormLayout().endRow();
        if (includeFull) {
            onlyFullBackupsBox.setSelected(true);
        }
        formPanel.addComponent(onlyFullBackupsBox);

        JButton fileButton = (JButton) SwingUtils.styleButton(new JButton("Select a file ..."));

        if (AppContext.hasOpenProject()) {
            formPanel.addComponent(fileButton);
        }

        // Modal, so setVisible below blocks until the dialog is closed.
        JDialog searchOptions = new JDialog(this, "Backup Search Options", true);
        DialogButtonPanel dialogButtons = new DialogButtonPanel(searchOptions, true, true, "Search", false, filterField);
        searchOptions.add(dialogButtons, BorderLayout.SOUTH);
        ActionListener searchTrigger = new SearchButtonListener(this, dialogButtons);

        fileButton.addActionListener(new BackupRefreshListener(this));
        filterField.addActionListener(searchTrigger);

        searchOptions.add(formPanel, BorderLayout.CENTER);
        searchOptions.pack();
        searchOptions.setLocationRelativeTo(this); // center
        searchOptions.setVisible(true);

        // On cancel the frame is disposed and the result table is never built.
        if (!dialogButtons.isConfirmed()) { // the user cancelled search
            dispose();
            return;
        }

        // Runs the same listener the filter field triggers, which sets ageLimit from the combo
        // box, locks the options and starts the search thread.
        searchTrigger.actionPerformed(null);

        // create result frame
        hitSorter.bindTable(hitTable);

        add(new FilterPanel(hitSorter), BorderLayout.NORTH);
        add(new JScrollPane(hitTable), BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);

        // The explore button exists only in project mode without the full-backup preset.
        if (!includeFull && AppContext.hasOpenProject()) {
            JButton openbut = new JButton("Explore Selected Backup...");
            buttonPanel.add(openbut);
            openbut.setBackground(Color.orange);
            openbut.addActionListener(new BackupExploreListener(this));
        }

        JButton getcustomBut = new JButton("Look in...");
        getcustomBut.setToolTipText("looks in some custom location for backups");
        // Inserted at index 0 so it comes before any button already in the bar.
        buttonPanel.add(getcustomBut, 0);
        /*
         L o o k    I n
         */
        getcustomBut.addActionListener(new BackupOpenListener(this));

        /*
         C o n t e x t    M e n u    O n    T a b l e
         */
        hitTable.addMouseListener(new BackupPopupHandler(this));

        ((JComponent) getContentPane()).updateUI();
    } // new BackupExplorer()

    /*
     
     R e s t o r e
     
     */
    void chooseBackupToExplore() {
        File startFolder = null;

        // Starts in the project backup folder unless a stored restore folder is set and still
        // exists.
        String bfrs = AppContext.getSettings().getSetting("Backup_restore_folder", "");
        startFolder = AppContext.getSettings().getBackupDir();
        if (!bfrs.isEmpty() && new File(bfrs).exists()) {
            startFolder = new File(bfrs);
        }
        File backupFile = new FileChooser(AppContext.getMainFrame())
                .setTitle("Choose a backup to explore/restore")
                .setCurrentDirectory(startFolder)
                .addFilter("Zip archives", ".zip", ".ezip").chooseFile();

        // A cancelled chooser returns null, and nothing is opened.
        if (backupFile == null) {
            return;
        }

        openBackup(backupFile);
    }

    void openBackup(File bFile) {
        Charset name8 = null;
        Charset content8 = null;
        // An encoding embedded in the archive name wins over the stored settings. For example,
        // "proj(encoding_UTF-8).zip" yields "UTF-8", which is then used for both entry names and
        // entry content.
        String charsetFromName = TextUtil.substringBetween(bFile.getName(), "(encoding_", ")");
        Charset charsetEntryName = null;
        Charset charsetContent = null;

        if (charsetFromName != null) {
            System.out.println("using cs in archive name = " + charsetFromName);
            // Charset.forName throws an unchecked exception for an unknown or illegal name, and
            // that exception leaves this method.
            charsetContent = Charset.forName(charsetFromName);
            charsetEntryName = charsetContent;
        }
        else {
            // Otherwise the user picks the charsets. Cancelling aborts the restore, and confirming
            // stores the choices that the next lines read back.
            if (!promptCharsets(bFile)) {
                return;
            }

            charsetContent = Charset.forName(AppContext.getSettings().
                    getSettings().getProperty("backup_restore_cp_entry_content",
                                    Charset.defaultCharset().name()));
            charsetEntryName = Charset.forName(AppContext.getSettings().
                    getSettings().getProperty("backup_restore_cp_entry_name",
                                    Charset.defaultCharset().name()));
        }

        // The explorer is hidden before the restore starts, and the restore is attached to the
        // root frame rather than to this frame.
        setVisible(false);
        BackupRestore restorer = new BackupRestore(AppContext.getRootFrame(), bFile, charsetEntryName, charsetContent);
    }

    /**
     * Returns false when the dialog is dismissed. On OK, it stores the content and entry-name
     * charsets under the keys openBackup reads. The combo boxes are preselected from those keys
     * only when a project is open.
     */
    boolean promptCharsets(final File bFile) {
        // asks the user for the charsets of the entry contents and entry names
        Charset name8 = null;
        Charset content8 = null;

        if (AppContext.hasOpenProject()) {
            content8 = Charset.forName(AppContext.getSettings().
                    getSettings().getProperty("backup_restore_cp_entry_content",
                                    Charset.defaultCharset().name()));
            name8 = Charset.forName(AppContext.getSettings().
                    getSettings().getProperty("backup_restore_cp_entry_name",
                                    Charset.defaultCharset().name()));
        }
        final JComboBox nameCb = CharsetUtils.createCharsetBox();
        final JComboBox contentCb = CharsetUtils.createCharsetBox();
        if (content8 != null) {
            contentCb.setSelectedItem(content8);
        }
        if (name8 != null) {
            nameCb.setSelectedItem(name8);
        }
        final FormPanel fp = new FormPanel(2);
        fp.addTextPane("The given file " + bFile.getName() + " has an unknown text file encoding."
                + "\nIf the backup was made on another machine with another operating system, the encoding may be different."
                + "\nthan this system's default encoding. Please specify the encoding of the backup."
                + "\n");
        fp.addLabel("Zip TEXT entry content");
        fp.addComponent(contentCb, false);

        fp.getFormLayout().addTitledSection("expert settings");

        fp.addLabel("Zip entry names encoding");
        fp.addComponent(nameCb, false);

        JButton defaultButton = (JButton) SwingUtils.styleButton(new JButton("use default " + Charset.defaultCharset()));
        fp.addLabel("");
        fp.addComponent(defaultButton, false);
        defaultButton.addActionListener(new ResetEncodingListener(this, contentCb, nameCb));

        // A false result means the dialog was not confirmed with "Ok", and nothing is stored.
        if (!fp.showDialog(this, "Decoding options", "Ok")) {
            return false;
        }

        name8 = CharsetUtils.getSelectedCharset(nameCb);
        content8 = CharsetUtils.getSelectedCharset(contentCb);

        // Stored even without an open project, since openBackup reads them back from here.
        AppContext.getSettings().getSettings().setProperty("backup_restore_cp_entry_content", content8.name());
        AppContext.getSettings().getSettings().setProperty("backup_restore_cp_entry_name", name8.name());
        return true;
    }

    /*
     
     S e a r c h
     
     */
    void searchAll(String searchFilter) {
        // Each call searches the project backup folder and its parent, a fixed-name folder at each
        // drive root, the user home and its Downloads folder, the parent of the remembered chooser
        // file, the system default directory and its fixed-name subfolder, and two transfer
        // folders under the home directory. Each existing folder found is passed to searchFolder.
        if (AppContext.hasOpenProject()) {
            File defaultsFolder = AppContext.getSettings().getBackupDir();
            if (defaultsFolder.exists()) {
                searchFolder(defaultsFolder, searchFilter);
            }
            else {
                System.out.println("Project backup not found: " + defaultsFolder);
            }
            if (defaultsFolder.getParentFile().exists()) {
                searchFolder(defaultsFolder.getParentFile(), searchFilter);
            }
        }

        List<File> drives = DesktopUtils.listDriveRoots();
        for (File root : drives) {
            File rootBackupFolder = new File(root, "tide_backups");
            if (rootBackupFolder.exists()) {
                searchFolder(rootBackupFolder, searchFilter);
            }
        }

        // user search folders
        File userHome = new File(System.getProperty("user.home")).getAbsoluteFile();
        // The user home is searched without an existence check, since listFiles in searchFolder
        // returns null for a missing folder.
        searchFolder(userHome, searchFilter);

        File dlFolder = new File(userHome, "Downloads");
        if (dlFolder.exists()) {
            searchFolder(dlFolder, searchFilter);
        }

        File recentFolder = FileChooser.getRememberedFile("backups_explorer");
        File recentParent = null;
        if (recentFolder != null) {
            recentParent = recentFolder.getParentFile();
            if (recentParent != null && recentParent.exists()) {
                searchFolder(recentParent, searchFilter);
            }
        }

        File systemDefault = FileSystemView.getFileSystemView().getDefaultDirectory();
        // The != test compares object references, not paths.
        if (systemDefault != null && systemDefault.exists() && systemDefault != recentParent) {
            searchFolder(systemDefault, searchFilter);
            File searchThirdPossibleFolder = new File(systemDefault, "tide_backups");
            if (searchThirdPossibleFolder.exists()) {
                searchFolder(searchThirdPossibleFolder, searchFilter);
            }
        }

        // try tcom folders
        File tcomRoot = new File(System.getProperty("user.home"), ".tide_global/tcom/");
        File tcomOutbox = new File(tcomRoot, "offered");
        File tcomInbox = new File(tcomRoot, "downloaded");

        if (tcomInbox.exists()) {
            searchFolder(tcomInbox, searchFilter);
        }
        if (tcomOutbox.exists()) {
            searchFolder(tcomOutbox, searchFilter);
        }
    }

    /**
     * The loader runs on the event dispatch thread. refresh is true only when a single file was
     * passed directly.
     */
    void scanArchive(final File zFile, final boolean refresh) {
        // A refresh flag of true is passed only from the single-file branch of searchFolder.
        EdtRunnable.runOnEdt(new BackupLoader(this, zFile, refresh));
    }

    /**
     * Queued on the event thread after the archive loaders that searchFolder has already queued.
     */
    void finishSearch() {
        EdtRunnable.runOnEdt(new TitleRefresher(this));
    }

    /**
     * Accepts either a single archive file, which is scanned directly, or a folder whose direct
     * children are filtered. Subfolders are not searched.
     */
    void searchFolder(File folder, String fileFilter) {
        if (folder.isFile()) {
            // allow passing of file to look in
            scanArchive(folder, true);
            return;
        }

        File[] zips = folder.listFiles();
        // listFiles returns null when the path is not a readable directory.
        if (zips == null) {
            return;
        }

        boolean atLeastASingleFileMatched = false;
        for (File item : zips) {
            // A candidate must be a non-directory with a .zip or .ezip name whose lower-cased name
            // contains the filter. The filter is then checked in order: age in days over the limit
            // (for example, 10 days against "This Week"'s 8 is skipped), modification before the
            // last restore, and an "onlynewest" name when only full backups are wanted.
            if (!item.isDirectory()
                    && (item.getName().endsWith(".zip") || item.getName().endsWith(".ezip"))
                    && item.getName().toLowerCase().contains(fileFilter)) {
                // apply age filter
                if (ageLimit > 0 && (TimeUtils.daysSince(item.lastModified())) > ageLimit) {
                } // skipped due to age
                else if (ageLimit == -2 && item.lastModified() < lastRestoreMillis) {
                } // last restore 
                else if (onlyFullBackupsBox.isSelected() && item.getName().toLowerCase().contains("onlynewest")) {
                } // only full
                else {
                    atLeastASingleFileMatched = true;
                    scanArchive(item, false);
                }
            }
        }

        // The title refresh is queued only when this folder produced at least one archive.
        if (atLeastASingleFileMatched) {
            finishSearch();
        }
    } // searchfolder

    /*
     
     T a b l e   P o p u p   C o n t e x t   M e n u
     
     */
    void exploreBackup(BackupItem item) {
        // The last archive folder is taken from the settings only with an open project; otherwise
        // the viewer gets null.
        File lastOpenedArchiveFromFolder = null;
        if (AppContext.hasOpenProject()) {
            lastOpenedArchiveFromFolder = AppContext.getSettings().getLastArchiveFolder();
        }
        new ArchiveViewer(item.file, false, this, lastOpenedArchiveFromFolder);
    }

    /**
     * Builds an empty four-column result table in a dialog, then starts a background thread that
     * fills it with matching entry names from every archive in the given hit list.
     */
    void showHits(String searchString, List hits) {
        ListTableModel2 slv = new ListTableModel2(4);
        slv.setColumnNames(new String[]{"name", "zip", "date", "size"});
        JComponent hitPanel = slv.createTablePanel().getComponent();
        JDialog diag = SwingUtils.createDialog(BackupsExplorerFrame.this, "Hits", hitPanel);

        new SearchThread(BackupsExplorerFrame.this, hits, searchString, slv).start();
    }
} // Backups Explorer
