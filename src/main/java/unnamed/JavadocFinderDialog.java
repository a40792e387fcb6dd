/*
 * Modal dialog that lists Javadoc folders in a filterable table and finds more on disk. The
 * constructor seeds jdkDocDirs and javaDocsDirs from saved settings and registers each one. The
 * scan button opens showScanDialog, whose search listener runs searchFolders on a background
 * thread. scanFolder walks subfolders to a depth limit and adds new JDK doc and Javadoc folders to
 * the lists, registering them. registerDocDir skips folders already in scannedDirs, and table rows
 * are only added on the event thread.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

public final class JavadocFinderDialog extends JDialog {

    /**
     * Known Javadoc folders, filled from settings and by scanFolder and saved by SaveHistoryTask;
     * lookups use linear contains checks.
     */
    final List javaDocsDirs = new ArrayList();
    /**
     * Known JDK documentation roots, kept apart from javaDocsDirs and saved under their own
     * settings key.
     */
    final List jdkDocDirs = new ArrayList();
    /**
     * Parent folders of each .tide folder met while scanning, each added once.
     */
    private final List projectDirs = new ArrayList();
    final JavadocTableModel tableModel = new JavadocTableModel(this);
    /**
     * Filters and sorts tableModel for docTable; view rows must go through toModelRow to reach
     * entries.
     */
    final RowMapper rowFilter = new RowMapper(tableModel);
    final JTable docTable = new JTable(rowFilter);
    /**
     * Every folder handed to registerDocDir, kept in File path order, so that each folder gets
     * only one table row.
     */
    final Set scannedDirs = new TreeSet();
    static DirectoryFilter directoryFilter = new DirectoryFilter();

    /**
     * A folder counts as Javadoc only if all three index files exist (as the javadoc of JDK 9 and
     * later names them, allclasses-index.html and element-list, or as older ones do).
     */
    public static boolean isJavadocDir(File dir) {
        if (!new File(dir, "index-all.html").exists()) return false;
        if (!new File(dir, "allclasses-frame.html").exists() && !new File(dir, "allclasses-index.html").exists()) return false;
        if (!new File(dir, "package-list").exists() && !new File(dir, "element-list").exists()) return false;
        return true;
    }

    /**
     * Builds the UI, loads the saved folders and queues their rows, then shows itself; the dialog
     * is modal, so the final setVisible blocks until Close hides it.
     */
    public JavadocFinderDialog(JFrame owner) {
        super(owner, "Javadocs and Projects overview", true);
        rowFilter.bindTable(docTable);
        add(new JScrollPane(docTable), BorderLayout.CENTER);
        add(new FilterPanel("Filter", null, rowFilter), BorderLayout.NORTH);
        JPanel southBar = new JPanel();
        southBar.setLayout(new BoxLayout(southBar, BoxLayout.X_AXIS));
        southBar.setBorder(new EmptyBorder(5, 5, 5, 5));
        add(southBar, BorderLayout.SOUTH);
        JButton scanForNew = new JButton("Scan for new");
        SwingUtils.styleButton(scanForNew);
        SwingUtils.setOrangeBackground(scanForNew);
        southBar.add(scanForNew);
        scanForNew.addActionListener(new ScanButtonListener(this));
        JButton closeButton = new JButton("Close", Icons.smallCrossIcon);
        SwingUtils.styleButton(closeButton);
        southBar.add(Box.createHorizontalGlue());
        southBar.add(closeButton);
        closeButton.addActionListener(new CloseButtonListener(this));
        setSize(1024, 600);
        WindowPlacement.keepWithinScreen(this);
        setLocationRelativeTo(null);
        // Seeding the lists before any scan makes the contains checks in scanFolder treat saved
        // folders as known, so they are not added twice.
        List<File> jdkDirs = Settings.getGlobalProperties().getFileList("Global_jdkDocRoot_hist", "", true);
        jdkDocDirs.addAll(jdkDirs);
        List<File> docDirs = Settings.getGlobalProperties().getFileList("Global_javaDocs_hist", "", true);
        javaDocsDirs.addAll(docDirs);
        // JDK roots are registered first, and invokeLater runs tasks in order, so their rows come
        // first in the model.
        for (File file : (List<File>) jdkDocDirs) {
            registerDocDir(file);
        }
        for (File file : (List<File>) javaDocsDirs) {
            registerDocDir(file);
        }
        docTable.addMouseListener(new DocTableMouseAdapter(this));
        setVisible(true);
    }

    /**
     * Builds and shows the modal search options dialog. Start folders depend on the platform, and
     * only existing ones are offered. The exception is /usr, which is added unchecked when
     * /usr/share/javadoc is missing.
     */
    final void showScanDialog() {
        final JDialog searchDialog = new JDialog(this, "JavaDocs and Projects detection", true);
        List<File> paths = new ArrayList<File>();
        // Read on every platform; only a non-empty value that names an existing folder is added.
        String programFiles = System.getenv("ProgramFiles");
        if (programFiles != null && programFiles.length() > 0) {
            File progFilesFolder = new File(programFiles);
            if (progFilesFolder.exists()) {
                paths.add(progFilesFolder);
            }
        }
        if (DesktopUtils.isWindows()) {
            File cJavaFolder = new File("c:/java");
            if (cJavaFolder.exists()) {
                paths.add(cJavaFolder);
            }
            File ideaProjects = new File(System.getProperty("user.home"));
            if (ideaProjects.exists()) {
                paths.add(ideaProjects);
            }
        } else {
            File library = new File("/Library");
            if (library.exists()) {
                paths.add(library);
            }
            File opt = new File("/opt");
            if (opt.exists()) {
                paths.add(opt);
            }
            File docFile = new File("/usr/share/javadoc/");
            if (docFile.exists()) {
                paths.add(docFile);
            } else {
                paths.add(new File("/usr"));
            }
            docFile = new File("/java");
            if (docFile.exists()) {
                paths.add(docFile);
            }
            docFile = new File("/lib");
            if (docFile.exists()) {
                paths.add(docFile);
            }
            docFile = new File("/home");
            if (docFile.exists()) {
                paths.add(docFile);
            }
            docFile = new File("/export");
            if (docFile.exists()) {
                paths.add(docFile);
            }
        }
        JPanel form = new JPanel();
        searchDialog.add(form, "Center");
        FormLayout builder = new FormLayout(2, form);
        builder.addTextPane("Looks in the specified folders for Javadocs.\nAlready detected Javadocs are always present.\n");
        FileListEditor mejl = new FileListEditor("", 1, new Vector<File>(paths));
        builder.addLabel("Look in");
        builder.addComponentRow(mejl, true);
        // Offers depths 2 to 8, and index 3 preselects 5.
        JComboBox depthCombo = new JComboBox(new Object[]{Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4), Integer.valueOf(5), Integer.valueOf(6), Integer.valueOf(7), Integer.valueOf(8)});
        depthCombo.setSelectedIndex(3);
        builder.addLabel("Recursion max depth");
        builder.addComponent(depthCombo);
        JPanel southPanel = new JPanel();
        searchDialog.add(southPanel, "South");
        final JButton searchButton = new JButton("Search now");
        SwingUtils.setOrangeBackground(searchButton);
        southPanel.add(searchButton);
        // The listener gets the editor and the combo rather than their values, so it reads what
        // the user has set at click time.
        searchButton.addActionListener(new SearchNowListener(this, searchDialog, searchButton, mejl, depthCombo));
        JButton cancelButton = new JButton("Cancel", Icons.smallCrossIcon);
        southPanel.add(cancelButton);
        cancelButton.addActionListener(new CancelSearchListener(this, searchDialog));
        searchDialog.pack();
        WindowPlacement.keepWithinScreen(searchDialog);
        searchDialog.setLocationRelativeTo(null);
        searchDialog.setVisible(true);
    }

    /**
     * Runs on SearchThread3, off the event thread. Cancellation is checked before each root here
     * and again per folder in scanFolder. The empty test uses scannedDirs, which also holds saved
     * folders, so the not-found message appears only when no folder is known at all. Message type
     * 1 is JOptionPane.INFORMATION_MESSAGE.
     */
    void searchFolders(List<File> roots, int maxDepth, ProgressDialog loading) {
        int count = 0;
        for (File rootDir : roots) {
            loading.setMessage("Searching in " + rootDir);
            if (loading.isCancelled()) {
                loading.closeAndTerminate();
                JOptionPane.showMessageDialog(this, "Search cancelled.", "Search Cancelled", 1);
                return;
            }
            count += scanFolder(maxDepth, rootDir, loading);
        }
        if (scannedDirs.isEmpty()) {
            loading.closeAndTerminate();
            JOptionPane.showMessageDialog(this, "No Javadocs or projects were found. Please provide more precise paths.", "Search done", 1);
        } else {
            if (AppContext.isAutoSave()) {
                EventQueue.invokeLater(new SaveHistoryTask(this));
            }
        }
    }

    /**
     * Called from the constructor on the event thread and from the search thread. The
     * JavadocEntry, which reads files, is built on the caller's thread; only the table update is
     * posted.
     */
    public void registerDocDir(File dir) {
        if (scannedDirs.contains(dir)) return;
        scannedDirs.add(dir);
        addDocEntry(new JavadocEntry(dir));
    }

    public void addDocEntry(JavadocEntry entry) {
        EventQueue.invokeLater(new AddDocTask(this, entry));
    }

    /**
     * Checks each subfolder of the folder, with depth counting levels below the root. For example,
     * scanFolder(5, root) checks subfolders 1 to 5 levels down, because the call made for level 5
     * gets depth 0 and returns at once. A JDK doc root is not descended into, but every other
     * folder is, whether or not it was a Javadoc folder.
     */
    private int scanFolder(int maxDepth, File folder, ProgressDialog loading) {
        if (maxDepth <= 0) {
            return 0;
        }
        if (loading.isCancelled()) {
            return 0;
        }
        // A folder named proc is skipped both as the folder passed in and as a child.
        if (folder.getName().equals("proc")) return 0;
        File[] subFolders = folder.listFiles(directoryFilter);
        // listFiles returns null when the folder cannot be read or is not a directory.
        if (subFolders == null) {
            return 0;
        }
        int count = 0;
        for (File subFolder : subFolders) {
            String subFolderName = subFolder.getName();
            if (subFolderName.equals("proc")) {
                continue;
            }
            try {
                // Canonical paths make the same folder, reached through links or relative parts,
                // compare equal in the lists and in scannedDirs; on failure the raw path is kept.
                subFolder = subFolder.getCanonicalFile();
            } catch (Exception e) {
                System.out.println("Can't canonicalize: " + subFolder);
            }
            // The name was taken before canonicalizing, so this tests the name seen in the
            // listing.
            if (subFolderName.equals(".tide")) {
                System.out.println("Found proj folder: " + subFolder.getParentFile());
                if (!projectDirs.contains(subFolder.getParentFile())) {
                    projectDirs.add(subFolder.getParentFile());
                }
            }
            if (isJdkDocDir(subFolder)) {
                if (!jdkDocDirs.contains(subFolder)) {
                    System.out.println("New JDK Doc found: " + subFolder);
                    jdkDocDirs.add(subFolder);
                    registerDocDir(subFolder);
                }
            } else {
                if (isJavadocDir(subFolder) && !javaDocsDirs.contains(subFolder)) {
                    javaDocsDirs.add(subFolder);
                    registerDocDir(subFolder);
                }
                count += scanFolder(maxDepth - 1, subFolder, loading);
            }
        }
        return count;
    }

    /**
     * A JDK doc root needs index.html, a technotes/tools or tooldocs directory, and an api
     * directory.
     */
    public static boolean isJdkDocDir(File dir) {
        if (!new File(dir, "index.html").exists()) return false;
        File techNotesToolsFolder = new File(dir, "technotes/tools");
        if (!techNotesToolsFolder.exists() || !techNotesToolsFolder.isDirectory()) {
            techNotesToolsFolder = new File(dir, "tooldocs");
            if (!techNotesToolsFolder.exists() || !techNotesToolsFolder.isDirectory()) {
                return false;
            }
        }
        File apiFolder = new File(dir, "api");
        if (apiFolder.exists() && apiFolder.isDirectory()) {
            return true;
        }
        return false;
    }

}
