/*
 * Builds the tabbed output area of the IDE: the constructor adds each pane with its label and
 * listeners. The show methods post small Select runnables to the event queue and return the pane
 * at once, so callers can keep working with it. loadSavedContents and saveContents keep a
 * five-slot text list in a per-project .outputs file, in a slot order both must share. Static
 * parsers turn stack-trace and location lines into an opened source file with the caret on the
 * reported line.
 */
package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Insets;
import java.io.File;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Tabbed pane holding the output, compiler, messages, files, tools, search,
 * tIDE, notes and processes tabs.
 */
public final class SourceLookup extends JTabbedPane {

	/**
	 * The constructor writes a start-up line here; selected through SelectIdeTabRunnable.
	 */
	final ErrorLinkHandler ideOutput = new ErrorLinkHandler();

	/**
	 * Saved in slot 2 of .outputs. clearOutputs empties it, and the compile status runnables
	 * relabel its tab.
	 */
	final ErrorLinkHandler compilerOutput = new ErrorLinkHandler();

	/**
	 * Saved in slot 0 of .outputs and emptied by clearOutputs.
	 */
	final ErrorLinkHandler toolsOutput = new ErrorLinkHandler();
	/**
	 * Saved in slot 4 of .outputs; on load, saved text is merged in front of whatever this pane
	 * already holds.
	 */
	final ErrorLinkHandler filesOutput = new ErrorLinkHandler();

	/**
	 * Not persisted. Both SelectOutTabRunnable and SelectOutTabRunnable2 select it.
	 */
	public final OutputPane outPanel = new OutputPane(false, true);
	final ProcessPanel processesPanel = new ProcessPanel();

	/**
	 * Obtained from MessagesPanel.getInstance rather than constructed here.
	 */
	final MessagesPanel messagesPanel = MessagesPanel.getInstance();

	/**
	 * The only pane the constructor makes editable. Saved in slot 3, and clearOutputs refills it
	 * with placeholder text.
	 */
	public final OutputPane notesPanel = new OutputPane(true, false);

	final ResultsPanel searchPanel = ResultsPanel.getInstance();

	/**
	 * Added as a tab only when AppContext.debugLog is set. clearLog still clears its document when
	 * the tab is absent.
	 */
	public final OutputPane logPanel = new OutputPane(false, false);

	/**
	 * Static, so compactUi is read once when the class initializes. This is also the start of the
	 * text built by showCompileResult.
	 */
	private static final String compilerLabel = AppContext.compactUi ? "Comp" : "Compiler";

	final TabLabelPanel outTab = new TabLabelPanel(Icons.circleButtonIcon, "Out");

	/**
	 * Its text and background are replaced by StartCompilingStatusRunnable and
	 * UpdateErrorStatusRunnable.
	 */
	final TabLabelPanel compilerTab = new TabLabelPanel(Icons.letterBoxIcon(16.0,16.0, null, "C"), compilerLabel);

	/**
	 * setMessageCount rewrites this label.
	 */
	final TabLabelPanel messagesTab = new TabLabelPanel(Icons.letterBoxIcon(16.0,16.0, null, "M"), AppContext.compactUi ? "Mess" : "Messages");

	final TabLabelPanel filesTab = new TabLabelPanel(Icons.letterBoxIcon(16.0,16.0, null, "F"), "Files");

	final TabLabelPanel toolsTab = new TabLabelPanel(null, "Tools");
	final TabLabelPanel searchTab = new TabLabelPanel(Icons.leftHalfCircleIcon, "Search");

	final TabLabelPanel ideTab = new TabLabelPanel(null, "tIDE");

	final TabLabelPanel customTab = new TabLabelPanel(null, "Custom");

	/**
	 * setProcessCount rewrites this label.
	 */
	final TabLabelPanel processesTab = new TabLabelPanel(null, AppContext.compactUi ? "Procs" : "Processes");

	public void clearLog() {
		this.logPanel.document.clear();
	}

	public final ProcessPanel getProcessesPanel() {
		return processesPanel;
	}



    /**
     * Tabs appear in the order they are added: Out, Compiler, Messages, Files, Tools, Search,
     * tIDE, Custom, Processes, then Log when enabled.
     */
    public SourceLookup() {
		this.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		if ( AppContext.compactUi) {
			// Setting the size-variant client property does not take effect until updateUI makes
			// the look and feel reinstall its settings.
			putClientProperty("JComponent.sizeVariant", "small");
			updateUI();
		}

		outTab.addTab(this, outPanel, "System.out and System.err of processes launched from tIDE");

		compilerTab.addTab(this, compilerOutput, "Compiler output");

		messagesTab.addTab(this, messagesPanel, "Messages of compiler and tools");

		filesTab.addTab(this, filesOutput, "Project Files I/O, latest changes, ...");

		toolsTab.addTab(this, toolsOutput, "Tools output");

		searchTab.addTab(this, searchPanel, "Search results");

		ideTab.addTab(this, ideOutput, "tIDE specific messages");

		customTab.addTab(this, notesPanel, "Custom notes for this project");
		notesPanel.setEditable(true);

		processesTab.addTab(this, processesPanel, "Processes manager");

		// The log tab gets a small cross button; its CloseLogListener restores the streams and
		// removes the tab.
		if (AppContext.debugLog) {
			TabLabelPanel logTab = new TabLabelPanel(null, "Log");
			logTab.addTab(this, logPanel, "tIDE log");

			final JButton button = new JButton(Icons.tinyCrossIcon);
			logTab.add(button);
			button.setFocusPainted(false);
			button.setMargin(new Insets(0,0,0,0));
			if ( SwingUtils.isNimbusActive()) {
				button.setBorder(new EmptyBorder(1,1,1,1));
			} else {
				button.setBorder(new LineBorder(Color.darkGray,1,true));
			}
			// Captured here so the close button restores the streams in effect when this pane was
			// built.
			final PrintStream out = System.out;
			final PrintStream err = System.err;
			button.addActionListener(new CloseLogListener(this, out, err));
		}

		ideOutput.document.appendLine("tIDE 2.67 [30 dec 2014] by dev@mail.example, distributed under the GPL Licence, started " + SimpleDateFormat.getDateTimeInstance().format(new Date()) + "\n");

		// Lets this pane react when the project manager closes a project.
		AppContext.getProjectManager().addListener(new ProjectCloseListener(this));

		this.addMouseListener(new DoubleClickListener(this));

		// Each tab's icon label gets its own mouse listener, while double clicks on the pane go to
		// DoubleClickListener.
		outTab.getIconLabel().addMouseListener(new SelectFileListener(this));

		compilerTab.getIconLabel().addMouseListener(new SelectRecordListener(this));

		messagesTab.getIconLabel().addMouseListener(new SelectPathListener(this));

		filesTab.getIconLabel().addMouseListener(new BackupMenuListener(this));

		searchTab.getIconLabel().addMouseListener(new SearchTabListener(this));
	}

	/**
	 * Empties tools output, compiler output and the search store, and resets the notes to
	 * placeholder text. The Out, tIDE, files and processes panes are left as they are.
	 */
	public void clearOutputs() {
		toolsOutput.setText("");
		ResultsStore.getInstance().clear();
		compilerOutput.setText("");
		notesPanel.setText("Write here what you want\nexample: todo list, nice links, stange code, ...");
	}

	/**
	 * Order matters: panes are cleared, search results are loaded from ResultsStore, then the
	 * .outputs list fills slot 0 tools, slot 1 search text, slot 2 compiler, slot 3 notes and slot
	 * 4 files. Slots 2 to 4 are read only if the list is long enough. Any exception stops the
	 * reading, so slots already read remain applied.
	 */
	void loadSavedContents(ProjectSettings settings) {
		clearOutputs();

		// loaded stays false if ResultsStore.load throws, so the saved search text in slot 1 is
		// used instead.
		boolean loaded=false; try {
			loaded = ResultsStore.getInstance().load(settings);
		} catch (Exception e) {
			e.printStackTrace();
		}

		File projectFile = AppContext.getProjectManager().getProjectFile();
		// Without a project file the panes stay cleared, though search results may already have
		// been loaded above.
		if ( projectFile== null)
         {
		    return ;
		}

		File tideDir = settings.getTideDir();

		File outputs = new File(tideDir, ".outputs");

		if (!outputs.exists()) {
			// fall back to the state file next to the project file
			outputs = new File(projectFile.getAbsolutePath()+".outputpanelscontents");
			// The fallback file is registered for deletion when the JVM exits, while saveContents
			// writes only to the tideDir location.
			outputs.deleteOnExit();
		}

		if ( outputs.exists()) {
			try {
                TypedList saved = FileUtils.loadVector(outputs);
				// Carriage returns are dropped. Text not ending in a newline gets two, so "done"
				// becomes "done\n\n", while "done\n" is left unchanged.
				String outTxt = ((String)saved.get(0)).replace("\r","");
				if (!outTxt.endsWith("\n")) {
					outTxt += "\n\n";
				}
				toolsOutput.document.appendParsedText(outTxt);

				String searchOutTxt = ((String)saved.get(1)).replace("\r","");
				if (!loaded) {
					ResultsStore.getInstance().restoreSearch(searchOutTxt);
				}

				if ( saved.size()>2) {
					String compileOutTxt = ((String)saved.get(2) ).replace("\r","");
					if (!compileOutTxt.endsWith("\n")) {
						compileOutTxt += "\n\n";
					}
					compilerOutput.document.appendParsedText(compileOutTxt);
				}
				if ( saved.size()>3) {
					String customOutTxt = ((String)saved.get(3)).replace("\r","");
					String newText = "";
					// Runs of three or more "> " lines collapse to two, e.g. four "> \n" lines
					// become "> \n> \n".
					newText += customOutTxt.replaceAll("(> \\R){3,}+", "> \n> \n");
					newText += "";

					notesPanel.document.appendParsedText(newText);
				}
				if (saved.size() > 4) {
					String outTxt5 = ((String)saved.get(4)).replace("\r","");
					if (!outTxt5.endsWith("\n")) {
						outTxt5 += "\n\n";
					}
					// The saved text goes ahead of the text already marked in the files pane. Runs
					// of blank quote lines are collapsed, and leading "> \n" lines are stripped
					// three characters at a time, so "> \n> \nabc" becomes "abc". The result is
					// then appended and the pane is scrolled to its end.
					String oldText = filesOutput.document.getMarkedText();
					String newText = outTxt5 + oldText;
					newText += "";
					newText = newText.replaceAll("(> \\R){3,}+", "> \n> \n");
					newText += "";
					while (newText.startsWith("> \n")) {
						newText = newText.substring(3);
					}
					filesOutput.document.appendParsedText(newText);
					filesOutput.scrollToEnd();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			System.out.println("no <.outputs> file found: "+outputs);
		}
		System.out.println("loadContentsFromSavedStates done");
	}

	/**
	 * Does nothing without a project file. The list order must match the indices read in
	 * loadSavedContents.
	 */
	void saveContents(ProjectSettings settings) {
		if (AppContext.getProjectManager().getProjectFile() == null) {
			return;
		}
		final File tideDir = settings.getTideDir();
		if (!tideDir.exists()) {
			System.out.println("Creating " +tideDir);
			tideDir.mkdirs();
		}
		List<String> outText = new ArrayList<String>();
		outText.add(toolsOutput.document.getMarkedText());
		// Keeps the slot so that compiler, notes and files stay at indices 2, 3 and 4.
		outText.add(""); // search text slot, the results are saved by ResultsStore
		outText.add(compilerOutput.document.getMarkedText());
		outText.add(notesPanel.document.getMarkedText());
		outText.add(filesOutput.document.getMarkedText());

		try {
			// A failure here is printed and does not stop the .outputs write below.
			ResultsStore.getInstance().save(settings);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Writing to a temp file first means a failed save throws before the rename, leaving
			// the previous .outputs untouched.
			File tmp = new File(tideDir, ".outputs.temp");
			FileUtils.saveVector(tmp,outText);

			File saved = new File(tideDir, ".outputs");
			if (!tmp.renameTo(saved)) {
				// copy when the rename fails
				FileUtils.copyFile(tmp, saved);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public final ErrorLinkHandler getToolsOutput() {
		return toolsOutput;
	}

	public final ErrorLinkHandler getIdeOutput() {
		return ideOutput;
	}

	public final OutputPane getOutPanel() {
		return outPanel;
	}



	public final ErrorLinkHandler getCompilerOutput() {
		return compilerOutput;
	}
	public final ErrorLinkHandler getFilesOutput() {
		return filesOutput;
	}

	public ConsoleDocument getOutPanelModel() {
		return this.outPanel.document;
	}

	public ConsoleDocument getCompilerModel() {
		return this.compilerOutput.document;
	}

	/**
	 * The tab switch is queued, but the pane is returned at once, so chained calls such as
	 * scrollToEnd act before the selection happens.
	 */
	public ErrorLinkHandler showCompilerOutput() {
		EventQueue.invokeLater( new ShowCompilerOutputRunnable(this));
		return compilerOutput;
	}


	public OutputPane showOutPanel() {
		EventQueue.invokeLater(new SelectOutTabRunnable(this));
		return outPanel;
	}

	public ProcessPanel showProcessesPanel() {
		EventQueue.invokeLater(new SelectProcessesTabRunnable(this));
		return processesPanel;
	}

	/**
	 * The scroll runs right away on the calling thread, ahead of the queued tab selection;
	 * showFilesOutput, showOutTab and showIdeOutput work the same way.
	 */
	public ScrollableOutput showToolsOutput(boolean scrollToEnd) {
		EventQueue.invokeLater(new SelectToolsTabRunnable(this));
		if (scrollToEnd) {
			toolsOutput.scrollToEnd();
		}
		return toolsOutput;
	}


	public ScrollableOutput showFilesOutput(boolean scrollToEnd) {
		EventQueue.invokeLater(new SelectFilesTabRunnable(this));
		if (scrollToEnd) {
			filesOutput.scrollToEnd();
		}
		return filesOutput;
	}

	public ScrollableOutput showOutTab(boolean scrollToEnd) {
		EventQueue.invokeLater(new SelectOutTabRunnable2(this));
		if (scrollToEnd) {
			outPanel.scrollToEnd();
		}
		return outPanel;
	}

	public ResultsPanel showSearchPanel() {
		EventQueue.invokeLater(new SelectSearchTabRunnable(this));
		return searchPanel;
	}

	public ErrorLinkHandler showIdeOutput(boolean scrollToEnd) {
		EventQueue.invokeLater(new SelectIdeTabRunnable(this));
		if (scrollToEnd) {
			ideOutput.scrollToEnd();
		}
		return ideOutput;
	}

	public void showMessagesPanel(final boolean doFilter) {
		EventQueue.invokeLater(new SelectMessagesTabRunnable(this, doFilter));
	}

	/**
	 * Errors take precedence over the flag. For example, 3 errors give "Compiler  (3 errors)" and
	 * 1 gives "Compiler  (1 error)". With no errors and success false, " (fail)" is added.
	 */
	public void showCompileResult(boolean success, int errorCount, int warningCount) {

		// In compact mode 2 errors give "Comp  (2 errs)". The text is built here on the caller's
		// thread, and the label and background are applied by UpdateErrorStatusRunnable through
		// EdtRunnable.runOnEdt.
		StringBuilder buf = new StringBuilder(SourceLookup.compilerLabel);
		if (errorCount > 0) {
			buf.append("  (" +errorCount +" "+(AppContext.compactUi ? "err" : "error") +
					(errorCount == 1 ? "" : "s") + ")");
		} else if ( !success) {
			buf.append(" (fail)");
		}
		EdtRunnable.runOnEdt( new UpdateErrorStatusRunnable(this, buf, errorCount, success));
	}

	/**
	 * Sets the green "Compiling" state, which showCompileResult later replaces.
	 */
	public void setCompilingStatus() {
		EdtRunnable.runOnEdt( new StartCompilingStatusRunnable(this));
	}

	/**
	 * Sets the label directly rather than through the event queue. Compact mode gives "[0] ".
	 * Otherwise 0 gives "Messages", 1 gives "1 Message" and 5 gives "5 Messages".
	 */
	public void setMessageCount(int count) {
		if (AppContext.compactUi) {
			messagesTab.getTextLabel().setText("[" + count +"] ");
		} else {
			StringBuilder buf = new StringBuilder();
			if (count > 0) {
				buf.append("" + count + " ");
			}
			buf.append("Message" +(count == 1 ? "" : "s"));
			messagesTab.getTextLabel().setText(""+buf);
		}
	}

	/**
	 * Compact mode always shows the number, e.g. "0 Procs". Otherwise 0 gives "Processes", 1 gives
	 * "1 Process" and 2 gives "2 Processes".
	 */
	public void setProcessCount(int count) {
		if (AppContext.compactUi) {
			processesTab.getTextLabel().setText("" + count +" " + "Procs");
		} else {
			StringBuilder buf = new StringBuilder();
			if (count > 0) {
				buf.append("" + count + " ");
			}
			buf.append("Process" +(count == 1 ? "" : "es"));
			processesTab.getTextLabel().setText(""+buf);
		}
	}

	/**
	 * A negative count restores the plain "Search" label. Zero still shows a count, "0 hits" or
	 * "[0] ". The label update, with the query, is queued on the event queue.
	 */
	public void showSearchResults(int resultsCount, String query) {
		StringBuilder buf = new StringBuilder();
		if (resultsCount >= 0) {
			if (AppContext.compactUi) {
				buf.append("[" +resultsCount+"] ");
			} else {
				buf.append(resultsCount + " hits");
			}
		} else {
			buf.append("Search");
		}
		EventQueue.invokeLater( new UpdateLabelsTask(this, buf, query));
	}

	/**
	 * Sets filter as the messages filter. The tab selection and filter focus are queued for later,
	 * while the filter is set now.
	 */
	public void showMessagesFilteredBy(String filter) {
		showMessagesPanel(true);
		this.messagesPanel.setFilter(filter);
	}


	public static SourceNode parseJavaStackLine(String line) {
		int idx = line.indexOf(" in ");
		if ( idx== -1)
         {
		    return null;
		}

		// Skips the four characters of " in ".
		line = line.substring(idx +4).trim();
		final int pos1 = line.indexOf(".java ");
		if ( pos1<=0)
         {
		    return null;
		}
		String classNameWithSlashes = line.substring(0,pos1).replace('\\','/');
		// Both sides use forward slashes, and the prefix ends in "/", so a path under /p/src2 does
		// not match /p/src.
		String prefix = AppContext.getCurrentProject().getSourceDir().getAbsolutePath().replace('\\','/');
		if ( !prefix.endsWith("/")) prefix += "/";

		if ( !classNameWithSlashes.startsWith(prefix))
         {
		    return null;
		}

		classNameWithSlashes = classNameWithSlashes.substring(prefix.length());
		classNameWithSlashes = classNameWithSlashes.replace('/', '.');
		System.out.println("javaName=="+classNameWithSlashes);
		String lineNumberString = TextUtil.substringBetween(line, "(at line ", ")");

		// A number that fails to parse leaves -1, so the file opens without moving the caret.
		int lineNumber = -1;
		try {
			lineNumber = Integer.parseInt(lineNumberString);
		} catch (NumberFormatException e) {
		}
		SourceNode fileNode = AppContext.getProjectManager().findSourceFile(classNameWithSlashes,"");
		if ( fileNode==null)
         {
		    return null;
		}
		AppContext.getProjectManager().openSource(fileNode,true);
		if ( lineNumber>=1)
         {
		    // goTo is zero-based while reported lines start at 1.
		    AppContext.getProjectManager().currentEditor.goTo(lineNumber -1, 0);
		}

		return fileNode;
	}




	public static SourceNode parseAtStackLine(String line) {
		if ( line.indexOf("\tat ")==-1 && line.indexOf(" at ")==-1)
         {
		    return null;
		}

		line = line.substring(4).trim();
		final int pos1 = line.indexOf(".java:");
		if ( pos1<=0)
         {
		    return null;
		}
		String relFilePath = line.substring(0,pos1).replace('\\','/');
		String prefix = AppContext.getCurrentProject().getSourceDir().getAbsolutePath().replace('\\','/');
		if ( !prefix.endsWith("/")) prefix += "/";

		if ( !relFilePath.startsWith(prefix))
         {
		    return null;
		}

		relFilePath = relFilePath.substring(prefix.length());
		relFilePath = relFilePath.replace('/','.');
		System.out.println("relFileName="+ relFilePath);
		// Everything after ".java:" must be the number. Any trailing text makes parsing fail,
		// leaving -1, so the file opens at its current position.
		String lineNumberString = line.substring(pos1 +6);
		int lineNumber = -1;
		try {
			lineNumber = Integer.parseInt(lineNumberString);
		} catch (NumberFormatException e) {
		}
		SourceNode fileNode = AppContext.getProjectManager().findSourceFile(relFilePath,"");
		if ( fileNode==null)
         {
		    return null;
		}
		AppContext.getProjectManager().openSource(fileNode,true);
		if ( lineNumber>=1)
         {
		    AppContext.getProjectManager().currentEditor.goTo(lineNumber -1, 0);
		}
		return fileNode;
	}


	public static SourceNode parseStackTraceLine(String line) {
		// The first marker found wins, tried in order "\tat ", " at ", tab, space; a line with
		// none of them yields null.
		String marker = "\tat ";
		int pos1 = line.indexOf(marker);
		if ( pos1==-1) {
			marker = " at ";
			pos1 = line.indexOf(marker);
			if ( pos1==-1) {
				marker = "\t";
				pos1 = line.indexOf(marker);
				if ( pos1==-1) {
					marker = " ";
					pos1 = line.indexOf(marker);
					if ( pos1==-1)
                     {
					    return null;
					}

				}
			}
		}
		// The line must mention ".java:", "(Unknown Source)" or ".java)" after its first
		// character, otherwise it is not treated as a frame.
		if ( line.indexOf(".java:")<=0 && line.indexOf("(Unknown Source)")<=0 && line.indexOf(".java)")<=0)
         {
		    return null;
		}

		String rest = line.substring(pos1 +marker.length()).trim();
		String fileName = "";
		String prop2 = "";
		pos1 = rest.indexOf('(');
		if ( pos1>=0 ){
			// With "(Unknown Source)" the file name stays empty and the lookup goes by class name
			// alone.
			if ( line.indexOf("(Unknown Source)")==-1)
             {
				fileName = rest.substring(pos1 +1).trim();
				int pos2 = fileName.indexOf(':');
				if ( pos2>0)
                 {
				    fileName = fileName.substring(0,pos2);
				}

			}
			rest = rest.substring(0,pos1);
		}
		String className = rest;
		// Text from the first '$' on is cut away, so inner and anonymous classes resolve to their
		// outer class.
		pos1 = className.indexOf('$');
		if ( pos1>=0 )
         {
				prop2 = className.substring(pos1 +1);
			className = className.substring(0,pos1);
		}
		SourceNode fileNode = AppContext.getProjectManager().findSourceFile(className, fileName);

		if ( fileNode ==null)
         {
			// Only this parser reports a missing file; the others just return null.
			AppContext.reportError("java file not found");
			return null;

		}

		pos1 = line.indexOf(".java:");
		// Defaults to 0, so an absent, unparseable or "Unknown line" number falls through to the
		// branches below.
		int lineNumber = 0;
		if ( pos1>=0)
         {
			String lineNumberString = line.substring(pos1 +6);
			pos1 = lineNumberString.indexOf(')');
			if ( pos1>=0 )
             {
				try {
					lineNumberString = lineNumberString.substring(0,pos1);
					if ( lineNumberString.equals("Unknown line")){
						lineNumber = 0;
					} else {
						lineNumber = Integer.parseInt(lineNumberString);
					}
				} catch (NumberFormatException e) {
					System.out.println("Can't read an int in "+lineNumberString);
				}
			}
		}

		if ( lineNumber>=1) {
			AppContext.getProjectManager().openSource(fileNode,true);
			AppContext.getProjectManager().currentEditor.goTo(lineNumber -1, 0);

		} else if ( className.length()> fileNode.getQualifiedName().length()) {
			prop2 = className.substring(fileNode.getQualifiedName().length() +1);
			AppContext.getProjectManager().openSourceAt(fileNode,prop2);
		} else {
			AppContext.getProjectManager().openSource(fileNode,true);
			AppContext.getProjectManager().currentEditor.goTo(0, 0);
		}

		return fileNode;
	}



	/**
	 * Accepts "a/B.java:5", optionally after "\tat " or "contains ". Unlike the other parsers the
	 * number is passed to goTo unchanged, so 5 goes to goTo(5, 0). Blank input returns null.
	 */
	public static SourceNode parseLocationLine(String relFilePath) {
		if ( relFilePath.trim().length()==0)
         {
		    return null;
		}

		String path = relFilePath;
		int markerLength = "\tat ".length();
		int pos1 = relFilePath.indexOf("\tat ");
		if ( pos1<0) {
			pos1 = relFilePath.indexOf("contains ");
			markerLength = "contains ".length();
		}
		if ( pos1>=0)
         {
		    path = relFilePath.substring(pos1 +markerLength);
		}

		path = path.trim();
		// The first colon after index 0 splits path from number, so a path that itself contains a
		// colon is cut there.
		pos1 = path.indexOf(':');
		int lineNumber = -1;
		if ( pos1>0) {
			String linePart = path.substring(pos1 +1);
			path = path.substring(0,pos1);
			try {
				lineNumber = Integer.parseInt(linePart);
			} catch (NumberFormatException e) {
			}
		}
		SourceNode fileNode = AppContext.getProjectManager().findSourceFile(path,"");
		if ( fileNode==null)
         {
		    return null;
		}

		AppContext.getProjectManager().openSource(fileNode,true);
		if ( lineNumber>=0) {
			AppContext.getProjectManager().currentEditor.goTo(lineNumber, 0);
		}
		return fileNode;
	}

}
