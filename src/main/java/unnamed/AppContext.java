package unnamed;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;
import javax.swing.WindowConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The main window of the IDE: the project tree on the left, the editor on the right and the
 * output tabs below. Callers reach it and its current project through the static accessors.
 */
public class AppContext extends JFrame implements EditorListener {

	public static final String title = "tIDE";

	// flags set at start (StartupDialog) or by the options menu
	public static boolean compactUi, lowMemory, oldTools, verbose;
	public static boolean debug, debugLog, timing, debugMode, devMode, developerMode;
	public static boolean compactLabels, shortNames, shortLabels, shortHints, compactMode, compactMenus;
	public static boolean deferLibraries, datesEnabled, advancedSearch, smallButtons, simpleMode;
	public static boolean showFullPath, showSourceNote, popupsSuppressed, effectsEnabled = true;
	public static boolean jreAvailable = true;

	public static Font defaultFont = new Font("Dialog", Font.PLAIN, 12);
	public static Font fixedFont = new Font(Font.MONOSPACED, Font.PLAIN, 12);
	public static Font textFont = fixedFont, editorFont = fixedFont, consoleFont = fixedFont, codeFont = fixedFont;

	/** the main window, set as soon as it is constructed */
	public static AppContext mainFrame;
	/** the global settings store */
	public static JdkSettings preferences = Settings.getGlobalProperties();

	/** the current project (its settings, source tree and libraries) */
	ProjectSettings project = new ProjectSettings();
	/** the .tide_project file of the current project, null before one is loaded */
	File projectFile;
	/** a source to select once the project is loaded */
	File pendingSelection;
	boolean projectLoaded = false;
	boolean autoSave = true;
	boolean autoBuild = false;

	// the pieces of the window, created by initComponents()
	EditorContext editor, editorPanel, currentEditor;
	SourcesPanel sourcesPanel;
	SourceLookup outputTabs;
	StatusLabel statusBar;
	MemoryMonitorPanel memoryPanel;
	FavoritesPanel favoritesPanel;
	NavigationToolBar navigationToolBar;
	LinePanel linePanel;
	/** the outline of the edited source, below the source tree */
	AstOutlinePanel outline;
	JSplitPane mainSplit, editorSplit, treeSplit;
	/** the sources view (index 0) and the class view of the libraries (index 1) */
	JTabbedPane viewTabs;
	JTree classTree;

	final List persistenceHooks = new ArrayList();
	final List editorListeners = new ArrayList();
	/** runs the project loading and the compiles, one after the other */
	final ExecutorService executor = Executors.newSingleThreadExecutor();
	final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();
	Future pendingFuture;

	// check items of the options menu, read by the menu actions and dialogs
	final JCheckBoxMenuItem quietBox = new JCheckBoxMenuItem("Quiet mode", preferences.getBoolean("TIDE_quietMode", false));
	final JCheckBoxMenuItem quietModeItem = quietBox;
	final JCheckBoxMenuItem verboseBox = new JCheckBoxMenuItem("Verbose", false);
	final JCheckBoxMenuItem flushBox = new JCheckBoxMenuItem("Flush outputs", false);
	final JCheckBoxMenuItem translucentBox = new JCheckBoxMenuItem("Translucent", false);
	final JCheckBoxMenuItem translucentCheck = translucentBox;
	final JCheckBoxMenuItem dotCompletionBox = new JCheckBoxMenuItem("Completion after dot", true);
	final JCheckBoxMenuItem clipboardMonitorToggle = new JCheckBoxMenuItem("Clipboard monitor", false);
	/** lets a search collect 2000 hits instead of 200 */
	final JCheckBoxMenuItem largeHitsCheckBox = new JCheckBoxMenuItem("Allow 2000 search hits", false);
	final JMenu docsMenu = new JMenu("Docs");

	final ActivityTimer activityTimer = new ActivityTimer();
	/** class name, debug, suspend on load, VM options, arguments and JMX of the last run */
	Object[] previousExecution;
	boolean shutdownDone = false;

	public AppContext(String title) {
		super(title);
		mainFrame = this;
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new MainWindowCloseAdapter(this));
	}

	/**
	 * Creates and lays out the pieces of the window: the source tree left, the editor with its
	 * toolbar and line panel right, the output tabs below it, favorites on top and the status bar
	 * at the bottom. Called once, after the startup dialog has set the UI flags.
	 */
	void initComponents() {
		editor = new EditorContext();
		editorPanel = editor;
		currentEditor = editor;
		editor.addListener(this);
		for (int i = 0; i < editorListeners.size(); i++) addListener((PersistenceHook) editorListeners.get(i));
		linePanel = new LinePanel(editor);
		editor.add(linePanel, BorderLayout.WEST);
		editor.getScrollPane().getViewport().addChangeListener(new LinePanelUpdater(this));
		navigationToolBar = new NavigationToolBar(editor);
		// the bar holds only its line button: its wired buttons go around it, in their order
		NavigationToolBar nb = navigationToolBar;
		JButton[] tools = { nb.compileButton, nb.runButton, nb.undoButton, nb.redoButton };
		for (int i = 0; i < tools.length; i++) nb.add(tools[i], i);
		tools = new JButton[] { nb.dependenciesButton, nb.colorizeButton, nb.recentButton, nb.sourcesButton,
				nb.utilitiesButton, nb.javaUtilitiesButton, nb.bookmarksButton };
		for (int i = 0; i < tools.length; i++) nb.add(tools[i]);
		sourcesPanel = new SourcesPanel();
		outputTabs = new SourceLookup();
		MessageStore.getInstance(); // registers its project listener, so saved messages come back when a project opens
		addListener(new CoverageProjectListener(CoberturaCache.getInstance())); // the coverage report is read when a project opens
		statusBar = new StatusLabel();
		favoritesPanel = new FavoritesPanel();

		JPanel editorArea = new JPanel(new BorderLayout(0, 0));
		editorArea.add(navigationToolBar, BorderLayout.NORTH);
		editorArea.add(editor, BorderLayout.CENTER);
		editorSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, editorArea, outputTabs);
		editorSplit.setResizeWeight(0.7);
		outline = new AstOutlinePanel();
		classTree = new JTree(project.libraryTree);
		classTree.setCellRenderer(new ClassTreeCellRenderer());
		classTree.addMouseListener(new ClassTreeMouseListener(this));
		viewTabs = new JTabbedPane();
		viewTabs.addTab("Sources", sourcesPanel);
		viewTabs.addTab("Classes", new JScrollPane(classTree));
		treeSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, viewTabs, outline.getPanel());
		treeSplit.setResizeWeight(0.6);
		mainSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeSplit, editorSplit);
		mainSplit.setResizeWeight(0.2);

		setJMenuBar(new ZoomDialog(this));
		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add(favoritesPanel, BorderLayout.NORTH);
		getContentPane().add(mainSplit, BorderLayout.CENTER);
		JPanel statusArea = new JPanel(new BorderLayout(0, 0));
		statusArea.add(statusBar, BorderLayout.CENTER);
		statusArea.add(memoryPanel = new MemoryMonitorPanel(), BorderLayout.EAST);
		getContentPane().add(statusArea, BorderLayout.SOUTH);
		setSize(new Dimension(compactUi ? 1000 : 1200, compactUi ? 700 : 850));
		editorSplit.setDividerLocation(compactUi ? 400 : 520);
		setLocationRelativeTo(null);
	}

	// ---------------------------------------------------------------- the start

	/**
	 * Starts the IDE: global settings, the startup dialog, then the window with the chosen,
	 * new or scratch project. Files given as arguments are opened once the project is loaded.
	 */
	public static void start(String[] args) {
		Settings.getInstance();
		// the startup benchmarks of the runtimes overview: -exit ends once started, -exit2 once its
		// first window is up (without the lock, else the running instance would take it for a file)
		List<String> options = java.util.Arrays.asList(args);
		if (options.contains("-exit")) System.exit(0);
		if (options.contains("-exit2")) Toolkit.getDefaultToolkit().addAWTEventListener(e -> { if (e.getID() == WindowEvent.WINDOW_OPENED) System.exit(0); }, AWTEvent.WINDOW_EVENT_MASK);
		else try { AppController.lock("tide", options); } catch (LockTakenException e) { return; } catch (Exception e) { e.printStackTrace(); } // a running instance opens the files
		SwingUtils.installNimbus();
		JarLocator.saveJarLocation();
		final AppContext frame = AppHolder.frame;
		File file = null, importSource = null;
		for (int i = 0; i < args.length; i++) {
			if (args[i].endsWith(".tide_project")) file = new File(args[i]);
		}
		if (file == null) {
			StartupDialog sd = new StartupDialog(frame, Settings.getGlobalProperties(), true);
			file = sd.getSelectedFile();
			importSource = sd.importSource;
			if (sd.scratchRequested) {
				file = frame.createScratchProject();
			} else if (file == null || !file.getName().endsWith(".tide_project")) {
				if (file != null) try { frame.importProject(file); } catch (Exception e) { showError(e, "Can't import " + file); }
				new ProjectSettingsDialog(frame, frame.project, true, true);
				file = new File(frame.project.getTideDir(), frame.project.getProjectName() + ".tide_project");
				frame.saveNewProject(file);
			}
		}
		frame.initComponents();
		frame.setVisible(true);
		frame.openProject(file);
		for (int i = 0; i < args.length; i++) {
			if (!args[i].endsWith(".tide_project")) EventQueue.invokeLater(new MainRunner(new File(args[i])));
		}
		// a source chosen with "Open or Import": shown once its project is loaded
		if (importSource != null) EventQueue.invokeLater(new MainRunner(importSource));
	}

	/** the scratch project in the global folder, created with an example source the first time */
	File createScratchProject() {
		File root = new File(System.getProperty("user.home"), ".tide_global/scratch_project");
		File file = new File(root, ".tide/scratch_project.tide_project");
		if (!file.exists()) {
			project.setProjectName("scratch_project");
			project.setRootDir(root);
			project.setSourceRelHome("src");
			project.setJavaHome(new File(System.getProperty("java.home")));
			File src = new File(root, "src");
			src.mkdirs();
			ProjectUtils.createExample(src, project);
			saveNewProject(file);
		}
		return file;
	}

	/**
	 * Starts the new project from the file chosen with "Open or Import": an Eclipse .classpath, a
	 * NetBeans project.properties or an Ant build.xml gives the project folder (the file's, for
	 * NetBeans the one above nbproject), the name, the source folder and the class-path jars it
	 * holds. A .java source gives its source folder (its folder less the folders of its package),
	 * the project folder above that and the name of that folder. Other files leave the project as
	 * it is.
	 */
	void importProject(File file) throws Exception {
		File dir = file.getCanonicalFile().getParentFile();
		Properties props = new Properties(); // the values a ${key} refers to
		String name = null, src = null;
		List paths = new ArrayList(); // the class path as the file gives it
		if (file.getName().endsWith(".classpath")) {
			NodeList entries = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("classpathentry");
			for (int i = 0; i < entries.getLength(); i++) {
				Element e = (Element) entries.item(i);
				if (e.getAttribute("kind").equals("src") && src == null) src = e.getAttribute("path");
				if (e.getAttribute("kind").equals("lib")) paths.add(e.getAttribute("path"));
			}
		} else if (file.getName().endsWith(".properties")) {
			if (dir.getName().equals("nbproject")) dir = dir.getParentFile();
			try (FileInputStream in = new FileInputStream(file)) { props.load(in); }
			name = props.getProperty("application.title");
			src = props.getProperty("src.dir");
			paths.addAll(java.util.Arrays.asList(props.getProperty("javac.classpath", "").split("[:;]")));
		} else if (file.getName().endsWith("build.xml")) {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
			NodeList properties = root.getElementsByTagName("property");
			for (int i = 0; i < properties.getLength(); i++) {
				Element e = (Element) properties.item(i);
				props.setProperty(e.getAttribute("name"), e.hasAttribute("location") ? e.getAttribute("location") : e.getAttribute("value"));
			}
			name = root.getAttribute("name");
			NodeList javac = root.getElementsByTagName("javac");
			if (javac.getLength() > 0) src = ((Element) javac.item(0)).getAttribute("srcdir");
		} else if (file.getName().endsWith(".java")) {
			CompositeNode unit = CodeParser.parseQuietly(new java.io.StringReader(FileUtils.readFileText(file)));
			if (unit.getPackage() != null) for (String p : ("" + unit.getPackage().getName()).split("\\.")) dir = dir.getParentFile();
			src = dir.getPath();
			dir = dir.getParentFile();
			name = dir.getName();
		} else {
			return;
		}
		project.setRootDir(dir);
		if (name != null && name.length() > 0) project.setProjectName(name);
		if (src != null && src.length() > 0) project.setSourceRelHome(dir.toPath().relativize(importedPath(dir, src, props).toPath()).toString());
		List jars = new ArrayList();
		for (Object p : paths) {
			File jar = importedPath(dir, p.toString().trim(), props);
			if (jar.getName().endsWith(".jar")) jars.add(jar);
		}
		project.setExtJars(jars);
	}

	/** a path of an imported project: a ${key} is looked up, a relative path is in dir */
	static File importedPath(File dir, String path, Properties props) {
		if (path.startsWith("${") && path.endsWith("}")) path = props.getProperty(path.substring(2, path.length() - 1), path);
		return new File(path).isAbsolute() ? new File(path) : new File(dir, path);
	}

	/** writes a project just created into its file, before it is opened */
	void saveNewProject(File file) {
		projectFile = file;
		projectLoaded = true;
		saveProject();
		projectLoaded = false;
	}

	/** opens a file in the editor; before the project is loaded, it is selected once loaded */
	public void openFile(File file) {
		if (!projectLoaded || project.projectTree.getRootNode() == null) {
			pendingSelection = file;
			return;
		}
		try {
			String name = FileUtils.toClassName(project.getSourceDir().getAbsolutePath(), file.getAbsolutePath());
			SourceNode node = findSourceFile(name, file.getName());
			if (node != null) {
				openSource(node, true);
				toFront();
			} else {
				getStatusBar().showMessage("Not a source of the project: " + file, true, null);
			}
		} catch (Exception e) {
			showError(e, "Can't open " + file);
		}
	}

	// ---------------------------------------------------------------- the window under its names

	public static AppContext getInstance() { return mainFrame; }
	public static AppContext instance() { return mainFrame; }
	public static AppContext current() { return mainFrame; }
	public static AppContext getMainWindow() { return mainFrame; }
	public static AppContext getMainFrame() { return mainFrame; }
	public static AppContext getFrame() { return mainFrame; }
	public static AppContext getWindow() { return mainFrame; }
	public static AppContext getOwnerWindow() { return mainFrame; }
	public static AppContext getRootFrame() { return mainFrame; }
	public static AppContext getDialogParent() { return mainFrame; }
	public static AppContext getWorkbench() { return mainFrame; }
	public static AppContext getWorkspace() { return mainFrame; }
	public static AppContext getServices() { return mainFrame; }
	public static AppContext getGuiContext() { return mainFrame; }
	public static AppContext getContext() { return mainFrame; }
	public static AppContext getCurrentContext() { return mainFrame; }
	public static AppContext getApplication() { return mainFrame; }
	public static AppContext getMainPanel() { return mainFrame; }
	public static AppContext getEditorHost() { return mainFrame; }
	public static AppContext getProjectManager() { return mainFrame; }
	public static AppContext getSourceManager() { return mainFrame; }
	public static AppContext getTideContext() { return mainFrame; }
	public static AppContext getProjectWindow() { return mainFrame; }
	public static AppContext getActiveProject() { return mainFrame; }

	// ---------------------------------------------------------------- the current project

	public static ProjectSettings getProject() { return mainFrame == null ? null : mainFrame.project; }
	public static ProjectSettings getProjectSettings() { return getProject(); }
	public static ProjectSettings getCurrentProject() { return getProject(); }
	public static ProjectSettings getActualProject() { return getProject(); }
	public static ProjectSettings getProjectContext() { return getProject(); }
	public static ProjectSettings getSettings() { return getProject(); }
	public static ProjectSettings getPreferences() { return getProject(); }
	public static ProjectSettings getProjectDirectory() { return getProject(); }

	/** the stores of the current project: searches, bookmarks (its source entries), classes */
	public static HistoryStore getSearchHistory() { return getProject().getHistoryStore(); }
	public static ProjectSettings getBookmarkStore() { return getProject(); }
	public static ProjectSettings getBookmarks() { return getProject(); }
	public static SourceTreeModel getIndex() { return getProject().projectTree; }

	public static boolean hasProject() { return mainFrame != null && mainFrame.projectLoaded; }
	public static boolean isProjectOpen() { return hasProject(); }
	public static boolean hasOpenProject() { return hasProject(); }
	public static boolean isProjectLoaded() { return hasProject(); }
	public static boolean isSettingsReady() { return hasProject(); }
	public static boolean hasProjectJdk() { return hasProject() && getProject().getJavaHome() != null; }
	public static boolean isJdkAvailable() { return hasProjectJdk(); }
	public static boolean hasKnownPaths() { return hasProject(); }
	public static boolean hasActiveFile() { return mainFrame != null && mainFrame.editor != null && mainFrame.editor.getCurrentSource() != null; }

	public File getProjectFile() { return projectFile; }

	// ---------------------------------------------------------------- state predicates

	public static boolean isInitialized() { return mainFrame != null; }
	public static boolean isStarted() { return mainFrame != null && mainFrame.isVisible(); }
	public static boolean hasGui() { return mainFrame != null; }
	public static boolean isStandalone() { return mainFrame == null; }
	public static boolean isAvailable() { return mainFrame != null; }
	public static boolean isSourceLookupReady() { return mainFrame != null && mainFrame.outputTabs != null; }
	public static boolean isIndexReady() { return hasProject(); }
	public static boolean isColorizing() { return hasProject(); }
	public static boolean isColorEnabled() { return true; }
	public static boolean isTerminateAllowed() { return true; }
	public static boolean isIgnoreSyncEnabled() { return false; }
	public static boolean isAutoSave() { return mainFrame != null && mainFrame.autoSave; }

	// ---------------------------------------------------------------- log and errors

	public static void log(String s) { System.out.println(s); }
	public static void logMessage(String s) { log(s); }
	public static void logInfo(String s) { log(s); }
	public static void logWarning(String s) { log("Warning: " + s); }
	public static void debug(String s) { if (debug || debugMode) log(s); }
	public static void debugLog(String s) { if (debugLog || debugMode) log(s); }
	public static void reportError(String s) { System.err.println(s); }
	public static void logError(String s) { System.err.println(s); }
	public static void logError(Throwable t) { t.printStackTrace(); }
	public static void logError(Throwable t, String s) { System.err.println(s); t.printStackTrace(); }
	public static void report(Exception e) { e.printStackTrace(); }
	public static void showError(String s) {
		logError(s);
		JOptionPane.showMessageDialog(mainFrame, s, "Error", JOptionPane.ERROR_MESSAGE);
	}
	public static void showError(Throwable t, String s) {
		logError(t, s);
		JOptionPane.showMessageDialog(mainFrame, s + "\n" + t.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
	}

	// ---------------------------------------------------------------- pieces of the window

	/** the "Out" tab, where launched processes write */
	public static OutputPane getConsole() { return mainFrame.outputTabs.outPanel; }
	public static EditorContext getEditorPanel() { return mainFrame.editor; }
	public EditorContext getEditor() { return editor; }
	public EditorContext getCurrentEditor() { return editor; }
	public SourcesPanel getSourcesPanel() { return sourcesPanel; }
	public SourceLookup getOutputTabs() { return outputTabs; }
	public JTabbedPane getTabbedPane() { return viewTabs; }
	public SourceLookup getTabs() { return outputTabs; }
	/** the "tIDE" tab, messages of the IDE itself */
	public ErrorLinkHandler getStatusLog() { return outputTabs.getIdeOutput(); }
	public StatusLabel getStatusBar() { return statusBar; }
	public ProcessPanel getProcessMonitor() { return outputTabs.getProcessesPanel(); }
	public ProcessPanel getProcessManager() { return outputTabs.getProcessesPanel(); }
	public MessagesPanel getMessagesView() { return MessagesPanel.getInstance(); }
	public TabBar getTabBar() { return editor.getToolBar(); }
	public NavigationHistory getNavigationHistory() { return editor.getNavigationHistory(); }
	public LinePanel getLinePanel() { return linePanel; }
	/** the outline of the edited source */
	public AstOutlinePanel getOutline() { return outline; }
	public OutputPane getOutputPanel() { return getConsole(); }
	public EditorContext getEditorTab() { return editor; }

	/** runs a task off the event thread */
	public Future runInBackground(Runnable task) { return backgroundExecutor.submit(task); }

	/** shows that a tool runs in the background: the wait cursor over the window */
	public void setBusy(boolean busy) {
		setCursor(busy ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
	}

	public void setAutoSave(boolean autoSave) { this.autoSave = autoSave; }
	public void setAutoBuild(boolean autoBuild) { this.autoBuild = autoBuild; }
	/** with auto build on, the changed sources are compiled once saved (they are: no save again) */
	public void onFilesChanged(Set changedFiles) {
		if (autoBuild) pendingFuture = executor.submit(new CompileTask(this, true, new ArrayList(), false, false, null));
	}
	/** clears the tools, search, compiler and notes outputs */
	public void clearAllOutputs() { outputTabs.clearOutputs(); }

	// ---------------------------------------------------------------- project lifecycle

	/** registers a listener that is told when a project is opened, saved and closed */
	public void addListener(PersistenceHook hook) {
		if (!persistenceHooks.contains(hook)) persistenceHooks.add(hook);
	}
	public void addPersistenceHook(PersistenceHook hook) { addListener(hook); }
	/** called by the editor while it is built, before editor is set */
	public void addEditorListener(PersistenceHook hook) { editorListeners.add(hook); }

	/**
	 * Opens the project stored in the given .tide_project file: reads it, scans its sources,
	 * loads its libraries and tells the listeners. Runs off the event thread.
	 */
	public void openProject(File file) {
		projectFile = file;
		loadProject(true, true);
	}

	/**
	 * Loads projectFile into the current project. clearSource drops the stored source infos;
	 * notifyOpen tells the listeners that the project was opened.
	 */
	public void loadProject(boolean clearSource, boolean notifyOpen) {
		final ProgressDialog2[] pd = new ProgressDialog2[1];
		final boolean isNew = projectFile == null || !projectFile.exists();
		try {
			if (projectFile != null && projectFile.exists()) {
				project.loadState(FileUtils.loadVector(projectFile), clearSource, projectFile);
				if (!projectFile.canWrite()) EventQueue.invokeLater(new ReadOnlyWarningTask(this));
				if (!project.getJavacFile().exists()) EdtRunnable.runOnEdtAndWait(new SelectJdkTask(this, "No JDK found at " + project.getJavaHome()));
			}
			EdtRunnable.runOnEdtAndWait(new LoadingProjectTask(this, pd));
			projectLoaded = true;
			project.projectTree.scanSourceFolder(project, pd[0], false);
			EdtRunnable.runOnEdtAndWait(new ShowSourceStatisticsTask(this));
			EventQueue.invokeLater(new UpdateTitleTask(this));
			executor.submit(new ReloadTask(this, project.getExtJars(true, true)));
			backgroundExecutor.submit(project.createCloseTask()); // not behind a compile queued meanwhile, which waits for it
			executor.submit(project.createFlushTask());
			if (notifyOpen) {
				for (int i = 0; i < persistenceHooks.size(); i++) {
					try {
						((PersistenceHook) persistenceHooks.get(i)).restore(project, isNew);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			if (projectFile != null) {
				ProjectList.addKnownProject(projectFile, Settings.getGlobalProperties());
				Settings.getInstance().save();
				java.util.prefs.Preferences.userRoot().put("tide_last_opened_proj", projectFile.getAbsolutePath());
			}
			String sel = project.getSetting("DefaultSelectedNode", null);
			if (sel != null) {
				SourceNode node = findSourceFile(sel, "");
				if (node != null) EventQueue.invokeLater(new OpenSourceTask(this, node));
			}
		} catch (Exception e) {
			showError(e, "Can't load the project " + projectFile);
		} finally {
			if (pd[0] != null) pd[0].closeAndTerminate();
		}
	}

	/** the running or last compile, null before the first */
	public Future getPendingFuture() { return pendingFuture; }

	/** tells the listeners to save, and saves the current project into its .tide_project file when it has changes */
	public void saveProject() {
		if (!projectLoaded || projectFile == null) return;
		for (int i = 0; i < persistenceHooks.size(); i++) {
			try {
				((PersistenceHook) persistenceHooks.get(i)).save(project);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!project.hasChanges()) return; // none, or forgotten (File > Forget Unsaved Project Changes)
		try {
			if (project.projectTree.getRootNode() != null) project.projectTree.storeFileFlags(project);
			project.saveSourceInfos();
			FileUtils.saveVector(projectFile, project.serialize());
			project.clearChanges();
		} catch (Exception e) {
			showError(e, "Can't save the project " + projectFile);
		}
	}

	/** saves the project, then forgets its state and tells the listeners it was closed */
	public void resetState() {
		saveProject();
		for (int i = 0; i < persistenceHooks.size(); i++) {
			try {
				((PersistenceHook) persistenceHooks.get(i)).clear(project);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		EdtRunnable.runOnEdtAndWait(editor::closeAllTabs); // the tabs hold the closed project's nodes
		project.reset();
	}

	/** rescans the source folder */
	public void refreshSources() {
		ProgressDialog2 pd = new ProgressDialog2(this, "Refreshing sources");
		try {
			project.projectTree.scanSourceFolder(project, pd, true);
		} finally {
			pd.closeAndTerminate();
		}
		EventQueue.invokeLater(new LoadSourcesTask(this));
	}

	public void refreshProject() { executor.submit(new ProjectRefreshTask(this, true)); } // resetState cleared the listeners: the load restores them
	public void fullRefresh() { executor.submit(new ProjectRefreshTask(this, true)); }
	public void reloadProject() { executor.submit(new ReloadProjectTask(this, false)); }

	/** closes the project and opens it again */
	public static void reopenProject(AppContext frame, boolean clearSource, boolean notifyOpen) {
		frame.resetState();
		frame.loadProject(clearSource, notifyOpen);
	}

	/** hides the window into a tray icon; a click on the icon shows it again */
	public void minimizeToTray() {
		if (!SystemTray.isSupported()) return;
		int size = (int) SystemTray.getSystemTray().getTrayIconSize().getWidth();
		TrayIcon trayIcon = new TrayIcon(Icons.toImage(Icons.frameIcon(size, size)), getTitle());
		trayIcon.addMouseListener(new TrayRestoreListener(this, trayIcon));
		trayIcon.addMouseListener(new RestoreWindowMouseAdapter(this));
		try {
			SystemTray.getSystemTray().add(trayIcon);
			setVisible(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showProjectTree(boolean show) {
		treeSplit.setVisible(show);
		if (show) mainSplit.resetToPreferredSizes();
	}

	/** saves everything and exits; runs once */
	public void shutdown() {
		if (shutdownDone) return;
		shutdownDone = true;
		try {
			if (editor != null) editor.saveAll();
			saveProject();
			Settings.getInstance().save();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.exit(0);
	}

	// ---------------------------------------------------------------- open and find sources

	/** shows the source in the editor, and selects it in the tree */
	public void openSource(SourceNode node, boolean focus) {
		if (node == null) return;
		editor.setCurrentSource(node);
		linePanel.setCurrentNode(node);
		EventQueue.invokeLater(() -> new LinePanelUpdater(this).stateChanged(null)); // a new node shows no markers until the visible lines are known
		if (node instanceof SourceFile) sourcesPanel.selectSource((SourceFile) node, true);
		if (focus) editor.getEditorPane().requestFocusInWindow();
	}

	/** the project source of the given class name (and file name, may be empty), or null */
	public SourceNode findSourceFile(String javaName, String fileName) {
		return project.projectTree.resolveClass(javaName, fileName == null ? "" : fileName);
	}

	/** opens the source and jumps to the named method once its outline is parsed */
	public void openSourceAt(SourceNode node, String member) {
		outline.setJumpMethod(member);
		openSource(node, true);
	}

	/** selects the source in the project tree */
	public void showNode(SourceNode node, boolean scroll) {
		if (node instanceof SourceFile) sourcesPanel.selectSource((SourceFile) node, scroll);
		if (node instanceof IndexedClass) {
			TreePath tp = new TreePath(project.libraryTree.getPathToRoot(node));
			classTree.setSelectionPath(tp);
			if (scroll) classTree.scrollPathToVisible(tp);
		}
	}

	public void openNode(SourceNode node, boolean focus) { openSource(node, focus); }
	public void open(SourceNode node, boolean focus) { openSource(node, focus); }
	public SourceNode findNode(String javaName, String fileName) { return findSourceFile(javaName, fileName); }
	public SourceNode findSource(String javaName, String fileName) { return findSourceFile(javaName, fileName); }

	/** the source of a name that may end with members or nested names, as "a.B.c" */
	public SourceNode findSourceForIncompleteDottedName(String name, String fileName) {
		for (String n = name;; n = n.substring(0, n.lastIndexOf('.'))) {
			SourceNode sf = findSourceFile(n, fileName);
			if (sf != null && sf.isJavaFile()) return sf;
			if (n.indexOf('.') < 0) return null;
		}
	}

	// ---------------------------------------------------------------- compile and run

	/**
	 * Compiles the project in the background: with recompileAll or completeBuild all its
	 * sources, else the changed and uncompiled ones with their dependents. When a compile still
	 * runs, this one starts after it.
	 */
	public void compileProject(boolean recompileAll, boolean completeBuild) {
		if (pendingFuture != null && !pendingFuture.isDone()) {
			new FutureWaitThread(this, recompileAll || completeBuild).start();
			return;
		}
		boolean all = recompileAll || completeBuild;
		compile(all ? project.projectTree.collectNodes(true) : new ArrayList(), null, !all, all, false);
	}

	public void recompile(boolean recompileAll, boolean completeBuild) { compileProject(recompileAll, completeBuild); }

	/** compiles the given sources, with their dependencies when detectDeps is set */
	public Future compile(List sources, SourceFile mainSource, boolean detectDeps, boolean quiet) {
		return compile(sources, mainSource, detectDeps, false, quiet);
	}

	Future compile(List sources, SourceFile mainSource, boolean detectDeps, boolean completeBuild, boolean quiet) {
		if (editor != null) editor.saveAll();
		pendingFuture = executor.submit(new CompileTask(this, detectDeps, sources, completeBuild, quiet, mainSource));
		return pendingFuture;
	}

	/** the project sources whose dependencies are out of date */
	List getStaleSources() {
		List stale = new ArrayList();
		for (Object o : project.projectTree.collectNodes(true)) {
			if (((SourceFile) o).dependencies.isStale() || !((SourceFile) o).dependencies.isUpToDate()) stale.add(o);
		}
		return stale;
	}

	public static AppContext getCompileNotifier() { return mainFrame; }

	/** the class files of a compile were analysed: show the new compile states */
	public void classesCompiled(boolean movedToCache, List classFiles) {
		if (sourcesPanel != null) sourcesPanel.repaint();
	}

	/** adds the sources depending on the listed ones; returns how many were added */
	public int addAllDependent(List sources) {
		int added = 0;
		for (int i = 0; i < sources.size(); i++) {
			SourceFile sf = (SourceFile) sources.get(i);
			for (Object dep : sf.dependencies.getUsedBy()) {
				if (!sources.contains(dep)) {
					sources.add(dep);
					added++;
				}
			}
		}
		return added;
	}

	/** runs the main class of the source, with its stored program arguments */
	public void runSource(SourceNode node, boolean debug, String vmOptions, String args, boolean useJmx) {
		launchSource(node, debug, false, vmOptions, args, useJmx);
	}

	public void launchSource(SourceNode node, boolean debug, boolean suspendOnLoad, String vmOptions, String args, boolean useJmx) {
		if (node == null) return;
		runClass(node.getQualifiedName(), debug, suspendOnLoad, vmOptions, args != null ? args : project.getAppOptionsFor(node), useJmx);
	}

	/**
	 * Starts the class with the project's JDK, classes and libraries. Its output goes to the
	 * "Out" tab and the process to the processes tab.
	 */
	public void runClass(String mainClass, boolean debug, boolean suspendOnLoad, String vmOptions, String args, boolean useJmx) {
		previousExecution = new Object[] { mainClass, debug, suspendOnLoad, vmOptions, args, useJmx };
		project.markRecentFile(mainClass);
		try {
			ProcessSession ps = JavaProcessLauncher.launchJavaProcess(project.getSourceDir(), project.getJavaFile(),
					project.getClassesDir(), mainClass, project.getExtJars(false, true),
					vmOptions != null ? vmOptions : project.getRuntimeOptions(), args, null, useJmx, null,
					debug && suspendOnLoad, project.getJavaHome().getAbsolutePath());
			OutputPane out = outputTabs.showOutPanel();
			out.document.appendLine("Running " + mainClass + (args != null && args.length() > 0 ? " " + args : ""));
			ProcessUtils.attachGobblers(ps.process, mainClass, out.document.createWriter(false), out.document.createWriter(true));
			getProcessMonitor().addProcess(mainClass, ps, false);
		} catch (Exception e) {
			showError(e, "Can't run " + mainClass);
		}
	}

	/** measures the time the IDE was used, added to the project's profiled time when saved */
	static final class ActivityTimer {
		private long start = System.currentTimeMillis();

		long getElapsedMillis() { return System.currentTimeMillis() - start; }

		void reset() { start = System.currentTimeMillis(); }
	}
}
