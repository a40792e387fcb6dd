/*
 * Turns the text of a console document into browsable trees of stack traces and thread dumps,
 * shown as tabs in a non-modal dialog. startParsing clears the tabs and starts ParseThread2, which
 * runs parseStacktraces off the event thread. That method sorts lines by their "prefix> " title
 * into dumpTitles and dumpLines and queues one thread dump tab task per dump. TitleUpdater2 is
 * queued last and builds the stack trace tabs through buildStacktraceTabs. Any change to the view
 * combo or the three check boxes reparses the same document and rebuilds every tab, while the
 * filter field only stores filterText and repaints.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.text.Document;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public final class DumpController extends JDialog {
	
	private final JComboBox viewCombo = new JComboBox(new String[] { "Flow", "Syntax"});
	private final JCheckBox onlyProjectBox = new JCheckBox("Only project items", false);
	private final JCheckBox groupBranchesBox = new JCheckBox("Group branchs", false);
	private final JCheckBox includeThrowablesBox = new JCheckBox("Include Throwables", true);
	private final JTextField filterField = new JTextField(4);
	private final JLabel statusLabel = new JLabel("|");
	private final ThreadDumpCellRenderer renderer = new ThreadDumpCellRenderer(this);
	final JTabbedPane tabs = new JTabbedPane();
	/**
	 * Part of the selected tab's title before " (", kept across a rebuild so TitleUpdater2 can
	 * select the matching new tab; null when no tab was selected.
	 */
	String selectedTitlePrefix = null;
	/**
	 * Titles in first-seen order; dumpLines maps each title to its lines outside thread dumps.
	 * Both are written on the parse thread and read by TitleUpdater2, which is queued after the
	 * last write.
	 */
	final List dumpTitles = new ArrayList();
	final Map dumpLines = new HashMap();
	/**
	 * Lowercased filter text; it starts empty, so an empty field does not trigger a repaint.
	 */
	String filterText = "";
	boolean closing = false;
	
	
	public DumpController(ConsoleDocument document) {
		// Without the main window (hasGui() false), a new JFrame becomes the owner, so the dialog always has a
		// parent. The final false makes it non-modal.
		super(AppContext.hasGui() ? AppContext.getMainFrame() : new JFrame("StacktraceBrowser (Standalone)"), "Stacktraces found", false);
		
		add(tabs, BorderLayout.CENTER);
		JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		topPanel.add(new JLabel("View "));
		topPanel.add(viewCombo);
		topPanel.add(onlyProjectBox);
		onlyProjectBox.setToolTipText("Displays only the items in the projects and first&last elements");
		topPanel.add(groupBranchesBox);
		topPanel.add(includeThrowablesBox);
		topPanel.add(new JLabel(Icons.leftHalfCircleIcon));
		topPanel.add(filterField);
		SwingUtils.addFocusTracker(this, filterField);
		filterField.getDocument().addDocumentListener(new SearchFieldListener(this));
		JPanel topPanel2 = new JPanel(new BorderLayout());
		topPanel2.add(statusLabel, BorderLayout.SOUTH);
		topPanel2.add(topPanel, BorderLayout.NORTH);
		add(topPanel2, BorderLayout.NORTH);
		statusLabel.setBorder(new EmptyBorder(3, 5, 3, 0));
		addWindowListener(new BrowserWindowListener(this));
		
		// The first parse starts before the action listeners are added at the lines below;
		// setSelected on the check box fires no ActionEvent, so restoring it does not start a
		// second parse.
		startParsing(document);
		
		RefreshActionListener2 l = new RefreshActionListener2(this, document);
		viewCombo.addActionListener(l);
		onlyProjectBox.addActionListener(l);
		groupBranchesBox.addActionListener(l);
		includeThrowablesBox.addActionListener(l);
		
		// Uses the same "StacktraceBrowser" key under which onClose saves the bounds.
		Settings.getGlobalProperties().restoreBounds(this, "StacktraceBrowser",
				550, 500, 10, 10);
		WindowPlacement.keepWithin((Component) AppContext.getMainFrame(), (Component) this);
		onlyProjectBox.setSelected(Settings.getGlobalProperties().getBoolean("StacktraceBrowser_onlyProjectCB", false));
		setVisible(true);
	}
	
	/**
	 * Shows the node text. Within the IDE (hasGui()), it also reports lines that cannot be
	 * parsed as an "at" frame.
	 */
	void updateStatus(StackFrameNode node) {
		statusLabel.setText("" + node.getUserObject());
		if (!AppContext.hasGui()) {
			return;
		}
		// The " at " prefix makes the node text look like a frame line; a null result from the
		// parser marks it as not found.
		if (SourceLookup.parseStackTraceLine("\t at " + node.getUserObject()) == null) {
			statusLabel.setText("CANNOT FIND: " + node.getUserObject());
		}
	}
	
	void startParsing(final ConsoleDocument document) {
		// For example, a selected tab titled "main (12)" leaves the prefix "main".
		int selIdx = tabs.getSelectedIndex();
		if (selIdx != -1) {
			selectedTitlePrefix = TextUtil.substringBeforeFirst(tabs.getTitleAt(selIdx), " (");
		} else {
			selectedTitlePrefix = null;
		}
		tabs.removeAll();
		final ProgressDialog progress = new ProgressDialog(this, "Parsing stacktraces", true);
		progress.disableTerminateOffer();
		Thread t = new ParseThread2(this, progress, document);
		t.start();
	}
	
	/**
	 * Runs on the parse thread. Each line goes either into the buffer of the current thread dump,
	 * which starts after a "Full thread dump" line, or under its title in dumpLines. A finished
	 * dump is queued as a cloned list, because data is cleared and reused. invokeLater is first-in
	 * first-out, so TitleUpdater2 runs after every dump tab task.
	 */
	void parseStacktraces(ConsoleDocument document, ProgressDialog progress) {
		dumpTitles.clear();
		dumpLines.clear();
		// An empty document gives -1, so the loop is skipped and the progress maximum is 0; a
		// document of three lines gives 2 and a maximum of 3.
		final int lastLine = document.getLength() == 0 ? -1 : DocumentUtils.getLineOfOffset((Document) document, document.getLength() - 1);
		progress.setMaximum(lastLine + 1);
		String dumpTitle = "<no prefix>";
		int dumpCount = 0;
		boolean isRecordingDump = false;
		ArrayList data = new ArrayList();
		for (int i=0; i <= lastLine; i++) {
			progress.addProgress(1);
			String t = DocumentUtils.getLineText(document, i);
			// a line may start with a "prefix> " marker naming its source
			int idx = t.indexOf("> ");
			// A prefix counts only when the text before "> " has no space: "app> at x" gives title
			// "app" and text "at x", while "a b> c" keeps the whole line under "<no prefix>". The
			// title is set again on every line.
			if (idx >= 0) {
				dumpTitle = "" + t.substring(0, idx);
				if (!dumpTitle.contains(" ")) {
					t = t.substring(idx + 2).trim();
				} else {
					dumpTitle = "<no prefix>";
				}
			} else {
				dumpTitle = "<no prefix>";
			}
			String line = t.trim();
			// normal Stacktrace things
			idx = line.indexOf("\tat ");
			// A frame inside other text is cut out, so "x\tat a.B.c()" becomes "\tat a.B.c()"; a
			// tab at the start of the line has already been trimmed away.
			if (idx > 0) {
				line = line.substring(idx);
			}
			if (isRecordingDump) {
				// A dump ends at the second empty line in a row. If the next line mentions
				// "deadlock", the empty line is kept and recording goes on, so the deadlock report
				// stays in the same dump.
				if (line.isEmpty() && !data.isEmpty() && ((String) data.get(data.size() - 1)).isEmpty()) {
					if ((i + 1 <= lastLine && DocumentUtils.getLineText(document, i + 1).contains("deadlock"))) {
						data.add(line);
					} else {
						final List dataCopy = (List) data.clone();
						final String dumpT = dumpTitle;
						dumpCount++;
						Runnable r = new ThreadDumpTabTask(this, dumpT, dataCopy);
						EventQueue.invokeLater(r);
						data.clear();
						isRecordingDump = false;
					}
				} else {
					data.add(line);
				}
				// While recording, lines never reach dumpTitles or dumpLines.
				continue;
			}
			// The header line itself falls through to dumpLines; the buffer starts with the line
			// after it.
			if (line.startsWith("Full thread dump")) {
				isRecordingDump = true;
			}
			if (!dumpTitles.contains(dumpTitle)) {
				dumpTitles.add(dumpTitle);
			}
			CollectionUtils.addToMultiMap(dumpLines, dumpTitle, line.trim());
		}
		// A dump still open when the text ends, with no closing pair of empty lines, still gets a
		// tab, titled with the last line's title.
		if (!data.isEmpty()) {
			dumpCount++;
			final List dataCopy = (List) data.clone();
			Runnable r = new DeadlockTabTask(this, dumpTitle, dataCopy);
			EventQueue.invokeLater(r);
		}
		EventQueue.invokeLater(new TitleUpdater2(this, dumpCount));
	}
	
	/**
	 * Replaces monitor addresses with short ids #M1, #M2 and so on, numbered by first appearance
	 * in the monitors list shared across one dump. For example, with an empty list "- locked
	 * <0xab> (a Foo)" adds "<0xab>" and becomes "- locked #M1 (a Foo)"; a later "waiting on 0xab"
	 * becomes "waiting on #M1" in the last loop.
	 */
	private String replaceMonitorRefs(String line, List monitors) {
		for (int x=0; x < monitors.size(); x++) {
			line = line.replace((CharSequence) monitors.get(x), "#M" + (x + 1));
		}
		while (line.contains("<0x")) {
			int idx = line.indexOf("<0x");
			int idx2 = line.indexOf(">", idx + 3);
			// An unclosed "<0x" returns the line at once, so the bare-address step below is
			// skipped.
			if (idx2 < 0) {
				return line;
			}
			String monitor = line.substring(idx, idx2 + 1);
			monitors.add(monitor);
			line = line.replace(monitor, "#M" + monitors.size());
		}
		for (String monitor : (List<String>) monitors) {
			monitor = monitor.substring(1, monitor.length() - 1);
			line = line.replace(monitor, "#M" + (monitors.indexOf("<" + monitor + ">") + 1));
		}
		return line;
	}
	
	/**
	 * Builds a tab with a summary area and a tree for one dump, changing dumpData in place. The
	 * first pass swaps addresses for monitor ids and finds the first " deadlock:" line. The second
	 * pass gives each thread one top-level node, with its frames chained one inside the other.
	 * Then the monitor overview, the project-only filter and the deadlock node are added.
	 */
	final void addThreadDumpTab(String dumpTitle,
			List dumpData) {
		StackFrameNode root = new StackFrameNode("");
		DefaultTreeModel treeModel = new DefaultTreeModel(root);
		final JTree tree = new JTree(treeModel);
		JPanel tab = new JPanel(new BorderLayout());
		tab.add(new JScrollPane(tree), BorderLayout.CENTER);
		JTextArea sumArea = new JTextArea(2, 50);
		sumArea.setEditable(false);
		tab.add(sumArea, BorderLayout.NORTH); 
		
		tree.setRootVisible(false);
		tree.setCellRenderer(renderer);
		tree.addMouseListener(new TreeSelectionMouseListener2(this, tree));
		StackFrameNode last = null;
		StackFrameNode valid = null;
		int deadlockStart = -1;
		ArrayList monitors = new ArrayList();
		for (int i=0; i < dumpData.size(); i++) {
			String e = ((String) dumpData.get(i)).trim();
			if (e.contains("<0x") || e.contains(" 0x")) {
				e = replaceMonitorRefs(e, monitors);
				dumpData.set(i, e);
			}
			if (deadlockStart < 0 && e.contains(" deadlock:")) {
				deadlockStart = i;
			}
		}
		List deadlockData = new ArrayList();
		// Index 0 never counts as a deadlock start. Clearing the subList removes the tail from
		// dumpData itself once it has been copied.
		if (deadlockStart > 0) {
			List deadlocks = dumpData.subList(deadlockStart, dumpData.size());
			deadlockData.addAll(deadlocks);
			deadlocks.clear();
		}
		sumArea.setText((String) dumpData.get(0));
		for (int i=1; i < dumpData.size(); i++) {
			String e = ((String) dumpData.get(i)).trim();
			if (e.startsWith("at ")) {
				e = e.substring(3).trim();
			}
			// An empty line ends the current thread; in project-only mode its deepest frame is
			// passed to pruneNode.
			if (e.isEmpty()) {
				last = null;
				if (valid != null && onlyProjectBox.isSelected()) {
					pruneNode(valid);
				}
			} else if (e.startsWith("JNI global")) {
				sumArea.append("\n" + e);
			// overall header data
			} else if (last == null) {
				// The first line after a break, such as a quoted thread name, opens a new
				// top-level node; every later frame goes under the previous one.
				last = new StackFrameNode(e);
				valid = last;
				attachNode(last, root);
			// stacktrace elements
			} else {
				// Lock and state lines set lockInfo on the deepest frame instead of adding a node,
				// so a later such line replaces an earlier one.
				if (e.startsWith("- ") || e.startsWith("java.lang.Thread.State:")) {
					valid.lockInfo = e;
					continue;
				}
				StackFrameNode child = new StackFrameNode(e);
				valid.add(child);
				valid = child;
			}
		}
		addMonitorOverview(root, monitors);
		if (onlyProjectBox.isSelected()) {
			Enumeration e = root.children();
			// Nodes are collected first and removed afterwards, so the children enumeration is
			// never changed while it runs.
			Set remove = new HashSet();
			while (e.hasMoreElements()) {
				StackFrameNode n = (StackFrameNode) e.nextElement();
				if (("" + n).contains("MONITORS OVERVIEW")) {
					continue;
				} else if (containsMarkedNode(n)) {
					continue; 
				}
				remove.add(n);
			}
			for (StackFrameNode r : (Set<StackFrameNode>) remove) {
				r.removeFromParent();
			}
		}
		if (deadlockData.size() > 0) {
			System.out.println("Adding " + deadlockData.size() + " deadlock lines");
			StackFrameNode top = new StackFrameNode("DEADLOCK");
			root.insert(top, 0);
			// formality:
			top.add(new StackFrameNode("" + (String) deadlockData.get(0), "" + (String) deadlockData.get(0)));
			StackFrameNode parent = top;
			for (int i=2; i < deadlockData.size(); i++) {
				String e = ((String) deadlockData.get(i)).trim();
				if (e.startsWith("=====")) {
					continue;
				}
				if (e.startsWith("at ")) {
					e = e.substring(3).trim();
				}
				StackFrameNode t = new StackFrameNode(e, e);
				if (e.contains("Java stack information") || e.startsWith("\"")) {
					parent = top;
				}
				parent.add(t);
				parent = t;
			}
		}
		tabs.addTab("" + dumpTitle + (deadlockData.isEmpty() ? "" : "  [DEADLOCK]"), tab);
		expandLeaves(root, tree);
	}
	
	/**
	 * Follows only the first child at each level and returns the first highlighted node on that
	 * chain, or null.
	 */
	private StackFrameNode findMarkedNode(StackFrameNode n) {
		if (n.highlighted) {
			return n;
		}
		if (n.getChildCount() > 0) {
			return findMarkedNode((StackFrameNode) n.getChildAt(0));
		}
		return null;
	}
	
	/**
	 * Adds a "MONITORS OVERVIEW" node with one child per monitor id, such as "#M1   <0xab>". A
	 * copy of each node whose lockInfo names a "#M<n> " id goes under that monitor, with a copy of
	 * the first highlighted node below it, or else of its first child. The done set, keyed by node
	 * text, stops the same text from being added twice.
	 */
	private void addMonitorOverview(StackFrameNode root, List monitors) {
		StackFrameNode overview = new StackFrameNode("MONITORS OVERVIEW"
				+ (onlyProjectBox.isSelected() ? "  [project only]" : ""));
		root.add(overview);
		List monitorStrings = new ArrayList();
		for (int i=0; i < monitors.size(); i++) {
			// The trailing space keeps "#M1 " apart from "#M10 " when ids are looked up.
			monitorStrings.add("#M" + (i + 1) + " ");
		}
		List lockNodes = new ArrayList();
		Enumeration e = root.depthFirstEnumeration();
		while (e.hasMoreElements()) {
			StackFrameNode o = (StackFrameNode) e.nextElement();
			if (o.lockInfo == null) {
				continue;
			}
			String m2 = TextUtil.substringBetween(o.lockInfo, "#M", " ");
			if (m2 == null) {
				continue;
			}
			lockNodes.add(o);
		}
		Map lockOverview = new HashMap();
		for (String lock : (List<String>) monitorStrings) {
			// "#M3 " gives 3 after the cut, so monitors.get(2) is the address.
			String monitor = (String) monitors.get(Integer.parseInt(lock.substring(2).trim()) - 1);
			StackFrameNode t = new StackFrameNode("" + lock + "   " + monitor);
			overview.add(t);
			lockOverview.put(lock, t);
		}
		Set done = new HashSet();
		for (StackFrameNode n : (List<StackFrameNode>) lockNodes) {
			String m2 = TextUtil.substringBetween(n.lockInfo, "#M", " ");
			m2 = "#M" + m2 + " ";
			StackFrameNode c = n.copy();
			if (done.contains("" + n)) {
				continue;
			}
			((StackFrameNode) lockOverview.get(m2)).add(c);
			done.add("" + n);
			StackFrameNode active = findMarkedNode(n);
			if (active != null) {
				// Here the copy c is already attached and just gets no child.
				if (done.contains("" + active)) {
					continue;
				}
				done.add("" + active);
				c.add(active.copy());
			} else {
				if (n.getChildCount() > 0) {
					StackFrameNode active2 = (StackFrameNode) n.getChildAt(0);
					StackFrameNode c2 = active2.copy();
					if (done.contains("" + active2)) {
						continue;
					}
					c.add(c2);
					done.add("" + active2);
				}
			}
		}
		if (onlyProjectBox.isSelected()) {
			for (StackFrameNode r : (Collection<StackFrameNode>) lockOverview.values()) {
				if (!containsMarkedNode(r)) {
					r.removeFromParent();
				}
			}
		}
	}
	
	/**
	 * Breadth-first over n and all of its descendants; true as soon as one node is highlighted.
	 */
	private boolean containsMarkedNode(StackFrameNode n) {
		Enumeration e = n.breadthFirstEnumeration();
		while(e.hasMoreElements()) {
			if (((StackFrameNode) e.nextElement()).highlighted) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Walks upward. Root and level-1 nodes stay. A parent at level 2 or deeper with libraryFrame
	 * set and no lockInfo is spliced out, and n is appended to the grandparent.
	 */
	private void pruneNode(StackFrameNode n) {
		if (n.isRoot()) {
			return;
		}
		if (n.getLevel() == 1) {
			return;
		}
		StackFrameNode parent = (StackFrameNode) n.getParent();
		if (parent == null) {
			return;
		}
		if (parent.getLevel() < 2) {
			return;
		}
		// Parents that are not library frames, or that hold lock info, stay, and the walk goes on
		// from the parent.
		if (!parent.libraryFrame || parent.lockInfo != null) {
			pruneNode(parent);
			return;
		}
		// For the chain T > A > L > n with L a library frame, n moves under A and L is dropped;
		// the recursion then checks A.
		n.removeFromParent();
		StackFrameNode gParent = (StackFrameNode) parent.getParent();
		parent.removeFromParent();
		gParent.add(n);
		pruneNode(n);
	}
	
	void applyFilter() {
		String newFilter = filterField.getText().toLowerCase();
		// Both "Foo" and "foo" lower to "foo", so changing only the case causes no repaint.
		if (newFilter.equals(filterText)) {
			return;
		}
		filterText = newFilter;
		invalidate();
		repaint();
	}
	
	/**
	 * Builds one tab from a title's lines and returns how many traces were started, counting
	 * traces that are later removed. Frame lines contain ".java:", ".java)", "Unknown Source" or
	 * "Native Method". Any other non-empty line is kept as the header of the next trace and closes
	 * the current one. The tab title "name (n)" is the form that TitleUpdater2 and startParsing
	 * split at " (".
	 */
	final int buildStacktraceTabs(String componentName,
			List stacktraces) {
		StackFrameNode root = new StackFrameNode("");
		DefaultTreeModel treeModel = new DefaultTreeModel(root);
		final JTree tree = new JTree(treeModel);
		tree.setRootVisible(false);
		tree.setCellRenderer(renderer);
		tree.addMouseListener(new TreeMouseListener(this, tree));
		HashMap methodCalls = new HashMap();
		int stacktraceNo = 0;
		String lastLine = "?";
		StackFrameNode lastStacktrace = null;
		StackFrameNode lastStacktraceLine = null;
		for (int i=0; i < stacktraces.size(); i++) {
			String line = (String) stacktraces.get(i);
			if (line.startsWith("at ")) {
				line = line.substring(3).trim();
			}
			if (lastStacktraceLine != null && line.startsWith("- ")) {
				lastStacktraceLine.lockInfo = line;
				continue;
			}
			if (!line.contains(".java:") && !line.contains(".java)") && !line.contains("Unknown Source") && !line.contains("Native Method")) {
				if (!line.isEmpty()) {
					lastLine = line;
				}
				if (lastStacktrace != null) {
					// A closed trace is dropped when it has no frames or, with Throwables
					// excluded, when its header contains java.lang.Throwable.
					if (lastStacktrace.getChildCount() == 0 && lastStacktrace.getLevel() == 1) {
						lastStacktrace.removeFromParent();
					} else if (!includeThrowablesBox.isSelected() && lastStacktrace.toString().contains("java.lang.Throwable")) {
						lastStacktrace.removeFromParent();
					}
					lastStacktrace = null;
					lastStacktraceLine = null;
				}
				continue;
			}
			
			// For example, "java.lang.RuntimeException: x" followed by "at a.B.c(B.java:3)" gives
			// a trace node with that header. lastLine is reset, so a following trace with no
			// header gets an empty one.
			if (lastStacktrace == null) {
				stacktraceNo++;
				lastStacktrace = new StackFrameNode(lastLine.trim(), lastLine.trim());
				lastLine = "";
				attachNode(lastStacktrace, root);
			}
			StackFrameNode frame = new StackFrameNode(line);
			
			if (lastStacktraceLine == null) {
				lastStacktraceLine = lastStacktrace;
			}
			
			// Flow chains each frame under the previous one. Syntax builds a tree of dotted name
			// parts, shared under the root across traces when branches are grouped.
			if (viewCombo.getSelectedIndex() == 0) {
				lastStacktraceLine = addFrameMerged(frame, lastStacktraceLine, methodCalls);
			} else if (viewCombo.getSelectedIndex() == 1) {
				lastStacktraceLine = addFramePath(frame, groupBranchesBox.isSelected() ? root : lastStacktrace);
			} else if (viewCombo.getSelectedIndex() == 2) {
			}
		}
		if (!lastLine.isEmpty()) {
		}
		if (lastStacktrace != null) {
			// At the end of the list a childless trace is removed at any level.
			if (lastStacktrace.getChildCount() == 0 || !includeThrowablesBox.isSelected() && lastStacktrace.toString().contains("java.lang.Throwable")) {
				lastStacktrace.removeFromParent();
			}
		}
		
		// Leaves are collected before any pruning, because pruneNode moves and removes nodes.
		if (onlyProjectBox.isSelected()) {
			List leaves = new ArrayList();
			collectLeaves(root, leaves);
			for (StackFrameNode n : (List<StackFrameNode>) leaves) {
				pruneNode(n);
			}
		}
		
		if (stacktraceNo > 0) {
			tabs.addTab("" + componentName + " (" + stacktraceNo + ")",
					SwingUtils.styleScrollPane(new JScrollPane(tree)));
			expandLeaves(root, tree);
		}
		return stacktraceNo;
	}
	
	private void attachNode(DefaultMutableTreeNode node, DefaultMutableTreeNode parent) {
		parent.add(node);
	}
	
	public void onClose() {
		// Also called from both windowClosing and windowClosed. The flag saves the settings only
		// once. System.exit(0) runs only without the main window.
		if (!closing) {
			Settings.getGlobalProperties().saveBounds(this, "StacktraceBrowser");
			Settings.getGlobalProperties().setBoolean("StacktraceBrowser_onlyProjectCB", onlyProjectBox.isSelected());
		}
		if (!AppContext.hasGui()) {
			System.exit(0);
		}
		closing = true;
	}
	
	/**
	 * With grouping, a frame whose display text has already been seen in this tab adds nothing:
	 * the earlier node counts one more call and is returned, so later frames attach under it and
	 * traces merge.
	 */
	private StackFrameNode addFrameMerged(StackFrameNode frame, StackFrameNode parent, Map methodCalls) {
		if (groupBranchesBox.isSelected() && methodCalls.containsKey(frame.displayText)) {
			StackFrameNode existingCall = (StackFrameNode) methodCalls.get(frame.displayText);
			existingCall.callCount++;
			return existingCall;
		}
		attachNode(frame, parent);
		methodCalls.put(frame.displayText, frame);
		return frame;
	}
	
	/**
	 * Splits rawText at each dot and walks down from parent, reusing a child with the same part
	 * and counting a call, or creating a node labelled with the dotted path so far. The frame
	 * itself is added last as the leaf and returned. Adding a child that is already attached moves
	 * it to the end of its parent's children.
	 */
	private StackFrameNode addFramePath(StackFrameNode frame, StackFrameNode parent) {
		String classpath = frame.rawText;
		String[] parts = classpath.split("\\.");
		StringBuilder builder = new StringBuilder();
		StackFrameNode node = parent;
		List lParts = new ArrayList(Arrays.asList(parts));
		lParts.add("" + frame);
		for (int x=0; x < lParts.size(); x++) {
			String part = (String) lParts.get(x);
			if (builder.length() > 0) {
				builder.append(".");
			}
			builder.append(part);
			StackFrameNode n2 = null;
			if (x == lParts.size() - 1) {
				// With grouping, an existing leaf with an equal user object is counted instead of
				// adding the frame a second time.
				if (groupBranchesBox.isSelected()) {
					n2 = node.findChild(part);
					if (n2 != null && n2.getUserObject().equals(frame.getUserObject())) {
						n2.callCount++;
					} else {
						n2 = null;
					}
				}
				if (n2 == null) {
					n2 = frame;
					attachNode(n2, node);
				}
			} else {
				if ((n2 = node.findChild(part)) != null) {
					n2.callCount++;
				} else {
					n2 = new StackFrameNode(builder.toString(), part);
				}
				attachNode(n2, node);
			}
			node = n2;
		}
		
		return node;
	}
	
	/**
	 * makeVisible on every leaf expands all of its ancestors, so the whole tree opens.
	 */
	private static void expandLeaves(StackFrameNode root, JTree tree) {
		if (root.isLeaf()) {
			tree.makeVisible(new TreePath(root.getPath()));
		}
		for (int i=0; i<root.getChildCount(); i++) {
			expandLeaves(root.childAt(i), tree);
		}
	}
	
	private static void collectLeaves(StackFrameNode n, List leaves) {
		if (n.isLeaf()) {
			leaves.add(n);
		} else {
			Enumeration e = n.children();
			while (e.hasMoreElements()) {
				collectLeaves((StackFrameNode) e.nextElement(), leaves);
			}
		}
	}
	
	
	/**
	 * Longer prefixes are replaced first: otherwise "java.util.concurrent.X" would become
	 * "j.u.concurrent.X". Examples: "java.lang.String" becomes "String", "java.util.List" becomes
	 * "j.u.List", and "java.io.File" becomes "j.io.File".
	 */
	static String shortenPackages(String t) {
		if (t.contains("java.lang.")) {
			t = t.replace("java.lang.", "");
		}
		if (t.contains("java.util.concurrent.")) {
			t = t.replace("java.util.concurrent.", "j.u.c.");
		}
		if (t.contains("java.util.")) {
			t = t.replace("java.util.", "j.u.");
		}
		if (t.contains("java.")) {
			t = t.replace("java.", "j.");
		}
		return t;
	}
	
}
