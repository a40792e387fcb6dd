package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

/**
 * Right-click menu of a node of the sources tree (a source or a package). Shows itself where the
 * mouse was pressed.
 */
public class NodeMouseMenu extends JPopupMenu implements ActionListener
{
	/** the clicked node */
	final SourceFile node;
	final SourceFile file;
	final SourcesPanel panel;
	final SourcesPanel projectView;
	/** the sources under every selected node of the tree */
	final List selectedNodes = new ArrayList();
	/** the sources under the clicked node */
	final List selectedFiles = new ArrayList();

	public NodeMouseMenu(SourceFile node, MouseEvent e, SourcesPanel panel)
	{
		this.node = this.file = node;
		this.panel = this.projectView = panel;
		SourceTreeModel model = panel.getTreeModel();
		model.collectNodesRecursive(node, selectedFiles, false, true);
		TreePath[] paths = panel.tree.getSelectionPaths();
		if (paths != null) {
			for (TreePath p : paths) {
				model.collectNodesRecursive((SourceFile) p.getLastPathComponent(), selectedNodes, false, true);
			}
		}
		if (selectedNodes.isEmpty()) {
			selectedNodes.addAll(selectedFiles);
		}

		if (node.isJavaFile()) {
			item(this, "Compile", new RefreshAction3(this));
			item(this, "Rename...", this);
			item(this, "Set as Main Class", new CleanAction(this));
			item(this, "Add to Main Sources", new AddToProjectAction(this));
			item(this, "Add Bookmark...", new AddBookmarkAction4(this));
			item(this, "Compare with File or Backup Zip...", new ChooseDiffFileListener(this));
			item(this, "Compare with a Backup...", new UseBackupListener(this));
			addSeparator();
			item(this, "Open Folder", new OpenParentFolderListener(this));
			item(this, "Open Shell Here", new OpenParentShellListener(this));
			item(this, "SourceSafe Explorer", new SourceSafeLauncher(node));
		} else {
			item(this, "New Package...", new NewPackageAction(this));
			if (!node.isRoot()) {
				item(this, "Delete Folder...", new DeleteFolderListener(this));
			}
			addSeparator();
			item(this, "Open Folder", new OpenFileListener4(this));
			item(this, "Open Shell Here", new OpenShellListener(this));
		}
		item(this, "Node Info...", new OpenDialogListener2(this));
		item(this, "Resources...", new ShowPropertiesListener(this));
		item(this, "Search Package Name", new SelectNodeListener(this));
		addSeparator();
		if (node.isIgnored()) {
			item(this, "Include in Compilation", new ToggleNodeListener(this, panel, node));
		} else {
			item(this, "Ignore in Compilation", new IncludeNodeListener(this, panel, node));
		}
		item(this, "Remove Deleted Sources from Tree", new InvokeNodeListener(this));

		JMenu analysis = new JMenu("Analysis (" + selectedFiles.size() + " sources)");
		add(analysis);
		item(analysis, "List Files...", new FilterToggleListener(this));
		item(analysis, "Packages Explorer...", new OpenNewWindowListener(this));
		item(analysis, "Search in these Sources...", new SearchSourcesListener(this));
		analysis.addSeparator();
		item(analysis, "Detect Dependencies", new StartProcessListener(this));
		item(analysis, "Check Dependencies (Shift: correct)", new SearchFilterListener(this));
		item(analysis, "Package Dependencies (+deps)...", new PackageDepsListener(this));
		item(analysis, "Source Dependencies (+deps)...", new SourceDepsListener(this));
		item(analysis, "Package Dependencies within...", new PartialPackageDepsListener(this));
		item(analysis, "Source Dependencies within...", new PartialSourceDepsListener(this));
		analysis.addSeparator();
		item(analysis, "Report Unused Sources", new ClearSearchListener(this));
		item(analysis, "Report Unused Files", new ShowDiffListener(this));
		item(analysis, "Find Duplicate Sources", new ResetAction3(this));
		item(analysis, "tLex Semantic Analysis...", this);
		item(analysis, "Code Statistics...", ev -> new CodeStats(node.getQualifiedName(), selectedFiles, false));

		JMenu tools = new JMenu("Tools (" + selectedNodes.size() + " sources)");
		add(tools);
		item(tools, "Remove Trailing Spaces", new ClearAction(this));
		item(tools, "Parse with the CC Parser", new ViewAction(this));
		item(tools, "Parse with the new CC Parser", new ViewAction2(this));
		tools.addSeparator();
		item(tools, "AStyle Format", this);
		item(tools, "JLint Analysis", this);
		if (!node.isJavaFile()) item(tools, "FindBugs Analysis", this);
		item(tools, "tLint Analysis", ev -> TLintAnalyzer.analyzeOnEventThread(selectedNodes, false));
		item(tools, "CheckStyle Analysis", ev -> CheckStyleRunner.getInstance().analyze(new java.util.HashSet(selectedNodes)));
		item(tools, PmdSettingsDialog.describePmdStatus(), ev -> {
			ProgressDialog2[] window = new ProgressDialog2[1];
			new PmdProgressStarter(null, window, new java.util.HashSet(selectedNodes)).run();
			new PmdAnalysisThread(null, window, new java.util.HashSet(selectedNodes)).start();
		});
		tools.add(SvnCommands.createMenu(node));
		tools.add(GitSupport.createGitMenu(node));

		show(e.getComponent(), e.getX(), e.getY());
	}

	private static void item(JComponent menu, String name, ActionListener action)
	{
		JMenuItem it = new JMenuItem(name);
		it.addActionListener(action);
		menu.add(it);
	}

	/** Renames the source (and the references to it), starts the semantic analysis, AStyle or JLint. */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("JLint Analysis")) {
			JLintRunner.runAnalysis(selectedNodes);
			return;
		}
		if (e.getActionCommand().equals("FindBugs Analysis")) {
			// the whole project from the root, else this package and its subpackages
			final String only = node.isRoot() ? null : node.getQualifiedName() + ".-";
			final ProgressDialog progress = new ProgressDialog(AppContext.getMainFrame(), "FindBugs analysis", false);
			AppContext.getMainWindow().runInBackground(() -> {
				try {
					new FindBugsRunner(node, only, selectedFiles.size(), new File(AppContext.getProject().getTideDir(), "latest_findbugs_analysis.xml"),
							AppContext.getMainFrame(), Settings.getGlobalProperties(), progress);
				} catch (Exception ex) {
					progress.closeAndTerminate();
					AppContext.showError(ex, "FindBugs analysis");
				}
			});
			return;
		}
		if (e.getActionCommand().equals("AStyle Format")) {
			final ProgressDialog progress = new ProgressDialog(AppContext.getMainFrame(), "AStyle format", false);
			AppContext.getMainWindow().runInBackground(() -> {
				try {
					AStyleFormatter.formatFiles(selectedNodes, progress);
				} catch (Exception ex) {
					AppContext.showError(ex, "AStyle format");
				}
				progress.closeAndTerminate();
			});
			return;
		}
		if (!e.getActionCommand().equals("Rename...")) {
			new SemanticAnalysisDialog(node, selectedFiles, node.getPackageName());
			return;
		}
		RenameDialog d = new RenameDialog(AppContext.getMainFrame(), node);
		if (!d.canRename()) {
			return;
		}
		String oldName = node.getQualifiedName();
		if (d.isBlocked() || !d.validateInput()) {
			JOptionPane.showMessageDialog(panel, d.getRefusal(), "Cannot rename " + oldName, JOptionPane.ERROR_MESSAGE);
			return;
		}
		try {
			AppContext.getEditorPanel().commitEdits();
			node.renameClass(d.getNewName(), d.renameInSourceBox.isSelected(), d.renameInProjectBox.isSelected());
			panel.getTreeModel().renameNode(node, oldName);
			panel.getTreeModel().nodeChanged(node);
			AppContext.getEditorPanel().sourceRenamed(node, oldName);
			// its undo history, and the edits of its reload if shown, hold offsets in the old text
			if (node.undoManager != null) node.undoManager.discardAllEdits();
			panel.reloadTree();
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(panel, "" + ex.getMessage(), "Cannot rename " + oldName, JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Compares the node's file with another java file, or with its entry in a backup zip: the
	 * differences show in a dialog, disk in red and the other side in green.
	 */
	void showDiff(File other)
	{
		try {
			String otherContent = null;
			if (other.getName().toLowerCase().endsWith(".zip")) {
				String path = node.getQualifiedName().replace('.', '/') + ".java";
				ZipFile zip = new ZipFile(other);
				try {
					for (ZipEntry ze : java.util.Collections.list(zip.entries())) {
						if (ze.getName().replace('\\', '/').endsWith(path)) {
							otherContent = FileUtils.readStreamText(zip.getInputStream(ze));
							break;
						}
					}
				} finally {
					zip.close();
				}
				if (otherContent == null) {
					JOptionPane.showMessageDialog(panel, "No entry " + path + " in " + other, "Differences analysis", JOptionPane.INFORMATION_MESSAGE);
					return;
				}
			} else {
				otherContent = FileUtils.readFileText(other);
			}
			LineDiff ld = new LineDiff(FileUtils.readFileText(node.getFile()), otherContent, true);
			if (ld.editDistance() < 1) {
				JOptionPane.showMessageDialog(panel, "The files are identical (ignoring indents)", "Differences analysis", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			String html = "<html><head><style type=\"text/css\">\n"
				+ ".remove {background: #ffdcff; color: red;}\n"
				+ ".add {background: #ccffcc; color: green;}\n"
				+ "</style></head><body><pre>" + ld.toHtml() + "</pre>";
			SwingUtils.createDialog(AppContext.getMainFrame(), "Edit dist " + ld.editDistance() + " of " + node.getQualifiedName() + " with " + other.getName() + "  (disk: red, other: green)",
				new JScrollPane(SwingUtils.createMessageText(html, new JComponent[0])));
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(panel, "" + ex.getMessage(), "Differences analysis error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
