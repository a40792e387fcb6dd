/*
 * Collects Javadoc settings in a modal form and, once confirmed, saves them and hands a
 * GenerationTask to the main window's background runner; that task calls runJavadoc. runJavadoc
 * starts the external process and two gobbler threads, which pass stdout lines to handleOutputLine
 * and stderr lines to handleErrorLine. Stderr lines are grouped in pendingLine, one group per
 * source-file reference, and each finished group becomes a JavadocMessage or a counted warning.
 * progressWindow is shared by the constructor, the task and both line handlers.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

public class JavadocDialog extends JDialog{
	private final FilePathField destinationChooser = new FilePathField("", true, "Choose the javaDoc destination directory", JFileChooser.DIRECTORIES_ONLY);
	private final JButton optionsButton=new JButton("available options");
	
	/**
	 * Built modal in the constructor and switched to non-modal before the task starts;
	 * GenerationTask closes it when the run ends.
	 */
	final ProgressDialog progressWindow;
	
	/**
	 * Counts groups that parseMessage rejected; messageCount counts groups it registered.
	 */
	private int warningCount=0;
	private int messageCount=0;

	/**
	 * Holds the current stderr group, each line ended by a newline, until the next source
	 * reference or the end of the run flushes it.
	 */
	private final StringBuilder pendingLine=new StringBuilder();


	public JavadocDialog(JFrame frame, ProjectSettings projectSettings) {
		super(frame, "JavaDoc generation", true);

		progressWindow=new ProgressDialog(frame, "Javadoc creation", true);


		add(SwingUtils.createMessageText(
				"Javadoc generates the HTML documentation for the project." +
				"\nThis documentation is also used for the completion dialog help text." +
				"\nYou can restrict the doc to some packages, but be aware that Javadoc doesn't support" +
				"\nincremental mode. Previous docs are ignored, so you always need to generate" +
				"\nall the docs you want at the same time."
				), BorderLayout.NORTH);




		JPanel configPanel=new JPanel();
		add(configPanel, BorderLayout.CENTER);


		// form config panel
		FormLayout formBuilder=new FormLayout(2, configPanel);

		formBuilder.addGroupPanel();

		formBuilder.addLabel("JavaDoc destination");
		formBuilder.addComponentRow(destinationChooser, true);
		// The default is relative to the source folder, for example /p/src/../docs/JavaDoc for
		// source folder /p/src.
		File dest=new File(projectSettings.getSetting("JavaDoc_DESTINATION", 
				projectSettings.getSourceDir()+"/../docs/JavaDoc"));


		try{
			// Resolves the ".." so the field shows /p/docs/JavaDoc; if this fails the error is
			// logged and the unresolved path is kept.
			dest=dest.getCanonicalFile();
		}catch(Exception e){
			ErrorLogger.log(e);
		}
		destinationChooser.setPath(dest.getAbsolutePath());
		destinationChooser.setFieldWidth(300);
		destinationChooser.activate();

		final JTextField includedPackages=new JTextField(projectSettings.getSetting("JavaDoc_includedPackages",""),30);
		formBuilder.addLabel("Included packages (empty=all)");
		formBuilder.addComponentRow(includedPackages, true);

		formBuilder.addLabel("Standard Doclet Arguments");

		// options field + button to list the available options
		JPanel ext=new GridBagPanel();

		optionsButton.setMargin(new Insets(0, 2, 0, 2));
		optionsButton.setFocusPainted(false);

		// The same default is used by runJavadoc, so both agree when no option is stored.
		final JTextField includedOptions=new JTextField(projectSettings.getSetting("JavaDoc_Options", "-J-Xmx512m"),20);		
		formBuilder.addComponentRow(ext, true);
		ext.add(includedOptions);
		ext.add(optionsButton);     
		optionsButton.addActionListener(new OptionsButtonListener(this));

		formBuilder.addGroupPanel();

		JButton viewButton=new JButton( "View current javadocs");
		formBuilder.addComponent(viewButton);
		// docsTimestamp gives -1 when no index.html exists, so the age is put in the tooltip only
		// for existing docs.
		long docsDate=docsTimestamp(destinationChooser.getFile());
		if (docsDate>0){
			viewButton.setToolTipText("shows the previously generated javadoc ("+TimeUtils.formatRelativeDateTime(docsDate)+")");
		}else{
			viewButton.setToolTipText("shows the previously generated javadoc.");
		}
		viewButton.setFocusPainted(false);
		viewButton.setMargin(new Insets(0, 2, 0, 2));
		viewButton.addActionListener(new ViewDocsListener(this));

		JButton viewOtherButton=new JButton("View other javadocs", Icons.crossedIcon);
		formBuilder.addComponent(viewOtherButton);
		viewOtherButton.setFocusPainted(false);
		viewOtherButton.setMargin(new Insets(0, 2, 0, 2));
		viewOtherButton.addActionListener(new ViewMenuListener(this,projectSettings,viewOtherButton));





		// footer
		DialogButtonPanel footer=new DialogButtonPanel(this, true, true, "Generate JavaDoc");
		footer.getCloseButton().setIcon(Icons.rightArrowBlue);
		add(footer, BorderLayout.SOUTH);
		pack();

		setLocationRelativeTo(frame);
		// A modal dialog blocks here until it is closed, so the checks below read the user's final
		// choice.
		setVisible(true);


		if (footer.isCancelled()) return;
		if (!footer.isConfirmed()) return;

		// runJavadoc reads these values back from the current project, not from the fields, so
		// they must be stored before the task starts.
		projectSettings.setSetting("JavaDoc_DESTINATION", destinationChooser.getFile().getAbsolutePath());
		projectSettings.setSetting("JavaDoc_Options", includedOptions.getText());
		projectSettings.setSetting("JavaDoc_includedPackages", includedPackages.getText());

		try{
			// A failed flush is only printed; generation still goes ahead with the in-memory
			// settings.
			projectSettings.createFlushTask().call();
		}catch(Exception e){
			e.printStackTrace();
		}

		progressWindow.setModal(false);
		progressWindow.startTimer();

		// launch javadoc in an external process
		GenerationTask task=new GenerationTask(this, frame);
		// The task runs off the event thread so the process can be waited on without freezing the
		// interface.
		AppContext.getMainWindow().runInBackground(task);
	}

	/**
	 * Opens destination/index.html, showing a warning dialog instead when the folder or the index
	 * is missing; also called at the end of each run.
	 */
	void viewDocs() {
		File docDir=destinationChooser.getFile();
		if (docDir==null || !docDir.exists()){
			JOptionPane.showMessageDialog(this, "You must specify a valid folder !",
					"Warning", JOptionPane.WARNING_MESSAGE);
			return;
		}
		File indexFile=new File(docDir,"index.html");
		if (!indexFile.exists()){
			JOptionPane.showMessageDialog(this, "No javadoc were found in the folder\n\n   "+docDir,
					"No javadoc", JOptionPane.WARNING_MESSAGE);
			return;
		}

		try{
			DesktopUtils.openLocalFile(indexFile);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Returns the last-modified time of index.html in the folder, or -1 when the folder is null or
	 * either the folder or the index is missing.
	 */
	private long docsTimestamp(File docDir) {
		if (docDir==null || !docDir.exists()){
			return -1;
		}
		File indexFile=new File(docDir,"index.html");
		if (!indexFile.exists()){
			return -1;
		}
		return indexFile.lastModified();
	}

	/**
	 * Blocks until the Javadoc process and both reader threads finish; IO and interrupt errors go
	 * to GenerationTask, which shows them.
	 */
	void runJavadoc(final ProgressDialog progressWindow) throws InterruptedException, java.io.IOException {
		ProjectSettings projectSettings=AppContext.getCurrentProject();

		// Drops messages from earlier runs so the message views only show this run's results.
		MessageStore.getInstance().removeByClass(JavadocMessage.class);

		File destination=new File(projectSettings.getSetting("JavaDoc_DESTINATION",(String)null));

		progressWindow.setInfo("Loading sources...");

		Process process=JavadocLauncher.start(projectSettings.getJavadocFile(),
				projectSettings.getSourceDir(),destination,
				projectSettings.getExtJars(false, true),
				projectSettings.getSetting("JavaDoc_includedPackages",""),
				projectSettings.getSetting("JavaDoc_Options","-J-Xmx512m")
		);

		AppContext.getMainWindow().getProcessMonitor().
		addProcess("Generating JavaDoc for "+JavadocLauncher.sourceFileCount+" sources", process, false);
		AppContext.getMainWindow().getOutputPanel().document.clear();
		
		AppContext.getMainWindow().getOutputPanel().document.append("Generating JavaDoc for "+JavadocLauncher.sourceFileCount+" sources, in "+destination+"\n");
		// Each stdout line starting with "Generating" adds one step, so 40 source files give a
		// 40-step bar.
		progressWindow.setMaximum(JavadocLauncher.sourceFileCount);
		progressWindow.setProcess(process);
		AppContext.logMessage(""+JavadocLauncher.sourceFileCount+" source files to analyse");


		progressWindow.setInfo("Generating javadoc for "+JavadocLauncher.sourceFileCount+" source files...");

		// Each stream gets its own thread so neither pipe fills up and stalls the process while
		// the other is being read.
		OutputGobbler outGobbler = new OutputGobbler(this, process.getInputStream());
		outGobbler.start();
		ErrorGobbler errGobbler = new ErrorGobbler(this, process.getErrorStream());
		errGobbler.start();

		// Joining both readers before waitFor ensures every line is handled before the last group
		// is flushed below.
		outGobbler.join();
		errGobbler.join();
		process.waitFor();
		
		projectSettings.setSetting("lastDocGen_activeTime", 
				""+projectSettings.getProfiledMillis());

		// handleErrorLine only flushes a group when the next source reference arrives, so the
		// final group is handled here.
		String lastMessage = pendingLine.toString().trim();
		if (lastMessage.length()>0){
			if (JavadocMessage.parseMessage(lastMessage)){
				messageCount++;
			}else{
				warningCount++;
				AppContext.getMainWindow().getOutputPanel().document.appendLine(lastMessage);
			}
		}

		if (warningCount+messageCount>0){
			AppContext.getMainWindow().getOutputPanel().document.appendBoldLine("\nJavaDoc: "+
					warningCount + " Warnings and "+
					messageCount+ " Messages Lines");
		}else{
			AppContext.getMainWindow().getOutputPanel().document.appendLine("\nJavaDoc generation done without warnings.");
		}

		MessageStore.getInstance().refreshViews();
         
		// once javadoc is generated, try to view it
		try{
			viewDocs();
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Uses stdout lines for progress: "Generating" lines advance the bar, "Loading" and "Building"
	 * lines become the status, and any other line is echoed to the output panel.
	 */
	void handleOutputLine(String s){
		if (s.startsWith("Generating")){
			progressWindow.addProgress(1);
		}else if (s.startsWith("Loading") || s.startsWith("Building")){
			progressWindow.setStatus(s);
		}else {    
			AppContext.getMainWindow().getOutputPanel().document.appendLine("Javadoc> "+s);
		}
	}

	/**
	 * Groups stderr lines by source reference. For example, "A.java:3: warning - x", then "
	 * more", then "B.java:5: error: y": the first line starts a group, the second is echoed with
	 * "JD>> " and added to it, and the third flushes "A.java:3: warning - x\n  more" to
	 * parseMessage before starting its own group.
	 */
	final void handleErrorLine(String s) {
		// The test is greater than 0, so a line that begins with ".java:" does not count as a
		// source reference.
		if (s.indexOf(".java:")>0){
			// new warning message (but groups might have more)
			// handle last message here :
			String lastMessage = pendingLine.toString().trim();
			if (lastMessage.length()>0){
				if (JavadocMessage.parseMessage(lastMessage)){
					messageCount++;
				}else{
					warningCount++;
					AppContext.getMainWindow().getOutputPanel().document.appendLine(lastMessage);
				}
			}

			pendingLine.setLength(0);
		}else{
			AppContext.getMainWindow().getOutputPanel().document.appendLine("JD>> "+s);
		}
		// Runs on both branches, so the line that opens a group is its first line after the reset
		// above.
		pendingLine.append(s+"\n");
	}

	/**
	 * Runs javadoc -help and waits for it, then shows its output, or the error text, in a
	 * non-modal 800 by 600 read-only window placed near the options button.
	 */
	final void showAvailableOptions(){
		ProjectSettings projectSettings=AppContext.getCurrentProject();

		StringBuilder sb=new StringBuilder();
		try{
			List c=new ArrayList();
			c.add(projectSettings.getJavadocFile().getAbsolutePath());
			c.add("-help");
			sb.append(ProcessUtils.runCommand(c));
			sb.append("\r\nYou can also pass the option -J-Xmx512m to increase the memory for large projects doc creation");
		}catch(Exception e){
			sb.append("\r\nError: "+e.getMessage());
			e.printStackTrace();
		}

		JDialog frame=new JDialog(this, "Available options",false);

		JTextPane textPane=new JTextPane();
		textPane.setFont(AppContext.consoleFont);
		textPane.setText(sb.toString().trim());
		frame.add(SwingUtils.styleScrollPane(new JScrollPane(textPane)), BorderLayout.CENTER);
		textPane.setEditable(false);
		textPane.setCaretPosition(0);
		frame.setSize(800, 600);
		frame.setLocationRelativeTo(optionsButton);
		frame.setVisible(true);

	}

}
