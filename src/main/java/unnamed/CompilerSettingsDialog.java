/*
 * Modal dialog that lets the user pick the project compiler (JDK javac, the Eclipse batch compiler
 * or the checker framework) and edit the arguments for each. The constructor builds a shared form
 * on top and one tab per compiler, and loads current values from the open project. It then shows
 * itself, blocks until closed, and writes every field back to the project unless the user
 * cancelled. Small listener classes keep a reference to this dialog and reach its package-private
 * fields and helper methods, such as editArgsInDialog for one-argument-per-line editing and the
 * help launchers. The static helpers report the active compiler, checking the checker framework
 * first, then the ECJ flag.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Dialog for compiler settings. Contains panels for jdk compiler and the eclipse compiler.
 */
public final class CompilerSettingsDialog extends JDialog {

	/** tab access in listeners */
	final JTabbedPane tabs = new JTabbedPane();
	/** compiler choice */
	JComboBox compilerChoice = new JComboBox(new String[] {
			"JDK javac (default)",
			"Eclipse Batch Compiler",
			"Checker framework jsr308"});
	/**
	 * Arguments common to all compilers; loaded from and saved to the project's compiler options.
	 */
	final JTextField globalArgsField = new JTextField(); 
	/**
	 * Javac-only arguments, next to the -Xlint value below, saved under the javacSpecificOptions
	 * and javacXlints settings.
	 */
	final JTextField javacArgsField = new JTextField();
	final JTextField xlintField = new JTextField();
	final FilePathField ecjJarChooser; // field for path to ecj (batch compiler)
	final FilePathField ecjRuntimeChooser; // field for java runtime to launch ecj jar
	/**
	 * The selected index decides how the ECJ runtime path is filled in: RuntimeChoiceAction
	 * handles indexes 0 to 4, and the index is saved through EcjLauncher.setRuntimeType after OK.
	 */
	final JComboBox runtimeChoice = new JComboBox(EcjLauncher.runtimeNames);

	/**
	 * ECJ custom options, warning flags and error flags; with an open project and no stored
	 * setting they start as -7, -warn:-serial,-warningToken and -err:charConcat.
	 */
	final JTextField ecjArgsField = new JTextField();
	final JTextField ecjWarningsField = new JTextField();
	final JTextField ecjErrorsField = new JTextField();

	/**
	 * Builds the dialog, shows it and, on confirmation, persists the settings in one call; because
	 * the dialog is document-modal, setVisible blocks here, so callers only construct it. Without
	 * an open project the fields start empty and nothing is saved.
	 */
	public CompilerSettingsDialog(Window owner) {
		super(owner, "Compilation settings", ModalityType.DOCUMENT_MODAL);
		FormPanel form = new FormPanel(2);
		this.add(form, BorderLayout.NORTH);
		form.addLabel("Project compiler");
		form.addComponent(compilerChoice, false); // nogrow
		form.getFormLayout().addSeparator();
		form.addLabel("Global compilation arguments");
		form.addComponent(createGlobalArgsPanel());
		form.getFormLayout().addSeparator();
		this.setIconImage(Icons.toImage(new TextIcon("C", false, 14,14,true, Palette.accentColor)));
		this.add(tabs, BorderLayout.CENTER);


		// jdk tab
		FormPanel javacForm = new FormPanel(2);
		// Tabs are added in the order javac, Eclipse, checker, so each tab index equals its
		// compilerChoice index; CompilerChoiceAction and the final tab selection rely on this.
		tabs.addTab("JDK compiler", javacForm);
		if (AppContext.isProjectOpen())
			javacForm.addTextPane("This is the default java compiler from the JDK specified in the project settings..."+
					"\ncurrently:  "+AppContext.getProject().getJavacFile() +
							"\nIs used by default, unless the eclipse batch compiler or the checker framework is used");
		
		javacForm.addLabel("Javac specific arguments");
		javacForm.addComponent(createJavacArgsPanel());
		javacForm.getFormLayout().addSeparator();
		javacForm.addLabel("Warnings (-Xlint)");
		javacForm.addComponent(xlintField);
		// check box selection for Xlint flags.
		javacForm.addLabel("");
		JButton selXlint = new JButton("Select reported warnings (Xlint) ...");
		javacForm.addComponent(selXlint, false);
		selXlint.addActionListener(new XlintSelectAction(this, selXlint));
		
		javacForm.getFormLayout().addTitledSection("Help");
		javacForm.addLabel("");
		JButton helpXlintOracle = new JButton("java Xlint help (oracle)", Icons.helpIcon(16,true));
		javacForm.addComponent(helpXlintOracle, false);
		helpXlintOracle.addActionListener(new OracleXlintHelpAction(this));
		javacForm.getFormLayout().addSpacer();
		
		// ecj tab
		FormPanel compilerForm = new FormPanel(2);
		// The empty initial path is replaced further down by the project's stored jar when a
		// project is open.
		ecjJarChooser = new FilePathField("", false, "Select the ecj jar file", 0);
		ecjJarChooser.setAllowedExtensions("Eclipse compiler tool ECJ", new String[] {".jar"});
		tabs.addTab("Eclipse compiler", compilerForm);
		compilerForm.addTextPane(
				"Can be used as replacement of the project javac of the JDK\n" +
						"Especially useful for its numerous warnings (missing import, dead code, ...). \n" +
				"You may remove some javac options defined in the project if not supported by ecj.");
		compilerForm.addLabel("Path to ecj jar");
		compilerForm.addComponent(ecjJarChooser);
		compilerForm.addLabel("Custom options");
		
		compilerForm.addComponent(createEcjArgsPanel());
		
		// runtime choice panel
		ecjRuntimeChooser = new FilePathField("", false, "Select the java runtime to use to launch ECJ", 0);
		// Both the path and the choice index are read from EcjLauncher's current launch setting;
		// they are written back only after OK.
		ecjRuntimeChooser.setPath(EcjLauncher.getRuntimeExecutable());

		runtimeChoice.setSelectedIndex(EcjLauncher.getRuntimeType()); // just read current value.
		SwingUtils.styleComboBox(runtimeChoice);
		JPanel runtimeChoiceArea = SwingUtils.createSpacedBox(2, new Object[] {runtimeChoice, ecjRuntimeChooser});
		compilerForm.addLabel("runtime");
		compilerForm.addComponent(runtimeChoiceArea);
		SwingUtils.enableForIndex(runtimeChoice, 2, true, new JComponent[] { ecjRuntimeChooser} );
		// The listener is attached after the stored index has been selected, so that initial
		// selection does not overwrite the stored runtime path.
		runtimeChoice.addActionListener(new RuntimeChoiceAction(this));
		ecjRuntimeChooser.setPredefinedPaths(FileFilters.getCustomJres(true));

		// error and warning options
		compilerForm.getFormLayout().addSeparator();
		compilerForm.addLabel("Reported warning");
		compilerForm.addComponent(ecjWarningsField);
		compilerForm.addLabel("as errors");
		compilerForm.addComponent(ecjErrorsField);
		compilerForm.addLabel("");
		JButton ecjWarnings = new JButton("Select reported warnings and errors ...");
		compilerForm.addComponent(ecjWarnings, false);
		ecjWarnings.addActionListener(new EcjWarningsSelectAction(this, ecjWarnings));

		// Stays false without an open project, so in that case javac is selected; the checker
		// framework also needs an open project.
		boolean useECJ = false;
		if (AppContext.isProjectOpen()) {
			globalArgsField.setText(AppContext.getProject().getCompilerOptions());

			ecjJarChooser.setFile(AppContext.getProject().getEclipseCompilerToolJar());
			// Loads previously used jar paths from the global properties; after OK, updateHistory
			// stores the current one under the same key.
			ecjJarChooser.loadHistory(Settings.getGlobalProperties(), "ecjCompilerToolJar");
			useECJ = AppContext.getProject().getBooleanSetting("useECJCompiler", false);
			ecjArgsField.setText(AppContext.getProject().getSetting("customECJOptions", "-7"));
			ecjWarningsField.setText(AppContext.getProject().getSetting("warnECJOptions", "-warn:-serial,-warningToken"));
			ecjErrorsField.setText(AppContext.getProject().getSetting("errECJOptions", "-err:charConcat"));
			javacArgsField.setText(AppContext.getProject().getJavacSpecificOptions());
			xlintField.setText(AppContext.getProject().getJavacXlints());
		}
		compilerForm.getFormLayout().addTitledSection("Help");
		JButton downloadButton = new JButton("Eclipse components download page", Icons.helpIcon(16,true));
		downloadButton.setToolTipText("to download the core batch compiler");
		downloadButton.setMargin(new Insets(0,2,0,2));
		downloadButton.setFocusPainted(false);
		compilerForm.addLabel("");
		compilerForm.addComponent(downloadButton, false);
		downloadButton.addActionListener(new EclipseDownloadAction(this));
		// use checkers?
		boolean jsr308Enabled = AppContext.isProjectOpen() && CheckerFrameworkSupport.isJsr308Enabled();

		// tab checkers framework.
		FormPanel checkersForm = new FormPanel(2);
		tabs.addTab("Checker framework", checkersForm);
		checkersForm.addTextPane("When active, acts as a replacement of the project JDK compiler."+
				"\nExtends the type system to allow annotations on java types (jsr308)."+
				"\nThe checkers framework uses these annotations in compiler plugins to provide powerful checks (nullness).");

		if (AppContext.isProjectOpen()) {
			File checkerJar = CheckerFrameworkSupport.getCheckerJar();
			// The jar line is shown only when the configured checker jar exists on disk.
			if (checkerJar != null && checkerJar.exists()) {
				checkersForm.addLabel("Checker jar: ");
				checkersForm.addLabel(""+checkerJar);
			}
		}
		final JButton configCheckersButton = new JButton("Configure the checker framework...");
		checkersForm.addLabel("");
		checkersForm.addComponent(configCheckersButton, false);

		configCheckersButton.addActionListener(new CheckerConfigAction(this));
		// Lists the active checker processors in shortened form, with the full used-checkers
		// setting, HTML-escaped, as the tooltip; an empty name list shows a note that only
		// compilation is done.
		if (jsr308Enabled) {
			checkersForm.addLabel("Active checkers");
			String checkerNames = CheckerFrameworkSupport.getCheckerProcessorNames();
			String infotext; 
			if (checkerNames.isEmpty()) 
				infotext = "no checkers active, just compilation will be done";
			else {
				// compact.
				infotext = NameUtil.shortenList(checkerNames);
			}
			JComponent l = SwingUtils.createMessageText(infotext, new JComponent[0]);
			checkersForm.addComponent(l);
			l.setToolTipText(HtmlEscaper.escape(CheckerFrameworkSupport.getUsedCheckersSetting()));
		}
		checkersForm.getFormLayout().addSpacer(); // finish always !
		
		// activate correct choice-tab
		if (jsr308Enabled)
			compilerChoice.setSelectedIndex(2);
		else if (useECJ)
			compilerChoice.setSelectedIndex(1);
		else
			compilerChoice.setSelectedIndex(0);
		
		// The selection above gives the checker framework precedence over ECJ, as
		// getSettingsMenuLabel does. The listener is added only afterwards, so that selection
		// fires nothing, and the tab is synced by hand on the next line.
		compilerChoice.addActionListener(new CompilerChoiceAction(this));
		tabs.setSelectedIndex(compilerChoice.getSelectedIndex());
		// isCancelled on this panel is read once the modal dialog returns, to decide whether
		// anything is saved.
		DialogButtonPanel dbp = new DialogButtonPanel(this, true, true, "Ok");
		this.add(dbp, BorderLayout.SOUTH);
		
		this.setMaximumSize(new Dimension(800, 800));
		pack();
		// Caps an over-wide layout at 800 pixels and keeps the packed height plus 20; a preferred
		// size of 950 by 600 becomes 800 by 620.
		if (getPreferredSize().getWidth() > 800) {// too wide
			Dimension dsize = getPreferredSize();
			dsize.setSize(800, dsize.getHeight()+20);
			this.setSize(dsize);
		}
		this.setLocationRelativeTo(null);
		
		WindowPlacement.keepWithin((Component) AppContext.getWindow(), (Component) this);

		// Blocks until the dialog closes; everything below runs only after the user is done.
		this.setVisible(true);
		if (dbp.isCancelled())
			return;
		// Every field is written back, changed or not.
		if (AppContext.isProjectOpen()) {
			AppContext.getProject().setEclipseCompilerToolJar(ecjJarChooser.getFile());
			AppContext.getProject().setSetting("customECJOptions", ecjArgsField.getText());
			AppContext.getProject().setSetting("warnECJOptions", ecjWarningsField.getText());
			AppContext.getProject().setSetting("errECJOptions", ecjErrorsField.getText());
			ecjJarChooser.updateHistory(Settings.getGlobalProperties(), "ecjCompilerToolJar");
			AppContext.getProject().setSetting("javacSpecificOptions", javacArgsField.getText());
			AppContext.getProject().setSetting("javacXlints", xlintField.getText());
			AppContext.getProject().setCompilerOptions(globalArgsField.getText());
			// select ecj or just javac.
			AppContext.getProject().setBooleanSetting("jsr308_enable", compilerChoice.getSelectedIndex() == 2);
			// Both compiler flags come from one index, so at most one of checker (2) and ECJ (1)
			// is enabled; index 0 clears both and leaves javac.
			AppContext.getProject().setBooleanSetting("useECJCompiler", compilerChoice.getSelectedIndex() == 1);
			// set launch ecj setting.
			EcjLauncher.setRuntimeType(runtimeChoice.getSelectedIndex(), ecjRuntimeChooser.getPathString());
		}
	}

	/** get panel with option field and edit dialog button. */
	JPanel createGlobalArgsPanel() {
		JPanel jp = new GridBagPanel();
		// Pinning the minimum to the preferred size keeps the field from shrinking when the layout
		// is short of space.
		globalArgsField.setMinimumSize(globalArgsField.getPreferredSize());
		jp.add(globalArgsField);
		final JButton helpButton = SwingUtils.createIconButton(Icons.squareBulletIcon);
		helpButton.setToolTipText("View/edit the arguments one per line");
		SwingUtils.compactButton(helpButton, globalArgsField);
		helpButton.setFocusPainted(false);
		jp.add(helpButton);
		jp.setMinimumSize(jp.getPreferredSize());
		// Opens the one-per-line editor; the edited text replaces the field only if confirmed.
		helpButton.addActionListener(new GlobalArgsEditAction(this));
		return jp;
	}
	
	/** get panel with option field and edit dialog button. */
	JPanel createJavacArgsPanel() {
		// Components end up in the order field, edit button, help button, whatever order they are
		// created in.
		JPanel jp = new GridBagPanel();
		javacArgsField.setMinimumSize(javacArgsField.getPreferredSize());
		jp.add(javacArgsField);
		final JButton helpButton = new JButton("?");
		helpButton.setToolTipText("Javac options (displays javac -help)");
		helpButton.setMargin(new Insets(0,2,0,2));
		SwingUtils.compactButton(helpButton, ecjArgsField); // compact according to code field size. 
		helpButton.setFocusPainted(false);
		helpButton.addActionListener(new JavacHelpAction(this));
		final JButton editButton = SwingUtils.createIconButton(Icons.squareBulletIcon);
		editButton.setToolTipText("View/edit the arguments one per line");
		SwingUtils.compactButton(editButton, javacArgsField);
		editButton.setFocusPainted(false);
		jp.add(editButton);
		jp.setMinimumSize(jp.getPreferredSize());
		editButton.addActionListener(new JavacArgsEditAction(this));
		jp.add(helpButton);
		return jp;
	}
	
	/** get panel with option field and edit dialog button. */
	JPanel createEcjArgsPanel() {
		// Same layout as the javac panel: the ECJ options field, then the edit button, then the
		// help button.
		JPanel jp = new GridBagPanel();
		final JButton helpButton = new JButton("?");
		helpButton.setToolTipText("ECJ batch compiler options (displays eclipse javac -help)");
		helpButton.setMargin(new Insets(0,2,0,2));
		SwingUtils.compactButton(helpButton, ecjArgsField); // compact according to code field size. 
		helpButton.setFocusPainted(false);
		ecjArgsField.setMinimumSize(ecjArgsField.getPreferredSize());
		jp.add(ecjArgsField);
		final JButton editButton = SwingUtils.createIconButton(Icons.squareBulletIcon);
		editButton.setToolTipText("View/edit the arguments one per line");
		SwingUtils.compactButton(editButton, ecjArgsField);

		editButton.setFocusPainted(false);
		jp.add(editButton);
		jp.add(helpButton);
		jp.setMinimumSize(jp.getPreferredSize());
		helpButton.addActionListener(new EcjHelpAction(this));
		editButton.addActionListener(new EcjArgsEditAction(this));
		return jp;
	}
	
	/** Display  eclipse help in a dialog */
	void showEclipseHelp() {
		// Falls back to the runtime stored by EcjLauncher when the chooser has no file or that
		// file does not exist; the fallback itself is not checked.
		File runtime = ecjRuntimeChooser.getFile();
		if (runtime == null || !runtime.exists()) runtime = new File(EcjLauncher.getRuntimeExecutable());
		File jar = ecjJarChooser.getFile();
		// Without a jar nothing can be launched, so an error dialog is shown and no help window
		// opens.
		if (jar == null) {
			JOptionPane.showMessageDialog(this, "No jdt jar given...", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Runs the batch Main class from the chosen jar with -help, in the runtime's directory;
		// the second tab appends :warn, giving -help:warn for the list of warning options.
		String cmd = "java -classpath "+jar.getAbsolutePath()+" org.eclipse.jdt.internal.compiler.batch.Main "+ " -help";
		JPanel eclipseHelp = new ProcessPanel2(cmd, runtime.getParentFile());
		eclipseHelp.setPreferredSize(new Dimension(600, 500));
		final JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("help", eclipseHelp);
		tabs.addTab("warnings help", new ProcessPanel2(cmd + ":warn", runtime.getParentFile()));
		SwingUtils.createDialog(this, "Eclipse batch compiler help", tabs);
	}
	
	/** Display javac help in a dialog */
	void showJavacHelp() {
		// Runs javac -help and javac -X, each in the directory of the project's javac, and shows
		// both outputs as tabs; it reads the project, so one must be open.
		File javac = AppContext.getProject().getJavacFile();
		final JTabbedPane tabs = new JTabbedPane();
		JPanel javacHelp = new ProcessPanel2("javac -help", javac.getParentFile());
		javacHelp.setPreferredSize(new Dimension(600, 500));
		tabs.addTab("help", javacHelp);
		JPanel javacXHelp = new ProcessPanel2("javac -X", javac.getParentFile());
		javacXHelp.setPreferredSize(new Dimension(600, 500));
		tabs.addTab("Xlint and nonstandard options", javacXHelp);
		SwingUtils.createDialog(this, "Javac help", tabs);
	}
	
	// edit compiler arguments in a dialog, showing each item on one line.
	// returns null if not confirmed by user.
	final String editArgsInDialog(String args, String title, String historyName) {
		// Returns null when no project is open, because the scratch area lives in the project
		// settings.
		if (!AppContext.isProjectOpen()) return null;
		ProjectSettings ps = AppContext.getProject();
		StringBuilder sb = new StringBuilder();
		// Puts each split argument on its own line; trim below removes the newline added before
		// the first one. If the split yields -g and -nowarn, the area shows two lines.
		for(String s : (List<String>) ProjectUtils.splitArguments(args, true)) {
			s = s.trim();
			sb.append("\n"+s);
		}
		final JDialog dialog = new JDialog(this, title, true);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		JTextArea ta = new JTextArea(sb.toString().trim(), 8, 42);
		final Component pane;
		JTextArea auxText = new JTextArea(8, 42);
		// With a non-empty history name, a second area beside the editor holds unused arguments,
		// stored per name under Scratch_ plus that name in the project settings.
		if (historyName != null && historyName.length() > 0) {
			auxText.setText(ps.getSettings().getProperty("Scratch_"+historyName, ""));
			JPanel right = new JPanel(new BorderLayout());
			right.add(SwingUtils.styleScrollPane(new JScrollPane(auxText)), BorderLayout.CENTER);
			JLabel head = new JLabel("Area to put unused args");
			right.add(head, BorderLayout.NORTH);
			pane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, SwingUtils.styleScrollPane(new JScrollPane(ta)), right);
		} else {
			pane = SwingUtils.styleScrollPane(new JScrollPane(ta));
		}
		dialog.add(pane, BorderLayout.CENTER);
		DialogButtonPanel dbp = new DialogButtonPanel(dialog, true, true, "Close");
		dialog.add(dbp, BorderLayout.SOUTH);
		dialog.pack();
		dialog.setLocationRelativeTo(this);
		dialog.setVisible(true);
		// Closing without confirming discards the edits in both areas.
		if (!dbp.isConfirmed()) return null;
		if (historyName != null && historyName.length() > 0)
			ps.getSettings().setProperty("Scratch_"+historyName, auxText.getText());
		// Lines are joined back with single spaces, so the two-line example returns -g -nowarn;
		// only newlines are replaced, and other whitespace passes through.
		return ta.getText().replace('\n', ' ');
	}

	// menu label reflecting the active compiler
	public static String getSettingsMenuLabel() {
		// Same precedence as the constructor's selection: the checker framework, then the
		// project's ECJ flag, then javac.
		if (CheckerFrameworkSupport.isJsr308Enabled())
			return "Compilation settings... (Checkers framework)";
		if (AppContext.getProject().getBooleanSetting("useECJCompiler", false))
			return "Compilation settings... (Eclipse active) ";
		return "Compilation settings (javac)...";
	}
	
	/**
	 * Status text for the active compiler, using the same precedence as the menu label.
	 */
	public static String getCompilerDescription() {
		if (CheckerFrameworkSupport.isJsr308Enabled()) 
			return "Compiler:  jsr308 checker framework";
		if (AppContext.getProject().getBooleanSetting("useECJCompiler", false))
			return "Compiler:  eclipse batch compiler";
		return "Compiler:  javac of JDK";
	}
}
