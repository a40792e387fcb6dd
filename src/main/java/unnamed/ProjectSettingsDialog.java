/*
 * A modal dialog whose constructor does the whole job. For a new project it first asks for the
 * name, the home folder and the JDK. It then builds the form and blocks in setVisible until the
 * user closes it. On confirmation it writes every field back into ProjectSettings, updates global
 * histories and preferences, and flushes the project. Rows listed in advancedComponents are shown
 * only while advancedToggle is selected. The changed flag records whether the source home, class
 * path, other sources or JDK home were edited, or whether the project is new.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Dialog use to edit Project's settings and characteristics.
 *
 * Typical use
 *
 *  ProjectSettingsDialog dlg = new ProjectSettingsDialog(frame, project, true, false);
 *
 */
public class ProjectSettingsDialog extends JDialog
{
	/**
	 * Its selection is loaded from and saved to the Project_advancedModeBT setting, and
	 * updateAdvancedVisibility replaces its initial label on the first call.
	 */
	private final JToggleButton advancedToggle = new JToggleButton("Advanced mode >>");
	/**
	 * Labels and rows added here during construction are hidden in essential mode; anything not
	 * added stays visible in both modes.
	 */
	private List advancedComponents = new ArrayList();
	final FilePathField jdkHomeField;
	private final FilePathField altJdkField;
	private final JButton jdkHelpButton = new JButton("?");
	private final JButton runtimeHelpButton = new JButton("?");
	private final DialogButtonPanel buttonBar;
	private final FileListEditor javadocRootsField;
	private final FilePathField jdkDocRootField;
	final JTextField sourcesHomeField = new JTextField(12);
	private final FileListEditor otherSourcesField;
	final JToggleButton autoJreToggle = new JToggleButton("Auto", true);
	final FilePathField customJreField;
	/**
	 * Set only after a confirmed close, so it stays false when the dialog is cancelled.
	 */
	private boolean changed = false;
	final ProjectSettings project;

	/**
	 * Because the dialog is modal and shown inside this constructor, the call returns only after
	 * the user closes it. With exitOnCancel, every cancel path calls System.exit(0). Without it,
	 * cancelling a new-project prompt throws RuntimeException("Cancelled"), while cancelling the
	 * main form just returns.
	 */
	public ProjectSettingsDialog(JFrame frame, ProjectSettings project, boolean newProject, boolean exitOnCancel)
	{
		super(frame, newProject ? "New Project Definition" : "Project Settings", true);
		this.project = project;
		if(newProject)
		{
			// A previously stored Project_Name, for example from an import, is offered as the
			// default name.
			ProjectNameDialog projectNameDialog = new ProjectNameDialog(AppContext.getFrame());
			// the name of an imported project (AppContext.importProject) is offered
			if(this.project.getSettings().getProperty("Project_Name") != null)
				projectNameDialog.nameTF.setText(this.project.getProjectName());
			if(!projectNameDialog.confirm())
			{
				if(exitOnCancel)
					System.exit(0);
				throw new RuntimeException("Cancelled");
			}
			String projectName = projectNameDialog.getEnteredName();
			// A null or whitespace-only name counts as a cancel, the same as refusing the name
			// dialog.
			if(projectName == null || projectName.trim().length() == 0)
			{
				if(exitOnCancel)
					System.exit(0);
				throw new RuntimeException("Cancelled");
			}
			this.project.setProjectName(projectName.trim());
			// Root folder setup runs only when the project has no root yet. The starting folder is
			// the home remembered at the end of a confirmed save, or user.home/javaprojects if
			// none is remembered.
			if(!this.project.hasRootDir())
			{
				String guess = Preferences.userRoot().get("tide_guessed_java_projects_home", null);
				if(guess == null)
					guess = (new File(System.getProperty("user.home"), "javaprojects/")).getAbsolutePath();
				File javaProjectsDir = new File(guess);
				HomeFolderDialog homeFolderDlg = new HomeFolderDialog(frame, javaProjectsDir, projectName);
				File homeDir = homeFolderDlg.getSelectedFolder();
				if(homeDir == null)
				{
					if(exitOnCancel)
						System.exit(0);
					throw new RuntimeException("Cancelled");
				}
				// The root is homeDir/projectName and sources go in its src child. For example,
				// home /home/u/javaprojects with name Demo gives /home/u/javaprojects/Demo/src.
				File projectRoot = new File(homeDir, projectName);
				this.project.setRootDir(projectRoot);
				File sourceDir = new File(projectRoot, "src");
				this.project.setSourceRelHome("src");
				if(!sourceDir.exists())
				{
					System.out.println("Creating " + sourceDir);
					if(!sourceDir.mkdirs())
						throw new RuntimeException("Can't create source folder " + sourceDir);
				}
				// The example sources are written only when the home folder dialog was confirmed.
				// The src folder is created either way, and a failed mkdirs aborts with an
				// exception.
				if(homeFolderDlg.confirmed)
					ProjectUtils.createExample(sourceDir, this.project);
				// Jars found in the new root's lib folder become the class path, and advanced mode
				// is switched on for the form built below.
				File libsDir = new File(homeDir, projectName + "/lib");
				if(libsDir.exists())
				{
					List list = new ArrayList();
					FileUtils.collectJarFiles(libsDir, list, true);
					if(!list.isEmpty())
					{
						this.project.setExtJars(list);
						this.project.setBooleanSetting("Project_advancedModeBT", true);
					}
				}
			}
			JdkSelectionDialog jdkSelectionDialog = new JdkSelectionDialog(frame, "Please provide a Java Development Kit (JDK) to use for this project.\nYou have to give the root folder of the JDK. For example c:/Program Files/jdk1.7.0_03.\n\n   (It's time to ensure you've got the newest from java.oracle.com)\n");
			File javaHome = jdkSelectionDialog.getSelectedHome();
			// A null JDK choice only exits when exitOnCancel is set; otherwise the form opens with
			// the project's current Java home.
			if(javaHome != null)
				this.project.setJavaHome(javaHome);
			else
			if(exitOnCancel)
				System.exit(0);
		}
		buttonBar = new DialogButtonPanel(this, true, true, newProject ? "Save Settings" : "Ok");
		if(exitOnCancel)
			buttonBar.getCancelButton().setText("Cancel (Exit)");
		add(buttonBar, "South");
		JPanel top_panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
		top_panel.setOpaque(false);
		add(top_panel, "North");
		top_panel.add(advancedToggle);
		top_panel.add(new JLabel("  Hint: right-click on fields!"));
		advancedToggle.setFocusPainted(false);
		advancedToggle.setMargin(new Insets(0, 1, 0, 1));
		// Restores the mode saved on the last confirmed close; the default is essential mode.
		advancedToggle.setSelected(this.project.getBooleanSetting("Project_advancedModeBT", false));
		advancedToggle.addActionListener(new DialogActionForwarder(this));
		JPanel formPanel = createFormPanel(this, 0, 0);
		add(SwingUtils.styleScrollPane(new JScrollPane(formPanel)), "Center");
		FormLayout layout = new FormLayout(2, formPanel);
		formPanel.setBorder(new EmptyBorder(5, 2, 2, 2));
		layout.addLabel("Project root");
		// Shows the project root with its controls disabled; the constructor never reads this
		// field back.
		FilePathField path = new FilePathField(project.getRootDir(), false, "Project root", 1);
		path.activate();
		path.setControlsEnabled(false);
		layout.addComponentRow(path, true);
		layout.addLabel("Project name");
		JTextField nameField = new JTextField(project.getProjectName(), 15);
		nameField.setMinimumSize(nameField.getPreferredSize());
		layout.addComponent(nameField);
		layout.addLabel("Sources home (relative)").setToolTipText("Relative to project's root [src]");
		// These original values are captured before any editing, so the change test after
		// confirmation can compare against them.
		String originalSourceHome = project.getSourceRelHome();
		layout.addComponent(sourcesHomeField);
		// The listener is attached before setText, so the initial value goes through it just as
		// typed text does.
		sourcesHomeField.getDocument().addDocumentListener(new SourceFolderFieldListener(this, project));
		sourcesHomeField.setText(project.getSourceRelHome());
		// Subfolders of the root become source-home suggestions, except classes, pub, backup, out,
		// lib, doc, ant and any name starting with a dot, compared in lower case. For example, a
		// root holding src, lib and .git suggests only src.
		File rootElements[] = project.getRootDir().listFiles(FileUtils.directoryFilter);
		if(rootElements != null && rootElements.length > 0)
		{
			List roots = new ArrayList();
			for(int i = 0; i < rootElements.length; i++)
			{
				File f = rootElements[i];
				String nn = f.getName().toLowerCase();
				if(nn.equals("classes") || nn.equals("pub") || nn.equals("backup") || nn.equals("out") || nn.equals("lib") || nn.equals("doc") || nn.equals("ant") || nn.startsWith("."))
					continue;
				roots.add(f.getName());
			}

			if(!roots.isEmpty())
			{
				AutoComplete sll = new AutoComplete(sourcesHomeField, false, true, 1, new String[] {
					"AAA"
				});
				sll.setItems(roots);
			}
		}
		otherSourcesField = new FileListEditor("Other sources", 1, null);
		otherSourcesField.installDropTarget();
		otherSourcesField.setPaths(project.getOtherSources());
		otherSourcesField.getPathField().setColumns(30);
		otherSourcesField.lastFile = project.getRootDir();
		// Saved as the field's text form so it can be compared with the text after the user closes
		// the dialog.
		String originalOtherSources = otherSourcesField.getPathField().getText();
		advancedComponents.add(layout.addLabel("Main source java name"));
		JTextField mainJavaField = new JTextField();
		advancedComponents.add(layout.addComponentRow(mainJavaField, true));
		mainJavaField.getDocument().addDocumentListener(new ClassNameFieldListener(this, project, mainJavaField));
		mainJavaField.setText(project.getMainJavaName());
		// Suggestions for the main class come from the recent files. If there are none, they come
		// from the qualified names of all project tree sources, skipping package-info files and
		// files under 20 bytes.
		List mains = new ArrayList();
		if(project.getRecentFiles().isEmpty())
		{
			for(SourceFile se : (List<SourceFile>) project.projectTree.collectNodes(false))
			{
				if(se.isPackageInfoFile() || se.getSize() < 20L)
					continue;
				mains.add(se.getQualifiedName());
			}

		} else
		{
			mains.addAll(project.getRecentFiles());
		}
		if(!mains.isEmpty())
			new AutoComplete(mainJavaField, false, true, 1, (String[])mains.toArray(new String[0]));
		advancedComponents.add(layout.addLabel("Application arguments "));
		JTextField programArgsField = new JTextField(project.getAppOptions(), 30);
		programArgsField.setCaretPosition(0);
		programArgsField.setMinimumSize(programArgsField.getPreferredSize());
		JPanel progArgsPanel = new GridBagPanel();
		advancedComponents.add(layout.addComponentRow(progArgsPanel, true));
		progArgsPanel.add(programArgsField);
		// The suggestions are the arguments saved at the last confirmed close, or just -debug the
		// first time; they are rewritten further below from the confirmed text.
		List<String> knownProgArgs = project.getSettings().getStringList("progArgsField_known_items_", new String[] {
			"-debug"
		});
		SwingUtils.addSuggestionList(programArgsField, knownProgArgs, false);
		JButton progArgsButton = SwingUtils.createIconButton(Icons.squareBulletIcon);
		SwingUtils.compactButton(progArgsButton, programArgsField);
		progArgsButton.setFocusPainted(false);
		progArgsPanel.add(progArgsButton);
		progArgsButton.setMargin(new Insets(0, 1, 0, 1));
		progArgsButton.addActionListener(new AppArgsEditAction(this, programArgsField));
		layout.addLabel("Class path");
		FileListEditor cpath = new FileListEditor("Class path", 2, null);
		cpath.installDropTarget();
		cpath.setPaths(project.getExtJars(false, true));
		cpath.getPathField().setColumns(30);
		String originalExternalDeps = cpath.getPathField().getText();
		layout.addComponentRow(cpath, true);
		// The chooser starts at the project root, or at the project's sibling lib folder when both
		// exist.
		cpath.lastFile = project.getRootDir();
		if(cpath.lastFile.exists() && project.getSiblingFolder("lib").exists())
			cpath.lastFile = project.getSiblingFolder("lib");
		// Adds paths remembered across all projects; the confirmed list is merged back into the
		// same global key after closing.
		cpath.loadPaths(Settings.getGlobalProperties(), "Global_extJars_hist");
		if(project.getClassesDir() != null && project.getClassesDir().exists() && project.getSourceDir().exists()
				&& !project.getClassesDir().getParentFile().equals(project.getSourceDir().getParentFile()))
		{
			// nothing is done when classes and sources have different parents
		}
		layout.addTitledSection("Java JDK settings");
		layout.addLabel("JDK home");
		jdkHomeField = new FilePathField(project.getJavaHome(), false, "Select the java development kit home directory (where /bin is)", 1);
		altJdkField = new FilePathField(project.getAlternateJdk(), false, "Select the ALTERNATIVE java development kit home directory (where /bin is)", 1);
		jdkHomeField.setPredefinedPaths(FileFilters.getJdkPaths(false));
		altJdkField.setPredefinedPaths(FileFilters.getJdkPaths(false));
		JButton jdkWizardButton = SwingUtils.createIconButton(Icons.tableIcon);
		jdkWizardButton.setToolTipText("JDK chooser wizard");
		// Both inserts use index 0, so the wizard button ends up first, then the 2-pixel strut,
		// then the path field's own parts.
		jdkHomeField.add(Box.createHorizontalStrut(2), 0);
		jdkHomeField.add(jdkWizardButton, 0);
		jdkWizardButton.addActionListener(new JdkRootChooseAction(this));
		jdkHomeField.getPathField().setColumns(28);
		jdkHomeField.setMinimumSize(jdkHomeField.getPreferredSize());
		layout.addComponentRow(jdkHomeField, true);
		jdkHomeField.activate();
		// The text form of the JDK path is kept for the change test, since comparing File objects
		// would not match the later comparison.
		String originalJdkHome = jdkHomeField.getFile().getAbsolutePath();
		JComponent altJdkLabel = layout.addLabel("Alternate JDK ");
		altJdkLabel.setToolTipText("Used to locate tools (as javap) not found in the given JDK location.\nEspecially useful for 'exotic' JDKs like Apache Harmony.");
		advancedComponents.add(altJdkLabel);
		advancedComponents.add(layout.addComponentRow(altJdkField, true));
		SwingUtils.compactButton(runtimeHelpButton, programArgsField);
		JButton jdkCompilerButton = (JButton)SwingUtils.styleButton((AbstractButton)new JButton("custom compiler"));
		jdkCompilerButton.setText(CompilerSettingsDialog.getCompilerDescription());
		advancedComponents.add(layout.addLabel(""));
		advancedComponents.add(layout.addFullRow(SwingUtils.createSpacedBox(0, new Object[] {
			jdkCompilerButton
		})));
		jdkCompilerButton.addActionListener(new JavaHomeDetectAction(this, jdkCompilerButton));
		advancedComponents.add(layout.addLabel("Execution Runtime (JRE)"));
		SwingUtils.styleToggleButton(autoJreToggle);
		// Auto mode is the default when the project has no auto_jre setting.
		autoJreToggle.setSelected(project.getBooleanSetting("auto_jre", true));
		autoJreToggle.setToolTipText("<html><body>Auto: use the JRE of the JDK");
		customJreField = new FilePathField("", false, "Choose the java executor (java.exe) to use", 0);
		// The custom executable path can be edited only while Auto is off.
		SwingUtils.enableWhenUnselected(autoJreToggle, customJreField.getPathField());
		customJreField.setPath(project.getSetting("custom_jre", (String)null));
		customJreField.getPathField().setColumns(24);
		advancedComponents.add(layout.addComponentRow(customJreField, true));
		// The toggle goes in front of the path; the strut at index 1 separates them except under
		// the Nimbus look and feel.
		customJreField.add(autoJreToggle, 0);
		if(!SwingUtils.isNimbusActive())
			customJreField.add(Box.createHorizontalStrut(4), 1);
		customJreField.addComponent(Box.createHorizontalGlue());
		customJreField.activate();
		JavaExecutableAction jreAction = new JavaExecutableAction(this);
		autoJreToggle.addActionListener(jreAction);
		// Run here: queued to the event thread, it could set the field while pack() below reads it, a deadlock.
		jreAction.actionPerformed(null);
		customJreField.setPredefinedPaths(FileFilters.getCustomJres(false));
		advancedComponents.add(layout.addLabel("Runtime JVM arguments "));
		JPanel runtimePanel = new GridBagPanel();
		JTextField runtimeField = new JTextField(project.getRuntimeOptions(), 28);
		runtimeField.setMinimumSize(runtimeField.getPreferredSize());
		advancedComponents.add(layout.addComponentRow(runtimePanel, true));
		runtimePanel.add(runtimeField);
		List<String> knownRuntimeArgs = project.getSettings().getStringList("runtimeArgsField_known_items_");
		SwingUtils.addSuggestionList(runtimeField, knownRuntimeArgs, false);
		JButton runtimeButton = SwingUtils.createIconButton(Icons.squareBulletIcon);
		SwingUtils.compactButton(runtimeButton, programArgsField);
		runtimePanel.add(runtimeButton);
		runtimeButton.setMargin(new Insets(0, 1, 0, 1));
		runtimeButton.setFocusPainted(false);
		runtimePanel.add(runtimeHelpButton);
		runtimePanel.setMinimumSize(runtimePanel.getPreferredSize());
		runtimeHelpButton.addActionListener(new DialogDelegateAction(this));
		runtimeButton.addActionListener(new JvmArgsEditAction(this, runtimeField));
		layout.addTitledSection("Documentation");
		layout.addLabel("JDK documentation root");
		jdkDocRootField = new FilePathField(project.getJdkDocsHome(), false, "Select the folder of the JDK API docs (where /api is)", 1);
		jdkDocRootField.getPathField().setColumns(28);
		jdkDocRootField.setMinimumSize(jdkDocRootField.getPreferredSize());
		layout.addComponentRow(jdkDocRootField, true);
		jdkDocRootField.activate();
		// Loads the JDK docs folders remembered globally; the confirmed value is added back
		// through updateHistory when it exists.
		jdkDocRootField.loadHistory(Settings.getGlobalProperties(), "Global_jdkDocRoot_hist");
		advancedComponents.add(layout.addLabel("external JavaDocs roots"));
		javadocRootsField = new FileListEditor("Java docs roots (\"api\" folders)", 1, null);
		javadocRootsField.installDropTarget();
		javadocRootsField.setPaths(project.getExtJavaDocs());
		javadocRootsField.getPathField().setColumns(30);
		advancedComponents.add(layout.addComponentRow(javadocRootsField, true));
		javadocRootsField.loadPaths(Settings.getGlobalProperties(), "Global_jdkExtDocsRoot_hist");
		// The reset section exists only in debug mode, so it is neither an advanced row nor saved.
		if(AppContext.debugMode)
		{
			layout.addTitledSection("Experimental settings");
			JButton resetButton = SwingUtils.styleSmallButton(new JButton("Reset working time"));
			SwingUtils.styleButton((AbstractButton)resetButton);
			layout.addLabel("");
			layout.addComponent(resetButton);
			resetButton.addActionListener(new ProjectResetAction(this, project));
		}
		// Packing happens before the advanced rows are hidden and again inside
		// updateAdvancedVisibility. Only after that is the window positioned and kept inside the
		// main frame.
		pack();
		updateAdvancedVisibility();
		setLocationRelativeTo(frame);
		WindowPlacement.keepWithin(AppContext.getFrame(), this);
		nameField.selectAll();
		nameField.requestFocus();
		// Blocks here until the modal dialog closes; everything below runs after the user has
		// answered.
		setVisible(true);
		// A cancelled form leaves the project untouched; nothing has been written back yet at this
		// point.
		if(buttonBar.isCancelled())
		{
			if(exitOnCancel)
				System.exit(0);
			return;
		}
		// From here on every field is copied into the project, even if the checks below later show
		// warnings.
		project.setJavaHome(jdkHomeField.getFile());
		project.setAlternateJdk(altJdkField.getFile());
		project.setSourceRelHome(sourcesHomeField.getText());
		project.setOtherSources(otherSourcesField.getPaths());
		project.setProjectName(nameField.getText());
		project.setMainJavaName(mainJavaField.getText().trim());
		project.setExtJars(cpath.getPaths());
		cpath.mergePaths(Settings.getGlobalProperties(), "Global_extJars_hist");
		project.setAppOptions(programArgsField.getText());
		project.setRuntimeOptions(runtimeField.getText());
		project.setJdkDocsHome(jdkDocRootField.getFile());
		project.setExtJavaDocs(javadocRootsField.getPaths());
		javadocRootsField.mergePaths(Settings.getGlobalProperties(), "Global_jdkExtDocsRoot_hist");
		project.setBooleanSetting("Project_advancedModeBT", advancedToggle.isSelected());
		project.setBooleanSetting("auto_jre", autoJreToggle.isSelected());
		// The toggle state saved just above is overridden when the custom executable is missing.
		// For example, with Auto off and an empty path, auto_jre is stored as true.
		File customJre = customJreField.getFile();
		if(customJre != null && customJre.exists())
			project.setSetting("custom_jre", customJreField.getPathString());
		else
			project.setBooleanSetting("auto_jre", true);
		// The confirmed argument texts become the suggestion lists the next time the dialog opens.
		project.getSettings().setStringList("progArgsField_known_items_", ProjectUtils.splitArguments(programArgsField.getText(), true));
		project.getSettings().setStringList("runtimeArgsField_known_items_", ProjectUtils.splitArguments(runtimeField.getText(), true));
		try
		{
			// The check is case-insensitive. A source home without src or source only shows an
			// error after the values are saved. Otherwise the parent of the project folder is
			// remembered as the guessed projects home: .../javaprojects/Demo/src gives
			// .../javaprojects. Any exception here is ignored because the step is only advisory.
			String sHome = sourcesHomeField.getText().toLowerCase();
			if(!sHome.contains("src") && !sHome.contains("source"))
			{
				JOptionPane.showMessageDialog(AppContext.getFrame(), "The source path you provided\n\n  " + sourcesHomeField.getText() + "\n\n" + "doesn't contains src or source(s). This is surely a good idea to use a" + "\n" + "src folder in your project for the sources. The IDE's work is easyer, temp, dest, pub,"  + "\n" + "doc and dev folders are easy to generate automatically as siblings of src.", "Sources Folder Naming Convention Violation", JOptionPane.ERROR_MESSAGE);
			} else
			{
				File sourceDir = project.getSourceDir();
				if(sourceDir != null)
				{
					String classesParent = sourceDir.getParentFile().getParent();
					if(classesParent != null)
						Preferences.userRoot().put("tide_guessed_java_projects_home", classesParent);
				}
			}
		}
		catch(Exception exception) { }
		// The test compares text forms of the four original values, and any new project counts as
		// changed whatever was typed.
		if(!originalSourceHome.equals(sourcesHomeField.getText()) || !originalExternalDeps.equals(cpath.getPathField().getText()) || !originalOtherSources.equals(otherSourcesField.getPathField().getText()) || !originalJdkHome.equals(jdkHomeField.getFile().getAbsolutePath()) || newProject)
			changed = true;
		if(!project.getJavaRuntimeFile().exists())
			JOptionPane.showMessageDialog(AppContext.getFrame(), "The JDK home you provided doesn't exist.\nYou can't develop without a valid JDK !\nPlease select one or download it from\n   http://java.oracle.com/javase/downloads/.", "Java exe not found", JOptionPane.ERROR_MESSAGE);
		// The source folder is created on confirmation too, not only for new projects.
		if(!project.getSourceDir().exists())
		{
			System.out.println("Creating source folder " + project.getSourceDir());
			project.getSourceDir().mkdirs();
		}
		if(javadocRootsField.getPaths() == null || javadocRootsField.getPaths().isEmpty())
		{
			if(jdkDocRootField.getFile() == null || !jdkDocRootField.getFile().exists())
				applyDefaults(Settings.getGlobalProperties());
			project.setExtJavaDocs(javadocRootsField.getPaths());
		}
		// Without an existing JDK docs folder, the last known one from the global properties is
		// used if it still exists. Otherwise a warning appears unless quiet mode is selected. A
		// valid folder is remembered globally and added to the history.
		if(jdkDocRootField.getFile() == null || !jdkDocRootField.getFile().exists())
		{
			String lastDocPath = Settings.getGlobalProperties().getProperty("lastKnownJDKDocsDir", "");
			if(lastDocPath.length() > 0 && (new File(lastDocPath)).exists())
				this.project.setJdkDocsHome(new File(lastDocPath));
			else
			if(!AppContext.getInstance().quietModeItem.isSelected())
				JOptionPane.showMessageDialog(this, "You don't provided the path to the standard JDK documentation.\nThis folder is not mandatory but very useful for the guides and tools documentations.\nIf not already made, please download and install the jdk documentation and set the path\nfolder in the projects settings.", "No JDK documentation defined", JOptionPane.WARNING_MESSAGE);
		} else
		{
			if(jdkDocRootField.getFile() != null && jdkDocRootField.getFile().exists())
				Settings.getGlobalProperties().setProperty("lastKnownJDKDocsDir", jdkDocRootField.getFile().getAbsolutePath());
			jdkDocRootField.updateHistory(Settings.getGlobalProperties(), "Global_jdkDocRoot_hist");
		}
		// The warning fires only when -server appears after the start. For example, "-Xmx1g
		// -server" gives index 7 and shows it, while "-server -Xmx1g" gives 0 and a missing flag
		// gives -1.
		if(runtimeField.getText().trim().indexOf("-server") > 0)
			JOptionPane.showMessageDialog(AppContext.getFrame(), "The runtime argument -server must be the first.", "Bad JVM -server argument position", JOptionPane.ERROR_MESSAGE);
		try
		{
			// Settings are flushed last so every change above is included; a failure is only
			// printed and the dialog still closes normally.
			this.project.createFlushTask().call();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Only the first doc root that has a java subfolder is stored as lastKnownJDKAPIDir; later
		// matches are skipped by the break.
		for(File f : (List<File>) javadocRootsField.getPaths())
		{
			File potentialAPI = new File(f, "java");
			if(potentialAPI.exists())
			{
				Settings.getGlobalProperties().setProperty("lastKnownJDKAPIDir", f.getAbsolutePath());
				break;
			}
		}
	}

	private void applyDefaults(JdkSettings settings)
	{
	}

	/**
	 * Only meaningful once the constructor has returned; it is true unless the button bar recorded
	 * a cancel.
	 */
	public boolean isConfirmed()
	{
		return !buttonBar.isCancelled();
	}

	public boolean isChanged()
	{
		return changed;
	}

	/**
	 * Runs the project's java executable twice, with -help and with -X, and appends both outputs
	 * to a fixed list of notes on useful flags. If a run fails, its message is appended and
	 * whatever was gathered is still shown in a non-modal, read-only 800x600 window.
	 */
	final void showRuntimeOptions()
	{
		StringBuilder help = new StringBuilder();
		try
		{
			List args = new ArrayList();
			args.add(project.getJavaRuntimeFile().getAbsolutePath());
			args.add("-help");
			help.append(ProcessUtils.runCommand(args));
			help.append("\r\nNonstandard options\r\n");
			List args2 = new ArrayList();
			args2.add(project.getJavaRuntimeFile().getAbsolutePath());
			args2.add("-X");
			help.append(ProcessUtils.runCommand(args2));
			help.append("\r\n\r\nHere some selected system properties");
			help.append("\r\n-Dcom.sun.management.jmxremote \tenables JMX (not necessary since Java6)");
			help.append("\r\n-Dcom.sun.management.jmxremote.port=9999");
			help.append("\r\n-Dcom.sun.management.jmxremote.authenticate=true");
			help.append("\r\n-Dcom.sun.management.jmxremote.ssl=false");
			help.append("\r\n-Dcom.sun.management.jmxremote.password.file=\"C:\\Documents and Settings\\your_name\\jmxremote.password\"");
			help.append("\r\n-Dsun.java2d.opengl=true\tsilently enable the OpenGL-based pipeline");
			help.append("\r\n-Dsun.java2d.opengl=True\twith additional verbose console output");
			help.append("\r\n-Dsun.java2d.trace=[log[,timestamp]],[count],[out:<filename>],[help],[verbose]");
			help.append("\r\n-Dsun.java2d.d3d=false\tdisable use of direct3D. Solves some system instabilities.");
			help.append("\r\n\r\nHere some selected debug properties\r\n  (Inofficial list at http://jvm-options.example/resource/jvm-options-list.html)");
			help.append("\r\n-XX:+PrintClassHistogram\tprints a class histogram in the console on CTRL+break");
			help.append("\r\n-XX:+HeapDumpOnOutOfMemoryError");
			help.append("\r\n-XX:+OnError=\"pmap %p\"");
			help.append("\r\n-XX:+ErrorFile=...");
			help.append("\r\n-XX:+HeapDumpPath=...");
			help.append("\r\n-Xcheck:jni");
			help.append("\r\n-XX:+OnOutOfMemoryError=\"...\"");
			help.append("\r\n-XX:+ShowMessageBoxOnError");
			help.append("\r\n-XX:+PrintCommandLineFlags");
			help.append("\r\n-XX:+PrintConcurrentLocks");
			help.append("\r\n-XX:+UnlockExperimentalVMOptions -XX:+UseG1GC   (enables the new G1 Garbage Collector, only available from 1.6.0_14)");
			help.append("\r\n-Djava.security.debug=\"access,failure\"\topts: {access,jar,policy,scl}, {stack,domain,failure}");
			help.append("\r\n\r\nJava debugger settings:");
			help.append("\r\n-agentlib:jdwp=transport=dt_shmem,address=jdbconn,server=y,suspend=n\twindows example, start jdb with \"jdb -attach jdbconn\"");
			help.append("\r\n-agentlib:jdwp=transport=dt_socket,address=8000,server=y,suspend=n\tlinux example, start jdb with \"jdb -attach 8000\"");
			help.append("\r\n\r\nEscape analysis   (http://www.javaspecialists.eu/archive/Issue179.html)");
			help.append("\r\n-XX:+DoEscapeAnalysis    (disabled from 1.6.0_18, will reappear...)");
			help.append("\r\n\r\n-XX:+UnlockCommercialFeatures   (useful for JMC)");
			help.append("\r\n-XX:+FlightRecorder   (useful for JMC)");
		}
		catch(Exception ex)
		{
			help.append("\r\nError: " + ex.getMessage());
			ex.printStackTrace();
		}
		JDialog dlg = new JDialog(this, "Available runtime options", false);
		JTextPane pane = new JTextPane();
		pane.setFont(AppContext.fixedFont);
		pane.setText(help.toString().trim());
		dlg.add(SwingUtils.styleScrollPane(new JScrollPane(pane)), "Center");
		pane.setEditable(false);
		pane.setCaretPosition(0);
		dlg.setSize(800, 600);
		dlg.setLocationRelativeTo(runtimeHelpButton);
		dlg.setVisible(true);
	}

	/**
	 * Shows or hides every advanced row to match the toggle, relabels it, then repacks and keeps
	 * the window within the main frame, because the size changes with the rows shown.
	 */
	final void updateAdvancedVisibility()
	{
		for(Component advc : (List<Component>) advancedComponents)
		{
			advc.setVisible(advancedToggle.isSelected());
		}
		if(advancedToggle.isSelected())
			advancedToggle.setText("Return to the essential settings mode <<");
		else
			advancedToggle.setText("See advanced options >>");
		pack();
		WindowPlacement.keepWithin(AppContext.getFrame(), this);
	}

	/**
	 * Opens a modal editor with one argument per line. When a save key is given, it adds a scratch
	 * area stored under "Scratch_" plus the key. It returns null when the dialog is not confirmed;
	 * otherwise it joins the lines with spaces. For example, "-Xmx1g -ea" is edited as two lines
	 * and comes back as "-Xmx1g -ea".
	 */
	String editArgumentList(String args, String title, String saveDataKey)
	{
		StringBuilder out = new StringBuilder();
		for(String block : (List<String>) ProjectUtils.splitArguments(args, true))
		{
			block = block.trim();
			out.append("\n" + block);
		}

		JDialog dlg = new JDialog(this, title, true);
		dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		JTextArea mainArea = new JTextArea(out.toString().trim(), 8, 42);
		JTextArea temporaryArea = new JTextArea(8, 42);
		// The scratch text is loaded and saved only when a non-empty key is given; without one,
		// only the main area is shown.
		if(saveDataKey != null && saveDataKey.length() > 0)
		{
			temporaryArea.setText(project.getSettings().getProperty("Scratch_" + saveDataKey, ""));
			JPanel toolPanel = new JPanel(new BorderLayout());
			toolPanel.add(SwingUtils.styleScrollPane(new JScrollPane(temporaryArea)), "Center");
			toolPanel.add(new JLabel("Area to put unused args"), "North");
			dlg.add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, SwingUtils.styleScrollPane(new JScrollPane(mainArea)), toolPanel), "Center");
		} else
		{
			dlg.add(SwingUtils.styleScrollPane(new JScrollPane(mainArea)), "Center");
		}
		DialogButtonPanel dlgFooter = new DialogButtonPanel(dlg, true, true, "Close");
		dlg.add(dlgFooter, "South");
		dlg.pack();
		dlg.setLocationRelativeTo(this);
		dlg.setVisible(true);
		if(!dlgFooter.isConfirmed())
			return null;
		if(saveDataKey != null && saveDataKey.length() > 0)
			project.getSettings().setProperty("Scratch_" + saveDataKey, temporaryArea.getText());
		// Each newline becomes a single space, so blank lines turn into extra spaces and are not
		// removed.
		return mainArea.getText().replace('\n', ' ');
	}

	/**
	 * The panel and the optional repaint thread share the same one-element theta array, so a value
	 * written through it by either one is seen by both. The thread starts only with effects
	 * enabled, debug mode on and quiet mode off.
	 */
	public static JPanel createFormPanel(Window window, int xcorner, int ycorner)
	{
		double theta[] = new double[1];
		AnimatedPathsPanel panel = new AnimatedPathsPanel(xcorner, ycorner, theta);
		if(AppContext.effectsEnabled && AppContext.debugMode && !AppContext.getInstance().quietModeItem.isSelected())
			(new RepaintAnimationThread(window, theta, panel)).start();
		return panel;
	}
}
