package unnamed;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSlider;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * The menu bar of the main window. Its items are the hoisted actions that take this bar as owner;
 * they reach the window, its current project and its pieces through the fields below.
 */
public class ZoomDialog extends JMenuBar implements MenuListener, ActionListener
{
   final AppContext appContext;
   final AppContext mainWindow;
   final AppContext window;
   ProjectSettings project;
   ProjectSettings settings;
   SourcesPanel sourceTree;
   EditorContext editorPane;
   /** the window opacity in percent, from 50 to 100 */
   final JSlider zoomPanel = new JSlider(50, 100, 100);
   final JCheckBoxMenuItem alwaysOnTopItem = new JCheckBoxMenuItem("Always on Top");
   final MainMenu mainMenu;

   public ZoomDialog(AppContext frame)
   {
      appContext = mainWindow = window = frame;
      mainMenu = new MainMenu(frame);
      update();
      // F10 runs the class (KeyboardShortcuts.runClassKey), not the look and feel's menu activation
      getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyboardShortcuts.runClassKey, "none");

      JMenu file = menu("File");
      item(file, "Reload Project", new ReloadProjectAction(this));
      item(file, "Refresh", new RefreshListener2(this));
      item(file, "Refresh in Background", new RunAsyncAction(this));
      item(file, "Reset Sources Tree", new ResetListener(this));
      file.addSeparator();
      item(file, "New Item...", new NewItemListener(this));
      item(file, "Simple Editor...", new OpenSimpleEditorAction());
      file.add(mainMenu.recentItem);
      item(file, "Project Files...", new OpenProjectFilesAction(this));
      item(file, "Project Packages...", new OpenPanelListener(this));
      item(file, "Project Resources...", new SaveFileListener(this));
      item(file, "Project Settings...", this);
      file.addSeparator();
      item(file, "Create Jar...", this);
      item(file, "Export / Publish...", new OpenExportAction(this));
      item(file, "Export Selected Text as HTML", new ExportSelectedTextAction(this));
      file.add(mainMenu.backupsItem);
      item(file, "Open Profiler Result...", new OpenProfilerResultListener(this));
      file.addSeparator();
      item(file, "Save All", new SaveAllActionListener(frame.navigationToolBar));
      item(file, "Forget Unsaved Project Changes", new CloseDocumentAction(frame.navigationToolBar));
      item(file, "Exit", this);

      JMenu edit = menu("Edit");
      item(edit, "Clear Selection", new ClearListener(this));
      item(edit, "Select Package of Selected Source", new HighlightSelectionListener(this));
      item(edit, "Clear Outputs", new ClearOutputActionListener(frame.navigationToolBar));
      item(edit, "Clear Search Highlights", new ClearSearchActionListener(frame.navigationToolBar));
      edit.addSeparator();
      item(edit, "Bookmarks...", new OpenBookmarksAction(this)).setAccelerator(KeyboardShortcuts.manageBookmarksKey);
      edit.add(mainMenu.bookmarksItem);

      JMenu run = menu("Run");
      item(run, "Recompile Changed", new RecompileAction(this)).setAccelerator(KeyboardShortcuts.compileChangedKey);
      item(run, "Recompile All", new RecompileAllAction(this)).setAccelerator(KeyboardShortcuts.compileProjectKey);
      item(run, "Delete All Classes", e -> project.getClassFilesManager().deleteAllClassesOnDisk());
      item(run, "Show Compiler Output", new RunFrameCommandAction(this));
      run.addSeparator();
      item(run, "Auto Build On", new ApplyTrueAction(this));
      item(run, "Auto Build Off", new DisableOptionListener(this));
      item(run, "Auto Save On", new EnableOptionListener(this));
      item(run, "Auto Save Off", new DisableFlagListener(this));
      run.addSeparator();
      run.add(mainMenu.runPreviousItem);
      run.add(mainMenu.runSelectedItem).setAccelerator(KeyboardShortcuts.runClassKey);
      item(run, "Runtime Configuration...", new ConfigureRuntimeAction(this));

      JMenu tools = menu("Tools");
      item(tools, "AStyle Formatter...", new OpenAStyleOptionsAction(this));
      item(tools, "CheckStyle...", new OpenCheckStyleListener(this));
      item(tools, "PMD...", new OpenPmdSettingsListener(this));
      item(tools, "FindBugs...", new OpenFindBugsOptionsListener(this));
      item(tools, "JLint...", new OpenJLintListener(this));
      item(tools, "tLint Settings...", new NewWindowListener(this));
      item(tools, "Checker Framework...", new ShowStartupListener(this));
      item(tools, "GSD...", new OpenGsdListener(this));
      item(tools, "ProGuard...", new OpenProguardAction(this));
      item(tools, "Javadoc...", new OpenJavadocAction(this));
      tools.addSeparator();
      item(tools, "Git...", new OpenGitSettingsAction(this));
      item(tools, "Visual SourceSafe...", new OpenVssSettingsAction(this));
      item(tools, "External Tool...", new OpenExternalToolListener(this));
      item(tools, "Colorization...", new OpenColorizationAction(this));
      item(tools, "View...", new OpenViewDialogAction(this));
      item(tools, "Decompiler (JAD)...", new OpenSettingsCheckerListener(this));
      item(tools, "Find Javadocs...", this);
      tools.addSeparator();
      item(tools, "Stack Traces of the Output...", this);
      item(tools, "Swing Tree of the Output...", this);
      JMenu utilities = new JMenu("Utilities");
      tools.add(utilities);
      item(utilities, "System Properties", this);
      item(utilities, "UI Keys", this);
      item(utilities, "Eye (File Watcher)", this);
      item(utilities, "Word Statistics...", new ShowBenchmarkAction());
      item(utilities, "Countdowns", new ShowMainWindowAction());
      item(utilities, "tSync...", new OpenReportAction());
      item(utilities, "tDraw", new OpenSettingsAction());
      item(utilities, "String Lab", new OpenDiffAction());
      item(utilities, "Shape Editor", new ShowAboutAction());
      item(utilities, "Charset Explorer", this);
      item(utilities, "Charset Converter", this);
      item(utilities, "Concept Clusters", this);
      item(utilities, "Code Statistics", this);
      item(utilities, "Ant Files...", this);
      item(utilities, "File Explorer", this);
      item(utilities, "Wordpad", new OpenWordpadAction());
      item(utilities, "OpenOffice Calc...", new OpenCalculatorAction(null));

      JMenu options = menu("Options");
      item(options, "Preferences...", new OpenSettingsListener(this));
      JMenu toolSettings = new JMenu("Tool Settings");
      options.add(toolSettings);
      item(toolSettings, "Ant...", new ShowAntSettingsAction(this));
      item(toolSettings, "Browser...", new ShowBrowserSettingsAction(this));
      item(toolSettings, "Cobertura...", new ShowCoberturaSettingsAction(this));
      item(toolSettings, "Custom Editor...", new ShowCustomEditorSettingsAction(this));
      item(toolSettings, "JUnit...", new ShowJUnitSettingsAction(this));
      item(toolSettings, "Shell...", new ShowShellSettingsAction(this));
      item(toolSettings, "TDA...", new ShowTdaSettingsAction(this));
      item(toolSettings, "View Settings...", new ShowViewSettingsAction(this));
      item(options, "Apply Theme", new ApplyThemeAction(this));
      item(options, "Edit Theme...", this);
      item(options, "Tab Spaces...", new SetTabSpacesAction(this));
      options.addSeparator();
      options.add(frame.quietBox);
      frame.quietBox.addActionListener(new ToggleQuietModeAction(this));
      options.add(frame.verboseBox);
      frame.verboseBox.addActionListener(new ToggleFlagAction(this));
      options.add(frame.flushBox);
      frame.flushBox.addActionListener(new ConditionalFlushAction(this));
      options.add(frame.translucentBox);
      options.add(frame.dotCompletionBox);
      options.add(frame.clipboardMonitorToggle);
      options.add(frame.largeHitsCheckBox);
      options.add(ReplacementRegistry.getInstance().createMenuItem());

      JMenu windowMenu = menu("Window");
      windowMenu.add(alwaysOnTopItem);
      alwaysOnTopItem.addActionListener(new ToggleAlwaysOnTopAction(this, alwaysOnTopItem));
      item(windowMenu, "Maximize / Restore", new ToggleListener(this));
      item(windowMenu, "Half Screen", new ResizeFrameHalfScreenAction(this));
      item(windowMenu, "Minimize to Tray", this);
      item(windowMenu, "Select Output Tabs", new SelectTabListener(this));
      item(windowMenu, "Output in a Window", this);
      item(windowMenu, "Highlight Output as HTML", this);
      JMenu opacity = new JMenu("Opacity");
      windowMenu.add(opacity);
      opacity.add(zoomPanel);
      zoomPanel.addChangeListener(new ZoomSliderListener(this, zoomPanel));
      item(opacity, "50%", new Zoom50Listener(this));
      item(opacity, "70%", new Zoom70Listener(this));
      item(opacity, "80%", new Zoom80Listener(this));
      item(opacity, "90%", new Zoom90Listener(this));
      item(opacity, "95%", new Zoom95Listener(this));
      item(opacity, "100%", new ZoomHundredListener(this));
      item(opacity, "Reset", new ZoomResetListener(this));
      item(windowMenu, "Reset Editor State and Window", new ResetAction2(this));

      add(frame.docsMenu);

      JMenu help = menu("Help");
      item(help, "News", new ShowNewsListener(this));
      item(help, "Keyboard Shortcuts...", this);
      item(help, "About you", new ShowAboutListener(this));
      item(help, "About", new ShowAboutDialogListener(this));
   }

   private void showInFrame(String title, java.awt.Component content)
   {
      javax.swing.JFrame f = new javax.swing.JFrame(title);
      f.setContentPane(new javax.swing.JScrollPane(content));
      f.pack();
      f.setLocationRelativeTo(appContext);
      f.setVisible(true);
   }

   private JMenu menu(String name)
   {
      JMenu m = new JMenu(name);
      m.addMenuListener(this);
      add(m);
      return m;
   }

   private static JMenuItem item(JMenu menu, String name, ActionListener action)
   {
      JMenuItem it = new JMenuItem(name);
      it.addActionListener(action);
      menu.add(it);
      return it;
   }

   /** Opens the windows that have no action class of their own. */
   public void actionPerformed(ActionEvent e)
   {
      update();
      String cmd = e.getActionCommand();
      if (cmd.equals("Project Settings...")) new ProjectSettingsDialog(appContext, project, false, false);
      else if (cmd.equals("Create Jar...")) new JarCreationDialog(appContext, project, false);
      else if (cmd.equals("Find Javadocs...")) new JavadocFinderDialog(appContext);
      else if (cmd.equals("Stack Traces of the Output...")) new DumpController(AppContext.getConsole().document);
      else if (cmd.equals("Swing Tree of the Output...")) new SwingTreeDebugBrowser(AppContext.getConsole().document);
      else if (cmd.equals("Output in a Window")) new ShowDialogListener(AppContext.getConsole().document).actionPerformed(e);
      else if (cmd.equals("Highlight Output as HTML")) new NewWindowListener2(AppContext.getConsole().document).actionPerformed(e);
      else if (cmd.equals("System Properties")) EventQueue.invokeLater(new SystemViewerLauncher());
      else if (cmd.equals("UI Keys")) EventQueue.invokeLater(new UIKeysViewerLauncher());
      else if (cmd.equals("Keyboard Shortcuts...")) KeyboardShortcuts.showAccelerators(appContext);
      else if (cmd.equals("Eye (File Watcher)")) new WatchFrame();
      else if (cmd.equals("Charset Explorer")) showInFrame("Charset Explorer", new CharsetPanel());
      else if (cmd.equals("Charset Converter")) new ConverterFrame();
      else if (cmd.equals("Concept Clusters")) showInFrame("Concept Clusters", new ClusterPanel(new File(project.getDataDirectory(".tide/tlex/"), "default.tlex")));
      else if (cmd.equals("Code Statistics")) new CodeStats(project.getProjectName(), project.projectTree.collectNodes(false), true);
      else if (cmd.equals("Ant Files...")) AntSupport.showAntFilesDialog(project);
      else if (cmd.equals("File Explorer")) new FileExplorerAction(project).actionPerformed(e);
      else if (cmd.equals("Exit")) appContext.shutdown();
      else if (cmd.equals("Minimize to Tray")) appContext.minimizeToTray();
      else if (cmd.equals("Edit Theme...")) new ThemeEditorDialog(appContext, ThemeManager.getInstance().getCurrentTheme(), Settings.getGlobalProperties(), false);
   }

   /** Takes the window's current project and pieces, which change when a project is loaded. */
   final void update()
   {
      project = settings = appContext.project;
      sourceTree = appContext.sourcesPanel;
      editorPane = appContext.editor;
      mainMenu.projectTree = sourceTree;
   }

   public void menuSelected(MenuEvent e) { update(); }
   public void menuDeselected(MenuEvent e) { }
   public void menuCanceled(MenuEvent e) { }

   /** Full opacity and not always on top. */
   void reset()
   {
      zoomPanel.setValue(100);
      alwaysOnTopItem.setSelected(false);
      appContext.setAlwaysOnTop(false);
   }

   /** Switches the window between maximized and its normal size. */
   void toggle()
   {
      appContext.setExtendedState(appContext.getExtendedState() == Frame.MAXIMIZED_BOTH ? Frame.NORMAL : Frame.MAXIMIZED_BOTH);
   }

   String aboutText()
   {
      Runtime rt = Runtime.getRuntime();
      return "User: " + System.getProperty("user.name")
         + "\nHome: " + System.getProperty("user.home")
         + "\nSystem: " + System.getProperty("os.name") + " " + System.getProperty("os.version") + " (" + System.getProperty("os.arch") + ")"
         + "\nJava: " + System.getProperty("java.version") + " by " + System.getProperty("java.vendor")
         + "\nProcessors: " + rt.availableProcessors()
         + "\nMemory: " + (rt.totalMemory() - rt.freeMemory()) / 1000000 + " of " + rt.maxMemory() / 1000000 + " MB used";
   }

   /** Opens a profiler result in a new tab of the main window. */
   static void openResult(File file, ProcessSession process)
   {
      new ProfilerView(file, process).showTab();
   }
}
