/*
 * Builds modal settings dialogs for external tools, and reads back the stored values they write.
 * Most show methods follow the same path. They fill a two-column FormLayout inside a JDialog,
 * pre-fill fields from ProjectSettings or global preferences, and attach one of the small listener
 * classes to a test button. They then block in setVisible until the dialog closes, and write the
 * field values back only when the DialogButtonPanel was not cancelled. The JUnit dialog saves
 * nothing, and the Ant dialog is non-modal and saves nothing. The static getters share their
 * project setting keys with these dialogs, such as the coverage flags and the report path.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * ExternalToolDialogs fields preference settings for external tool tIDE can launch (like tda)
 */
public final class ExternalToolDialogs {

	
	
	
	/** @return the dev tools folder of the given tool, in the user home */ 
	public static File getDevToolsDirectory(String toolName) {
		// Resolves against the user.home system property. For tool "tda" this gives
		// <home>/java/devtools/tda, because File normalization drops the trailing slash.
		return new File(System.getProperty("user.home"), "java/devtools/"+toolName+"/");
	}
	
	//---------- Thread Dump Analyser -------------------------
	
	/** show setting dialog for TDA tool  */ 
	public static void showTdaSettings(JFrame parent, final ProjectSettings settings) {
		// The dialog is modal, so setVisible below blocks until it closes. Everything after it
		// runs only once the user has answered.
		JDialog d = new JDialog(parent, "TDA settings", true);
		
		JPanel panel = new JPanel();
		d.add(panel, BorderLayout.CENTER);
		
		FormLayout tdaForm = new FormLayout(2, panel);
		tdaForm.addTextPane(
				"Thread Dump Analyser is an external simple application to analyse thread dumps.\n"+
				"It appears as a tab in the jConsole launched from tIDE.");
		
		JButton tdaHomepageButton = new JButton("TDA Homepage", Icons.helpIcon(16, true));
		tdaHomepageButton.setMargin(new Insets(0,2,0,2));
		tdaHomepageButton.setFocusPainted(false);
		tdaForm.addGroupPanel();tdaForm.startRow();
		tdaForm.addComponent(tdaHomepageButton);tdaForm.addGroupPanel();
		
		tdaHomepageButton.addActionListener(new OpenTdaHomepageListener());
		
		
		
		// The path is read from the TDA_EXT_TOOL project setting, with a fixed default when the
		// key is unset. The extension filter is set before activate(), the order used for every
		// FilePathField in this class.
		FilePathField tdaPathField = new FilePathField(settings.getSetting("TDA_EXT_TOOL", "C:/java/tools/tda/tda.jar"), false, "Please select tda.jar", 0);
		tdaPathField.setAllowedExtensions("tda executable jar", new String[]{".jar"});
		tdaPathField.activate();
		
		tdaForm.addLabel("Path to TDA.jar");
		tdaForm.addComponentRow(tdaPathField, true);
		
		JButton jconsoleTdaButton = new JButton("Launch jConsole with TDA", Icons.arrowPadIcon);
		jconsoleTdaButton.setMargin(new Insets(0,2,0,2));
		jconsoleTdaButton.setFocusPainted(false);
		tdaForm.addGroupPanel();tdaForm.startRow();
		tdaForm.addComponent(jconsoleTdaButton);
		
		// The launch button writes the current path into settings at once, so a later Cancel does
		// not undo that save.
		jconsoleTdaButton.addActionListener(new SaveTdaPathListener(settings, tdaPathField));
				
		
		// After setVisible returns, isCancelled on this panel decides whether the fields are
		// saved.
		DialogButtonPanel b = new DialogButtonPanel(d, true, true, "Ok");		
		d.add(b, BorderLayout.SOUTH);

		d.pack();
		// pack comes before setLocationRelativeTo so the dialog has its final size when it is
		// centered on the parent.
		d.setLocationRelativeTo(parent);
		d.setVisible(true);
		// Cancel writes nothing here, although the launch button may already have stored
		// TDA_EXT_TOOL.
		if (b.isCancelled()) return;
		
		// Stores the raw text of the path field, whereas the Cobertura dialog stores getPathString
		// values.
		settings.setSetting("TDA_EXT_TOOL", tdaPathField.getPathField().getText());

	}

	
	
	/** show setting dialog for a custom shell command to be launched */ 
	public static void showShellSettings(JFrame parent) {
		JDialog d = new JDialog(parent, "Shell Setup", true);
		
		JPanel panel = new JPanel();
		d.add(panel, BorderLayout.CENTER);
		
		FormLayout tdaForm = new FormLayout(2, panel);
		
		tdaForm.addTextPane(
				"Powershell, lxterminal, ... only define one if the system default is not the right one for you.\n" +
				"Provide either the path to an executable OR directly a command.\n" +
				"Max OS: note that xterm requires XQuartz to work. ( full path /opt/X11/bin/xterm)\n\n" +
				"Let the path empty to use the system default shell (cmd on windows, xterm on linuxes).");
		

		// Read from global preferences under tide_CustomShellCommand rather than from
		// ProjectSettings. The empty default makes the Open Shell button fall back to the plain
		// shell.
		JTextField commandField = new JTextField(PrefsUtil.getGlobalPref("tide_CustomShellCommand", ""));
		tdaForm.addLabel("Shell command");
		tdaForm.addComponentRow(commandField, true);
		
		JButton openButton = new JButton("Open Shell", Icons.consoleIcon);
		openButton.setMargin(new Insets(0,2,0,2));
		openButton.setFocusPainted(false);
		tdaForm.addGroupPanel();tdaForm.startRow();
		tdaForm.addComponent(openButton);
		
		
		
		// The listener reads the field when clicked, so the user can test an edited command before
		// it is saved.
		openButton.addActionListener(new ApplyShellCommandListener(commandField));
				
		
		DialogButtonPanel b = new DialogButtonPanel(d, true, true, "Ok");		
		d.add(b, BorderLayout.SOUTH);

		d.pack();
		d.setLocationRelativeTo(parent);
		d.setVisible(true);
		if (b.isCancelled()) return;
		
		// Stored exactly as typed, including surrounding whitespace. Only the button handler trims
		// it.
		PrefsUtil.putGlobalPref("tide_CustomShellCommand", commandField.getText());

	}

	
	
	
	
	
	
	/** show setting dialog for custom editor to edit a file */ 
	public static void showCustomEditorSettings(JFrame parent) {

		JDialog d = new JDialog(parent, "Custom external editor setup", true);
		
		JPanel panel = new JPanel();
		d.add(panel, BorderLayout.CENTER);
		
		FormLayout tdaForm = new FormLayout(2, panel);
		
		tdaForm.addTextPane(
				"jEdit, Wordpad,... only define one if the system default is not the right one for you.\n" +
				"Note that the system itself let you choose how to open a file of a defined type.\n" +
				"Provide either the path to an executable OR directly a command\n" +
				"\nLet the path empty to use the system default.");
		

		// Global preference tide_CustomEditorCommand. When empty, the example button opens files
		// through DesktopUtils.editFile instead of a custom command.
		JTextField commandField = new JTextField(PrefsUtil.getGlobalPref("tide_CustomEditorCommand", ""));
		tdaForm.addLabel("Path or command");
		tdaForm.addComponentRow(commandField, true);
		
		JButton openExampleButton = new JButton("Open Example", Icons.dotIcon(18));
		openExampleButton.setMargin(new Insets(0,2,0,2));
		openExampleButton.setFocusPainted(false);
		tdaForm.addGroupPanel();tdaForm.startRow();
		tdaForm.addComponent(openExampleButton);
		
		
		
		// The button is passed as the owner of the file chooser, and the field is read at click
		// time.
		openExampleButton.addActionListener(new OpenExampleInEditorListener(openExampleButton, commandField));
				
		
		DialogButtonPanel b = new DialogButtonPanel(d, true, true, "Ok");		
		d.add(b, BorderLayout.SOUTH);

		d.pack();
		d.setLocationRelativeTo(parent);
		d.setVisible(true);
		// Closing by cancel keeps the previous preference value.
		if (b.isCancelled()) return;
		
		PrefsUtil.putGlobalPref("tide_CustomEditorCommand", commandField.getText());
	}
	
	
	
	
	
	/** show browser setup dialog */ 
	public static void showBrowserSettings(JFrame parent) {
		JDialog d = new JDialog(parent, "Browser Setup", true);
		
		JPanel panel = new JPanel();
		d.add(panel, BorderLayout.CENTER);
		
		FormLayout tdaForm = new FormLayout(2, panel);
		
		tdaForm.addTextPane(
				"Firefox, Chrome, only define one if the system default is not the right one for you.\n" +
				"Especially useful to specify some \"portable\" browser.\n" +
				"Let the path empty to use the system default browser.");
		
		
		// Global preference tide_CustomBrowser, empty when unset.
		FilePathField fp = new FilePathField(PrefsUtil.getGlobalPref("tide_CustomBrowser", ""), false, "Please select the browser executable", 0);
		// The .exe filter is set only on Windows. On other systems no extension filter is set.
		if (DesktopUtils.isWindows()) fp.setAllowedExtensions("executable", new String[]{".exe"});
		fp.activate();
		
		tdaForm.addLabel("Path to browser executable");
		tdaForm.addComponentRow(fp, true);
		
		
		// Here b is the launch button; the Ok/cancel panel below is bb.
		JButton b = new JButton("Launch Browser", Icons.highlightTextIcon);
		b.setMargin(new Insets(0,2,0,2));
		b.setFocusPainted(false);
		tdaForm.addGroupPanel();tdaForm.startRow();
		tdaForm.addComponent(b);
		
		
		
		// Launches whatever path is in the field at click time, before it is saved.
		b.addActionListener(new BrowseBrowserListener(fp));
				
		
		DialogButtonPanel bb = new DialogButtonPanel(d, true, true, "Ok");		
		d.add(bb, BorderLayout.SOUTH);

		d.pack();
		d.setLocationRelativeTo(parent);
		d.setVisible(true);
		if (bb.isCancelled()) return;
		
		// Saved as raw field text, as in the TDA dialog.
		PrefsUtil.putGlobalPref("tide_CustomBrowser", fp.getPathField().getText());
	}
	
	
	
	
	
	//---------- JUnit  --------------------------------------
	
	/** show JUnit info   */ 
	public static void showJUnitSettings(JFrame parent, final ProjectSettings settings) {

		JDialog d = new JDialog(parent, "JUnit settings", true);

		JPanel panel = new JPanel();
		d.add(panel, BorderLayout.CENTER);

		FormLayout tdaForm = new FormLayout(2, panel);

		// Looked up through AppContext's project settings. A null result selects the "NO junit"
		// sentence in the message.
		File junit = AppContext.getProjectSettings().findJunitJar();	
		// The message text goes in NORTH, while the form panel holding the homepage button fills
		// CENTER.
		d.add(SwingUtils.createMessageText(
				"JUnit support in tIDE is as easy as possible:\n"+
				"Just include junit.jar in your project classpath and write your tests.\n" +
				"JUnit can be applied to any sources branch from the sources popup.\n"+
				"Ant and cobertura, if configured, also supports the project jUnit tests.\n\n"+
				(junit == null ? "There is currently NO junit in the project classpath." : "Current defined JUnit: "+junit)), BorderLayout.NORTH);


		JButton junitHomepageButton = new JButton("JUnit Homepage", Icons.helpIcon(16, true));
		junitHomepageButton.setMargin(new Insets(0,2,0,2));
		junitHomepageButton.setFocusPainted(false);
		tdaForm.addGroupPanel();tdaForm.addComponent(junitHomepageButton);tdaForm.addGroupPanel();

		junitHomepageButton.addActionListener(new OpenJUnitHomepageListener());





		// This dialog has no DialogButtonPanel. It only informs and stores nothing, and it is
		// closed from the window frame.
		d.pack();
		d.setLocationRelativeTo(parent);
		d.setVisible(true);

	}

	
	
	//---------- Ant -----------------------------------------
	
	public static boolean hasAntHome() {
		// True only when ANT_HOME is set and names an existing file or directory. Any exception
		// during the check, such as a SecurityException, counts as absent.
		if (System.getenv("ANT_HOME") == null) return false;
		try { 
			if (!new File(System.getenv("ANT_HOME")).exists()) return false;
		} catch(Exception ex) { return false; }
	
		return true;
	}
	
	/** show Ant stuff   */ 
	public static void showAntSettings(JFrame parent, final ProjectSettings settings) {

		// The dialog is non-modal, unlike the others. setVisible returns at once and the method
		// ends while the dialog stays open.
		JDialog d = new JDialog(parent, "Ant settings", false);

		JPanel panel = new JPanel();
		d.add(SwingUtils.leftAlignedPanel(panel, 10), BorderLayout.CENTER);

		FormLayout tdaForm = new FormLayout(2, panel);

		// Same rule as hasAntHome, but it keeps the File for display. A path that does not exist
		// is reported as "not installed".
		File ANT_HOME = null;
		try {
			if (System.getenv("ANT_HOME") != null) { 
				ANT_HOME = new File(System.getenv("ANT_HOME")); 
				if (!ANT_HOME.exists()) ANT_HOME = null;
			}			
		} catch(Exception ex) { }

		// JAVA_HOME is only checked for being set. Its existence on disk is not tested.
		File JAVA_HOME = null;
		try {
			if (System.getenv("JAVA_HOME") != null) { 
				JAVA_HOME = new File(System.getenv("JAVA_HOME")); 
			}			
		} catch(Exception ex) { JAVA_HOME = null; }

		d.add(SwingUtils.createMessageText(""
				+"Ant is a build tool that can also automate a lot of other tasks.\n"
				+"Most of the tIDE operations (vss get, compile, check, backup, jar, export, ...) can be performed with ant.\n"
				+"On project jar creation (CTRL+J), tIDE automatically generates a Ant_Build.xml file in the ant/ sibling folder with some basic tasks.\n"
				+"With few efforts, you can adapt this build file to create for example a nightly build or a continuous integration build.\n"
				+"Optionally, if Cobertura is present, junit code coverage report will be generated.\n"
				+"\nConfiguration: you must intall ant, and set the ANT_HOME system property.\n"
				+(ANT_HOME == null ? "Ant is currently not installed." : "Ant is installed in "+ANT_HOME)
				+"\n\nFor standalone ant calls, JAVA_HOME is also needed."				
				+"\n"
				+(JAVA_HOME == null ? "JAVA_HOME is currently not set." : "JAVA_HOME is currently set to "+JAVA_HOME)
				), BorderLayout.NORTH);

		JButton antHomepageButton = new JButton("Ant Homepage", Icons.helpIcon(16, true));
		antHomepageButton.setMargin(new Insets(0,2,0,2));
		antHomepageButton.setFocusPainted(false);
		tdaForm.addGroupPanel();tdaForm.addComponent(antHomepageButton);tdaForm.addGroupPanel();

		antHomepageButton.addActionListener(new OpenAntHomepageListener());

		JButton buildXmlButton = new JButton("Generate and view Build.xml");
		buildXmlButton.setMargin(new Insets(0,2,0,2));
		buildXmlButton.setFocusPainted(false);
		tdaForm.addGroupPanel();tdaForm.addComponent(buildXmlButton);tdaForm.addGroupPanel();

		// The listener hides this dialog before showing the generated build file in an editor
		// dialog.
		buildXmlButton.addActionListener(new GenerateBuildXmlListener(d, buildXmlButton)); 

		d.pack();
		d.setLocationRelativeTo(parent);
		d.setVisible(true);
	}


	
	
	
	


	//---------- code coverage settings ----------------------

	public static boolean hasCobertura() {		
		// Reads CoberturaHome_EXT_TOOL from the current project's settings, falling back to a
		// fixed default path. An unset key still returns true if that default folder exists.
		if (new File(AppContext.getProjectSettings().getSetting("CoberturaHome_EXT_TOOL", "C:/Java/cobertura-1.9.4.1/")).exists()) return true;
		return false;
	}


	
	/** @return the report.xml code coverage to display, null if none <b>or it the file does not exists</b> */
	public static File getCoberturaReportToDisplay() {
		// The null default makes an unset key return null directly. A stored path that does not
		// exist on disk also yields null, so callers need only a null check.
		String path = AppContext.getProjectSettings().getSetting("Cobertura_ReportToDisplay", (String) null);
		if (path == null) return null;
		File f = new File(path);
		if (f.exists()== false) return null;
		return f;
	}
	
	
	/** get two flags telling if covered line, not covered line should be painted. Default are true, false */
	public static boolean[] getCoverageDisplayFlags() {
		// Index 0 is the covered-lines flag (default true) and index 1 the uncovered-lines flag
		// (default false). These are the same keys the Cobertura dialog checkboxes use.
		return new boolean[] { 
			AppContext.getProjectSettings().getBooleanSetting("displayCoveredLines", true),
			AppContext.getProjectSettings().getBooleanSetting("displayUncoveredLines", false),
		};	
	}
	
	
	
	
	
	/**
	 * Writes the two keys that getCoverageDisplayFlags reads. Unlike Ok in the Cobertura dialog,
	 * it does not reload CoberturaCache.
	 */
	public static void setCoverageDisplayFlags(boolean displayCoveredLines, boolean displayUncoveredLines) {
		AppContext.getProjectSettings().setBooleanSetting("displayCoveredLines", displayCoveredLines);
		AppContext.getProjectSettings().setBooleanSetting("displayUncoveredLines", displayUncoveredLines);
	}
	
	
	/** show Cobertura settings  */ 
	public static void showCoberturaSettings(JFrame parent, final ProjectSettings settings) {
		JDialog d = new JDialog(parent, "Cobertura settings", true);

		JPanel panel = new JPanel();
		d.add(panel, BorderLayout.CENTER);

		FormLayout tdaForm = new FormLayout(2, panel);

		// Same default as hasCobertura, so the field shows that path when the key is unset.
		String coberturaHome = settings.getSetting("CoberturaHome_EXT_TOOL", "C:/Java/cobertura-1.9.4.1/");

		// Empty defaults here, unlike the null default in getCoberturaReportToDisplay, so these
		// fields start blank when unset.
		String coberturaReportXml = settings.getSetting("Cobertura_ReportToDisplay", "");

		String classes = settings.getSetting("Cobertura_classes_to_instrument", "");
		String source = settings.getSetting("Cobertura_sources_to_coverage", "");


		tdaForm.addTextPane(
				"Cobertura analyses the coverage of unit tests.\n"+
				"It is currently supported as ant task junitWithCoverture in the project ant buildfile of a test project.\n" +
				"If you specify an existing report.xml, the 100% covered lines will be highlighted in green in the editor.");
		
		tdaForm.addGroupPanel();
		
		JButton coberturaHomepageButton = new JButton("Cobertura Homepage", Icons.helpIcon(16, true));
		coberturaHomepageButton.setMargin(new Insets(0,2,0,2));
		coberturaHomepageButton.setFocusPainted(false);
		tdaForm.addComponent(coberturaHomepageButton);

		tdaForm.addGroupPanel();
		tdaForm.addGroupPanel();

		coberturaHomepageButton.addActionListener(new OpenCoberturaHomepageListener());

		FilePathField homeField = new FilePathField(coberturaHome, false, "Please select the Cobertura home", 1);
		homeField.activate();

		FilePathField classesToInstrumentField = new FilePathField(classes, false, "Please select the classes folder to instrument", 1);
		classesToInstrumentField.activate();

		// Offers as predefined choices the directory entries from getExtJars(false, true) whose
		// name contains "clas", for example a folder named classes. This is skipped when no
		// project is open.
		if (AppContext.hasProject()) {
			List<File> toAdd = new ArrayList<>();
			for (File f: AppContext.getProjectSettings().getExtJars(false, true)) {
				if (f.isDirectory() && f.getName().contains("clas")) toAdd.add(f); 
			}			
			classesToInstrumentField.setPredefinedPaths(toAdd);
		}	


		FilePathField sourceToCoverageField = new FilePathField(source, false, "Please select the sources folder to coverage", 1);
		sourceToCoverageField.activate();

		// Same filtering for source folders, keeping directories whose name contains "src", for
		// example src or testsrc.
		if (AppContext.hasProject()) {
			List<File> toAdd = new ArrayList<>();
			for (File f: AppContext.getProjectSettings().getExtJars(false, true)) {
				if (f.isDirectory() && f.getName().contains("src")) toAdd.add(f); 
			}			
			sourceToCoverageField.setPredefinedPaths(toAdd);
		}

		tdaForm.addGroupPanel();

		tdaForm.addTitledSection("Coverage generation (in ant task)    (only need to set in the test project)");
		tdaForm.addLabel("Path to Cobertura");
		tdaForm.addComponentRow(homeField, true);
		
		tdaForm.addGroupPanel();
		tdaForm.addTextPane("If you are in a test project, provide here the path to the analysed project's classes and sources\nThese paths will be used in the ant task that analyses the coverage.");
		tdaForm.addLabel("classes to instrument");
		tdaForm.addComponentRow(classesToInstrumentField, true);
		tdaForm.addLabel("source to coverage");
		tdaForm.addComponentRow(sourceToCoverageField, true);

		tdaForm.addGroupPanel();

		tdaForm.addTitledSection("To display a coverage report in the actual project     (don't requires Cobertura)");
		FilePathField reportXmlField = new FilePathField(coberturaReportXml, false, "Please select a coverage.xml report", 0);
		reportXmlField.setAllowedExtensions("cobertura xml report", new String[]{".xml"});
		reportXmlField.activate();
		tdaForm.addLabel("Cobertura report to display");
		tdaForm.addComponentRow(reportXmlField, true);


		// The checkbox defaults match getCoverageDisplayFlags: covered lines on, uncovered lines
		// off.
		JCheckBox displayCoveredLines = new JCheckBox("Display covered lines (green)", settings.getBooleanSetting("displayCoveredLines", true));
		JCheckBox displayUncoveredLines = new JCheckBox("Display uncovered lines (red)", settings.getBooleanSetting("displayUncoveredLines", false));
		tdaForm.addLabel(""); tdaForm.addComponent(displayCoveredLines);
		tdaForm.addLabel(""); tdaForm.addComponent(displayUncoveredLines);

		
		

		DialogButtonPanel b = new DialogButtonPanel(d, true, true, "Ok");		
		d.add(b, BorderLayout.SOUTH);

		d.pack();
		d.setLocationRelativeTo(parent);
		d.setVisible(true);
		// On cancel, none of the four paths or the two flags are written, and the cache is not
		// reloaded.
		if (b.isCancelled()) return;

		// Saved through getPathString, whereas the TDA and browser dialogs store the raw text of
		// getPathField.
		settings.setSetting("CoberturaHome_EXT_TOOL", homeField.getPathString());
		settings.setSetting("Cobertura_ReportToDisplay", reportXmlField.getPathString());
		settings.setSetting("Cobertura_classes_to_instrument", classesToInstrumentField.getPathString());
		settings.setSetting("Cobertura_sources_to_coverage", sourceToCoverageField.getPathString());

		settings.setBooleanSetting("displayCoveredLines", displayCoveredLines.isSelected());
		settings.setBooleanSetting("displayUncoveredLines", displayUncoveredLines.isSelected());
		
		// The reload happens only after every key is written. With no project open, the cache is
		// not touched.
		if (AppContext.hasProject()) CoberturaCache.getInstance().reload();

	}

	

	
	
	

}
