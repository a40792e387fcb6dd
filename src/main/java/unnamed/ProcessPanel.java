/*
 * Swing panel that lists tracked processes in a filterable table and offers kill, clear,
 * inspection-tool and crash actions on them. Rows live in a CrashTableModel seen through a
 * RowMapper filter, so JTable view indices must go through toModelRow before getRow or getPidAt.
 * Toolbar buttons and the right-click menu create small listener objects that call back into this
 * panel, which launches jconsole, VisualVM or jmc and writes to a process's standard input. The
 * addProcess overloads put a new row at the top and, for sessions holding a process, plain
 * processes and futures, start a watcher thread for it. Tool paths, VM options and the prefer-JDK
 * choice persist in the project settings between launches.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class ProcessPanel extends JPanel {

	/**
	 * Backing row list; every row lookup in this class (getRow, getPidAt, rows, countRunning) goes
	 * to this model, never to the view.
	 */
	final CrashTableModel processList  = new CrashTableModel(this);
	/**
	 * Filtering view over processList; row indices taken from the table must pass through its
	 * toModelRow before they are used with processList.
	 */
	final RowMapper tableModel = new RowMapper(processList,2,true);
	final JTable table = new JTable(tableModel);

	public ProcessPanel() {
		super(new BorderLayout(0, 0));
		setBorder(null);
		
		// The table sits in the center, so it takes all the space the toolbar leaves.
		add(SwingUtils.styleScrollPane(new JScrollPane(table)), BorderLayout.CENTER);
		tableModel.bindTable(table);
	
		JPanel northPanel = new JPanel(new BorderLayout(0, 0));
		add(northPanel, BorderLayout.NORTH);
	
		JPanel toolbar = new JPanel();
		northPanel.add(toolbar, BorderLayout.NORTH);
		// A one-pixel bottom gap separates the toolbar from the table below.
		toolbar.setBorder(new EmptyBorder(0, 0, 1, 0));
		toolbar.setLayout(new BoxLayout(toolbar, BoxLayout.X_AXIS));
		
		JButton kill = new JButton("Kill", Icons.clipIcon);
		kill.setToolTipText("<html>Kills the selected process(es)");
		kill.setDisabledIcon(new BoxIcon(11,11,false));
		styleButton(kill);
		// Typing in the filter box narrows the rows shown through tableModel; the box is 5 columns
		// wide in compact mode and 7 otherwise.
		FilterField filterEdit = new FilterField("", Icons.leftHalfCircleIcon, tableModel, false, false);	
		filterEdit.getTextField().setColumns(AppContext.compactMode ? 5 : 7);
		toolbar.add(filterEdit);
		toolbar.add(kill);
		toolbar.add(Box.createHorizontalStrut(5));
		// Kill starts disabled because nothing is selected yet; the SelectionEnabler added at the
		// end of the constructor is handed this button.
		kill.setEnabled(false);
		kill.addActionListener(new KillSelectedListener(this));
		
		JButton clear = new JButton("Clear", Icons.colorCrossIcon);
		styleButton(clear);
		clear.setToolTipText("<html><body>Removes the terminated processes");
		toolbar.add(clear);
		toolbar.add(Box.createHorizontalStrut(5));
		clear.setEnabled(true);
		// Unlike Kill, Clear does not depend on the selection and is left enabled.
		clear.addActionListener(new ClearTerminatedListener(this));
		
		JButton tools = new JButton("Inspection tools",Icons.arrowPadIcon);
		styleButton(tools);
		tools.setToolTipText("jConsole / jVisualVM / MissionControl");
		toolbar.add(tools);
		toolbar.add(Box.createHorizontalStrut(5));
		// The button itself is passed along, matching showToolsMenu, which places its popup just
		// under a host button.
		tools.addActionListener(new ShowToolsMenuListener(this, tools));

		// Together with the strut added just above, this gives a 10-pixel gap before the OS tools
		// button.
		toolbar.add(Box.createHorizontalStrut(5));
		JButton otherTools = new JButton("OS tools");
		styleButton(otherTools);
		otherTools.setToolTipText("<html><body>Some operating system tools");
		toolbar.add(otherTools);
		toolbar.add(Box.createHorizontalStrut(5));
		otherTools.addActionListener(new ShowOsToolsListener(this, otherTools));

		JButton crashes = new JButton("Crashes");
		styleButton(crashes);
		crashes.setToolTipText("Displays the VM crashes found for this project execution");
		toolbar.add(crashes);
		toolbar.add(Box.createHorizontalStrut(5));
		crashes.addActionListener(new CrashMenuAction(this, crashes, otherTools));
	
		// The SysInt button is created only on Windows, so the toolbar has one button fewer on
		// other systems.
		if (DesktopUtils.isWindows()) {
			JButton sysInternalTools = new JButton("SysInt");
			styleButton(sysInternalTools);
			sysInternalTools.setToolTipText("Access to the powerful SysInternal Tools (from MSoft Technet)");
			toolbar.add(sysInternalTools);
			sysInternalTools.addActionListener(new FolderMenuAction(this, sysInternalTools));
		}
	
		// The glue takes up the remaining width and keeps every button packed at the left.
		toolbar.add(Box.createHorizontalGlue());
	
		table.getSelectionModel().addListSelectionListener(new SelectionEnabler(this, kill));
		table.addMouseListener(new PopupMouseAdapter3(this));
	}
	
	/**
	 * Builds a new popup on each call, with jconsole, VisualVM and jmc entries, and shows it under
	 * the host button at a y offset equal to the button's height.
	 */
	void showToolsMenu(JButton host) {
		JPopupMenu m = new JPopupMenu();
		JMenuItem motherShip = new JMenuItem("JConsole", Icons.arrowPadIcon);
		motherShip.setToolTipText("<html><body>Instrumented JVM as Java6, or Java5 started with the JVM argument <pre>-Dcom.sun.management.jmxremote</pre> can be monitored during runtime with jconsole.");
		m.add(motherShip);
		motherShip.addActionListener(new ExistingFileAction(this));
	
		JMenuItem visualVM = new JMenuItem("VisualVM", Icons.bubblesIcon(16,16));
		visualVM.setToolTipText("<html><body>VisualVM tool offers more features than JConsole.<br>Live thread time graph and CPU/Memory profiling is included.");
		m.add(visualVM);
		// Both the VisualVM and the jmc entry pass a null pid, so those tools start with no target
		// and always show their settings dialog.
		visualVM.addActionListener(new OpenVisualVmListener(this));
		
		JMenuItem mission = new JMenuItem("jmc: Java Mission Control (since java 8)");
		m.add(mission);
		mission.addActionListener(new OpenJmcListener(this));
	
		m.show(host, 0, host.getHeight());
	}

	/**
	 * Labels a crash file with its name and the time since its last modification, adds a NEW
	 * prefix when daysSince gives less than 2, and puts the full path in the tooltip.
	 */
	JMenuItem createCrashItem(final File f) {
		String txt = "" + f.getName();
		txt += " [" + TimeUtils.formatElapsed(f.lastModified()) + " ago]";
		long diff = f.lastModified();
		if (TimeUtils.daysSince(diff)<2)
			txt = "NEW " + txt;
		JMenuItem crashItem = new JMenuItem(txt);
		crashItem.setToolTipText(""+f);
		crashItem.addActionListener(new OpenCrashListener(this, f));
		return crashItem;
	}

	/**
	 * Under Nimbus, buttons get negative margins and, in compact mode, the small size variant;
	 * under other look-and-feels they get a one-pixel side margin.
	 */
	private void styleButton(JButton tools) {
		tools.setFocusPainted(false);
		if (SwingUtils.isNimbusActive()) {
			if (AppContext.compactMode)
				tools.putClientProperty("JComponent.sizeVariant", "small");	
			tools.setMargin(new Insets(-1, -5, -1, -5));
			// updateUI reinstalls the UI delegate so Nimbus picks up the sizeVariant client
			// property set above; without it the new size would not show.
			tools.updateUI();
		} else {
			tools.setMargin(new Insets(0, 1, 0, 1));
		}
	}

	/**
	 * Pushes the count of running rows to the processes tab.
	 */
	void updateProcessCount()  {
		int total = processList.countRunning();
		AppContext.getMainFrame().getOutputTabs().setProcessCount(total);
	}

	/**
	 * Returns the same count that updateProcessCount pushes, read straight from the model.
	 */
	public int getRunningCount() {
		return processList.countRunning();
	}

	/**
	 * With exactly one selected row, builds a title plus live-process actions and JDK tool
	 * entries. With any other selection count it only shows how many rows are selected.
	 */
	void showContextMenu(MouseEvent e) {
		JPopupMenu m = new JPopupMenu();

		if (table.getSelectedRowCount()==1) {
			int rowIndex = tableModel.toModelRow(table.getSelectedRow());
			// A negative model index means the selected view row has no model row, so no menu is
			// shown at all.
			if (rowIndex<0) return; 
			RunningTask item = processList.getRow(rowIndex);
			
			StringBuilder title = new StringBuilder();
			title.append("<html>");
			title.append("<small>");
			// Names under 50 characters go in as they are; longer ones are shortened in the middle
			// by abbreviateMiddle with a limit of 60.
			if (item.name.length()<50) {
				title.append(item.name + "</small>");
			} else {
				title.append(TextUtil.abbreviateMiddle(item.name, 60)+"</small>");
			}
			// Finished rows are marked Terminated, while running ones show the time elapsed since
			// startTime.
			if (item.isFinished()) {
				title.append("&nbsp;&nbsp;(Terminated)");
			} else {
				title.append(", started " + TimeUtils.formatElapsed(item.startTime) + " ago");
			}
			// The tooltip keeps the full name, since the title may have been shortened.
			JMenuItem title2 = new JMenuItem( title.toString()  );
			title2.setToolTipText(item.name);
			m.add(title2);
			
			// Kill and stdin entries are offered only for rows still running, and the stdin entry
			// also needs a Process handle to write to.
			if (!item.isFinished()) {
				m.addSeparator();

				JMenuItem kill = new JMenuItem( "Kill", Icons.clipIcon);
				m.add(kill);
				kill.addActionListener(new KillProcessListener(this, item));
				
				JMenuItem writeStdIn = new JMenuItem("Write to System.in", Icons.panelIcon(15,15,true,">"));
				if (item.process != null) {
					m.addSeparator();
					m.add(writeStdIn);
					writeStdIn.addActionListener(new WriteStdinListener(this, item));
				}
			}
			
			// The pid is read once here and shared by the jstack, jmap, DLL and network actions
			// below.
			String pid = processList.getPidAt(rowIndex);
			
			RunningTask pi2 = processList.getRow(rowIndex);
			ProjectSettings jps = AppContext.getProjectSettings();

			// Connection and JDK-tool entries are offered only for rows flagged external.
			if (item.external) {
				m.addSeparator();

				JMenuItem jconsole = new JMenuItem( "Connect jConsole", Icons.arrowPadIcon);
				m.add(jconsole);
				jconsole.addActionListener(new ConnectJConsoleListener(this, item));
				
				JMenuItem jvisualvm = new JMenuItem( "Connect visualVM", Icons.bubblesIcon(16,16));
				jvisualvm.setToolTipText("Press Shift to change settings");
				m.add(jvisualvm);
				jvisualvm.addActionListener(new ConnectVisualVmListener(this, item));

				JMenuItem jmc = new JMenuItem( "Connect Mission Control (jmc)");
				jmc.setToolTipText("Press Shift to change settings");
				m.add(jmc);
				jmc.addActionListener(new ConnectJmcListener(this, item));

				
				m.addSeparator();
				// Each JDK tool entry is added only when that tool's file exists in the project's
				// JDK, so a missing tool just leaves its entries out.
				File jstackExe = jps.getJdkToolFile("jstack");
				if (jstackExe.exists()) {
					JMenuItem showStackTrace = new JMenuItem("Show Actual Stacktrace (jstack)", Icons.letterTIcon);
					m.add(showStackTrace);
					showStackTrace.addActionListener(new ShowStackTraceListener(this, pid, item, jstackExe));
				}
				
				File jmapExe = jps.getJdkToolFile("jmap");
				if (jmapExe.exists()) {
					JMenuItem showHeapSnap = new JMenuItem("Show Actual Objects in Memory (jmap)", new BarChartIcon(16,16));
					m.add(showHeapSnap);
					showHeapSnap.addActionListener(new ShowHeapObjectsListener(this, jmapExe, pid, item));
					
					JMenuItem snapToFile = new JMenuItem("Dump Heap to File (jmap)", Icons.negativeOffsetIcon);
					snapToFile.setToolTipText("TIP: use the SAP Memory Analyser free tool to analyse this heap dump.");
					m.addSeparator();
					m.add(snapToFile);
					snapToFile.addActionListener(new DumpHeapListener(this, item));
					
					JMenuItem snapToBrowser = new JMenuItem("Dump Heap and Browse (jhat)", Icons.bluePinIcon);
					m.add(snapToBrowser);
					snapToBrowser.addActionListener(new DumpAndBrowseHeapListener(this, item));
					
					
					JMenu otherSnaps = new JMenu("Dump Again and Show Diffs With Previous");
					JMenu oldSnaps = new JMenu("Browse Previous Dump");
					// The row's dump files are walked in reverse list order, and files deleted
					// from disk are skipped. Each file kept yields both a diff entry and a browse
					// entry.
					List<File> files = item.getFiles();
					for (int fileIndex = files.size()-1; fileIndex>=0; fileIndex--) {
						File f = files.get(fileIndex);
						if (!f.exists()) continue;
						// The age runs from the file's last modification to now, in milliseconds,
						// before it is formatted.
						String delta = TimeUtils.formatDuration(System.currentTimeMillis() - f.lastModified());
						JMenuItem otherSnap = new JMenuItem("Differences With "+f.getName()+", Made "+delta+" ago");
						otherSnaps.add(otherSnap);
						otherSnap.addActionListener(new HeapDiffListener(this, item, f));

						JMenuItem oldSnap = new JMenuItem("Browse "+f.getName()+", Made "+delta+" ago");
						oldSnaps.add(oldSnap);
						oldSnap.addActionListener(new BrowseDumpListener(this, f));
					}
					
					// The diff submenu is added only when at least one dump file still exists.
					if (otherSnaps.getItemCount()>0) {
						m.addSeparator();
						m.add(otherSnaps);
					}
					
					// The browse submenu always ends with an entry for picking any other dump
					// file.
					oldSnaps.addSeparator();
					JMenuItem browseFile = new JMenuItem("Browse another old dump...");
					oldSnaps.add(browseFile);
					browseFile.addActionListener(new BrowseOtherDumpListener(this));
					
					if (oldSnaps.getItemCount()>0)
						m.add(oldSnaps);
				}
			}


			// DLL and network views need a non-empty pid from getPidAt and run only on Windows.
			if (!pid.isEmpty() && DesktopUtils.isWindows()) {
				JMenuItem usedLibs = new JMenuItem("View used dlls", Icons.darkGrayBlockIcon);
				m.addSeparator();
				m.add(usedLibs);
				usedLibs.addActionListener(new ViewDllsListener(this, pid, pi2));
				
				JMenuItem netstat = new JMenuItem("View Network Connections", Icons.starFiveIcon);
				m.add(netstat);
				netstat.addActionListener(new ViewNetworkConnectionsListener(this, pid, pi2));
			}
		} else {
			// Zero or several selected rows get a single entry with no action, e.g. 3 Selected
			// Processes.
			m.add("" + table.getSelectedRowCount() + " Selected Processes");
		}

		// The menu opens at the mouse position, in table coordinates.
		m.show(table, e.getX(), e.getY());
	}

	/**
	 * Removes all double quotes, splits on commas and returns the trimmed fields from the third
	 * one on. For example, "a","b"," c","d" gives [c, d], and a line with fewer than three fields
	 * gives an empty list.
	 */
	static List<String> parseFields(String line) {
		List<String> fields = new ArrayList<String>();
		line = line.replace("\"", "");
		String[] words = line.split(",");
		for (int i = 2; i < words.length; i++) {
			fields.add(words[i].trim());
		}
		return fields;
	}

	/**
	 * Brings the processes panel to the front, asks for one line of text and passes it to
	 * writeToStdin. Cancelling the dialog yields null, so nothing is written.
	 */
	public static void promptWriteToStdin(RunningTask item) {
		AppContext.getMainFrame().getOutputTabs().showProcessesPanel();
		String msg = JOptionPane.showInputDialog(AppContext.getMainFrame().getOutputPanel(), "Enter the text to write to the System.in of "+item.name, "Write to System.in", JOptionPane.QUESTION_MESSAGE);
		if (msg==null) return;
		writeToStdin(item, msg);
	}


	/**
	 * Echoes the text to the output panel in the user-input color, then writes it to the process's
	 * standard input. A missing process or any write failure is reported in the output panel
	 * instead of being thrown.
	 */
	public static void writeToStdin(RunningTask item, String msg) {
		if (item.process==null) {
			AppContext.getMainFrame().getOutputPanel().document.appendError("Can't write to System.in: null proc");
			return;
		}
		
		assert item.process!=null : "nullness";
		try {
			AppContext.getMainFrame().getOutputPanel().document.appendColored(Palette.USER_INPUT, "User => "+item.name+"> "+msg+"\n");
			// getBytes uses the platform default charset, and a CRLF ends the line on every OS.
			item.process.getOutputStream().write((msg+"\r\n").getBytes());
			// Flushing pushes the bytes past any buffering, so a process blocked on a line read
			// gets them now.
			item.process.getOutputStream().flush();
		} catch (Exception ex) {
			AppContext.getMainFrame().getOutputPanel().document.appendError("Can't write to System.in:\n"+ErrorLogger.formatStackTrace(ex));
		}
	}

	/**
	 * Only unfinished rows that hold a Process handle are returned, so rows without one are left
	 * out even while running.
	 */
	public List<RunningTask> getRunningProcesses() {
		List<RunningTask> running = new ArrayList<RunningTask>();
		for (RunningTask pi : processList.rows) {
			if (pi.isFinished()) continue;
			if (pi.process==null) continue;
			running.add(pi);
		}
		return running;
	}
	
	/**
	 * Each new row goes to the top of the list. A watcher thread starts only when the session
	 * actually holds a process.
	 */
	public void addProcess(String name, final ProcessSession ps, boolean hidden) {
		final RunningTask pi = new RunningTask(name, ps);
		pi.hidden = hidden;
		processList.prependRow(pi);

		if (ps.process!=null) {
			new SessionWatcherThread(this, ps, pi).start();
		}
	}

	/**
	 * A plain process always gets a watcher thread.
	 */
	public void addProcess(String name, final Process proc, boolean hidden) {
		final RunningTask pi = new RunningTask(name, proc);
		pi.hidden = hidden;
		processList.prependRow(pi);
		
		new ProcessWatcherThread(this, proc, pi).start();
	}

	/**
	 * System-found rows get neither a watcher thread nor a hidden flag.
	 */
	public void addProcess(SystemInfo si) {
		RunningTask data = new RunningTask(si);
		processList.prependRow(data);
	}

	/**
	 * Future-backed rows get their own watcher thread, which is given both the future and the row.
	 */
	public void addProcess(String name, final Future future, boolean hidden) {
		final RunningTask pi = new RunningTask(name, future);
		pi.hidden = hidden;
		processList.prependRow(pi);

		new FutureWatcherThread(this, future, pi).start();
	}

	public RunningTask getProcess(ProcessSession ps) {
		return processList.findByProcess(ps);
	}

	public void removeDetached() {
		processList.removeDetached();
	}

	/**
	 * These update methods only forward to the model, where the merge rules live.
	 */
	public void updateFromSystems(List<RunningTask> processes) {
		processList.updateFromSystems(processes);
	}

	public void updateFromSystemsQuiet(List<RunningTask> processes) {
		processList.updateFromSystemsQuiet(processes);
	}
	public void updateConnectionCounts(List<RunningTask> processes) {
		processList.updateConnectionCounts(processes);
	}
	public void updateFromJps(List<RunningTask> processes) {
		processList.updateFromJps(processes);
	}


	public void refreshList() {
		processList.refresh();
	}

	/**
	 * A row counts as a jhat server only when its state is Running and its name starts with "jhat
	 * server"; the prefix match is case-sensitive.
	 */
	public List<RunningTask> getJhatServers() {
		List<RunningTask> result = new ArrayList<RunningTask>();
		for (RunningTask pi : processList.rows) {
			if (pi.state!=RunState.Running) continue;
			if (!pi.name.startsWith("jhat server")) continue;
			result.add(pi);
		}
		return result;
	}

	
	/**
	 * Collects the given bin tool from each known JDK location.
	 * A null entry separates the groups of locations.
	 */
	private List<File> findToolBinaries(String exe) {
		List<File> all = new ArrayList<File>();
		// The relative tool path becomes, e.g., bin/jmc, or bin/jmc.exe on Windows.
		exe = "bin/"+exe;
		if (DesktopUtils.isWindows())
			exe += ".exe";
		for (File p : (List<File>) FileFilters.getJdkPaths(false)) {
			// A null path marks a group boundary and is copied only once something has been
			// collected, so the result never starts with null. For example, [A, null, B] with only
			// A holding the tool gives [A/bin/jmc, null].
			if (p==null) {
				if (!all.isEmpty())
					all.add(null);
				continue;
			}
			if (DesktopUtils.isWindows()) {
				File j6 = new File(p, exe);
				if (j6.exists())
					all.add(j6);
			} else {
				File j6 = new File(p, exe);
				if (j6.exists())
					all.add(j6);
			}
		}
		return all;
	}

	/**
	 * Optionally shows a settings dialog, stores the chosen path, VM options and prefer-JDK flag,
	 * then launches jmc, attached to the pid when one is given. With allowPathEditing false and a
	 * usable saved setup, it launches at once with the stored VM options and the JDK's jmc.
	 */
	public void openJmc(String pid, boolean allowPathEditing) {
		File executable = AppContext.getProjectSettings().getJdkToolFile("jmc");
		File defaultPath = executable; 
		String savedPath = AppContext.getProjectSettings().getSetting("jmc_EXT_TOOL", (String)null);
		// The dialog is forced when no path has been saved or the JDK has no usable jmc, so a
		// first launch always asks.
		if (savedPath==null || defaultPath==null || !defaultPath.exists())
			allowPathEditing = true;
		
		// The VM options default to the project's Java tool memory options until jmc_VMArgs has
		// been stored.
		String defaultVMArgs = AppContext.getProjectSettings().getSetting("jmc_VMArgs", AppContext.getProjectSettings().getJavaToolMemoryOptions());
		final JCheckBox fromJDK = new JCheckBox("Use jmc from JDK", AppContext.getProjectSettings().getBooleanSetting("jmc_preferFromJDK", true));
		fromJDK.setToolTipText("Java home: "+AppContext.getProjectSettings().getJavaHome());
		
		FormPanel form = new FormPanel(2);
		
		if (pid==null) {
			form.addTextPane("Configure jmc and connect to a running java process");
		} else {
			form.addTextPane("Configure jmc and connect to process "+pid);
		}
		if (allowPathEditing) {
			// A saved path that still exists replaces the JDK tool as the field's starting value.
			if (savedPath!=null) {
				File f = new File(savedPath);
				if (f.exists())
					defaultPath = f;
			}
			form.addLabel("");
			form.addComponent(fromJDK);
			final FilePathField file = new FilePathField("" + defaultPath, false, "Choose jmc executable", JFileChooser.FILES_ONLY);
			file.activate();
			file.setAllowedExtensions("jmc", "jmc.exe");
			file.setPredefinedPaths(findToolBinaries("jmc"));
			form.addLabel("JMC");
			form.addComponent(file);
			// The path field is editable only while the JDK checkbox is cleared.
			SwingUtils.enableWhenUnselected(fromJDK, new JComponent[]{file});
			final JTextField vmArgs = new JTextField(defaultVMArgs);
			form.addLabel("VM opts");
			form.addComponent(vmArgs);
			
			form.setMinimumSize(new Dimension(400, 10));
			
			// Only the first button, index 0, goes on; any other answer returns without saving or
			// launching.
			int rep = form.showOptionDialog(this, "Java Mission Control", new String[]{"store settings and launch jmc","cancel"}, 1);
			if (rep!=0) return;
			defaultPath = file.getFile();
			defaultVMArgs = vmArgs.getText().trim();
			// Settings are stored before the launch, so they persist even if the launch then
			// fails.
			AppContext.getProjectSettings().setSetting("jmc_EXT_TOOL", defaultPath+"");
			AppContext.getProjectSettings().setSetting("jmc_VMArgs", defaultVMArgs);
			AppContext.getProjectSettings().setBooleanSetting("jmc_preferFromJDK", fromJDK.isSelected());
		}
		// A checked JDK box overrides any picked path with the JDK's jmc.
		if (fromJDK.isSelected())
			defaultPath = executable;
		try {
			// Run the tool with a window, and a pid arg.
			if (pid!=null && !pid.isEmpty())
				ProcessUtils.startProcessWithConsole("Execute jmc", null, defaultPath.getAbsolutePath(), defaultVMArgs, "--openpid", pid);
			else
				ProcessUtils.startProcessWithConsole("Execute jmc", null, defaultPath.getAbsolutePath(), defaultVMArgs);
		} catch (Exception ex) {
			// Launch errors are shown to the user and printed to standard error, never thrown.
			JOptionPane.showMessageDialog(AppContext.getDialogParent(), "Error: " + ex.getMessage(), "Cannot launch jmc", JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}

	}

	/**
	 * Follows the same flow as openJmc for jvisualvm, with the same rules for forcing the dialog.
	 */
	public void openVisualVm(String pid, boolean allowPathEditing) {
		File executable = AppContext.getProjectSettings().getJdkToolFile("jvisualvm");
		File defaultPath = executable; 
		String savedPath = AppContext.getProjectSettings().getSetting("VisualVM_EXT_TOOL", (String)null);
		if (savedPath==null || defaultPath==null || !defaultPath.exists())
			allowPathEditing = true;
		
		String defaultVMArgs = AppContext.getProjectSettings().getSetting("VisualVM_VMArgs", AppContext.getProjectSettings().getJavaToolMemoryOptions());
		final JCheckBox fromJDK = new JCheckBox("Use jvisualvm from JDK", AppContext.getProjectSettings().getBooleanSetting("VisualVM_preferFromJDK", true));
		fromJDK.setToolTipText("Java home: "+AppContext.getProjectSettings().getJavaHome());
		
		FormPanel form = new FormPanel(2);
		
		if (pid==null) {
			form.addTextPane("Configure jvisualvm and connect to a running java process");
		} else {
			form.addTextPane("Configure jvisualvm and connect to process "+pid);
		}
		if (allowPathEditing) {
			if (savedPath!=null) {
				File f = new File(savedPath);
				if (f.exists())
					defaultPath = f;
			}
			form.addLabel("");
			form.addComponent(fromJDK);
			final FilePathField file = new FilePathField("" + defaultPath, false, "Choose jvisualvm executable", JFileChooser.FILES_ONLY);
			file.activate();
			file.setAllowedExtensions("visualvm", "jvisualvm.exe", "visualvm");
			file.setPredefinedPaths(findToolBinaries("jvisualvm"));
			form.addLabel("VisualVM");
			form.addComponent(file);
			SwingUtils.enableWhenUnselected(fromJDK, new JComponent[]{file});
			final JTextField vmArgs = new JTextField(defaultVMArgs);
			form.addLabel("VM opts");
			form.addComponent(vmArgs);
			
			form.setMinimumSize(new Dimension(400, 10));
			
			int rep = form.showOptionDialog(this, "JVisualVM", new String[]{"store settings and launch VisualVM","cancel"}, 1);
			if (rep!=0) return;
			defaultPath = file.getFile();
			defaultVMArgs = vmArgs.getText().trim();
			// These settings live under VisualVM_ keys, kept apart from the jmc settings.
			AppContext.getProjectSettings().setSetting("VisualVM_EXT_TOOL", defaultPath+"");
			AppContext.getProjectSettings().setSetting("VisualVM_VMArgs", defaultVMArgs);
			AppContext.getProjectSettings().setBooleanSetting("VisualVM_preferFromJDK", fromJDK.isSelected());
		}
		if (fromJDK.isSelected())
			defaultPath = executable;
		try {
			// Run the tool with a window, and a pid arg.
			if (pid!=null && !pid.isEmpty())
				ProcessUtils.startProcessWithConsole("Execute VisualVM", null, defaultPath.getAbsolutePath(), defaultVMArgs, "--openpid", pid);
			else
				ProcessUtils.startProcessWithConsole("Execute VisualVM", null, defaultPath.getAbsolutePath(), defaultVMArgs);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(AppContext.getDialogParent(), "Error: " + ex.getMessage(), "Cannot launch VisualVM", JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}

	}

	/**
	 * Launches jconsole, connecting to the row's pid only when the row is external.
	 */
	public void openJConsole(RunningTask process) {
		File jconsole = AppContext.getProjectSettings().getJconsoleFile();
		// Without a jconsole file, only a message is shown and nothing is started.
		if (jconsole.exists()) {
			try {
				String jmxURL = "";
				// For a null process or a row not flagged external the argument stays empty, so
				// jconsole opens with no target.
				if (process != null && process.external) {
					jmxURL = process.pid;
				}
				List<String> cmdline = new ArrayList<String>();
				cmdline.add(jconsole.getAbsolutePath());
				// A TDA jar, taken from the settings or from its default location, is added as a
				// jconsole plugin only if that file exists.
				File tda = new File( AppContext.getProjectSettings().getSetting("TDA_EXT_TOOL", "C:/java/tools/tda/tda.jar"));
				if (tda.exists()) {
					cmdline.add("-pluginpath");
					cmdline.add(tda.getAbsolutePath());
				}
				// The pid goes last, after any plugin option, as jconsole's connection argument.
				if (jmxURL.length()>0) {
					cmdline.add(jmxURL);
				}
				ProcessUtils.startProcessWithConsole("Execute jConsole", null, cmdline.toArray(new String[cmdline.size()]));
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(AppContext.getDialogParent(), "Error: " + ex.getMessage(), "Cannot launch jConsole",
						JOptionPane.ERROR_MESSAGE);
				ex.printStackTrace();
			}
		} else {
			JOptionPane.showMessageDialog(AppContext.getDialogParent(), "JDK jconsole tool not found. Use a 1.5+ JDK for your project.");
		}
	}



}
