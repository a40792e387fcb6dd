/*
 * Builds a document-modal dialog that gathers Java installations from stored settings, the Windows
 * registry, the JAVA_HOME variable and the running VM, and lists them in a sortable table above a
 * detail pane. Each discovered home passes through addJdkFolder or addJavaHome, which canonicalise
 * the path, skip anything already in knownHomes and pass a JavaInstall to addRuntime. addRuntime
 * queues the table row on the event thread and a check task on a four-thread pool. searchFolders
 * and scanRecursive walk chosen roots to a depth limit and feed the same add methods. Static
 * helpers classify homes, build favourite-first path lists and turn version strings into warnings.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;

/**
 * Dialog listing the detected JDKs and JREs, with tools to search, install and test them.
 */
public final class FileFilters extends JDialog {

    /**
     * Holds the installs behind the table; row indexes into getInstalls() are model indexes, not
     * view indexes.
     */
    final JavaInstallTableModel model = new JavaInstallTableModel(this);
    /**
     * Sorting and filtering view over the model; the table shows this view, so selected rows must
     * go through toModelRow before indexing the model.
     */
    final RowMapper sorter = new RowMapper(model);
    final JTable table = new JTable(sorter);
    /**
     * Runs one CheckJavaTask per added runtime, at most four at a time; it is shut down once the
     * modal dialog returns, so only tasks queued while the dialog was open are run.
     */
    final ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * JDK paths loaded from the saved settings; scanRecursive consults it to avoid re-adding those
     * folders.
     */
    private final List jdkFolders = new ArrayList();
    /**
     * Expected java executables of saved custom runtimes; scanRecursive skips a JRE whose
     * executable is already listed here.
     */
    private final List javaExecutables = new ArrayList();
    /**
     * Canonical home folders already turned into table rows; addJavaHome and addJdkFolder use it
     * as the duplicate check, ordered by File comparison.
     */
    private final Set knownHomes = new TreeSet();


    static final Set modulesIiimp = new HashSet(Arrays.asList("iiimp"));

    /**
     * Empty set; a separate instance from noModules.
     */
    static final Set emptyModules = new HashSet();

    static final Set modulesLdapSec = new HashSet(Arrays.asList("dnsns", "localedata", "sunjce_provider", "ldapsec"));

    /**
     * modulesPkcs11, modulesMscapi, modulesEcZip and modulesFull each contain all names of the set
     * before it plus a few more.
     */
    static final Set modulesPkcs11 = new HashSet(Arrays.asList("dnsns", "localedata", "sunjce_provider", "sunpkcs11"));

    static final Set modulesMscapi = new HashSet(Arrays.asList("dnsns", "localedata", "sunjce_provider", "sunpkcs11", "sunmscapi"));

    static final Set modulesEcZip = new HashSet(Arrays.asList("dnsns", "localedata", "sunjce_provider", "sunpkcs11", "sunmscapi",
            "sunec", "zipfs", "access-bridge", "jaccess"));

    static final Set modulesFull = new HashSet(Arrays.asList("dnsns", "localedata", "sunjce_provider", "sunpkcs11", "sunmscapi",
            "sunec", "zipfs", "access-bridge", "jaccess", "nashorn", "cldrdata", "jfxrt"));

    static final Set noModules = new HashSet();

    /**
     * Unlike the sets above, this one holds only the access-bridge related names and the Windows
     * crypto provider.
     */
    static final Set modulesAccessBridge = new HashSet(Arrays.asList("sunmscapi", "access-bridge", "jaccess"));


    /**
     * Styled text shown read-only in the lower half of the split pane.
     */
    final ConsoleDocument styledDocument = new ConsoleDocument();
    final JTextPane detailPane = new JTextPane(styledDocument);

    /**
     * One version label per source shown in the Defaults section, in the order the rows are added.
     */
    List javaHomeEntries = new ArrayList();

    /**
     * Shared filter passed to listFiles in scanRecursive, so it decides which entries are examined
     * and descended into.
     */
    static DirectoryFilter2 jdkFileFilter = new DirectoryFilter2();


    /**
     * Fills the form top-down, builds the table, loads known runtimes, then blocks in setVisible
     * until the user closes the dialog.
     */
    public FileFilters(Window parent, boolean standalone) {
        super(parent, "JDKs and JREs overview", ModalityType.DOCUMENT_MODAL);
        // Binds the sorter to the table so header clicks and filters act on the view.
        sorter.bindTable(table);

        FormPanel form = new FormPanel(4);
        form.getFormLayout().setWeights(new double[]{1, 1, 1});

        // Fixed informational text; it is not computed from the detected runtimes.
        form.addLabelOnNewRow("Security Baseline:   java5: u75     java6: u85    java7: u71   java8: u25     expires jan 20, 2015");

        form.getFormLayout().addTitledSection("Defaults (system, tide, ...)");
        {
            // An empty default_jdk setting means no row at all for this source.
            String jdk = Settings.getGlobalProperties().getProperty("default_jdk", "");
            if (jdk.length() > 0) {
                form.addLabel("JDK default");
                form.addLabel(jdk);
                // The form has four columns, so every row adds exactly four cells: name, path,
                // version label and its panel.
                final File javaHome = new File(jdk);
                if (javaHome.exists()) {
                    JavaVersionLabel vl = new JavaVersionLabel(FileFilters.this, javaHome);
                    javaHomeEntries.add(vl);
                    form.addComponent(vl);
                    form.addComponent(vl.panel);
                } else {
                    // Two placeholder cells stand in for the version label and its panel, keeping
                    // later rows aligned to the four-column grid.
                    form.addLabel("NOT EXISTING");
                    form.addLabel("");
                }
            }
        }

        {
            // Same row layout as the JDK default, driven by the default_jre setting.
            String jre = Settings.getGlobalProperties().getProperty("default_jre", "");
            if (jre.length() > 0) {
                form.addLabel("JRE default");
                form.addLabel(jre);
                final File javaHome = new File(jre);
                if (javaHome.exists()) {
                    JavaVersionLabel vl = new JavaVersionLabel(FileFilters.this, javaHome);
                    javaHomeEntries.add(vl);
                    form.addComponent(vl);
                    form.addComponent(vl.panel);
                } else {
                    form.addLabel("NOT EXISTING");
                    form.addLabel("");
                }
            }
        }

        // Unlike the defaults above, the JAVA_HOME row is shown without first checking that the
        // folder exists.
        if (null != System.getenv("JAVA_HOME")) {
            form.addLabel("[JH]  JAVA_HOME (System env)");
            String jdkPath = System.getenv("JAVA_HOME");
            form.addLabel(jdkPath);
            final JavaVersionLabel lbl = new JavaVersionLabel(this, new File(jdkPath));
            javaHomeEntries.add(lbl);
            form.addComponent(lbl);
            form.addComponent(lbl.panel);
        }

        form.addLabel("[jh]  java.home (System prop = this VM)");
        {                           // this jdk  
            // Always shown, since the running VM always reports java.home.
            String t4 = System.getProperty("java.home");
            form.addLabel(t4);
            final JavaVersionLabel lbl = new JavaVersionLabel(this, new File(t4));
            javaHomeEntries.add(lbl);
            form.addComponent(lbl);
            form.addComponent(lbl.panel);
        }


        if (AppContext.hasProject()) {
            form.addLabel("[PK]  project JDK");
            // The project JDK row is added only when a project is open; the custom JRE row
            // additionally needs the project to report one.
            String jdkPath = AppContext.getProject().getJavaHome().getAbsolutePath();
            form.addLabel(jdkPath);
            final JavaVersionLabel lbl = new JavaVersionLabel(this, new File(jdkPath));
            javaHomeEntries.add(lbl);
            form.addComponent(lbl);
            form.addComponent(lbl.panel);
            if (AppContext.getProject().hasCustomJre()) {
                form.addLabel("[PR]  project custom jre");
                String jrePath = AppContext.getProject().getJavaRuntimeFile().getAbsolutePath();
                form.addLabel(jrePath);
                final JavaVersionLabel lblJre = new JavaVersionLabel(this, new File(jrePath));
                javaHomeEntries.add(lblJre);
                form.addComponent(lblJre);
                form.addComponent(lblJre.panel);
            }
        }

        if (DesktopUtils.isWindows()) {
            // Falls back to a fixed Windows folder when the windir variable is absent.
            String windir = System.getenv("windir");
            if (windir == null) {
                windir = "c:/windows";
            }
            // The version label here receives the executable itself rather than a home folder.
            File exe = new File(windir, "system32/java.exe");
            if (exe.exists()) {
                form.addLabel("Java exe in system");
                String t4 = "" + exe;
                form.addLabel(t4);
                final JavaVersionLabel lbl = new JavaVersionLabel(this, new File(t4));
                javaHomeEntries.add(lbl);
                form.addComponent(lbl);
                form.addComponent(lbl.panel);
            }
        }


        if (DesktopUtils.isWindows()) {
            String windir = System.getenv("windir");
            if (windir == null) {
                windir = "c:/windows";
            }
            // Same check for the 32-bit system folder; both rows use the same caption, so the path
            // cell tells them apart.
            File exe = new File(windir, "syswow64/java.exe");
            if (exe.exists()) {
                form.addLabel("Java exe in system");
                String t4 = "" + exe;
                form.addLabel(t4);
                final JavaVersionLabel lbl = new JavaVersionLabel(this, new File(t4));
                javaHomeEntries.add(lbl);
                form.addComponent(lbl);
                form.addComponent(lbl.panel);
            }
        }

        // Closes the titled section opened for the defaults.
        form.getFormLayout().addGroupPanel();

        // table

        JPanel top = new JPanel(new BorderLayout());
        top.add(new FilterPanel(sorter), BorderLayout.NORTH);

        detailPane.setEditable(false);
        // Table on top, details below; the divider starts 300 pixels from the top.
        JSplitPane sp = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(table), new JScrollPane(detailPane));
        top.add(sp, BorderLayout.CENTER);
        sp.setDividerLocation(300);

        // Created only for what its constructor does with the sorter and table; the instance is
        // not kept in a field.
        new ValueCellRenderer(sorter, table);

        // Frame
        add(top, BorderLayout.CENTER);

        add(SwingUtils.leftAlignedPanel(form, 0), BorderLayout.NORTH);


        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.X_AXIS));
        bottomPanel.setBorder(new EmptyBorder(2, 2, 2, 2));


        add(bottomPanel, BorderLayout.SOUTH);

        {
            JButton btn = new JButton("Scan for new JDKs");
            SwingUtils.styleButton(btn);
            SwingUtils.setOrangeBackground(btn);
            bottomPanel.add(btn);
            btn.addActionListener(new RefreshListener9(this));
        }
        bottomPanel.add(Box.createHorizontalStrut(25));
        // Passing null means the install panel is not tied to any path field in this dialog.
        bottomPanel.add(createInstallPanel(this, null));


        if (DesktopUtils.isWindows()) {
            JButton viewJava = new JButton("View Java in System Registry");
            SwingUtils.styleButton(viewJava);
            bottomPanel.add(viewJava);

            bottomPanel.add(Box.createHorizontalStrut(5));
            viewJava.addActionListener(new NewWindowListener3(this));
        }

        if (DesktopUtils.isWindows()) {

            JButton normalUpdater = new JButton("Call Latest Java Updater", Icons.tableIcon);
            SwingUtils.styleButton(normalUpdater);
            bottomPanel.add(normalUpdater);
            normalUpdater.addActionListener(new UpdaterListener(this));
        }

        if (DesktopUtils.isWindows()) {         // firewall
            final JButton simpleFirewall = new JButton("Firewall", Icons.tableIcon);
            simpleFirewall.setToolTipText("shows you the code to allow java to act as server");
            SwingUtils.styleButton(simpleFirewall);
            bottomPanel.add(Box.createHorizontalStrut(5));
            bottomPanel.add(simpleFirewall);
            simpleFirewall.addActionListener(new FirewallCommandListener(this));
        }

        bottomPanel.add(Box.createHorizontalGlue());
        // Sized first so keepWithinScreen and centring work with the final dimensions.
        setSize(1024, 700);
        WindowPlacement.keepWithinScreen(this);
        setLocationRelativeTo(null);

        if (!standalone) {
            // Saved runtimes are loaded only when embedded in the application; standalone runs
            // start from the registry and scan results.
            this.jdkFolders.addAll(Settings.getGlobalProperties().getFileList("JDK_paths", "", true));

            for (File path : (List<File>) this.jdkFolders) {
                if (path.getAbsolutePath().startsWith("/proc/")) {
                    continue;       // ignore blocking /proc of linux systems
                }
                addJdkFolder(path);
            }

            for (File path : Settings.getGlobalProperties().getFileList("Global_customJREs", "", true)) {
                if (path.getAbsolutePath().startsWith("/proc/")) {
                    continue;       // ignore blocking /proc of linux systems
                }
                // An entry pointing at an executable, such as /opt/jdk/bin/java, has its home two
                // levels up, /opt/jdk; it is added only if that home looks like a JDK or JRE, and
                // either way the entry is finished.
                if (FileUtils.toSlashPath(path).contains("/bin/java")) {
                    final File home = path.getParentFile().getParentFile();
                    File javaExe = path;
                    boolean isJDK = isJdkHome(home);
                    if (isJDK || isJreHome(home)) {
                        addRuntime(new JavaInstall(home, javaExe, isJDK));
                        javaExecutables.add(javaExe);
                        knownHomes.add(home);
                    }
                    continue;
                }
                // Any other entry is treated as a home; the executable path is recorded even
                // before addJavaHome checks that it exists.
                File javaExe = new File(path, "bin/java" + (DesktopUtils.isWindows() ? ".exe" : ""));
                javaExecutables.add(javaExe);
                addJavaHome(path);
            }
        }

        if (DesktopUtils.isWindows()) {
            try {
                // Registry lookup failures are only printed, so the dialog still opens with
                // whatever else was found.
                List reg = readRegistryJavaHomes();
                for (File home : (List<File>) reg) {
                    addJdkFolder(home);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // In standalone mode neither list has been filled at this point, so a refresh is always
        // queued; it runs after the current event finishes.
        if (this.jdkFolders.isEmpty() || this.javaExecutables.isEmpty()) {
            EventQueue.invokeLater(new RefreshRunnable4(this));
        }

        // Despite the variable name, this is the running VM's home; a JDK classification wins over
        // a JRE one.
        File userHome = new File(System.getProperty("java.home"));
        if (isJdkHome(userHome)) {
            addJdkFolder(userHome);
        } else if (isJreHome(userHome)) {
            addJavaHome(userHome);
        }

        {
            // JAVA_HOME is added to the table only if it classifies as a JDK or JRE; the Defaults
            // row above shows it regardless.
            String t4 = System.getenv("JAVA_HOME");
            if (t4 != null) {
                File home = new File(t4);
                if (isJdkHome(home)) {
                    addJdkFolder(home);
                } else if (isJreHome(home)) {
                    addJavaHome(home);
                }
            }
        }

        // Selection fills the detail pane; right clicks open the per-runtime menu built by
        // showContextMenu.
        table.getSelectionModel().addListSelectionListener(new VmSelectionListener(this));
        table.addMouseListener(new PopupMouseAdapter6(this));

        // For this modal dialog setVisible returns only after it closes; the pool is then shut
        // down, letting queued checks finish without accepting new ones.
        setVisible(true);
        executor.shutdown();
        if (standalone) {
            // Standalone use ends the process as soon as the dialog is closed.
            System.exit(0);
        }
    }

    // popup menu

    void showContextMenu(MouseEvent e) {
        // Built afresh on every call so entries reflect the current state of the selected install.
        final JPopupMenu menu = new JPopupMenu();
        int[] rows = table.getSelectedRows();
        // Nothing is shown unless exactly one row is selected.
        if (rows.length != 1) {
            return;
        }
        // Converts the view row to the model row before reading the install list.
        int row = sorter.toModelRow(rows[0]);
        final JavaInstall ji = (JavaInstall) model.getInstalls().get(row);

        // The favourite entry toggles, offering removal or definition depending on the current
        // flag.
        if (ji.favorite) {
            JMenuItem it = new JMenuItem("Remove favorite flag", Icons.tinyCrossIcon);
            menu.add(it);
            it.addActionListener(new FavoriteOffListener(this, ji));
        } else {
            JMenuItem it = new JMenuItem("Define as favorite", Icons.overlayArcIcon);
            menu.add(it);
            it.addActionListener(new FavoriteOnListener(this, ji));
        }

        {
            JMenuItem it = new JMenuItem("Define as default (only 1)", Icons.overlayArcIcon);
            menu.add(it);
            it.addActionListener(new ToggleItemListener(this, ji));
        }
        menu.addSeparator();

        if (DesktopUtils.isWindows()) {
            // The updater entry appears only when that install ships the updater executable under
            // jre/bin.
            File jucheck = new File(ji.home, "jre/bin/jucheck.exe");
            if (jucheck.exists()) {
                JMenuItem miCheck = new JMenuItem("Call Java Updater", Icons.tableIcon);
                menu.add(miCheck);
                miCheck.addActionListener(new OpenFileListener5(this, jucheck));
            }
        }

        JMenuItem miCompile = new JMenuItem("View detailled client VM version");
        menu.add(miCompile);
        miCompile.addActionListener(new JavaVersionClientListener(this, ji));

        JMenuItem miServerVersion = new JMenuItem("View detailled server VM version");
        menu.add(miServerVersion);
        miServerVersion.addActionListener(new JavaVersionServerListener(this, ji));

        // Launch and benchmark entries need the application's own jar; without it the whole block
        // is left out.
        File tIDEJarFile = JarLocator.getJarFile();
        if (tIDEJarFile != null) {
            menu.addSeparator();

            JMenuItem mi1 = new JMenuItem("Start tIDE with this runtime", Icons.circleButtonIcon);
            mi1.setToolTipText("using " + tIDEJarFile + "  (" + TimeUtils.formatElapsed(tIDEJarFile.lastModified()) + ")");
            menu.add(mi1);
            mi1.addActionListener(new LaunchItemListener(this, ji));

            menu.addSeparator();

            JMenuItem miBench = new JMenuItem("Define benchmark options (VM args)");
            menu.add(miBench);
            miBench.addActionListener(new BenchmarkListener(this));

            // Benchmark arguments are read from user preferences every time the menu opens, so
            // edits made through the options entry apply from the next menu.
            List vmArgs = PrefsUtil.loadStringList("tideBenchVMArgs", Preferences.userRoot());
            List appArgs = PrefsUtil.loadStringList("tideBenchAppArgs", Preferences.userRoot());

            {
                JMenuItem runMi = new JMenuItem("Speed benchmark (MFlops)", Icons.checkCircleFilledIcon);
                menu.add(runMi);
                runMi.addActionListener(new BenchmarkRunListener(this, ji, tIDEJarFile, vmArgs, appArgs));
            }
            {
                JMenuItem runMi = new JMenuItem("Startup benchmark", Icons.checkCircleFilledIcon);
                menu.add(runMi);
                runMi.addActionListener(new ExitBenchmarkListener(this, ji, tIDEJarFile, vmArgs));
            }
            {
                JMenuItem runMi = new JMenuItem("Startup benchmark swing", Icons.checkCircleFilledIcon);
                menu.add(runMi);
                runMi.addActionListener(new Exit2BenchmarkListener(this, ji, tIDEJarFile, vmArgs));
            }

        }

        // Compile tests and the profiler entry below require a JDK, since they use its extra
        // tools.
        if (ji.jdk) {
            menu.addSeparator();
            {
                JMenuItem compileMi = new JMenuItem("Compile test", Icons.letterBoxIcon(16.0, 16.0, Color.black, "C"));
                menu.add(compileMi);
                compileMi.addActionListener(new SelectItemListener(this, ji));
            }
            {
                JMenuItem compileMi = new JMenuItem("Custom Compile test", Icons.letterBoxIcon(16.0, 16.0, Color.blue, "C"));
                menu.add(compileMi);
                compileMi.addActionListener(new CompileListener(this, ji));
            }
        }

        {                           // javaws
            final JMenuItem jnlpMi = new JMenuItem("Launch WebStart", Icons.smallCircleIcon);
            menu.addSeparator();
            menu.add(jnlpMi);
            jnlpMi.addActionListener(new JavawsViewerListener(this, ji));
        }

        {                           // javaws
            final JMenuItem jnlpMi = new JMenuItem("Launch WebStart JNLP URL...", Icons.smallCircleIcon);
            menu.add(jnlpMi);
            jnlpMi.addActionListener(new JavawsUrlListener(this, ji));
        }

        if (ji.jdk) {                // visualvm
            final JMenuItem vm1Mi = new JMenuItem("Launch jVisualVM", Icons.bubblesIcon(16, 16));
            vm1Mi.setToolTipText("Press Shift to start with 4GB ram");
            menu.addSeparator();
            menu.add(vm1Mi);
            vm1Mi.addActionListener(new VisualVmListener(this, ji));
        }

        // The factory builds the folder-opening item for the install's home directly.
        JMenuItem openMi = MenuItemFactory.createMenuItem("Open Folder", ji.home, true, null, getContentPane());
        menu.addSeparator();
        menu.add(openMi);

        JMenuItem shellMi = new JMenuItem("Open shell in bin...", Icons.consoleIcon);
        menu.add(shellMi);
        shellMi.addActionListener(new OpenTerminalListener(this, ji));


        // show
        menu.show(table, e.getX(), e.getY());
    }

    // static

    public static List getCustomJres(boolean favorite) {
        // Returns custom JRE paths from the global setting, skipping /proc, split by the per-path
        // favourite flag in user preferences. With favourites present, favorite=true returns only
        // them; otherwise the result is favourites, a null separator, then the rest. For paths A,
        // B, C with B flagged, the results are [B] and [B, null, A, C]. With no favourites both
        // modes return [A, B, C] and contain no null, so callers must handle both shapes.
        List l = new ArrayList();
        List fav = new ArrayList();

        for (File path : Settings.getGlobalProperties().getFileList("Global_customJREs", "", true)) {
            if (path.getAbsolutePath().startsWith("/proc/")) {
                continue;       // ignore blocking /proc of linux systems
            }
            if (Preferences.userRoot().getBoolean("tide/jre_favorite/" + path, false)) {
                fav.add(path);
            } else {
                l.add(path);
            }
        }
        if (!fav.isEmpty()) {
            if (favorite) {
                return fav;
            } else {
                // The null goes in first and the favourites are then inserted in front of it, so
                // the separator ends up between the two groups.
                l.add(0, null);
                l.addAll(0, fav);
            }
        }
        return l;
    }

    /**
     * Same favourite-first ordering as getCustomJres, over the saved JDK paths, using a separate
     * preference key prefix.
     */
    public static List getJdkPaths(boolean favorite) {
        List l = new ArrayList();
        List fav = new ArrayList();

        for (File path : Settings.getGlobalProperties().getFileList("JDK_paths", "", true)) {
            if (path.getAbsolutePath().startsWith("/proc/")) {
                continue;       // ignore blocking /proc of linux systems
            }
            // Folders whose name ends in 1.6.0.jdk never appear in the list.
            if (path.getName().endsWith("1.6.0.jdk")) {
                continue;       // ignore old java 1.6 for os x
            }
            if (Preferences.userRoot().getBoolean("tide/jdk_favorite/" + path, false)) {
                fav.add(path);
            } else {
                l.add(path);
            }
        }
        if (!fav.isEmpty()) {
            if (favorite) {
                return fav;
            } else {
                l.add(0, null);
                l.addAll(0, fav);
            }
        }
        return l;
    }

    // Action

    void runCompileTest(JavaInstall ji) {
        // Writes a tiny class into a new folder, compiles it with the install's compiler, runs it
        // with its java and checks the output; it runs on the calling thread and reports through
        // message dialogs.
        try {
            long ts = System.currentTimeMillis();
            final StringBuilder contents = new StringBuilder();
            {
                contents.append("public class HelloTide {\r\n");
                contents.append("public static void main( String[] args) { System.out.println(\"Hello tIDE\"); }\r\n");
                contents.append("}");
            }

            File dir;
            if (AppContext.hasProject()) {
                // The timestamp in the folder name gives each test run its own folder; with a
                // project open the folder lies under the project root.
                dir = new File(AppContext.getProject().getRootDir(), "temp/compileTest_" + System.currentTimeMillis() + "/");
            } else {
                dir = new File(System.getProperty("user.home"), ".tide/temp/compileTest_" + System.currentTimeMillis() + "/");
                System.out.println("" + dir.getAbsolutePath());
            }
            dir.mkdirs();
            FileUtils.writeStringToFile("" + contents, new File(dir, "HelloTide.java"));

            // compile
            File jExe = ji.javaExe;
            // The compiler sits beside the java executable with "java" in the file name replaced,
            // so java.exe gives javac.exe and java gives javac.
            File compiler = new File(jExe.getParentFile(), jExe.getName().replace("java", "javac"));
            // Both steps run inside the test folder with a one-minute limit each.
            String out = ProcessUtils.runCommand(Arrays.asList("" + compiler, "HelloTide.java"), dir, TimeUnit.MINUTES.toMillis(1));
            System.out.println("Comp>" + out);

            // run
            out = ProcessUtils.runCommand(Arrays.asList("" + jExe, "HelloTide"), dir, TimeUnit.MINUTES.toMillis(1));
            System.out.println("Out>" + out);

            // result
            if (out.contains("Hello tIDE")) {
                JOptionPane.showMessageDialog(null, "Test successful, duration=" +
                        (System.currentTimeMillis() - ts) + " ms\njavac: " + compiler, "tIDE compile test", JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(null, "Compile test failed, duration=" +
                        (System.currentTimeMillis() - ts) + " ms\njavac: " + compiler +
                        "\noutput: " + out, "Compile test failed", JOptionPane.ERROR_MESSAGE);
            }
        } catch (Exception e1) {
            // Any exception, including a failed write or command, is printed and shown as a single
            // error dialog.
            e1.printStackTrace();
            JOptionPane.showMessageDialog(null, "Can't compile and run:" + e1.getMessage(),
                    "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    final File findJucheck() {
        // Collects the updater executable from each install's jre/bin, adding .exe on Windows.
        List l = new ArrayList();
        for (JavaInstall ji : (List<JavaInstall>) model.getInstalls()) {
            File f = new File(ji.home, "jre/bin/jucheck" + (DesktopUtils.isWindows() ? ".exe" : ""));
            if (f.exists()) {
                l.add(f);
            }
        }
        // Returns null when no install has one.
        if (l.isEmpty()) {
            return null;
        }
        // Picks the entry that JavaExeComparator sorts last.
        Collections.sort(l, new JavaExeComparator());
        return (File) CollectionUtils.last(l);
    }

    public static void runAsAdmin(File bat) {
        try {
            // A null account means the user cancelled the chooser, so nothing is started.
            final String account = DesktopUtils.chooseAdminAccount("An admin account is needed to perform the operation");
            if (account == null) {
                return;
            }
            // Starts the batch file through runas under the chosen account, waiting for the
            // started window; errors are only printed.
            ProcessUtils.runCommand("cmd.exe", "/C", "start", "/WAIT", "runas", "/user:" + account, "cmd /C " + bat);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    final void searchFolders() {
        // Builds a modal dialog for choosing search roots and depth; the search itself is started
        // by SearchJavaListener.
        final JDialog dialog = new JDialog(this, "JDK and JRE detection", true);

        // look in
        List folders = new ArrayList();
        {
            // Checked on every platform; skipped when the ProgramFiles variable is unset or empty.
            String tf = System.getenv("ProgramFiles");
            if (tf != null && tf.length() > 0) {
                File programFiles = new File(tf);
                if (programFiles.exists()) {
                    folders.add(programFiles);
                }
            }
        }

        // Only existing folders are offered; Windows gets a single extra root, other systems a
        // list of common install locations and the user's home.
        if (DesktopUtils.isWindows()) {
            File file = new File("c:/java");
            if (file.exists()) {
                folders.add(file);
            }
        } else {
            {
                File file = new File("/opt");
                if (file.exists()) {
                    folders.add(file);
                }
            }

            {
                File file = new File("/Library/Java");
                if (file.exists()) {
                    folders.add(file);
                }
            }

            {
                File file = new File("/System/Library/Java");
                if (file.exists()) {
                    folders.add(file);
                }
            }

            {
                File file = new File("/System/Library/Frameworks");
                if (file.exists()) {
                    folders.add(file);
                }
            }

            {
                File file = new File("/usr/lib/jvm"); // jdk linux default location
                if (file.exists()) {
                    folders.add(file);
                }
            }

            {
                File file = new File("/usr"); 
                if (file.exists()) {
                    folders.add(file);
                }
            }
            
            {
                File file = new File("/java");
                if (file.exists()) {
                    folders.add(file);
                }
            }

            {
                File file = new File("/lib");
                if (file.exists()) {
                    folders.add(file);
                }
            }

            {
                File file = new File("/home");
                if (file.exists()) {
                    folders.add(file);
                }
            }

            {
                File file = new File(System.getProperty("user.home"));
                if (file.exists()) {
                    folders.add(file);
                }
            }

            {
                File file = new File("/export");
                if (file.exists()) {
                    folders.add(file);
                }
            }
        }

        // ui

        JPanel top = new JPanel();
        dialog.add(top, BorderLayout.CENTER);

        FormLayout m = new FormLayout(2, top);

        m.addTextPane("Looks in the specified folders for JDKs, JREs and Javadocs.\n" +
                "Already detected JREs and JDKs are always present.\n");

        // Roots are editable in the dialog before searching.
        final FileListEditor paths = new FileListEditor("", 1, new Vector(folders));
        m.addLabel("Look in");
        m.addComponentRow(paths, true);

        // Depth choices of 2 to 8; index 1 preselects 4.
        final JComboBox maxDepth = new JComboBox(new Object[]{2, 4, 6, 8});
        maxDepth.setSelectedIndex(1);
        m.addLabel("Recursion max depth");
        m.addComponent(maxDepth);

        // bottom

        JPanel bp = new JPanel();
        dialog.add(bp, BorderLayout.SOUTH);

        final JButton cmd = new JButton("Search now");
        SwingUtils.setOrangeBackground(cmd);
        bp.add(cmd);
        cmd.addActionListener(new SearchJavaListener(this, dialog, cmd, paths, maxDepth));

        JButton cmd2 = new JButton("Cancel", Icons.smallCrossIcon);
        bp.add(cmd2);
        cmd2.addActionListener(new HideDialogListener(this, dialog));

        dialog.pack();
        WindowPlacement.keepWithinScreen(dialog);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    // search 

    void searchDirs(List dirs, int maxDepth, final ProgressDialog2 progress) {
        int found = 0;
        for (File dir : (List<File>) dirs) {
            progress.setMessage("Searching in " + dir);
            if (progress.isCancelled()) {
                progress.closeAndTerminate();
                JOptionPane.showMessageDialog(this, "Search cancelled.", "Search Cancelled", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            found += scanRecursive(maxDepth, dir, progress);
        }

        // An empty table after all roots closes the progress dialog and suggests better paths or
        // installing a JDK.
        if (model.getRowCount() == 0) {
            progress.closeAndTerminate();
            JOptionPane.showMessageDialog(this, "No JREs and no JDKs were found. Please provide more precise paths and/or " +
                    "install a JDK from java.oracle.com",
                    "Search done", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // Saving the detected paths is queued on the event thread and happens only when a project
        // is open.
        if (AppContext.hasProject()) {
            EventQueue.invokeLater(new SavePathsTask(this));
        }

    }

    public void addJavaHome(File home) {
        // A failed canonicalisation keeps the original path, which is then used as the duplicate
        // key.
        try {
            home = home.getCanonicalFile();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (knownHomes.contains(home)) {
            return;
        }
        // On macOS a Commands/java executable marks the home first, taking precedence over
        // bin/java.
        if (DesktopUtils.isMac()) {
            File java = new File(home, "Commands/java");
            if (java.exists()) {
                addRuntime(new JavaInstall(home, java, false));
                knownHomes.add(home);
                return;
            }
        }

        // The home is recorded only when the executable exists, so a later call with the same
        // folder can still succeed; the install is always flagged as non-JDK here.
        final File java = new File(home, "bin/java" + (DesktopUtils.isWindows() ? ".exe" : ""));
        if (java.exists()) {
            knownHomes.add(home);
            addRuntime(new JavaInstall(home, java, false));
        }
    }

    /**
     * Adds a home as a runtime whose JDK flag depends on whether javac is present, skipping homes
     * already known.
     */
    public void addJdkFolder(File home) {
        try {
            home = home.getCanonicalFile();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (knownHomes.contains(home)) {
            return;
        }
        // On macOS the older bundle layout under Contents/Commands is accepted only when both java
        // and javac exist there.
        if (DesktopUtils.isMac()) {
            System.out.println("old mac folders");
            File java = new File(home, "Contents/Commands/java" + (DesktopUtils.isWindows() ? ".exe" : ""));
            File javac = new File(home, "Contents/Commands/javac" + (DesktopUtils.isWindows() ? ".exe" : ""));
            if (java.exists() && javac.exists()) {
                addRuntime(new JavaInstall(home, java, javac.exists()));
                knownHomes.add(home);
                return;
            }
        }
        final File java = new File(home, "bin/java" + (DesktopUtils.isWindows() ? ".exe" : ""));
        final File javac = new File(home, "bin/javac" + (DesktopUtils.isWindows() ? ".exe" : ""));
        // The home is skipped only when both executables are missing; with just bin/java it is
        // added with the JDK flag false.
        if (!java.exists() && !javac.exists()) {
            return;
        }
        addRuntime(new JavaInstall(home, java, javac.exists()));
        knownHomes.add(home);
    }

    /**
     * Queues the table row on the event thread and, independently, a check task on the pool, so
     * the check may finish before or after the row appears.
     */
    public void addRuntime(JavaInstall ji) {
        // add
        EventQueue.invokeLater(new AddEntryTask(this, ji));
        // check
        CheckJavaTask task = new CheckJavaTask(this, ji);
        executor.execute(task);
    }

    /**
     * Maps a version string to a warning; the marker substrings error, ea, beta and rc are tested
     * first and in that order, before any numeric comparison.
     */
    public static String versionWarning(String version) {
        if (version.contains("error")) {
            return "ERROR";
        }
        if (version.contains("ea")) {
            return "Caution: Early Access";
        }
        if (version.contains("beta")) {
            return "Caution: Beta Version";
        }
        if (version.contains("rc")) {
            return "Caution: Release Candidate";
        }

        // Comparison is on the plain string: "1.1.8" sorts before "1.2" and is very old, while "9"
        // sorts after it, matches no prefix below and gives "Unknown version 9".
        if (version.compareTo("1.2") < 0) {
            return "Very old version.";
        } else {
            String t3 = "june2012";

            if (version.startsWith("1.2")) {
                return "J2SE 1.2 has completed the End of Life process except on Solaris. Latest current (" + t3 +
                        ") version is " + "1.2.2_17";
            } else if (version.startsWith("1.3")) {
                return "J2SE 1.3 has completed the End of Life process except on Solaris. Latest current (" + t3 +
                        ") version is " + "1.3.1_29";
            } else if (version.startsWith("1.4")) {
                return "J2SE 1.4 is in End of Life transition period. Latest current (" + t3 + ") version is " + "1.4.2_38";
            } else if (version.startsWith("1.5")) {
                t3 = "oct2014";
                return "J2SE 5.0 is in End of Life transition period. Latest current (" + t3 + ") version is " + "1.5.0_75";
            } else if (version.startsWith("1.6")) {
                String l3 = "1.6.0_85  (Not free)";
                t3 = "oct2014";
                if (version.compareTo("1.6.0_85") < 0) {
                    return "The latest version (" + t3 + ") is " + l3;
                }
            } else if (version.startsWith("1.7")) {
                String l3 = "1.7.0_71";
                t3 = "oct2014";
                if (version.compareTo(l3) < 0) {
                    return "The latest version (" + t3 + ") is " + l3;
                }
            } else if (version.startsWith("1.8")) {
                String l3 = "1.8.0_25";
                t3 = "oct2014";
                if (version.compareTo(l3) < 0) {
                    return "The latest version (" + t3 + ") is " + l3;
                }
            } else if (version.startsWith("1.9")) {
                return "not yet released";
            } else {
                return "Unknown version " + version;
            }
        }
        return "Ok";
    }

    /**
     * Builds the row of download and install buttons; ff and fpf are passed through to the archive
     * installer, and fpf may be null as in the constructor.
     */
    public static JPanel createInstallPanel(final FileFilters ff,final FilePathField fpf) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.setBorder(new EmptyBorder(2, 2, 2, 2));

        final JButton downloadJdk = new JButton("Download JDK (link)", Icons.leftRoundIcon);
        downloadJdk.setToolTipText("Opens the link in the browser");
        List jdkLinks = new Vector();
        {
            jdkLinks.add(new DownloadLink("Oracle JDK", "http://www.oracle.com/technetwork/java/javase/downloads/index.html",
                    "All JDKs from 1.0 up to 8,\nfor Windows/Linux/MacOSX\nfrom the makers of Java (formerly sun)"));
            jdkLinks.add(new DownloadLink("openJDK", "http://openjdk.java.net/",
                    "An open and official implementation of the java platform, useful on Linux, you have to build it yourself on Windows."));
            jdkLinks.add(new DownloadLink("IBM JDK", "http://www.ibm.com/developerworks/java/jdk/",
                    "Only works on IBM Systems"));
            jdkLinks.add(new DownloadLink("Apache Harmony JDK", "http://harmony.apache.org/download.cgi#Releases",
                    "An open source and free version."));
            jdkLinks.add(new DownloadLink("Iced Tea", "http://iced-tea.org/wiki/Main_Page",
                    "For linux, free"));
            jdkLinks.add(new DownloadLink("Blackdown", "http://en.wikipedia.org/wiki/Blackdown_Java",
                    "For linux, free"));
            // A null entry separates the main download links from the portable one in the menu.
            jdkLinks.add(null);
            jdkLinks.add(new DownloadLink("Java portable (from Oracle)", "http://portableapps.com/apps/utilities/java_portable",
                    "Works without admin"));
        }
        SwingUtils.styleButton(downloadJdk);
        panel.add(downloadJdk);
        panel.add(Box.createHorizontalStrut(20));
        downloadJdk.addActionListener(new JdkMenuListener(jdkLinks, downloadJdk));


        // jdk archive installer

        JButton jdkInstaller = new JButton("Install from tar.gz", Icons.tableIcon);
        jdkInstaller.setToolTipText("Unpacks an archive (from oracle) with jre/jdk, works also without admin rights");
        SwingUtils.styleButton(jdkInstaller);
        panel.add(jdkInstaller);

        panel.add(Box.createHorizontalStrut(20));
        jdkInstaller.addActionListener(new ToolActionListener(jdkInstaller,ff,fpf));

        JButton linuxInstaller = new JButton("linux install cmd");
        SwingUtils.styleButton(linuxInstaller);
        panel.add(linuxInstaller);

        panel.add(Box.createHorizontalStrut(2));
        linuxInstaller.addActionListener(new LinuxJdkInstallListener(linuxInstaller));

        return panel;
    }

    /**
     * Asks for an archive and destination folder, remembers both, then unpacks on JdkDetectWorker
     * with a progress dialog that can be cancelled or paused.
     */
    static void installFromArchive(JComponent compo, FileFilters ff,FilePathField fpf) {
        final FormPanel form = new FormPanel(2);
        form.addTextPane("Oracle let you download JDKs (also called server jdk) and JREs as tar archives.\n" +
                "You can download some and provide the link to the downloaded file. tIDE will unpack it for you.\n" +
                "A direct downolad is not possible because of the accept cookie mechanism.\n\n" +
                "Linux: the easiest way is probably to use a command like    \"sudo apt-get install jdk8\"");

        String tarFile = Settings.getInstance().getProperties().getProperty("JDK_last_targz");
        String destFolder = Settings.getInstance().getProperties().getProperty("JDK_last_installDir");
        // Without a remembered destination, the parent of the first saved JDK path is proposed;
        // when favourites exist that first path is a favourite.
        if (destFolder == null) {
            List l = getJdkPaths(false);
            if (!l.isEmpty()) {
                destFolder = "" + ((File) l.get(0)).getParentFile();
            }
        }
        final FilePathField src = FilePathField.createFilePanel(tarFile, "Select the tar gz file");
        src.setAllowedExtensions("tar and gz", ".tar", ".gz", ".gzip", ".tgz", ".tg");
        form.addLabel("tar archive");
        form.addComponent(src);
        final FilePathField dest = FilePathField.createFolderPanel(destFolder, "Select the destination folder");
        form.addLabel("Destination Folder");
        form.addComponent(dest);
        // Cancelling the form returns before any setting is changed.
        if (!form.showDialog(compo, "JDK/JRE Installer from archive", "install")) {
            return;
        }
        // Stores the archive's parent folder, not the file itself, under the archive key, and
        // saves the settings before unpacking starts.
        Settings.getInstance().getProperties().setProperty("JDK_last_targz", "" + src.getFile().getParent());
        Settings.getInstance().getProperties().setProperty("JDK_last_installDir", "" + dest.getPathString());
        Settings.getInstance().save();

        final ProgressDialog2 mp = ProgressDialog2.create("Unpack " + src.getFile().getName());
        mp.setCancelVisible(true);
        mp.setPauseVisible(true);
        mp.startTimer();

        // Starts empty and is handed to the worker.
        final List lastJres = new ArrayList();
        JdkDetectWorker jdkDetector = new JdkDetectWorker(src, dest, lastJres, mp,ff,compo,fpf);
        jdkDetector.execute();

    }

    /**
     * Lists a folder and checks each entry as a JDK or JRE home, descending into entries that are
     * neither with one less depth. Starting at 4 on /opt, folders are listed at /opt, /opt/a,
     * /opt/a/b and /opt/a/b/c, so a home at /opt/a/b/c/jdk is still found. Recognised homes are
     * not descended into.
     */
    private int scanRecursive(int recursionMax, File parent, ProgressDialog2 progress) {
        // A depth budget of zero or less stops before listing anything.
        if (recursionMax <= 0) {
            return 0;
        }
        // Cancellation is only reported by searchDirs; deeper calls just stop.
        if (progress.isCancelled()) {
            // displayed by sequential parent.
            return 0;
        }
        String path = parent.getName();
        // Folders named proc are skipped both as the folder being listed and as its entries.
        if (path.equals("proc")) {
            return 0;           // ignore /proc of linux systems
        }
        File[] files = parent.listFiles(jdkFileFilter);
        // listFiles returns null for unreadable folders or non-folders, ending that branch.
        if (files == null) {
            return 0;           // not a readable folder
        }
        int found = 0;
        for (File f : files) {
            path = f.getName();
            if (path.equals("proc")) {
                continue;
            }

            try {
                // Canonical paths let symlinked folders match entries already known; on failure
                // the original path is used.
                f = f.getCanonicalFile();
            } catch (Exception ex) {
                System.out.println("Can't canonicalize: " + f);
            }
            if (isJdkHome(f)) {
                // A JDK is added unless it is among the saved JDK paths; addJdkFolder also skips
                // homes already in knownHomes.
                if (!this.jdkFolders.contains(f)) {
                    addJdkFolder(f);
                }
                // search for JRE
                File jreHome = new File(f, "jre");
                if (isJreHome(jreHome)) {
                    File javaExe = new File(jreHome, "bin/java" + (DesktopUtils.isWindows() ? ".exe" : ""));
                    if (!this.javaExecutables.contains(javaExe)) {
                        addJavaHome(jreHome);
                    }
                }
                continue;
            } else if (isJreHome(f)) {
                File javaExe = new File(f, "bin/java" + (DesktopUtils.isWindows() ? ".exe" : ""));
                if (!this.javaExecutables.contains(javaExe)) {
                    addJavaHome(f);
                }
                continue;
            }
            found += scanRecursive(recursionMax - 1, f, progress);
        }
        return found;
    }

    /**
     * True when bin/javac exists, or failing that when jre/lib/rt.jar, jre/lib/boot/math.jar or a
     * lib/modules/jdk.compiler folder exists; a folder name ending in 1.6.0.jdk is always rejected
     * first.
     */
    public static boolean isJdkHome(File f) {
        if (f.getName().endsWith("1.6.0.jdk")) {
            return false;       // ignore this version
        }

        final File file = new File(f, "bin/javac" + (DesktopUtils.isWindows() ? ".exe" : ""));
        if (file.exists()) {
            return true;
        }

        // for old system having rt.jar inside jre inside jdk
        if (!new File(f, "jre/lib/rt.jar").exists()) {
            if (new File(f, "jre/lib/boot/math.jar").exists()) {
                return true;
            }
            // java 9
            File moduleFolder = new File(f, "lib/modules/jdk.compiler/");
            if (moduleFolder.exists() && moduleFolder.isDirectory()) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * On macOS a bin/java without bin/javac is enough to count as a JRE; otherwise bin/javac must
     * be absent, bin/java present, and lib/rt.jar, jre/lib/boot/math.jar or a lib/modules folder
     * must exist. Callers test isJdkHome first, so that answer wins when both match.
     */
    public static boolean isJreHome(File f) {
        if (DesktopUtils.isMac()) {
            if (new File(f, "bin/javac").exists()) {
                return false;
            }
            if (new File(f, "bin/java").exists()) {
                return true;
            }
        }

        {
            final File file = new File(f, "bin/javac" + (DesktopUtils.isWindows() ? ".exe" : ""));
            if (file.exists()) {
                return false;
            }
        }

        {
            final File file = new File(f, "bin/java" + (DesktopUtils.isWindows() ? ".exe" : ""));
            if (!file.exists()) {
                return false;           // java executable missing
            }
        }
        if (!new File(f, "lib/rt.jar").exists()) {
            if (new File(f, "jre/lib/boot/math.jar").exists()) {
                return true;
            }
            File file = new File(f, "lib/modules/");            // java 9
            if (file.exists() && file.isDirectory()) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    public static List readRegistryJavaHomes() throws IOException {
        List l = new ArrayList();
        // Queries the JavaSoft registry key and all its subkeys through the command shell; only
        // the standard output is read.
        Process proc = new ProcessBuilder("cmd", "/c", "REG QUERY HKEY_LOCAL_MACHINE\\SOFTWARE\\JavaSoft\\ /s").start();
        InputStreamReader isr = new InputStreamReader(proc.getInputStream());
        BufferedReader br = new BufferedReader(isr);
        String line = null;

        boolean acceptJavaHome = false;
        while ((line = br.readLine()) != null) {
            // The lower-cased, trimmed copy is used only for matching, while the path is cut from
            // the original line to keep its case.
            String lower = line.toLowerCase().trim();
            // Header lines switch acceptance: a JDK key turns it on, while plug-in and JRE keys
            // turn it off until the next JDK key.
            if (lower.contains("java development kit")) {
                acceptJavaHome = true;
            } else if (lower.contains("java plug-in")) {
                acceptJavaHome = false;
            } else if (lower.contains("java runtime environment")) {
                acceptJavaHome = false;
            }
            // For a line such as "    JavaHome    REG_SZ    C:\Java\jdk", the text after the last
            // REG_SZ is trimmed into C:\Java\jdk.
            if (acceptJavaHome && lower.startsWith("javahome")) {
                // the value follows the type column of the original line
                String t2 = TextUtil.substringAfterLast(line, "REG_SZ");
                if (t2 == null) {
                    continue;
                }
                File home = new File(t2.trim());
                // Homes that no longer exist on disk are skipped, and each home is kept once.
                if (!home.exists()) {
                    continue;
                }
                if (!l.contains(home)) {
                    l.add(home);
                }
            }
        }
        // The output has been read to its end before the streams are closed and the process
        // destroyed.
        br.close();
        proc.getOutputStream().close();
        proc.getErrorStream().close();
        proc.destroy();
        return l;
    }
}
