/*
 * Builds a modal settings dialog for the Checker Framework compiler plugins, shows it from its own
 * constructor and, once the user confirms with Ok, writes the choices back when a project is open.
 * Initial values come from the open project's settings, then the global jsr_308_global_home
 * property, then the CHECKERS or JSR308 environment variables; without a project only the
 * environment and built-in defaults are used. Listeners in the same package call back into
 * showInstallDialog, showJavacHelp and the package-visible fields, so those fields are state
 * shared between the dialog and its listeners. Installation is handed to an InstallThread, which
 * reports back through Runnables posted on the event queue.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Dialog to configure the Checker Framework (JSR 308) checkers used in the compilations.
 * The settings are stored in the project settings when a project is open.
 */
public final class CheckerFrameworkDialog extends JDialog {
 /**
  * Maps to the project setting jsr308_enable; whenever a project is open, the stored value
  * replaces the initial true.
  */
 private JCheckBox useCheckersCheckBox = new JCheckBox("Use the checkers compiler (JSR308)", true);

 /**
  * Home folder of the checkers: analyseCheckerJar expects dist/checker.jar below it,
  * OpenManualListener looks for manual/manual.pdf under it, and InstallThread fills it in after
  * unpacking.
  */
 final FilePathField checkerHomeField = new FilePathField("", false, "Give the path to the jsr308 home", JFileChooser.DIRECTORIES_ONLY);
 /**
  * Saved as jsr_308_skeletons; only directories can be chosen.
  */
 private final FilePathField skeletonsField = new FilePathField("", false, "Give the path to for some API skeletons (annotated sources)", JFileChooser.DIRECTORIES_ONLY);
 /**
  * Saved as jsr_308_stubs; unlike skeletonsField it accepts both files and directories.
  */
 final FilePathField stubsField = new FilePathField("", false, "Give the path to for some API skeletons (annotated sources)", JFileChooser.FILES_AND_DIRECTORIES);
 private final JCheckBox ignorePackageInfoBox = new JCheckBox("Ignore package-info(s) (DEBUG)", false);

 /**
  * Holds one qualified checker class name per line; its text is saved verbatim as
  * jsr_308_usedCheckers and replaced by the two reset listeners.
  */
 final JTextArea checkersArea = new JTextArea(9, 60);
 /**
  * Extra javac options, stored as jsr_308_alints, with a project default of -implicit:class
  * -Awarns.
  */
 private JTextField javacOptionsField = new JTextField();

 /**
  * Package-visible so InstallButtonEnabler can re-enable it; showInstallDialog disables it while
  * an installation runs.
  */
 final JButton installButton = new JButton("Install Wizard");
 private final JButton javacHelpButton = new JButton("javac -help");

 /**
  * Parents the dialog to the application's main frame.
  */
 public CheckerFrameworkDialog() {
  this(AppContext.getMainFrame());
 }

 public CheckerFrameworkDialog(Window owner) {
  // Document-modal, so the setVisible(true) call near the end blocks this constructor until the
  // dialog is closed; everything after that call runs only once the user has finished.
  super(owner, "The Type Checker Framework", Dialog.ModalityType.DOCUMENT_MODAL);
  // The panel's cancelled flag, checked after the dialog closes, decides whether any setting is
  // written.
  DialogButtonPanel okCancelPanel = new DialogButtonPanel(this, true, true, "Ok");
  add(okCancelPanel, BorderLayout.SOUTH);

  JPanel mainPanel = new JPanel();
  JScrollPane scrollPane = SwingUtils.styleScrollPane(new JScrollPane(mainPanel));
  scrollPane.setBorder(null);
  add(scrollPane, BorderLayout.CENTER);
  FormLayout builder = new FormLayout(2, mainPanel);
  mainPanel.setBorder(new EmptyBorder(5, 2, 2, 2));

  builder.addTextPane("The Checker Framework enhances Java's type system to make it more powerful and useful.\n"
   + "This lets software developers detect and prevent errors in their Java programs.\n"
   + "The checkers are plugins that are passed to the javac compiler. They make use of the new\n"
   + "annotations on type (JSR308) appeared in JDK8.\n"
   + "The framework actually contains a standalone java9 compiler, so you don't have to install JDK9.\n"
   + "The checkers are far more powerful than Findbugs and PMD but requires source code annotations.\n"
   + "A Java5 compatible notation is allowed as for example : List</*@NonNull*/ String>\n\n"
   + "[April2014] Once again, the checker framework renamed packages, folder, jars, scripts !\n"
   + "The current version 1.8.0 can now be launched.\n"
   + "  New name:  org.checkerframework.checker.nullness.NullnessChecker\n"
   + " Old name:    checkers.nullness.NullnessChecker");

  JPanel linksPanel = new JPanel();
  builder.startRow();
  builder.addComponent(linksPanel);
  linksPanel.add(SwingUtils.createLinkButton("Checkers Homepage", "http://types.cs.washington.edu/jsr308/"));
  JButton displayManualBtn = new JButton("Checkers Manual");
  SwingUtils.styleButton(displayManualBtn);
  linksPanel.add(displayManualBtn);
  displayManualBtn.addActionListener(new OpenManualListener(this));

  installButton.setToolTipText("Download and/or Install the jsr308-checkers.zip");
  SwingUtils.styleButton(installButton);
  linksPanel.add(installButton);
  installButton.addActionListener(new InstallListener(this));

  SwingUtils.styleButton(javacHelpButton);
  linksPanel.add(javacHelpButton);
  javacHelpButton.addActionListener(new JavacHelpListener(this));

  final JButton utilsMenuBtn = new JButton("Utilities", Icons.crossedIcon);
  SwingUtils.styleButton(utilsMenuBtn);
  linksPanel.add(utilsMenuBtn);
  // The listener receives the button so that the popup menu can be placed just below it.
  utilsMenuBtn.addActionListener(new UtilitiesMenuListener(this, utilsMenuBtn));

  builder.startRow();
  builder.addComponent(useCheckersCheckBox);
  builder.addTitledSection("Checkers Home (where dist/checker.jar is)");
  builder.startRow();
  builder.addComponentRow(checkerHomeField, true);
  checkerHomeField.activate();
  builder.addTitledSection("Checkers (one qualified class name per line, use java comments to disable)");
  builder.startRow();
  builder.addComponentRow(new JScrollPane(checkersArea), true);
  checkersArea.setFont(AppContext.defaultFont);

  {
   // Environment fallback for the home path: CHECKERS wins over JSR308, and an empty string means
   // neither variable is set.
   String jsr308env = "";
   if(System.getenv("CHECKERS") != null) jsr308env = System.getenv("CHECKERS");
   else if(System.getenv("JSR308") != null) jsr308env = System.getenv("JSR308");
   // When the variable names an existing path, its parent folder becomes the home; for example
   // CHECKERS=/opt/cf/checker gives /opt/cf.
   if(!jsr308env.isEmpty() && new File(jsr308env).exists()) {
       try { jsr308env = new File(jsr308env).getParent(); } catch (Exception e) { e.printStackTrace(); }
   }
   if (AppContext.hasProject()) {
    ProjectSettings settings = AppContext.getProject();
    // The environment value is only the default for a missing jsr_308 setting; if the lookup still
    // yields null, the global home written by an earlier Ok is used instead.
    String jsr308Path = settings.getSetting("jsr_308", jsr308env);
    if (jsr308Path == null) {
     jsr308Path = Settings.getGlobalProperties().getProperty("jsr_308_global_home");
    }
    checkerHomeField.setPath(jsr308Path);
    checkersArea.setText(settings.getSetting("jsr_308_usedCheckers", CheckerFrameworkSupport.defaultCheckers));
    // For projects, checkers stay off unless enabled before, overriding the checkbox's initial
    // true.
    useCheckersCheckBox.setSelected(settings.getBooleanSetting("jsr308_enable", false));
    javacOptionsField.setText(settings.getSetting("jsr_308_alints", "-implicit:class -Awarns"));

    skeletonsField.setPath(settings.getSetting("jsr_308_skeletons"));
    stubsField.setPath(settings.getSetting("jsr_308_stubs"));

    ignorePackageInfoBox.setSelected(settings.getBooleanSetting("jsr_308_ignorePackagesInfo", false));
   } else {
    // Without a project nothing is read from settings, so the home field starts empty unless an
    // environment variable supplied a path.
    if(!jsr308env.isEmpty()) checkerHomeField.setPath(jsr308env);
    checkersArea.setText(CheckerFrameworkSupport.defaultCheckers);
    // As a last resort a fixed folder is tried, but only when the current path is not valid and
    // that folder exists.
    if(!checkerHomeField.isValidPath()) {
     File dir = new File("c:/java/checker_framework/checker-framework/");
     if(dir.exists()) checkerHomeField.setFileText(dir);
    }
   }
  }
  // Moves the caret back to the start after setText so the checker list is shown from its first
  // line.
  checkersArea.setCaretPosition(0);

  {
   JPanel resetPanel = new JPanel();
   builder.startRow();
   builder.addComponentRow(resetPanel, true);
   JButton resetButton = new JButton("reset");
   SwingUtils.styleButton(resetButton);
   resetPanel.add(resetButton);
   // Restores CheckerFrameworkSupport.defaultCheckers; the button next to it loads the list meant
   // for versions before 1.8.
   resetButton.addActionListener(new ResetDefaultListener(this));

   JButton resetOldButton = new JButton("reset  ( version <1.8, Apr2014 )");
   SwingUtils.styleButton(resetOldButton);
   resetPanel.add(resetOldButton);
   resetOldButton.addActionListener(new ResetOldListener(this));
  }

  // runtime
  builder.addLabel("runtime");
  // createRuntimePanel assigns runtimeChooser, which showJavacHelp and the save step below rely on
  // being non-null.
  builder.addComponentRow(createRuntimePanel(), true);

  // Options
  builder.addLabel("Options");
  builder.addComponentRow(javacOptionsField, true);
  // skeletons
  builder.addLabel("Skeletons (opt)");
  builder.addComponentRow(skeletonsField, true);
  skeletonsField.activate();
  // stubs
  builder.addLabel("Stubs (opt)");
  builder.addComponentRow(stubsField, true);
  stubsField.activate();

  // ignore packageInfo
  builder.addLabel("");
  builder.addComponent(ignorePackageInfoBox);

  // Sizing, placing relative to the main frame and WindowPlacement.keepWithin must run before
  // setVisible, because that call blocks until the dialog closes.
  pack();
  setLocationRelativeTo(AppContext.getMainFrame());
  WindowPlacement.keepWithin(AppContext.getMainFrame(), this);
  setVisible(true);
  // Cancel leaves every setting untouched.
  if (okCancelPanel.isCancelled()) return;

  // Settings are persisted only with an open project; without one, the dialog's values are dropped
  // even after Ok.
  if (AppContext.hasProject()) {
   ProjectSettings settings = AppContext.getProject();
   settings.setSetting("jsr_308", checkerHomeField.getPathString());
   settings.setSetting("jsr_308_usedCheckers", checkersArea.getText());
   settings.setBooleanSetting("jsr308_enable", useCheckersCheckBox.isSelected());
   settings.setSetting("jsr_308_alints", this.javacOptionsField.getText());
   settings.setSetting("jsr_308_stubs", stubsField.getPathString());
   settings.setSetting("jsr_308_skeletons", skeletonsField.getPathString());
   settings.setBooleanSetting("jsr_308_ignorePackagesInfo", this.ignorePackageInfoBox.isSelected());

   // The global home is written only when the field resolves to a file; the constructor reads it
   // back when the project lookup returns null.
   if(checkerHomeField.getFile() != null)
     Settings.getGlobalProperties().setProperty("jsr_308_global_home", checkerHomeField.getPathString());

   // Stores the combo index together with the chooser's text, so the runtime type and its path
   // stay paired.
   CheckerFrameworkSupport.setRuntimeType(runtimeCombo.getSelectedIndex(), runtimeChooser.getPathField().getText());

   // Runs only when checkers are enabled: installs the annotations, lists the checkers found in
   // checker.jar, then registers the home's doc folder as external javadoc.
   if(useCheckersCheckBox.isSelected()) {
    CheckerFrameworkSupport.installCheckerAnnotations();

    // List all the checkers found within this home path
    String checkers = analyseCheckerJar();
    // Null means analyseCheckerJar has already shown an error; an empty string, when no checker
    // class was found, still lets the steps continue.
    if(checkers == null) return;

    System.out.println("Checkers: " + checkers);

    // Add doc/ folder to the javadocs
    if(this.checkerHomeField.getFile() == null) return;
    // For example, a home of /opt/cf adds /opt/cf/doc to the project's javadoc list; the contains
    // check keeps repeated Ok clicks from adding it twice.
    File downloadDir = new File(this.checkerHomeField.getFile(), "doc");
    if(downloadDir.exists()) {
     List<File> docs = AppContext.getProject().getExtJavaDocs();
     if (!docs.contains(downloadDir)) {
      docs.add(downloadDir);
      AppContext.getProject().setExtJavaDocs(docs);
     }
    }
   }
  }
 }

 /**
  * Called by InstallListener; asks for a source zip and a target folder in a modal sub-dialog,
  * validates them, then starts InstallThread and returns at once while it runs.
  */
 final void showInstallDialog() {
  final JDialog installDialog = new JDialog(this, "Checker Framework Installation", true);

  File downloadDir = checkerHomeField.getFile();
  // The default install folder is the parent of an existing home, otherwise the dev tools folder
  // named checkers.
  String dlFolder = downloadDir != null && downloadDir.exists()? downloadDir.getParent(): "";
  if(dlFolder.isEmpty()) dlFolder = ExternalToolDialogs.getDevToolsDirectory("checkers").getAbsolutePath();
  final FilePathField checkersZipField = new FilePathField("", false, "Please select the checkers.zip to install", JFileChooser.FILES_ONLY);
  checkersZipField.setMinimumSize(new Dimension(200, 20));
  checkersZipField.setPreferredSize(checkersZipField.getPreferredSize());

  FormPanel fp1 = new FormPanel(2);
  installDialog.add(fp1, BorderLayout.CENTER);
  fp1.getFormLayout().addTextPane("Automatic download and install from\nhttps://types.cs.washington.edu/checker-framework/current/checker-framework.zip");
  final JRadioButton download = new JRadioButton("Download actual version", true);
  final JRadioButton radioLocalFile = new JRadioButton("Take following checkers.zip", false);
  ButtonGroup bg2 = new ButtonGroup();
  bg2.add(download);
  bg2.add(radioLocalFile);

  fp1.addComponent(download);
  fp1.addLabel("");
  fp1.addComponent(radioLocalFile);
  fp1.addComponent(checkersZipField);

  SwingUtils.enableWhenSelected(radioLocalFile, checkersZipField);
  final FilePathField dirToInstallTo = new FilePathField(dlFolder, true, "Please select the folder to install the checkers to", JFileChooser.DIRECTORIES_ONLY);
  fp1.addLabel("Installation folder [mandatory]");
  fp1.addComponent(dirToInstallTo);

  DialogButtonPanel okCancelPanel = new DialogButtonPanel(installDialog, true, true, "Install");
  installDialog.add(okCancelPanel, BorderLayout.SOUTH);
  installDialog.setSize(550, 200);
  installDialog.setLocationRelativeTo(this);
  // Modal, so the validation below runs only after the user closes the sub-dialog.
  installDialog.setVisible(true);

  if(okCancelPanel.isCancelled()) return;

  // Null tells InstallThread to download; a local file that is chosen must already exist.
  final File downloadedZip = download.isSelected()? null : checkersZipField.getFile();
  if(downloadedZip != null && !downloadedZip.exists()) {
   JOptionPane.showMessageDialog(this, "You must provide an existing checkers zip file or left empty to download the latest version.", "Error", JOptionPane.ERROR_MESSAGE);
   return;
  }
  final File installDir = dirToInstallTo.getFile();
  if(installDir == null) {
   JOptionPane.showMessageDialog(this, "You must provide a directory to install the checkers to", "Error", JOptionPane.ERROR_MESSAGE);
   return;
  }
  // Missing folders are created up front so that the download and the unpack have a target.
  if(!installDir.exists()) { System.out.println("Create dirs: " + installDir); installDir.mkdirs(); }

  // Blocks a second concurrent installation; InstallButtonEnabler turns the button back on when
  // the thread ends, on success or failure.
  installButton.setEnabled(false);

  final ProgressDialog progressDialog = new ProgressDialog(this, "Checkers installation", true);
  progressDialog.startTimer();
  // Runs off the event thread; the thread itself closes progressDialog when it finishes.
  new InstallThread(this, downloadedZip, installDir, progressDialog).start();
 }

 /** @return the checkers list as a String or null in case of error */
 private String analyseCheckerJar() {
  File jsr308HomePath = checkerHomeField.getFile();
  if(jsr308HomePath == null) {
   JOptionPane.showMessageDialog(null, "No JSR308 home specified", "Error", JOptionPane.ERROR_MESSAGE);
   return null;
  }
  // Check in the <JSR308 home>/dist/ folder if there is a checker.jar
  File distDir = new File(jsr308HomePath, "dist");
  // Each of the three checks shows an error and returns null, which the constructor treats as a
  // reason to stop its post-save steps.
  if(!distDir.exists() || !distDir.isDirectory()) {
   JOptionPane.showMessageDialog(null, "No <JSR308 home>/dist folder found.", "Error", JOptionPane.ERROR_MESSAGE);
   return null;
  }
  File jarToload = new File(distDir, "checker.jar");
  if(!jarToload.exists() || !jarToload.isFile()) {
   JOptionPane.showMessageDialog(null, "No <JSR308 home>/dist/checker.jar file found.", "Error", JOptionPane.ERROR_MESSAGE);
   return null;
  }
  try {
   ZipFile zipFile = null;
   try {
    String content = "";
    StringBuilder stringBuilder = new StringBuilder();
    zipFile = new ZipFile(jarToload);
    Enumeration<? extends ZipEntry> entries = zipFile.entries();
    ZipEntry entry = null;
    while (entries.hasMoreElements()) {
     entry = entries.nextElement();
     // Matches entry names containing Checker.class; e.g.
     // org/checkerframework/checker/nullness/NullnessChecker.class becomes
     // org.checkerframework.checker.nullness.NullnessChecker once slashes turn into dots and 6
     // characters, the length of .class, are dropped.
     if(entry.getName().contains("Checker.class")) {
      // Each name is prefixed with CRLF, so the text starts with a line break that the trim below
      // removes.
      stringBuilder.append("\r\n" + TextUtil.dropLast(entry.getName().replace("/", "."), 6));
     }
    }
    content = stringBuilder.toString();
    // Empty when no entry matched.
    return content.trim();
   } finally {
    // The jar is closed whether scanning succeeds or throws; an exception then reaches the outer
    // catch and the method returns null.
    FileUtils.closeQuietly(zipFile);
   }
  } catch (Exception e) {
   JOptionPane.showMessageDialog(null, "can't analyse checker.jar: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
   e.printStackTrace();
  }
  return null;
 }

 /** Runs the checkers compiler with -help and -version and shows both outputs. */
 void showJavacHelp() {
  // With no home set, jsr308HomePath is null and new File(null, ...) resolves dist/checker.jar
  // against the working directory.
  File jsr308HomePath = checkerHomeField.getFile();
  File jarToload = new File(jsr308HomePath, "dist/checker.jar");
  List<String> command = new ArrayList<>();
  // Chooses the launcher: an existing file from the runtime chooser, else the project's launcher,
  // else bin/java of the running JVM.
  if(runtimeChooser.getFile() != null && runtimeChooser.getFile().exists()) command.add("" + runtimeChooser.getFile());
  else if(AppContext.hasProject()) command.add(CheckerFrameworkSupport.getJavaLauncherPath());
  else command.add("" + new File(System.getProperty("java.home"), "bin/java"));

  // Prepends the same jar to the boot classpath and also runs it with -jar.
  command.add("-Xbootclasspath/p:\"" + jarToload.getAbsolutePath() + "\"");
  command.add("-jar");
  command.add(jarToload.getAbsolutePath());
  command.add("-help");

  JTabbedPane tabbedPane = new JTabbedPane();
  String help = "", version = "";
  try {
   help = ProcessUtils.runCommand(command);
   // The second run reuses the list with -help swapped for -version; if the first run throws, the
   // help tab shows the stack trace and the version tab stays empty.
   command.remove("-help");
   command.add("-version");
   version = ProcessUtils.runCommand(command);
  } catch(Exception e) {
   help = ErrorLogger.formatStackTrace(e);
   e.printStackTrace();
  }

  tabbedPane.addTab("javac -help", new JScrollPane(SwingUtils.createMessageText(help)));
  tabbedPane.addTab("javac -version", new JScrollPane(SwingUtils.createMessageText(version)));
  SwingUtils.createDialog(this, "checkers javac help", tabbedPane);
 }


 /**
  * Null until createRuntimePanel runs from the constructor; package-visible for
  * RuntimeChoiceListener.
  */
 FilePathField runtimeChooser = null;
 /**
  * The selected index is saved through CheckerFrameworkSupport.setRuntimeType;
  * RuntimeChoiceListener turns indexes 0 to 4 into launcher paths.
  */
 JComboBox runtimeCombo = new JComboBox<>(CheckerFrameworkSupport.runtimeTypeNames);
 private JPanel createRuntimePanel() {
  runtimeChooser = new FilePathField("", false, "Select the java runtime to use to launch the checkers compiler", JFileChooser.FILES_ONLY);
  // The initial path and runtime type are set before the listener is attached, so these first
  // values do not trigger it and overwrite the path.
  runtimeChooser.setPath(CheckerFrameworkSupport.getJavaLauncherPath());
  runtimeChooser.activate();
  runtimeChooser.setPredefinedPaths(FileFilters.getCustomJres(true));
  runtimeCombo.setSelectedIndex(CheckerFrameworkSupport.getRuntimeType());
  SwingUtils.styleComboBox(runtimeCombo);
  JPanel panel = SwingUtils.createSpacedBox(2, runtimeCombo, runtimeChooser);
  SwingUtils.enableForIndex(runtimeCombo, 2, true, runtimeChooser);
  runtimeCombo.addActionListener(new RuntimeChoiceListener(this));
  return panel;
 }
}
