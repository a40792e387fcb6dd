package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;

/**
 * The dialog to request the creation of jar files
 */
public class JarCreationDialog extends JDialog {

	/**
	 * Its selected state decides whether the components in advancedComponents are shown, and most
	 * later steps in finishJarCreation only run while it is selected.
	 */
	private final JToggleButton advancedModeButton = new JToggleButton("Advanced mode >>");
	/**
	 * Holds each component returned by the form that belongs only to advanced mode;
	 * updateAdvancedMode shows or hides all of them together.
	 */
	private List advancedComponents = new ArrayList(); // Jcomponent

	private final FilePathField jarDestinationField = new FilePathField("", true, "Choose the jar location", JFileChooser.FILES_ONLY);

	final JCheckBox copyLibs = new JCheckBox("Copy libs", false);

	final JCheckBox mergeExtLibs = new JCheckBox("Merge ext libs", false);

	// options
	private final JCheckBox batchLauncher = new JCheckBox("Batch launcher", false);

	final JCheckBox sign = new JCheckBox("Sign", false);

	private final JComboBox permissionsType = new JComboBox(new Object[] { "all-permissions", "sandbox" });

	private final JCheckBox jnlpLauncher = new JCheckBox("JNLP launcher", false);

	private final JCheckBox includeSources = new JCheckBox("Include sources", false);

	final JCheckBox includeResources = new JCheckBox("Include resources", true);

	private final JCheckBox pack200 = new JCheckBox("pack200", false);

	private final JCheckBox publish = new JCheckBox("Publish", false);

	/**
	 * Chooses the build path after confirmation: when selected, createJarWithApi runs; otherwise a
	 * JarCreationTask is started on its own thread.
	 */
	private final JCheckBox newApiMode = new JCheckBox("New mode [2014], use api instead of jdk jar tool", true);

	// advanced options
	private final JCheckBox useCurrentTime = new JCheckBox("Use current time", false);

	private final FilePathField sourcesZipDestinationField = new FilePathField("", true, "Choose the sources zip destination", JFileChooser.FILES_ONLY);

	final JCheckBox sourcesZip = new JCheckBox("Sources zip", false);

	private final JCheckBox includeResourcesInSrc = new JCheckBox("Include resources", false);

	private final JCheckBox embedJre = new JCheckBox("Embed JRE", false);

	private final JCheckBox applyProguard = new JCheckBox("Apply Proguard", false);

	private final JCheckBox createJarIndex = new JCheckBox("Create jar index", false);

	/**
	 * Loads and saves the keystore choice, checks it before a signed build, and supplies the
	 * keystore, password, alias and timestamp URL for every jar signing call.
	 */
	final SignerDialog signatureSettings;

	private final JnlpSettingsPanel jnlpSettings;

	final JCheckBox customManifest = new JCheckBox("Custom manifest", false);

	final FilePathField customManifestField = new FilePathField("", true, "Choose the custom manifest file", JFileChooser.FILES_ONLY);

	/**
	 * Stays null until the user confirms and the checks pass; after that, the background steps,
	 * library copying and signing all report to it and check it for pause and cancel.
	 */
	ProgressDialog progressDialog = null;

	/**
	 * Because it has one thread and runs tasks in the order they are submitted, a library copy
	 * queued here finishes before any build task queued on it later.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * Creates the dialog
	 * @param autoConfirm if true, do not show the dialog
	 */
	public JarCreationDialog(JFrame owner, final ProjectSettings ps, final boolean autoConfirm) {
		super(owner, "" + ps.getProjectName() + " jar file creation", true);
		signatureSettings = new SignerDialog(this);
		jnlpSettings = new JnlpSettingsPanel();

		JPanel northPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
		add(northPanel, BorderLayout.NORTH);
		northPanel.add(advancedModeButton);
		advancedModeButton.setFocusPainted(false);
		advancedModeButton.setMargin(new Insets(0, 1, 0, 1));
		// Restores the mode from the previous run; the same key is written back after
		// confirmation.
		advancedModeButton.setSelected(ps.getBooleanSetting("JAR_advancedModeBT", false));
		advancedModeButton.addActionListener(new RunActionListener2(this));

		JPanel mainPanel = new JPanel();
		mainPanel.setBorder(new EmptyBorder(5, 2, 2, 2));
		add(SwingUtils.styleScrollPane(new JScrollPane(mainPanel)), BorderLayout.CENTER);
		FormLayout form = new FormLayout(2, mainPanel);

		form.addFullRow(newApiMode);
		form.addLabel("Jar file");
		form.addComponentRow(jarDestinationField, true);
		// Uses the saved destination, or a default of the project name plus ".jar" in a "pub"
		// folder beside the source folder; the canonical form removes the "..", and if that fails
		// the path is kept as it is.
		File d = new File(ps.getSetting("JAR_DESTINATION", ps.getSourceDir() + "/../pub/" + ps.getProjectName() + ".jar"));
		try {
			d = d.getCanonicalFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
		jarDestinationField.setPath(d.getAbsolutePath());
		jarDestinationField.loadHistory(ps.getSettings(), "JAR_knownDestinations");
		jarDestinationField.setFieldWidth(340);
		jarDestinationField.activate();

		form.addLabel("");
		// This default (true) is only used when the setting is absent; the checkbox was created
		// unselected.
		includeSources.setSelected(ps.getBooleanSetting("JAR_includeSources", true));
		JPanel resPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
		form.addComponent(resPanel);
		resPanel.add(includeSources);
		resPanel.add(includeResources);
		includeResources.setSelected(ps.getBooleanSetting("JAR_includeResources", true));
		JButton button = (JButton) SwingUtils.styleButton(new JButton("Except..."));
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setFocusPainted(false);
		resPanel.add(button);
		JButton button2 = (JButton) SwingUtils.styleButton(new JButton("View..."));
		resPanel.add(button2);
		includeResources.addActionListener(new ToggleVisibilityListener(this, button, button2));
		// The two buttons start in the same visible state as the checkbox, because the listener
		// only runs when the checkbox is clicked.
		button.setVisible(includeResources.isSelected());
		button2.setVisible(includeResources.isSelected());

		button.addActionListener(new IgnoredExtensionsEditor(this, ps));
		button2.addActionListener(new ShowResourcesDialogListener(this, ps));

		advancedComponents.add(form.addComponent(customManifest));

		advancedComponents.add(form.addComponentRow(customManifestField, true));
		customManifestField.setPath(ps.getSetting("JAR_CUSTOM_MANIFESTPATH", ps.getSiblingFolder("dev") + "/custom_manifest.mf"));
		customManifestField.activate();
		customManifest.setSelected(ps.getBooleanSetting("JAR_useCustomManifest", false));
		customManifest.addActionListener(new ApplyOptionsListener(this));
		customManifestField.setFieldWidth(340);
		// The manifest path can only be edited or seen while the custom manifest box is checked;
		// the listener added just above is given this dialog.
		customManifestField.setControlsEnabled(customManifest.isSelected());
		customManifestField.setControlsVisible(customManifest.isSelected());

		// SECTION APPLY SIGNATURE
		form.addComponent(sign);
		sign.setSelected(ps.getBooleanSetting("JAR_signArchive", false));
		permissionsType.setSelectedItem(ps.getSetting("JAR_permissionsType", "all-permissions"));
		final JLabel signLabel = new JLabel("signature");

		ActionListener al = new SignJarListener(this, signLabel);
		final ActionListener signListener = al;
		sign.addActionListener(signListener);
		JButton b = (JButton) SwingUtils.styleButton(new JButton("edit..."));
		b.addActionListener(new JarSignerSettingsListener(this, b, signListener));

		form.addComponentRow(SwingUtils.createSpacedBox(2, b, "   ", signLabel), true);
		// Loads the saved signature settings only after the sign row exists, so the label and edit
		// button are already in place.
		signatureSettings.loadSettings();

		form.addLabel("");
		JComponent title4 = form.addComponent(SwingUtils.createSpacedBox(2, "Permissions type ", permissionsType));
		title4.setToolTipText("Used in the manifest and the jnlp");

		advancedComponents.add(form.addTitledSection("Separate archive for sources"));
		advancedComponents.add(form.addComponent(sourcesZip));
		sourcesZip.setSelected(ps.getBooleanSetting("JAR_createSourceArchive", false));

		JPanel sjp = new JPanel();
		sjp.setLayout(new BoxLayout(sjp, BoxLayout.Y_AXIS));
		JPanel sjpwrapper = new JPanel(new BorderLayout());
		sjpwrapper.add(sjp, BorderLayout.CENTER);

		advancedComponents.add(form.addComponentRow(sjpwrapper, true));
		sjp.add(sourcesZipDestinationField, true);
		sjp.add(includeResourcesInSrc);
		includeResourcesInSrc.setSelected(ps.getBooleanSetting("JAR_includeResourcesInSrc", false));
		sourcesZipDestinationField.setFieldWidth(340);
		// Same default scheme as the jar destination, with "_src.zip", but canonicalisation falls
		// back through a helper instead of a try block.
		File d2 = FileUtils.getCanonicalOrSelf(new File(ps.getSetting("JAR_SRC_DESTINATION", ps.getSourceDir() + "/../pub/" + ps.getProjectName() + "_src.zip")));
		sourcesZipDestinationField.setPath(d2.getAbsolutePath());
		sourcesZipDestinationField.activate();
		sourcesZip.addActionListener(new TogglePanelListener(this, sjp));
		// The sources-zip sub-panel starts with the same visibility as its checkbox;
		// updateAdvancedMode triggers its listener again later.
		sjp.setVisible(sourcesZip.isSelected());

		// proguard
		if (ProguardDialog.isProguardAvailable()) {
			advancedComponents.add(form.addTitledSection("Proguard"));
			advancedComponents.add(form.addComponent(applyProguard));
			applyProguard.setSelected(ps.getBooleanSetting("JAR_enableProguard", false));
			JButton editBtn = (JButton) SwingUtils.styleButton(new JButton("edit..."));
			editBtn.addActionListener(new OpenSignerConfigListener(this));
			advancedComponents.add(form.addComponent(SwingUtils.createSpacedBox(2, editBtn, "shrink and/or optimize and/or obfuscate")));
		}

		// SECTION libs
		List extJars = ps.getExtJars(false, true);
		// The library section is shown when the project has external jars, or when the application
		// context is not started, even if the list is empty.
		if (extJars.size() > 0 || !AppContext.isStarted()) {
			JComponent c = form.addTitledSection("" + extJars.size() + " external classpath");
			c.setToolTipText("" + extJars);
			advancedComponents.add(c);
			advancedComponents.add(form.addComponent(copyLibs));
			advancedComponents.add(form.addLabel("copy the ext jars to destination, and sign them"));
			advancedComponents.add(form.addComponent(mergeExtLibs));
			advancedComponents.add(form.addLabel("Add the external project libs contents to the project jar"));
			copyLibs.addActionListener(new UnselectSecondListener(this));
			mergeExtLibs.addActionListener(new UnselectFirstListener(this));
		}

		advancedComponents.add(form.addTitledSection("Options"));
		advancedComponents.add(form.addComponent(batchLauncher));
		advancedComponents.add(form.addLabel("create a batch launcher with the app and JVM arguments"));
		// The embedded JRE option is only offered when a JRE is available; if it is not offered,
		// the checkbox stays unselected and the copy step is skipped.
		if (AppContext.jreAvailable) {
			advancedComponents.add(form.addComponent(embedJre));
			advancedComponents.add(form.addLabel("copy a whole JRE to the destination (~80MB)"));
		}
		// Calling setSelected does not fire ActionListeners, so restoring these values does not
		// trigger the listeners registered above.
		copyLibs.setSelected(ps.getBooleanSetting("JAR_copyLibsAndCreateIndex", false));
		mergeExtLibs.setSelected(ps.getBooleanSetting("JAR_mergeLibs", false));
		advancedComponents.add(form.addComponent(jnlpLauncher));
		advancedComponents.add(form.addLabel("create a jnlp launcher file"));
		advancedComponents.add(form.addComponent(pack200));
		advancedComponents.add(form.addLabel("create a .pack.gz compressed copy of the jar"));
		pack200.setSelected(ps.getBooleanSetting("JAR_createPack200", false));
		advancedComponents.add(form.addComponent(useCurrentTime));
		advancedComponents.add(form.addLabel("sets all jar and zip entries to the current time"));

		advancedComponents.add(form.addComponent(createJarIndex));
		advancedComponents.add(form.addLabel("adds a package index in the jar for quick access  (jar i)"));
		createJarIndex.setSelected(ps.getBooleanSetting("JAR_indexJar", true));

		JPanel panelN = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panelN.add(publish);
		advancedComponents.add(form.addComponent(panelN));
		publish.setSelected(ps.getBooleanSetting("JAR_publish", false));
		advancedComponents.add(form.addLabel("upload generated files to folder or FTP"));

		DialogButtonPanel bottomPane = new DialogButtonPanel(this, true, true, "Create Jar");
		bottomPane.getCloseButton().setIcon(Icons.rightArrowBlue);
		add(bottomPane, BorderLayout.SOUTH);

		// Lays out the form once so the calls that follow can work on realized components;
		// updateAdvancedMode packs again after changing what is visible.
		pack();

		// Runs the sign listener once with a null event so whatever it updates matches the
		// restored sign state; the listener must therefore accept a null event.
		signListener.actionPerformed(null);

		updateAdvancedMode();

		setLocationRelativeTo(owner);
		WindowPlacement.keepWithin(owner, this);
		// With autoConfirm the form is confirmed without being shown; otherwise setVisible blocks
		// on the modal dialog until the user closes it.
		if (autoConfirm) {
			bottomPane.confirm();
		} else {
			setVisible(true);
		}
		// Cancelling or closing without confirmation leaves everything, including the settings,
		// unchanged.
		if (bottomPane.isCancelled()) {
			return;
		}
		if (!bottomPane.isConfirmed()) {
			return;
		}

		// JNLP parameters are only asked for in advanced mode; cancelling that second dialog
		// clears the JNLP checkbox before the settings are saved, so the choice is stored as off.
		if (this.jnlpLauncher.isSelected() && advancedModeButton.isSelected()) {
			JDialog jnlpDia = new JDialog(owner, "JNLP launcher parameters", true);
			jnlpDia.add(jnlpSettings, BorderLayout.CENTER);
			DialogButtonPanel jdbp = new DialogButtonPanel(jnlpDia, true, true, "Ok");
			jnlpDia.add(jdbp, BorderLayout.SOUTH);
			jnlpDia.pack();
			jnlpDia.setLocationRelativeTo(owner);
			jnlpDia.setVisible(true);
			if (jdbp.isCancelled()) {
				this.jnlpLauncher.setSelected(false);
			} else {
				jnlpSettings.saveSettings();
			}
		}

		// Every choice is saved before the destination and signature checks below, so it is kept
		// even when one of those checks ends the build.
		signatureSettings.saveSettings();
		ps.setBooleanSetting("JAR_advancedModeBT", advancedModeButton.isSelected());
		if (jarDestinationField.getFile() != null) {
			ps.setSetting("JAR_DESTINATION", jarDestinationField.getFile().getAbsolutePath());
		}
		jarDestinationField.updateHistory(ps.getSettings(), "JAR_knownDestinations");

		ps.setBooleanSetting("JAR_copyLibsAndCreateIndex", copyLibs.isSelected());
		ps.setBooleanSetting("JAR_mergeLibs", mergeExtLibs.isSelected());
		ps.setBooleanSetting("JAR_includeSources", includeSources.isSelected());
		ps.setBooleanSetting("JAR_includeResources", includeResources.isSelected());
		ps.setBooleanSetting("JAR_signArchive", sign.isSelected());
		ps.setSetting("JAR_permissionsType", "" + permissionsType.getSelectedItem());
		ps.setBooleanSetting("JAR_createJNLP", this.jnlpLauncher.isSelected());
		ps.setBooleanSetting("JAR_createBatch", batchLauncher.isSelected());
		ps.setBooleanSetting("JAR_createPack200", pack200.isSelected());
		ps.setBooleanSetting("JAR_useCustomManifest", customManifest.isSelected());
		ps.setBooleanSetting("JAR_indexJar", createJarIndex.isSelected());
		if (customManifestField.getFile() != null) {
			ps.setSetting("JAR_CUSTOM_MANIFESTPATH", "" + customManifestField.getFile());
		}
		if (sourcesZipDestinationField.getFile() != null) {
			ps.setSetting("JAR_SRC_DESTINATION", "" + sourcesZipDestinationField.getFile());
		}
		ps.setBooleanSetting("JAR_createSourceArchive", sourcesZip.isSelected());
		ps.setBooleanSetting("JAR_includeResourcesInSrc", includeResourcesInSrc.isSelected());
		ps.setBooleanSetting("JAR_publish", publish.isSelected());
		ps.setBooleanSetting("JAR_enableProguard", applyProguard.isSelected());
		ps.getMainJavaName();

		// The destination is checked only after saving, and the file is then rebuilt from the
		// setting just stored, which holds the field's absolute path.
		if (jarDestinationField.getFile() == null) {
			JOptionPane.showMessageDialog(null, "No destination jar file given.", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		File f = new File(ps.getSetting("JAR_DESTINATION", null));
		if (f.exists()) {
			if (f.isDirectory()) {
				JOptionPane.showMessageDialog(null, "bad destination\n\n   " + f + "\n\nThe destination must be a jar file, not a folder.", "Error", JOptionPane.ERROR_MESSAGE);
				return;
			}// if replacing a dir
			// In quiet mode an existing jar is overwritten without asking; a folder at that path
			// is always refused.
			if (!Settings.getGlobalProperties().getBoolean("TIDE_quietMode", false)) {
				if (JOptionPane.showConfirmDialog(progressDialog, "The jar file already exists. Do you want to overwrite it ?", "Confirm jar file overwrite", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
					return;
				} // if not ok
			} // if not quiet

			// An undeletable jar gets one retry after the user has had a chance to close the
			// program holding it; a second failure ends the build.
			if (!f.delete()) {
				if (JOptionPane.showConfirmDialog(progressDialog, "Cannot delete the jar file " + f + "\nIt may be in use in a JVM, close the application manually and continue or cancel." + "\nDo you want to continue ?", "Destination file is currently not deletable",
						JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
					return;
				} // if not ok
				if (!f.delete()) {
					JOptionPane.showMessageDialog(owner, "Cannot delete the file " + f + "\nIt may be in use in another JVM." + "\nClose the other java applications and try again." + "\nHints: use ps -l and kill under linux, sysinternals process explorer in Windows).", "Jar archive creation failed", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}// if not deletable
		}// if exists

		if (sign.isSelected()) {
			// validateKeystore returns null when the configuration is usable; any other value is
			// shown as the error text and stops the build.
			String e = signatureSettings.validateKeystore();
			if (e != null) {
				JOptionPane.showMessageDialog(null, "Cannot create the jar file, the signature configuration is erroneous or incomplete:\n\n   Error = " + e, "Bad signature configuration", JOptionPane.ERROR_MESSAGE);
				return;
			}
		}

		progressDialog = new ProgressDialog(owner, "Jar creation", true);
		// The terminate option of the progress dialog is only kept when publishing is selected.
		if (!publish.isSelected()) {
			progressDialog.disableTerminateOffer();
		}

		if (newApiMode.isSelected()) {
			createJarWithApi(f);
			return;
		}

		// In the process-based path, the dialog and destination are handed to a task on a separate
		// thread whose priority is one below normal, so the constructor returns while the jar is
		// built.
		final File fjar = f;
		JarCreationTask task = new JarCreationTask(this, fjar);
		Thread thr = new Thread(task);
		thr.setName("jar file creation");
		thr.setPriority(Thread.NORM_PRIORITY - 1);
		thr.start();
	}

	/**
	 * Builds the jar in process through JarBuilder: it writes the Ant files, checks the libraries
	 * at the destination, sets the manifest, adds resources, sources and merged libraries, then
	 * queues the build and the follow-up tasks on the executor.
	 */
	private void createJarWithApi(File dest) {
		AppContext.getConsole().document.appendLine("Creating project jarfile, dest: " + dest);
		ProjectSettings ps = AppContext.getProjectSettings();
		String mainClass = ps.getMainJavaName();

		// ANT build file
		try {
			// A failure here is only logged; the jar build goes on.
			AntBuildWriter.writeAntFiles(ps, dest, mainClass);
		} catch (Exception e) {
			System.out.println("Can't create the Ant build file (NOT FATAL)");
			e.printStackTrace();
		} // ant build files

		// The library check only runs in advanced mode, when libraries are copied or a JNLP file
		// is made and the libraries are not merged into the jar; any copy it queues runs on the
		// executor before the build.
		if (advancedModeButton.isSelected()) {
			if ((copyLibs.isSelected() || jnlpLauncher.isSelected()) && !mergeExtLibs.isSelected()) {
				checkExternalLibsAtDestination(dest.getParentFile());
			}
		}

		JarBuilder jarBuilder;
		progressDialog.startTimer();
		jarBuilder = new JarBuilder(dest, AppContext.getProjectSettings().getClassesDir(), executor);
		try {
			// When external libraries are merged, no library list is passed for the manifest
			// because their contents go inside the jar; the custom manifest file is only passed
			// while its box is checked.
			jarBuilder.setManifest(JarTools.buildManifest(mainClass, mergeExtLibs.isSelected() ? null : ps.getExtJars(false, true), customManifest.isSelected() ? customManifestField.getFile() : null, "" + permissionsType.getSelectedItem(), ps.getSplashImage()));
		} catch (Exception e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(AppContext.getMainFrame(), "Manifest error: " + e1.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			// A manifest error stops the build before anything is queued, so the executor is shut
			// down here.
			executor.shutdown();
			return;
		}

		// Each resource's entry name is its absolute path with this many leading characters cut
		// off. For example, with source folder "/p/src" (6 characters), "/p/src/img/a.png" becomes
		// "/img/a.png".
		int relStart = FileUtils.toSlashPath(AppContext.getProjectSettings().getSourceDir()).length();
		if (includeResources.isSelected()) {
			// The ignore setting holds endings separated by whitespace; the project tree filters
			// resources by that list.
			List ignList = Arrays.asList(ps.getSetting("resources_ign_ext", "").split("\\s"));
			List resourceList = AppContext.getProject().projectTree.listFilteredFiles(ignList);
			List remapped = new ArrayList();
			for (Iterator itt = resourceList.iterator(); itt.hasNext();) {
				File file = (File) itt.next();
				String relN = file.getAbsolutePath().substring(relStart).trim();
				FileEntry3 file3 = new FileEntry3(file, relN);
				remapped.add(file3);
			}
			jarBuilder.addResources(remapped);
		}
		if (includeSources.isSelected()) {
			jarBuilder.addSources(AppContext.getProject().projectTree.collectNodes(false));
		}
		if (mergeExtLibs.isSelected()) {
			jarBuilder.addLibs(AppContext.getProjectSettings().getExtJars(false, true));
		}

		// Order matters on the shared executor: the jar is built first, then, unless that failed,
		// PostJarTask, then DateSizeWriterTask, each starting only after the previous one finishes.
		final Future created = jarBuilder.createJarInBackground(progressDialog);
		jarBuilder.execute(() -> {
			try {
				// a failed creation shows as in the old mode, and the later steps are left out
				String result = "" + created.get();
				// A result of "failed: " plus a message is turned into an exception; substring(8)
				// removes exactly those 8 prefix characters, so only the message is kept.
				if (result.startsWith("failed: ")) throw new Exception(result.substring(8));
				new PostJarTask(this, mainClass, dest).run();
				new DateSizeWriterTask(this, dest).run();
			} catch (Exception e) {
				// Any failure, from the build or from the later tasks, is shown on the event
				// thread and closes the progress dialog.
				EventQueue.invokeLater(new JarCreationErrorDialog(null, e));
				progressDialog.closeAndTerminate();
			}
		});
		// Called only after the build and follow-up tasks have been queued.
		jarBuilder.shutdownExecutor();
	}

	/**
	 * Switches to advanced mode, according to the button state
	 */
	final void updateAdvancedMode() {
		// Each registered advanced component follows the toggle's state.
		for (Iterator it = advancedComponents.iterator(); it.hasNext();) {
			Component c = (Component) it.next();
			c.setVisible(advancedModeButton.isSelected());
		} // for all components

		if (advancedModeButton.isSelected()) {
			advancedModeButton.setText("Simple mode >>");
		} else {
			advancedModeButton.setText("Advanced mode >>");
		} // button text

		// Flips the checkbox and then clicks it, so it ends in its original state while its
		// ActionListeners still fire, which resyncs the sources-zip sub-panel with the new mode.
		boolean tmp = sourcesZip.isSelected();
		sourcesZip.setSelected(!tmp);
		sourcesZip.doClick();

		// Packs again because showing or hiding rows changes the preferred size, then keeps the
		// window inside the main frame.
		this.pack();
		WindowPlacement.keepWithin(AppContext.getMainFrame(), this);
	}

	/**
	 * Makes sure a "lib" folder exists next to the jar and finds external libraries whose file
	 * name is not yet in it. After the user agrees, it queues a CopyLibsTask with the missing ones
	 * and the full list on the executor.
	 */
	private void checkExternalLibsAtDestination(File dest) {
		// Merged libraries live inside the jar, so nothing needs to be at the destination.
		if (mergeExtLibs.isSelected()) {
			return;
		}
		File f = new File(dest, "lib");
		if (!f.exists()) {
			try {
				f.mkdirs();
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this, "Cannot create folder " + f, "Cannot copy external lib", JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		List libs = AppContext.getProjectSettings().getExtJars(false, true);
		List unelected = new ArrayList();
		for (Iterator it = libs.iterator(); it.hasNext();) {
			File file = (File) it.next();
			// Only the file name is compared, so a library with the same name but other content
			// counts as present.
			if (!new File(f, file.getName()).exists()) {
				unelected.add(file);
			}
		}

		if (unelected.size() > 0) {
			StringBuilder msgg = new StringBuilder();
			msgg.append("The following external libraries required in your project:\r\n");
			for (Iterator it = unelected.iterator(); it.hasNext();) {
				File file = (File) it.next();
				msgg.append("\r\n   " + file.getAbsolutePath());
			}
			msgg.append("\n\nare missing in the destination " + f);
			msgg.append("\nThey must be present there when indexing the jar file or when creating a jnlp launcher.");
			msgg.append("\n\nShould tIDE copy these libraries to the destination for you ?");

			if (JOptionPane.showConfirmDialog(this, "" + msgg, "Libraries Not Present At Destination", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
				return;
			}
			CopyLibsTask cpl = new CopyLibsTask(this, unelected, f, libs);
			// Queued, not run here: runJarCreation waits for the executor to go idle, and in the
			// JarBuilder path the jar build is queued after it.
			executor.execute(cpl);
		}
	}

	/**
	 * Copies each missing library into the lib folder, a plain file as a single copy and anything
	 * else as a whole directory. When signing is on, it then signs every library of the project
	 * found there, not only the copied ones.
	 */
	void copyExternalLibs(List unelected, File f, List all) {
		for (Iterator it2 = unelected.iterator(); it2.hasNext();) {
			File sou = (File) it2.next();
			if (sou.isFile()) {
				File dest = new File(f, sou.getName());
				progressDialog.setInfo("Copying ext lib to " + dest);
				try {
					FileUtils.copyStreamToFile(new FileInputStream(sou), dest);
				} catch (Exception e) {
					// A failed copy is reported and the loop goes on with the next library.
					JOptionPane.showMessageDialog(this, "Cannot copy\n  " + sou + "\nto\n  " + dest + "\n\nError:\n  " + e.getMessage(), "Cannot copy external lib", JOptionPane.ERROR_MESSAGE);
					e.printStackTrace();
				}
			} else {
				File dest = new File(f, sou.getName());
				progressDialog.setInfo("Copying ext dir " + dest);
				int n = FileUtils.copyDirectory(sou, dest, null);
				System.out.println("copied " + n + " files from " + sou);
			}
		}// for lib jars

		if (sign.isSelected()) {
			signExternalLibs(all, f);
		}
	}

	/**
	 * For each project library present in the lib folder, reads its signature files and asks the
	 * user first. If there is exactly one signature and its name equals the lowercased selected
	 * alias, or there are several signatures, those are removed before signing. If there is none,
	 * the library is just signed. Answering no skips that library, and an error is logged without
	 * stopping the loop.
	 */
	private void signExternalLibs(List all, File f) {
		for (Iterator it = all.iterator(); it.hasNext();) {
			File file1 = (File) it.next();
			File dest = new File(f, file1.getName());
			AppContext.log("Analyse signature for " + dest);
			if (!dest.exists()) {
				continue;
			}
			try {

				List sigFiles = JarTool.listSignatureFiles(dest);

				boolean preSign = false;
				// Example: with alias "MyKey", a single entry "mykey" counts as the user's own
				// earlier signature.
				if (sigFiles.size() == 1 && sigFiles.get(0).equals(signatureSettings.getSelectedAlias().toLowerCase())) {
					int n = JOptionPane.showConfirmDialog(progressDialog, "The external library " + dest.getName() + "\nIs already signed with the alias " + this.signatureSettings.getSelectedAlias() + "." + "\nIt must correspond to the be the same key as the one used to sign the project jar file." + "\nOtherwise, WebStart will not be able to launch the application." + "\nIf you're not sure, it is recommanded to let tIDE delete this signature and resign it for you." + "\nShould tIDE remove the existing signature and sign this library now ?", "Libraries should be signed uniquely with your certificate", JOptionPane.YES_NO_OPTION);
					if (n != JOptionPane.YES_OPTION) {
						continue;
					}
					preSign = true;
				} else if (sigFiles.isEmpty()) {
					int n = JOptionPane.showConfirmDialog(progressDialog, "The external library " + dest.getName() + " is not signed." + "\nWebStart requires that this library is signed with the same key as the project jar file." + "\n\nShould tIDE sign this library now ?", "Libraries should be signed with your certificate", JOptionPane.YES_NO_OPTION);
					if (n != JOptionPane.YES_OPTION) {
						continue;
					}
					preSign = false;
				} else {
					int n = JOptionPane.showConfirmDialog(progressDialog, "The external library " + dest.getName() + "\nIs already signed with the alias(es) " + sigFiles + "." + "\nThe file must be signed exclusively with your own key." + "\nOtherwise, WebStart will not be able to launch the application." + "\nShould tIDE remove the existing signatures and sign this library now ?", "Libraries should be signed uniquely with your certificate", JOptionPane.YES_NO_OPTION);
					if (n != JOptionPane.YES_OPTION) {
						continue;
					}
					preSign = true;
				}

				if (preSign) {
					progressDialog.setInfo("Removing existing signatures in " + dest);
					JarTool.removeSignatures(dest);
				}

				progressDialog.setInfo("Signing " + dest);
				Process p = JarTool.sign(dest, signatureSettings.getKeystoreFile(), signatureSettings.getPassword(), signatureSettings.getSelectedAlias(), signatureSettings.getTimestampUrl());
				// The jarsigner process output is drained before the loop moves to the next
				// library.
				ProcessUtils.drainProcess(p, true);
				continue;
			} catch (Exception e1) {
				System.err.println("Problem occured during the export of " + dest);
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Process-based build: writes the Ant files, prepares libraries, counts the entries for the
	 * progress bar, creates the jar with the manifest, and then adds sources and resources in a
	 * second pass before handing over to finishJarCreation. Any failure, including a checked
	 * exception, is rethrown unchanged to the caller.
	 */
	final void runJarCreation(File destJar) {
		try {
			if (!AppContext.isStarted()) {
				throw new Exception("tIDE is not started !");
			} // if not started
			ProjectSettings ps = AppContext.getProjectSettings();
			String mainClass = ps.getMainJavaName();

			// ANT build file
			try {
				AntBuildWriter.writeAntFiles(ps, destJar, mainClass);
			} catch (Exception e) {
				System.out.println("Can't create the Ant build file (NOT FATAL)");
				e.printStackTrace();
			} // ant build files

			if (advancedModeButton.isSelected()) {
				if ((copyLibs.isSelected() || jnlpLauncher.isSelected()) && !mergeExtLibs.isSelected()) {
					checkExternalLibsAtDestination(destJar.getParentFile());
				}
			}
			// queued library copies finish before the jar steps that rely on them
			executor.submit(() -> { }).get();
			executor.shutdown();

			progressDialog.startTimer();
			progressDialog.setMessage("Collecting all classes");
			List acc = new ArrayList();
			FileUtils.collectFiles(ps.getClassesDir(), acc, false, true);
			// The progress maximum is classes plus any sources and resources, and it is doubled
			// when signing. For example, 120 classes and 30 sources give 150 steps, or 300 with
			// signing.
			int totalSteps = acc.size();
			StringBuilder total = new StringBuilder();
			total.append(acc.size() + " classes");

			if (includeSources.isSelected()) {
				progressDialog.setInfo("Collecting all sources");
				List l = AppContext.getProject().projectTree.collectNodes(false);
				totalSteps += l.size();
				if (total.length() > 0) {
					total.append(", ");
				}
				total.append(l.size() + " sources");
			}

			if (includeResources.isSelected()) {
				progressDialog.setInfo("Collecting all resources");
				List ignList = Arrays.asList(ps.getSetting("resources_ign_ext", "").split("\\s"));
				List l = AppContext.getProject().projectTree.listFilteredFiles(ignList);
				totalSteps += l.size();
				if (total.length() > 0) {
					total.append(", ");
				}
				total.append(l.size() + " resources");
			}

			AppContext.getActiveProject();
			AppContext.getProjectSettings().getExtJars(false, true);

			// Auto build is turned off before the jar tool runs over the classes folder.
			AppContext.getMainWindow().setAutoBuild(false);
			AppContext.getConsole().document.appendLine("Creating project jarfile (" + total + "), dest: " + destJar);

			progressDialog.setMessage("Creating the archive");
			if (sign.isSelected()) {
				totalSteps *= 2;
			}
			progressDialog.setMaximum(totalSteps);
			progressDialog.setMessage("Adding the class files");
			progressDialog.resetTimer();
			try {
				// The destination folder is created if needed, then rejected when it lies under
				// the source or classes folder; those checks compare absolute path prefixes.
				if (!destJar.getParentFile().exists()) {
					destJar.getParentFile().mkdirs();
				}// if not exists

				if (destJar.getAbsolutePath().startsWith(ps.getSourceDir().getAbsolutePath())) {
					throw new Exception("The jar file cannot be located in the source path");
				}
				if (destJar.getAbsolutePath().startsWith(ps.getClassesDir().getAbsolutePath())) {
					throw new Exception("The jar file cannot be located in the destination classes folder.");
				}

				// The jar tool runs as a separate process; each line of its standard output
				// advances the progress bar, and its error output goes to the console.
				Process p = JarTools.createJarWithManifest(ps.getJarFile(), destJar, ps.getClassesDir(), mainClass, ps.getExtJars(false, true), customManifest.isSelected() ? customManifestField.getFile() : null, "" + permissionsType.getSelectedItem(), ps.getSplashImage());
				AppContext.getActiveProject().getProcessMonitor().addProcess("Creating project jar file", p, true);
				progressDialog.setProcess(p);
				StreamGobbler sg = new StreamGobbler(p.getInputStream(), AppContext.debug ? System.out : null, "Jar1");
				sg.start();
				sg.lineCounter.addListener(new ProgressAdvanceListener(JarCreationDialog.this));

				StreamGobbler se = new StreamGobbler(p.getErrorStream(), AppContext.getConsole().document.createWriter(true), "Jar2");
				se.start();

				// Blocks this worker thread until the jar tool exits, so the update pass below
				// only sees the finished jar.
				p.waitFor();
			} catch (Exception e) {
				// Wraps any failure with a message that names the step and keeps the cause.
				throw new Exception("Cannot create project jar file\nError=" + e.getMessage(), e);
			}
			progressDialog.setInfo("");
			// A cancel request is only checked at this point between the two passes; the message
			// shows which kinds of files are added.
			if (includeSources.isSelected() || includeResources.isSelected()) {
				if (progressDialog.isCancelled()) {
					throw new Exception("Cancelled");
				}
				if (includeSources.isSelected() && includeResources.isSelected()) {
					progressDialog.setMessage("Adding resources AND sources files");
				} else if (includeSources.isSelected()) {
					progressDialog.setMessage("Adding sources files but NOT resources");
				} else {
					progressDialog.setMessage("Adding resources files only");
				}

				try {
					List ignoredEndings = Arrays.asList(ps.getSetting("resources_ign_ext", "").split("\\s"));
					System.out.println("Ignored endings: " + ignoredEndings);

					// A null process means there was nothing to run, so no waiting is done.
					Process p = JarTools.updateJarWithSources(ps.getJarFile(), destJar, this.includeSources.isSelected(), this.includeResources.isSelected(), ignoredEndings);
					if (p != null) {
						AppContext.getActiveProject().getProcessMonitor().addProcess("Updating project jar file (add sources/resources)", p, true);
						progressDialog.setProcess(p);
						StreamGobbler sg = new StreamGobbler(p.getInputStream(), AppContext.debug ? System.out : null, "Jar3");
						sg.start();
						sg.lineCounter.addListener(new ProgressStepListener(JarCreationDialog.this));

						StreamGobbler se = new StreamGobbler(p.getErrorStream(), AppContext.getConsole().document.createWriter(true), "Jar3");
						se.start();

						p.waitFor();
					}

				} catch (Exception e) {
					throw new Exception("Cannot add project sources/resources to jar file\nError=" + e.getMessage(), e);
				}

			}// if

			// Runs on the same thread, so the optional steps only start once both jar passes have
			// ended.
			finishJarCreation(mainClass, destJar);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	void finishJarCreation(String mainClass, final File destJar) {
		try {
			ProjectSettings ps = AppContext.getProjectSettings();
			// src zip
			if (advancedModeButton.isSelected() && sourcesZip.isSelected()) {
				progressDialog.waitIfPaused();
				progressDialog.setMessage("Creating a separate sources archive");
				List l = AppContext.getProject().projectTree.collectNodes(false);
				List l2 = null;
				if (includeResourcesInSrc.isSelected()) {
					l2 = AppContext.getProject().projectTree.listFilteredFiles(null);
				}
				// The resource list passed is null unless resources are wanted in the sources zip;
				// useCurrentTime also applies to its entries.
				JarTools.zipSources(ps.getSourceDir(), l, l2, sourcesZipDestinationField.getFile(), useCurrentTime.isSelected());
			} // if

			progressDialog.waitIfPaused();
			// A change of modality on a visible dialog does not take effect until it is hidden and
			// shown again. So the progress dialog is hidden, made non-modal and shown again on the
			// event thread, and this thread waits for it.
			EdtRunnable.runOnEdtAndWait(progressDialog::makeModeless);
			if (advancedModeButton.isSelected() && ProguardDialog.isProguardAvailable() && applyProguard.isSelected()) {
				progressDialog.waitIfPaused();
				progressDialog.setMessage("Obfuscation");
				if (mainClass == null) {
					throw new Exception("Cannot obfuscate, a main class must be defined in the project.");
				}
				ProguardRunner.runProguard(destJar, progressDialog);
				progressDialog.setInfo("");
			}

			if (createJarIndex.isSelected() && advancedModeButton.isSelected()) {
				if (progressDialog.isCancelled()) {
					throw new Exception("Cancelled");
				}
				progressDialog.setMessage("indexing project jar file");
				try {
					final Process p3 = JarTools.createJarIndex(ps.getJarFile(), destJar);
					AppContext.getActiveProject().getProcessMonitor().addProcess("Indexing project jar file", p3, true);
					progressDialog.setProcess(p3);

					new StreamGobbler(p3.getInputStream(), AppContext.debug ? System.out : null, "JarIndexation").start();
					StreamGobbler se = new StreamGobbler(p3.getErrorStream(), AppContext.getConsole().document.createWriter(true), "JarIndexation");
					se.start();
					// Indexing counts as failed on a nonzero exit code or on any line written to
					// its error stream. The failure is reported on the event thread but is not
					// rethrown, so signing and the later steps still run.
					int rep = p3.waitFor();
					if (rep != 0) {
						throw new Exception("Indexing failed (rep=" + rep + "), process terminated");
					}
					if (se.lineCounter.getCount() > 0) {
						throw new Exception("Indexing failed, error lines were produced");
					}
				} catch (Exception e) {
					e.printStackTrace();
					EventQueue.invokeLater(new IndexErrorNotifier(this, e));
				}
			} // if index

			// A value of -1 means no pack200 file was made; jarLen is read again after signing
			// because signing changes the size.
			long packLen = -1;
			long jarLen = destJar.length();
			File jarPackFile = new File(destJar.getAbsolutePath() + ".pack.gz");
			if (pack200.isSelected() && advancedModeButton.isSelected()) {
				// When signing, the jar is packed and unpacked once before it is signed, so the
				// signature is computed over the normalized contents that the pack made after
				// signing will reproduce.
				if (sign.isSelected()) {
					progressDialog.setMessage("Pack200 creation preparation (normalization)");
					progressDialog.waitIfPaused();
					progressDialog.setStatus("creating a temp pack200");
					File jarPackFile0 = jarPackFile;
					JarTools.packJar(destJar, jarPackFile0);
					progressDialog.setStatus("decompacting the temp pack200");
					JarTools.unpackJar(destJar, jarPackFile);
					progressDialog.setStatus("");
					if (jarPackFile.exists()) {
						packLen = jarPackFile.length();
					}
				} // if sign -> normalize before
			}// if pack200

			// signature
			if (sign.isSelected()) {
				if (progressDialog.isCancelled()) {

					throw new Exception("Cancelled");
				}
				progressDialog.waitIfPaused();
				progressDialog.setMessage("Signing the jar file");
				Process p3 = JarTool.sign(destJar, signatureSettings.getKeystoreFile(), signatureSettings.getPassword(), signatureSettings.getSelectedAlias(), signatureSettings.getTimestampUrl());
				progressDialog.setProcess(p3);
				StreamGobbler sg = new StreamGobbler(p3.getInputStream(), (Writer) null, "JarSigner_");
				sg.start();
				sg.lineCounter.addListener(new ProgressTickListener(this));

				StreamGobbler se = new StreamGobbler(p3.getErrorStream(), AppContext.getConsole().document.createWriter(true), "JarSigner#");
				se.start();

				// The new length is taken after signing so the shrink figure compares the pack
				// with the signed jar.
				p3.waitFor(); // waits ! Does not return before creation has terminated
				jarLen = destJar.length();
			}

			boolean jarPackSigned = false;
			if (pack200.isSelected() && advancedModeButton.isSelected()) {
				progressDialog.setMessage("Creating the jar.pack.gz archive");
				progressDialog.waitIfPaused();
				JarTools.packJar(destJar, jarPackFile);
				if (jarPackFile.exists()) {
					packLen = jarPackFile.length();
				}
			} // if pack200
			// Example: a 1000-byte jar packed to 400 bytes gives (1000 - 400) * 100 / 1000 = 60%
			// shrink; a pack file that exists with more than one byte also tells the JNLP writer a
			// packed jar is available.
			if (packLen > 1) {
				jarPackSigned = true;
				AppContext.getConsole().document.appendLine("Pack200 archive is " + FileUtils.formatSize(packLen) + " (" + (int) ((jarLen - packLen) * 100 / jarLen) + "% shrink)");
			}// if jarPackageCreated

			// batch launcher creation
			if (batchLauncher.isSelected() && advancedModeButton.isSelected()) {
				progressDialog.setMessage("Generating the batch launcher");
				progressDialog.waitIfPaused();
				JarTools.writeLaunchScript(ps.getJavaFile(), destJar, ps.getRuntimeOptions(), ps.getAppOptions(), embedJre.isSelected());
			}

			// jnlp creation
			if (jnlpLauncher.isSelected() && advancedModeButton.isSelected()) {
				progressDialog.setMessage("Generating the JNLP launcher");
				progressDialog.waitIfPaused();
				JarTools.writeJnlp(destJar, ps.getRuntimeOptions(), ps.getAppOptions(), mainClass, ps.getExtJars(false, true), jnlpSettings.getCodebase(), jnlpSettings.getTitle(), jnlpSettings.getVendor(), jnlpSettings.getHomePage(), jnlpSettings.getDescription(), jnlpSettings
						.getJavaVersion(), null, sign.isSelected(), "" + permissionsType.getSelectedItem(), jarPackSigned);
			}// if jnlp

			// embedded JRE copy
			if (embedJre.isSelected() && advancedModeButton.isSelected()) {
				progressDialog.waitIfPaused();

				File jdkHome = ps.getJavaFile();
				// The JRE is looked for two folders above getJavaFile; for example,
				// "/opt/jdk/bin/java" leads to "/opt/jdk/jre".
				File jreHome = new File(jdkHome.getParentFile().getParentFile(), "jre");

				if (!jreHome.exists()) {
					AppContext.getConsole().document.appendError("No JRE found in " + jreHome);
				} else {
					progressDialog.setMessage("Copy JRE (=> embedded)");
					List jreFiles = new ArrayList();
					FileUtils.collectFiles(jreHome, jreFiles, true, false);
					// The progress bar is reset to count copied files; each file and folder adds
					// one step, including the skipped ones.
					progressDialog.setMaximum(jreFiles.size());
					progressDialog.setProgressValue(0.0, "");
					File embeddedJreDir = new File(destJar.getParentFile(), "jre");
					String jreHomeP = FileUtils.toSlashPath(jreHome);
					for (Iterator it = jreFiles.iterator(); it.hasNext();) {
						File f = (File) it.next();
						progressDialog.addProgress(1);
						String rel = FileUtils.relativePath(jreHomeP, f.getAbsolutePath());
						// Files ending in classes.jsa, the shared class data archive, are left out
						// of the copy.
						if (rel.toLowerCase().endsWith("classes.jsa")) {
							continue;
						} // if => shared classfile

						File dest = new File(embeddedJreDir, rel);
						if (f.isDirectory()) {
							dest.mkdirs();
						} else {
							try {
								FileUtils.copyFile(f, dest);
							} catch (Exception e) {
								// A failed file copy is logged to the console and the loop goes
								// on.
								AppContext.getConsole().document.appendError("Can't copy " + f + " to " + dest + ": " + e.getMessage());
							} // catch

							// le bit executable pour java et javaws n'est pas conserve par une copie => a remettre
							if (dest.getName().equals("java") || dest.getName().equals("javaws")) {
								dest.setExecutable(true, false); // for all
							} // il manque le droit d'excecution
						}
					} // for all
				} // if jre
			} // if embed

			// JNLP feedback
			if (ps.getSetting("JNLP_codebase", null) != null) {
				progressDialog.waitIfPaused();
				AppContext.getConsole().document.appendLine("Project homepage: " + ps.getSetting("JNLP_codebase", "??") + ps.getSetting("JNLP_homepage", "index.html"));
			}

			if (advancedModeButton.isSelected() && publish.isSelected()) {
				progressDialog.waitIfPaused();
				// Both tasks go to the event queue in this order, so the progress dialog is hidden
				// before the window from OpenMainWindowTask opens.
				EventQueue.invokeLater(() -> progressDialog.setVisible(false));
				EventQueue.invokeLater(new OpenMainWindowTask(this, ps));
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	} // finishCreation()

	/** Rethrows any throwable, including checked ones, without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Because generics are erased, the cast to T is not checked at run time and the original
		// throwable is thrown as it is. Callers write "throw sneakyThrow(e)" so the compiler sees
		// that the method ends there; this method never returns normally.
		throw (T) thrown;
	}

}
