/*
 * Modal settings dialog and launcher for a singleton-detector analysis of the project's compiled
 * classes. The dialog edits two jar paths, for the detector and the graph viewer, stored as
 * project settings with global histories. Its analyse button saves both paths and calls
 * launchGsdAnalysis, which checks that the detector jar exists and hands off to a
 * GsdAnalysisThread. runGsdAnalysis runs the detector as a separate Java process that writes a
 * graph file under the project's tide folder. When the detector finishes, the result opens in the
 * viewer jar if that jar exists; otherwise a warning is posted to the event thread.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public final class GsdDialog extends JDialog {

	/**
	 * Both fields are read by GsdSaveListener when the analyse button is clicked, as well as when
	 * the dialog closes with Ok.
	 */
	final FilePathField gsdPathField = new FilePathField("", false, "Give the gsd jar path", JFileChooser.FILES_ONLY);
	final FilePathField yedPathField = new FilePathField("", false, "Give the yED jar path", JFileChooser.FILES_ONLY);

	/**
	 * Set only when the dialog closes without cancelling.
	 */
	public boolean accepted = false;

	public GsdDialog(final JFrame owner, final ProjectSettings settings) {
		super(owner, "Google Singleton Detector", true);

		final String info =
				"GSD is an external tool used to analyse the project singletons in a graph.\n"
				+ "It is available for free on http://code.google.com/p/google-singleton-detector/\n"
				+ "GSD analyses the current classes, so compile the project first (F9 or Shift+F9).\n"
				+ "The resulting graphs are stored in the folder <project-home>.tide/gsd/ \n"
				+ "and can be viewed with the free yEd Graph Editor tool. Hint: Use the layout organic/smart.\n"
				+ "yEd home is http://www.yworks.com/en/index.html\n"
				+ "\n"
				+ "Red: singletons, Orange: hingletons, Yellow: mingletons, Green: fingletons.";
		final JComponent helptext = SwingUtils.createMessageText(info);
		add(helptext, BorderLayout.NORTH);

		final JPanel contentPanel = new JPanel();
		this.add(contentPanel, BorderLayout.CENTER);

		final FormLayout form = new FormLayout(2, contentPanel);

		final JButton helpGsdLabel = new JButton("GSD Homepage", Icons.helpIcon(16, true));
		helpGsdLabel.setMargin(new Insets(0, 2, 0, 2));
		helpGsdLabel.setFocusPainted(false);
		form.addGroupPanel();
		form.addComponent(helpGsdLabel);
		form.addGroupPanel();
		// The homepage buttons only open a browser through their listeners and do not touch the
		// settings.
		helpGsdLabel.addActionListener(new GsdHomepageListener(this));

		form.addLabel("GSD application");
		form.addComponentRow(this.gsdPathField, true);
		// The same keys and default jar paths are read again by runGsdAnalysis and
		// isGsdConfigured, so all three must stay in step.
		this.gsdPathField.setPath(settings.getSetting("GSD_path", "c:/java/tools/gsd/gsd.jar"));

		this.gsdPathField.loadHistory(Settings.getGlobalProperties(), "knownGSDs");
		this.gsdPathField.setFieldWidth(300);
		this.gsdPathField.activate();
		// Limits browsing to .jar files.
		this.gsdPathField.setAllowedExtensions("Java executables", ".jar");

		//-- yed helplink
		final JButton yedHelpLabel = new JButton("yED Homepage", Icons.helpIcon(16, true));
		yedHelpLabel.setMargin(new Insets(0, 2, 0, 2));
		yedHelpLabel.setFocusPainted(false);
		form.addGroupPanel();
		form.addGroupPanel();
		form.addComponent(yedHelpLabel);
		form.addGroupPanel();
		yedHelpLabel.addActionListener(new YedHomepageListener(this));

		form.addLabel("yED application");
		form.addComponentRow(this.yedPathField, true);
		this.yedPathField.setPath(settings.getSetting("yed_path", "C:/java/tools/yed-2.4.2.2/yed.jar"));

		this.yedPathField.loadHistory(Settings.getGlobalProperties(), "knownYEDs");
		this.yedPathField.setFieldWidth(300);
		this.yedPathField.activate();
		this.yedPathField.setAllowedExtensions("Java executables", ".jar");

		form.addTitledSection("Analysis");

		final JButton saveProjectButton = new JButton("Analyse current project classes");
		saveProjectButton.setMargin(new Insets(0, 2, 0, 2));
		saveProjectButton.setFocusPainted(false);
		form.addComponent(saveProjectButton);
		// This button saves both paths before launching, so an analysis can run before the dialog
		// is closed with Ok.
		saveProjectButton.addActionListener(new GsdSaveListener(this, settings));

		// - - - -

		final DialogButtonPanel buttons = new DialogButtonPanel(this, true, true, "Ok");
		this.add(buttons, BorderLayout.SOUTH);

		this.pack();
		this.setLocationRelativeTo(owner);
		// The dialog is modal, so the constructor blocks here until it closes.
		this.setVisible(true);

		final boolean canceled = buttons.isCancelled();
		if (canceled)
			return;
		this.accepted = true;

		// - - - - Getting back settings values - - - -

		settings.setSetting("GSD_path", this.gsdPathField.getFile().getAbsolutePath());
		settings.setSetting("yed_path", this.yedPathField.getFile().getAbsolutePath());
		this.gsdPathField.updateHistory(Settings.getGlobalProperties(), "knownGSDs");
		this.yedPathField.updateHistory(Settings.getGlobalProperties(), "knownYEDs");
	}

	/**
	 * Start an analysis on the current tIDE project with a progress monitor.
	 */
	public static void launchGsdAnalysis() {
		//-- Check precondition: gsd must be configured
		if (!isGsdConfigured()) {
			JOptionPane.showMessageDialog(null, "Please give the correct path of GSD in the settings.", "GSD not configured", JOptionPane.ERROR_MESSAGE);
			return;
		}

		//-- Run the analysis in a separate thread
		final ProgressDialog2 monitor = ProgressDialog2.create("GSD Analysis");
		new GsdAnalysisThread(monitor).start();
	}

	/**
	 * Do the actual gsd run. Called by the GsdAnalysisThread.
	 */
	static void runGsdAnalysis(final ProgressDialog2 monitor) {
		// Paths are read from the current project settings at run time, not from any open dialog.
		final ProjectSettings settings = AppContext.getProjectSettings();

		try {
			//-- build command file
			final File gsdHome = new File(settings.getSetting("GSD_path", "c:/java/tools/gsd/gsd.jar"));

			// Builds the command java -Xmx1024m -jar <detector jar> <classes dir> <output file>.
			// For example, project "demo" writes demo.graphml into the gsd folder of the tide dir.
			final List argv = new ArrayList();
			argv.add(settings.getJavaFile().getAbsolutePath());
			argv.add("-Xmx1024m");

			argv.add("-jar");
			argv.add(gsdHome.getAbsolutePath());
			argv.add(settings.getClassesDir().getAbsolutePath());

			//-- build
			final File gsdDir = new File(settings.getTideDir(), "gsd/");
			if (!gsdDir.exists()) {
				// Creates the output folder, including missing parents, on the first run.
				gsdDir.mkdirs();
			}
			final File gsdFile = new File(gsdDir, settings.getProjectName() + ".graphml");
			argv.add(gsdFile.getAbsolutePath());

			//-- launch gsd as a process, monitor the PC (process cancel)
			final ProcessBuilder pb = new ProcessBuilder(argv);
			// start throws IOException if the Java executable cannot be launched, which lands in
			// the catch below.
			final Process process = pb.start();

			{
				// Registering the process lets both the progress dialog and the process manager
				// cancel it.
				monitor.setProcess(process);
				AppContext.getMainWindow().getProcessManager().addProcess("GSD analysis", process, false);
			}

			// Standard output is handed line by line to GsdOutputListener, which echoes it to the
			// console. Standard error is written to the console document by the second pump.
			final StreamGobbler inPump = new StreamGobbler(process.getInputStream());
			inPump.start();
			inPump.setListener(new GsdOutputListener());

			final StreamGobbler pump = new StreamGobbler(process.getErrorStream(), AppContext.getConsole().document.createWriter(true), "GSD");
			pump.start();

			AppContext.getMainWindow().getStatusBar().showMessage("GSD analysis running", false, null);

			//--- run
			process.waitFor();
			inPump.join();
			pump.join();


			//-- Launch with yed if possible
			final File yedHome = new File(settings.getSetting("yed_path", "C:/java/tools/yed-2.4.2.2/yed.jar"));
			// The command list is reused for the viewer, which receives the graph file as its only
			// argument.
			if (yedHome.exists()) {
				argv.clear();
				argv.add(settings.getJavaFile().getAbsolutePath());
				argv.add("-Xmx1024m");

				argv.add("-jar");
				argv.add(yedHome.getAbsolutePath());

				argv.add(gsdFile.getAbsolutePath());

				//-- launch yed as a process, monitor the PC (process cancel)
				final ProcessBuilder pbWait = new ProcessBuilder(argv);
				final Process yedProcess = pbWait.start();

				{
					// The monitor now tracks the viewer, so a cancel stops the viewer rather than
					// the finished analysis.
					monitor.setProcess(yedProcess);
					AppContext.getMainWindow().getProcessManager().addProcess("yED viewer", yedProcess, false);
				}

				ProcessUtils.drainProcess(yedProcess, false);
			} else {
				// The warning dialog must be shown on the event thread, hence invokeLater. It
				// names the graph file so the result can still be opened another way.
				EventQueue.invokeLater(new YedMissingMessage(gsdFile));
			}

		} catch (final Exception e) {
			// Errors, including an interruption while waiting, are printed and appended to the
			// console. The worker thread's finally then closes the monitor.
			e.printStackTrace();
			AppContext.getConsole().document.appendError("\nGSD Launch Error: " + e.getMessage());
		}
	}

	/**
	 * Configured means that the detector jar path, or its default, exists; an existing directory
	 * at that path also passes.
	 */
	public static boolean isGsdConfigured() {
		final ProjectSettings settings = AppContext.getProjectSettings();
		final File gsdFile = new File(settings.getSetting("GSD_path", "c:/java/tools/gsd/gsd.jar"));
		return gsdFile.exists();
	}
}
