/*
 * Builds a read-only text report about one jar and shows it in a modeless dialog: class file
 * version, entry counts and timestamps, manifest sections and main attributes, the jars reached
 * through Class-Path attributes, and java command lines for launching it. The constructor does all
 * the work in a fixed order: analyseManifest must run before the command lines because it sets
 * mainClass and premainClass, and collectClassPath fills classPathEntries, which the command lines
 * and execute() then reuse. Other jars found on the way can be opened in further dialogs, and
 * execute() starts the jar as a separate process.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

public final class JarExplorer extends JDialog {

	/**
	 * The report text; the pane shows it read-only and every analysis step appends to it, so
	 * output order follows call order.
	 */
	private final ConsoleDocument analysis = new ConsoleDocument();
	private final JTextPane reportPane = new JTextPane(analysis);

	/**
	 * The analysed jar; null until the constructor settles on a file.
	 */
	private File jarFile = null;
	/**
	 * ClassPathEntry items in depth-first order, normally starting with the root jar; filled by
	 * collectClassPath and read by the command lines and execute().
	 */
	private final List classPathEntries = new ArrayList();

	/**
	 * Constructor. Launch a analysis of the given jar or a file chooser.
	 */
	public JarExplorer(File jar, Window parent) {
		super(parent, "Jarex [" + jar + "]", Dialog.ModalityType.MODELESS);
		// With no jar given, a file chooser seeded from the "last_jarex" preference asks for one;
		// a given jar is stored under the same key instead.
		if (jar == null) {
			jar = new FileChooser(parent)
					.setTitle("Please choose a [jar / ear / war / sar / apk / rar] file")
					.setPreferenceKey("last_jarex", (File) null)
					.chooseFile();
			// Cancelling the chooser leaves this dialog empty and never shown.
			if (jar == null)
				return;
		} else {
			//save last viewed/selected jar
			FileChooser.rememberFile("last_jarex", jar);
		}

		// Must be set before analyseManifest, because summarizeEntries reads this field for the
		// jar date line.
		jarFile = jar;

		// ==== GUI ====
		add(new JScrollPane(reportPane), BorderLayout.CENTER);
		reportPane.setEditable(false);

		// ===== header ====
		analysis.appendBold("Analysed Jar: " + jar + "   \t");
		// Size and relative modification time come from the file on disk, not from the archive.
		analysis.appendText("\t(" + FileUtils.formatSize(jar.length()));
		analysis.appendText(", " + TimeUtils.formatRelativeDate(jar.lastModified()) + ")\n");

		// ==== start manifest analysis =====
		analyseManifest(jar, analysis);

		// START =============== classpath analysis =========
		analysis.appendBold("\n\n===== Class Path Analysis =====\n");

		// Receives the canonical form of every distinct path the walk visits, missing ones
		// included, with the root first; it stops loops and later feeds the combo of other jars.
		List<File> analysedJars = new ArrayList<File>();
		collectClassPath(classPathEntries, 0, jar, analysis, analysedJars);

		// The root is subtracted: a root naming two Class-Path jars gives a size of 3 and reports
		// 2 jars.
		if (analysedJars.size() > 1) {
			analysis.appendLine("\nAnalysis done. There are " + (analysedJars.size() - 1) + " jars on the classpath.");
		}
		// END =============== classpath analysis =========

		// ==== launch commands ====

		analysis.appendBold("\n\n===== Launch Commands =====\n");
		// The placeholder survives only when no Main-Class main attribute was read, and then it is
		// printed literally in the commands below.
		if (!mainClass.equals("<MAIN-CLASS>")) {
			analysis.appendText("\nJava command using the Main-Class:\n   java -jar " + jar.getName());
			analysis.appendText("\n");
		}

		// premainClass stays empty unless the manifest carries a Premain-Class main attribute.
		if (!premainClass.isEmpty()) {
			analysis.appendBold("\nJava Instrumentation Agent with Premain-Class "+premainClass+":\n   java -javaagent:" + jar.getName() + " <... args ...>");
			analysis.appendText("\n");
		}

		// The classpath is "." followed by each collected entry in walk order, the root jar
		// included, each preceded by the platform path separator.
		analysis.appendText("\nJava command with absolute paths:\n   java -cp .");
		for (Iterator iter = classPathEntries.iterator(); iter.hasNext();) {
			ClassPathEntry cp = (ClassPathEntry) iter.next();
			analysis.appendText(File.pathSeparator);

			// Entries that failed the existence or regular-file check are still listed, only
			// styled as errors.
			if (cp.error != null)
				analysis.appendErrorText("" + cp.file);
			else
				analysis.appendText("" + cp.file);
		}
		analysis.appendText(" " + mainClass);

		// the classpath assuming all classpath file are in the same
		// folder!
		analysis.appendText("\n\nJava command (if all jars in same path):\n   java -cp .");
		// Despite the name, each element is a full path; entries are canonical files, so these
		// paths are absolute and match getAbsolutePath used below.
		List<String> parentPaths = new ArrayList<String>();
		for (Iterator iter = classPathEntries.iterator(); iter.hasNext();) {
			ClassPathEntry cp = (ClassPathEntry) iter.next();
			// The paths are collected here to find the folder shared by all entries further down.
			parentPaths.add(cp.file.getPath());

			analysis.appendText(File.pathSeparator);
			if (cp.error != null)
				analysis.appendErrorText(cp.file.getName());
			else
				analysis.appendText(cp.file.getName());
		}
		analysis.appendText(" " + mainClass);

		// common path for all entries
		String commonPath = TextUtil.commonPrefixOfAll(parentPaths);
		// Cut back to the last separator so that only whole folder names are kept.
		commonPath = commonPath.substring(0, commonPath.lastIndexOf(File.separatorChar) + 1);
		// The replace keeps the length unchanged, so commonPathlen still indexes the native
		// absolute paths. For example, "C:\app\" becomes "C:/app/" (length 7), and
		// "C:\app\lib\a.jar".substring(7) gives "lib\a.jar".
		commonPath = commonPath.replace("\\", "/");

		if (commonPath.length() > 0 && !commonPath.endsWith("/"))
			commonPath = commonPath + "/";
		// Taken after any appended slash; it is the number of leading characters cut from each
		// absolute path below.
		int commonPathlen = commonPath.length();

		// the classpath relative to the longest common path
		if (commonPath.length() > 0) {
			analysis.appendText("\n\nJava command (from longest common path " + commonPath + "):\n"
					+ "   cd " + commonPath + "\n"
					+ "   java -cp .");
			for (Iterator iter = classPathEntries.iterator(); iter.hasNext();) {
				ClassPathEntry cp = (ClassPathEntry) iter.next();
				analysis.appendText(File.pathSeparator);
				if (cp.error != null)
					analysis.appendErrorText(cp.file.getAbsolutePath().substring(commonPathlen));
				else
					analysis.appendText(cp.file.getAbsolutePath().substring(commonPathlen));
			}
			analysis.appendText(" " + mainClass);
		}

		// ===== button panel ====
		JPanel buttonPanel = new JPanel();
		// The buttons sit above the scrolling report.
		add(buttonPanel, BorderLayout.NORTH);

		// execute button
		JButton executeButton = new JButton("Execute...", Icons.circleButtonIcon);
		buttonPanel.add(executeButton);
		// The button opens the run settings dialog through execute().
		executeButton.addActionListener(new ExecuteListener2(this));

		// analyse jars on the same directory
		Vector siblingCustomJars = new Vector(analysedJars);
		// The root jar, recorded first in its canonical form, is removed. The combo is added only
		// when at least one other jar remains.
		if (!siblingCustomJars.isEmpty())
			siblingCustomJars.remove(0);
		if (siblingCustomJars.size() > 0) {
			final JComboBox analyseCombo = new JComboBox(siblingCustomJars);
			buttonPanel.add(Box.createHorizontalStrut(100));
			buttonPanel.add(new JLabel("Analyse "));
			buttonPanel.add(analyseCombo);

			// Selecting a jar in the combo opens a separate analysis dialog for it, parented to
			// this one.
			analyseCombo.addActionListener(new AnalyseJarListener(this, analyseCombo));
			analyseCombo.setMaximumRowCount(25);
		}

		// Moves the caret to the start so the pane shows the report from its top rather than at
		// the end of the appended text.
		reportPane.setCaretPosition(0);
		setSize(1000, 800);
		setLocationRelativeTo(null);
		// The dialog is modeless, so this call returns and the constructor ends while the dialog
		// stays open.
		setVisible(true);
	}

	/**
	 * Field initializers run before the constructor body, so these defaults are in place before
	 * analyseManifest may overwrite them.
	 */
	private String mainClass = "<MAIN-CLASS>";
	private String premainClass = "";

	/** Display a dialog to run the jar file. */
	final void execute() {
		// Modal, so setVisible below blocks until the dialog is closed and the chosen settings can
		// be read afterwards.
		final JDialog dialog = new JDialog(this, "Execute", true);

		final FormPanel form = new FormPanel(2);
		dialog.add(form, BorderLayout.CENTER);
		form.addLabel("JRE");
		// Defaults to the java launcher under the running JVM's java.home, with ".exe" added on
		// Windows.
		File defaultJre = new File(System.getProperty("java.home"), "bin/java"
				+ (DesktopUtils.isWindows() ? ".exe" : ""));
		final FilePathField jreChooser = new FilePathField(defaultJre, false,
				"Choose the java executable", 0);
		if (DesktopUtils.isWindows()) {
			jreChooser.setAllowedExtensions("java", new String[] { "java.exe" });
		} else {
			jreChooser.setAllowedExtensions("java", new String[] { "java" });
		}
		jreChooser.setPredefinedPaths(FileFilters.getCustomJres(false));
		form.addComponent(jreChooser);
		jreChooser.activate();

		form.addLabel("VM Arguments");
		final JTextField vmArgumentsEdit = new JTextField("-Xmx512m");
		form.addComponent(vmArgumentsEdit, true);

		form.addLabel("Main-Class");
		// Prefilled with the manifest Main-Class, or the placeholder text when none was read, and
		// editable before running.
		final JTextField mainClassEdit = new JTextField(mainClass);
		form.addComponent(mainClassEdit, true);

		form.addLabel("Arguments");
		final JTextField argumentsEdit = new JTextField("");
		form.addComponent(argumentsEdit, true);

		final JCheckBox viewConsoleCheck = new JCheckBox("View console", true);

		// buttons
		final DialogButtonPanel buttonPanel = new DialogButtonPanel(this, true, true,
				"Execute");
		buttonPanel.getCloseButton().setIcon(Icons.circleButtonIcon);
		dialog.add(buttonPanel, BorderLayout.SOUTH);

		// bounds
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);

		// Closing or cancelling the dialog starts nothing.
		if (buttonPanel.isCancelled())
			return;

		// construct classpath
		StringBuilder classpath = new StringBuilder(".");
		for (Iterator iter = classPathEntries.iterator(); iter.hasNext();) {
			ClassPathEntry cp = (ClassPathEntry) iter.next();
			classpath.append(File.pathSeparator).append("" + cp.file);
		}

		try {
			// Command order: executable, VM options, -cp with the classpath, main class, then
			// program arguments.
			final List<String> exec = new ArrayList<String>();

			final File exe = jreChooser.getFile();
			exec.add("" + exe);

			// The field is split on spaces outside double quotes, one process argument per
			// option. The same holds for the program arguments below.
			if (vmArgumentsEdit.getText().length() > 0)
				exec.addAll(ProjectUtils.splitArguments(vmArgumentsEdit.getText(), false));

			exec.add("-cp");
			exec.add(classpath.toString());

			exec.add(mainClassEdit.getText());

			if (argumentsEdit.getText().length() > 0)
				exec.addAll(ProjectUtils.splitArguments(argumentsEdit.getText(), false));

			// execute without caring for the result...
			ProcessUtils.startProcess(exec, null, "jarex", System.out, System.err);

		} catch (Exception e) {
			// Any failure while building or starting the command is shown in an error dialog and
			// its stack trace printed.
			JOptionPane.showMessageDialog(this,
					"Can't execute: " + e.getMessage(), "Cannot execute jar",
					JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}

	/**
	 * Analyze the contents of a manifest.
	 * 
	 * @param file
	 *            jar file to analyse
	 * @param analysis
	 *            where to append text
	 */
	private void analyseManifest(File file, ConsoleDocument analysis) {
		// Declared outside the try so the finally block can close it whether the analysis
		// finishes, returns early or throws.
		JarFile jar = null;
		try {
			// Null, missing and directory paths each get their own error line and stop the
			// analysis before any archive is opened.
			if (file == null) {
				analysis.appendError("No jar to analyse.");
				return;

			} else if (!file.exists()) {
				analysis.appendError("The given file doesn't exist: " + file);
				return;

			} else if (file.isDirectory()) {
				analysis.appendError("ERROR: the given path is a directory, NOT a file: "
						+ file);
				return;
			}

			// Opening a file that is not a zip archive throws here and ends in the catch below
			// with the invalid jar format message.
			jar = new JarFile(file);

			// ===== try to inspect contained classes ====
			inspectClassVersion(jar);

			// ===== number of files in this jar ====
			summarizeEntries(jar);

			// ==== manifest info ====
			Manifest mf = jar.getManifest();
			// A jar without a manifest still gets the processor service check below.
			if (mf == null) {
				analysis.appendError("no manifest in " + file);

			} else {
				// Only the named per-entry sections, keyed by entry path; the main section is
				// handled separately further down.
				Set entries = mf.getEntries().entrySet();
				analysis.appendLine("\r\n\r\n" + entries.size() + " Manifest entries");

				int sha1DigestCount = 0;
				int sealedCount = 0;
				int javaBeanCount = 0;
				TreeSet javaBeans = new TreeSet();

				// --- loop in manifest entries ----
				for (Iterator iter = entries.iterator(); iter.hasNext();) {
					Map.Entry entry = (Map.Entry) iter.next();

					Set fileEntries = ((Attributes) entry.getValue()).entrySet();
					// Sections without attributes are skipped entirely, neither counted nor
					// printed.
					if (fileEntries == null || fileEntries.size() == 0) {
						continue;
					}

					// shorten some entries...
					if (fileEntries.size() == 1) {
						// A section whose single attribute is SHA1-Digest, Sealed or Java-Bean is
						// only counted, keeping the report short; Java-Bean sections also record
						// the section name.
						Map.Entry innerEntry = (Map.Entry) fileEntries.iterator().next();

						// Keys are Attributes.Name objects, so they are compared through their
						// string form.
						if ("SHA1-Digest".equals("" + innerEntry.getKey())) {
							sha1DigestCount++;
							continue;
						} else if ("Sealed".equals("" + innerEntry.getKey())) {
							sealedCount++;
							continue;
						} else if ("Java-Bean".equals("" + innerEntry.getKey())) {
							javaBeanCount++;
							javaBeans.add(entry.getKey());
							continue;
						}
					}

					// print manifest file-specific entry
					analysis.appendLine("\r\n" + entry.getKey() + ": ");
					// Every other section is printed in full except its SHA1-Digest, which is
					// counted instead: a section holding SHA1-Digest and Sealed prints only Sealed
					// and adds one to the digest count.
					for (Iterator iterator = fileEntries.iterator(); iterator.hasNext();) {
						Map.Entry entry2 = (Map.Entry) iterator.next();

						if ("SHA1-Digest".equals("" + entry2.getKey())) {
							sha1DigestCount++;
							continue;
						}

						analysis.appendLine("\t" + entry2.getKey() + ": " + entry2.getValue());
					}
				} // --- end loop in manifest entries ----

				if (sha1DigestCount > 0) {
					analysis.appendText("\r\n" + sha1DigestCount + " SHA1-Digest present");
				}
				if (sealedCount > 0) {
					analysis.appendText("\r\n" + sealedCount + " Sealed entries defined");
				}
				if (javaBeanCount > 0) {
					analysis.appendText("\r\n" + javaBeanCount + " Java-Bean entries defined:");

					// The sorted set prints as a bracketed list that is turned into class names:
					// "[com/x/Bean.class]" becomes "[com.x.Bean]".
					String asText = javaBeans.toString();
					asText = asText.replace(".class", "").replace("/", ".");
					analysis.appendText("\r\n   " + asText);
					analysis.appendText("\r\n");
				}

				// Main attributes are matched case-insensitively below; they set mainClass and
				// premainClass for the constructor's command lines.
				analysis.appendText("\r\n" + mf.getMainAttributes().size()
						+ " Main Attributes: ");
				for (Iterator iter = mf.getMainAttributes().entrySet().iterator(); iter
						.hasNext();) {
					Map.Entry entry = (Map.Entry) iter.next();
					analysis.appendText("\r\n\t" + entry.getKey() + ": " + entry.getValue());

					if ("main-class".equalsIgnoreCase("" + entry.getKey())) {
						this.mainClass = "" + entry.getValue();

					} else if ("class-path".equalsIgnoreCase("" + entry.getKey())) {
						// Class-Path goes to standard output only; the report's classpath walk
						// reads it again through readClassPath.
						System.out.println("Class-Path: " + entry.getValue());
					} else if ("Premain-Class".equalsIgnoreCase("" + entry.getKey())) {
						this.premainClass = "" + entry.getValue();
					}
				}
			}

			// annotation processor service
			JarEntry processorEntry = jar
					.getJarEntry("META-INF/services/javax.annotation.processing.Processor");
			// The annotation processor service file, when present, is copied whole into the report
			// between content markers.
			if (processorEntry != null) {
				analysis.appendLine("\r\n\r\n========== META-INF/services/javax.annotation.processing.Processor is present ==========");
				analysis.appendLine("<content>");
				final String processorQualifiedNames = FileUtils
						.readStreamText(jar.getInputStream(processorEntry));
				analysis.appendLine(processorQualifiedNames);
				analysis.appendLine("</content>\r\n");
			}

		} catch (Exception e) {
			// Any failure, including unreadable entries or a corrupt archive, is reported under
			// the invalid jar format message, after whatever text was already appended.
			e.printStackTrace();
			final String message = "ERROR, invalid jar format: "
					+ e.getMessage();
			analysis.appendError(message);
		} finally {
			FileUtils.closeQuietly(jar);
		}
	}

	/**
	 * Prints the class file version of the first class entry whose version can be read through
	 * ReflectionUtils with a javap executable; it adds nothing when no javap is found, and any
	 * exception only prints a stack trace.
	 */
	private void inspectClassVersion(JarFile file) {
		try {
			File javap = null;
			// With a JDK at hand its javap is used; otherwise the executable comes from the
			// "javap_tool" preference or a chooser.
			if (AppContext.isJdkAvailable()) {
				// use from current jdk bin directory
				javap = AppContext.getProject().getJavapFile();
			} else {
				// --- ask javap executable ---
				javap = FileChooser.getRememberedFile("javap_tool");
				// A remembered path that is missing or ends in ".jar" is discarded and the user is
				// asked to pick the executable again.
				if (javap == null || !javap.exists() || javap.getName().endsWith(".jar"))
					javap = new FileChooser(this)
							.setTitle("Choose the javap executable tool")
							.setPreferenceKey("javap_tool", (File) null)
							.chooseFile();
			}

			// Without an existing executable the version line is left out.
			if (javap == null || !javap.exists()) {
				return;
			}

			final Enumeration enumeration = file.entries();
			while (enumeration.hasMoreElements()) {
				final JarEntry e = (JarEntry) enumeration.nextElement();
				final String name = e.getName().toLowerCase();
				if (name.endsWith(".class")) {

					// create temp file to read the class version...
					File tempClass = File.createTempFile("TideDecomp", ".class");
					tempClass.deleteOnExit();
					FileUtils.copyStreamToFile(file.getInputStream(e), tempClass);

					float vers = ReflectionUtils.readClassVersion(tempClass, javap);
					tempClass.delete();

					// A non-positive result means that class gave no version, so the loop tries
					// the next class; the first success ends the scan.
					if (vers > 0) {
						analysis.appendBold("\nClass version: " + vers
								+ " (Java Platform Version: "
								+ ReflectionUtils.javaVersionName(vers) + ")");
						break;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows: file/class counts and an analysis<br/>
	 * based on the entry dates of last modifications
	 * 
	 * @param jar
	 *            the jar
	 */
	private void summarizeEntries(JarFile jar) {
		int classCount = 0;
		int resourceCount = 0;

		// Sentinels: entryMin starts at Long.MAX_VALUE and entryMax at -1 so the first class
		// timestamp replaces both.
		long entryMin = Long.MAX_VALUE;
		long entryMax = -1;

		long dtMin = Long.MAX_VALUE;
		long dtMax = -1;

		TreeSet resourceExtensions = new TreeSet();
		List serviceList = new ArrayList();
		try {
			final Enumeration enumeration = jar.entries();
			while (enumeration.hasMoreElements()) {
				final JarEntry e = (JarEntry) enumeration.nextElement();

				// Directories count as neither classes nor resources.
				if (e.isDirectory()) {
					continue;
				}

				// getTime returns -1 for an entry without a timestamp, which leaves entryMax at -1
				// if no class has one.
				long dt = e.getTime();

				// The suffix test ignores case, so "A.CLASS" counts as a class; only class
				// timestamps feed the date range.
				if (e.getName().toLowerCase().endsWith(".class")) {
					classCount++;

					if (dt < entryMin)
						entryMin = dt;
					if (dt > entryMax)
						entryMax = dt;

				} else {
					// Service provider files are listed by the part of the name after the folder
					// prefix and are not counted as resources.
					if (e.getName().startsWith("META-INF/services/")) {
						// service provider configuration files
						serviceList.add(e.getName().substring("META-INF/services/".length()));
						
					} else {
						// this is a resource file!
						resourceCount++;
						// A sorted set, so each extension appears once, in alphabetical order.
						resourceExtensions.add(FileUtils.fileExtension(e.getName()));
					}
				}
			}

		} catch (Exception e) {
			// Counts gathered before a failure are still printed below.
			e.printStackTrace();
		}

		analysis.appendText("\n" + classCount + " classes, " + resourceCount + " resources");

		if (!resourceExtensions.isEmpty()) {
			analysis.appendText("\r\n     Resource file extensions: " + resourceExtensions
					+ "\r\n");
		}
		if (!serviceList.isEmpty()) {
			analysis.appendText("\r\n" + serviceList.size() + " services in META-INF/services/: ");
			analysis.appendText("\r\n     " + serviceList + "\r\n");
		}

		// jar date
		analysis.appendText("\n  Jar date:          \t" + new Date(jarFile.lastModified()) + "\t ("
				+ TimeUtils.formatElapsed(jarFile.lastModified()) + " ago)");

		// The class date lines need at least one class with a positive timestamp.
		if (entryMax > 0 && classCount > 0) {
			// Equal extremes mean one shared timestamp; otherwise oldest, youngest, span and rate
			// are shown, and the span is non-zero, so the division is defined.
			if (entryMin == entryMax) {
				analysis.appendText("\n  All classes date: " + new Date(entryMin) + "\t ("
						+ TimeUtils.formatElapsed(entryMin) + " ago)");
			} else {
				analysis.appendText("\n  Oldest class:  \t" + new Date(entryMin) + "\t ("
						+ TimeUtils.formatElapsed(entryMin) + " ago)");
				analysis.appendText("\n  Youngest class:\t" + new Date(entryMax) + "\t ("
						+ TimeUtils.formatElapsed(entryMax) + " ago)");

				analysis.appendText("\n  DT:  \t\t\t" + TimeUtils.formatDuration(entryMax - entryMin) + "");
				// Classes per second over the span in milliseconds: 500 classes spread over 10000
				// ms give 1000.0 * 500 / 10000 = 50.0.
				analysis.appendText("\n  class-per-sec:\t" + (1000.0 * classCount)
						/ (entryMax - entryMin));
			}
		}
		analysis.appendText("\n");
	}

	/**
	 * Recursively (!) get classpaths of all entries
	 * function calling itself !!!
	 * 
	 * @param result
	 *            all analysed jars (entries are ClassPathEntry)
	 * @param depth
	 *            is updated when recursively entering fct
	 * @param file
	 *            is the current jar file to analyse
	 * @param doc
	 *            where to append analysis
	 * @param analysedClassPathFiles
	 *            Analysed files in order to avoid to analyse them many times
	 */
	public static void collectClassPath(List result, final int depth, final File file, final ConsoleDocument doc,
			final List analysedClassPathFiles) {
		// Indentation is depth + 1 tabs: depth 0 gives one tab, a direct Class-Path item two.
		String tabs = "";
		for (int i = -1; i < depth; i++) {
			tabs = tabs + "\t";
		}

		try {
			// The canonical form makes different spellings of one file, such as "lib/../a.jar" and
			// "a.jar", compare equal in the visited list, which stops cycles and repeats.
			final File jar = file.getCanonicalFile();
			// check for avoiding loop
			if (analysedClassPathFiles.contains(jar)) {
				doc.appendLine(tabs + "   (Info: already used " + jar.getName() + ")");
				return;
			}
			// remember we are analyzing this file
			analysedClassPathFiles.add(jar);

			doc.appendLine(tabs + "Analysing " + jar.getName() + " (" + jar.getParentFile() + ")");

			// - check file ---
			if (!jar.exists()) {
				doc.appendError(tabs + " ERROR: jar not existing: " + jar);
				result.add(new ClassPathEntry(jar, null, null, "ERROR: not existing", depth));
				return;

			} else if (!jar.isFile()) {
				doc.appendError(tabs + " ERROR: is not a jar file: " + jar);
				result.add(new ClassPathEntry(jar, null, null, "ERROR: not a jar", depth));
				return;
			}

			// Added before its own Class-Path items, so result is in depth-first pre-order with
			// each jar ahead of the jars it names.
			result.add(new ClassPathEntry(jar, null, null, null, depth));

			// - read classpath ---
			final List classPathItems = readClassPath(jar);
			if (classPathItems.isEmpty()) {
				// stop recursion
				return;
			}
			// else ==> continue investigation:

			final File parent = jar.getParentFile();
			// Relative items are resolved against this jar's folder; an absolute item replaces
			// that and is flagged with a warning.
			doc.appendLine(tabs + " contains " + classPathItems.size()
					+ " classpath items");

			for (Iterator iterator = classPathItems.iterator(); iterator.hasNext();) {
				final String cp = (String) iterator.next();
				// Empty items are skipped and "." is only remarked, never added as an entry; the
				// remark is appended without a line break.
				if (cp.isEmpty()) {
					continue;
				} else if (cp.equals(".")) {
					// collect "."
					doc.appendText(tabs + "  Remark: contains \".\"");
					continue;

				} else {
					// construct new file:
					File item = new File(parent, cp);

					// check absolute path
					if (new File(cp).isAbsolute()) {
						doc.appendError(tabs + "Warning: absolute path defined: " + cp);
						item = new File(cp);
					}

					try {
						// Each item is walked one level deeper, and any failure text is appended
						// on the current line.
						collectClassPath(result, depth + 1, item, doc, analysedClassPathFiles);

					} catch (Exception e) {
						doc.appendErrorText(" ERROR: " + e.getMessage());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The classpath is defined as: Class-Path: lib1/a.jar otherlib/b.jar
	 */
	public static List readClassPath(File jar) throws IOException {
		// A raw list of path strings in manifest order; an absent manifest returns it empty.
		List cp = new ArrayList();
		JarFile jar2 = null;
		try {
			jar2 = new JarFile(jar);
			Manifest mf = jar2.getManifest();
			if (mf == null) {
				return cp;
			}

			for (Iterator iter = mf.getMainAttributes().entrySet().iterator(); iter
					.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();

				// The attribute name matches in any case and its value splits on runs of
				// whitespace, so "lib/a.jar  lib/b.jar" gives two items.
				if ("class-path".equalsIgnoreCase("" + entry.getKey())) {
					cp.addAll(Arrays.asList((("" + entry.getValue()).split("\\s+"))));
				}
			}

		} catch (Exception e) {
			// Open and read failures reach the caller unchanged; the finally still closes the
			// archive.
			throw e;
		} finally {
			FileUtils.closeQuietly(jar2);
		}
		// Removes the empty string that split produces when the value starts with whitespace;
		// List.remove(Object) drops only the first match.
		cp.remove("");
		return cp;
	}

}
