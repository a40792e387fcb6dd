/*
 * Dialog that rebuilds a component hierarchy from an indented text dump and shows it as a tree.
 * startParse clears the tree and runs parseDump on a ParseThread under a modal progress dialog.
 * parseDump turns leading spaces into tree depth and queues UpdateDialogRunnable on the event
 * thread, which reloads the model, expands every leaf and warns about AWT components. Selecting a
 * node shows its full line in the detail area, and closing the window saves the dialog bounds and
 * empties the tree.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Parses a Swing tree dumped from text in the execution pane
 */
public final class SwingTreeDebugBrowser extends JDialog {

  /**
   * Hidden root; each unindented dump line becomes one of its children.
   */
  SwingTreeNode rootNode = new SwingTreeNode("", "");
  DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);
  final JTree tree = new JTree(treeModel);
  Map nodesByName = new HashMap();
  JTextArea detailArea = new JTextArea("... details for selected node ...", 4, 120);
  JLabel warningLabel = new JLabel();
  SwingNodeRenderer cellRenderer = new SwingNodeRenderer();


  public SwingTreeDebugBrowser(ConsoleDocument dump) {
    super(AppContext.getMainFrame(), "Swing debug tree", false);

    Settings.getGlobalProperties().restoreBounds(this, "SwingTreeDebugBrowser", 400, 500, 10, 10);
    add(SwingUtils.styleScrollPane(new JScrollPane(tree)), BorderLayout.CENTER);
    // With the root hidden, top-level dump lines appear as the visible roots.
    tree.setRootVisible(false);
    tree.setCellRenderer(cellRenderer);

    JPanel top = new JPanel(new BorderLayout());
    String initMessage =
            "This dislays the tree of the swing tree parsed from the execution pane\n"+
                    "Press Ctrl+Shift+F1 in the focused window you want to analyse to\n"+
                    "produce such a dump in the console. You can of course paste one from another application.";

    top.add(SwingUtils.createMessageText(initMessage), BorderLayout.CENTER);
    top.add(warningLabel, BorderLayout.SOUTH);


    JPanel detailPanel = new JPanel(new BorderLayout());
    detailPanel.add(SwingUtils.styleScrollPane(new JScrollPane(detailArea)), BorderLayout.CENTER);
    detailPanel.add(top, BorderLayout.NORTH);
    add(detailPanel, BorderLayout.NORTH);
    detailArea.setBorder(new EmptyBorder(3, 5, 3, 0));
    detailArea.setEditable(false);

    addWindowListener(new WindowCloseListener(this));
    // Parsing starts before the mouse listener is added and before the dialog is shown.
    startParse(dump);
    tree.addMouseListener(new TreeSelectionMouseListener(this));
    new RefreshListener5(this, dump);

    setVisible(true);
  }

  void showDetails(SwingTreeNode node) {
    // The user object is the full trimmed line, so the detail area shows the text that the tree
    // label cuts off.
    detailArea.setText("" + node.getUserObject());
    detailArea.setCaretPosition(0);
    SourceNode line = SourceLookup.parseStackTraceLine("\t at " + node.frameText + ":");
    if (line != null) {
    }
  }

  /**
   * Starts the process of parsing
   */
  void startParse(ConsoleDocument dump) {
    // Empties the old tree before a new parse, so repeated parses do not pile up nodes.
    nodesByName.clear();
    clearNodes(rootNode);
    // Modal progress dialog; ParseThread closes it when parsing ends or fails.
    ProgressDialog pd = new ProgressDialog(SwingTreeDebugBrowser.this, "Parsing stacktraces", true);
    pd.disableTerminateOffer();
    ParseThread task = new ParseThread(SwingTreeDebugBrowser.this, pd, dump);
    task.start();
  }

  /**
   * Called from ParseThread.run() to iterate through the lines.
   */
  void parseDump(ConsoleDocument dump, ProgressDialog progressDialog) {
    // Counts every line, blank ones included, and is shown in the title as the element count.
    int count = 0;
    int lines = DocumentUtils.getLineCount(dump);
    progressDialog.setMaximum(lines);
    String threadName = "?";
    SwingTreeNode currentRef = rootNode;
    int last = 0;
    int awt=0;
    for (int i = 0; i < lines; i++) {
      progressDialog.addProgress(1);

      count++;
      String line = DocumentUtils.getLineText(dump, i);
      if (line.trim().length() == 0) {
        continue;
      }

      String stamp = null;
      // Drops everything up to and including the first "> ", so "main>   JPanel" leaves "
      // JPanel"; lines without it are kept whole.
      int idx = line.indexOf("> ");
      if (idx >= 0) {
        stamp = line.substring(0, idx + 2);
      }
      else {
        stamp = "";
      }
      line = line.substring(stamp.length());
      String basicLine = line.trim();
      if (line.trim().length() == 0) {
        continue;
      }
      int level = 0;
      // Depth is the number of leading spaces; other whitespace does not count, so a tab-indented
      // line gets depth 0.
      for (int ch = 0; ch < line.length(); ch++) {
        if (line.charAt(ch) != ' ') {
          level = ch;
          break;
        }
      }

      // adjust level
      String trimmed = line.substring(level);
      // last is the previous line's depth plus one, so a line at the same depth climbs one parent
      // and becomes a sibling. A line at depth 0 after one at depth 2 climbs three parents, while
      // any deeper indent nests just one level.
      if (level < last) {
        int lvl = last - level;
        for (int b = 0; b < lvl; b++) {
          SwingTreeNode fal = (SwingTreeNode) currentRef.getParent();
          if (fal != null) {
            currentRef = fal;
          }
          else {
            // When the climb passes the root, currentRef stays at the root, so the line is still
            // added there.
            System.out.println("SwingTreeDebugBrowser: problem at line " + i+": depth="+level+", last="+last);
          }
        }
      }

      // strip the bloat after the component name
      idx = trimmed.indexOf('[');
      // Cuts the name at the first '[', so "javax.swing.JPanel[,0,0]" is labelled
      // "javax.swing.JPanel"; a line starting with '[' is kept whole.
      if (idx > 0) {
        trimmed = trimmed.substring(0, idx);
      }
      SwingTreeNode newNode = new SwingTreeNode(basicLine, trimmed);
      if (newNode.awtComponent) {
        awt++;
      }
      addChildNode(newNode, currentRef);
      currentRef = newNode;
      // The new node becomes the parent candidate for the next line.
      last = level + 1;
    }
    // The model reload and the tree expansion are handed to the Swing event thread, since this
    // method runs on ParseThread.
    EventQueue.invokeLater(new UpdateDialogRunnable(this, count, awt));
  }


  private void addChildNode(final DefaultMutableTreeNode node, final DefaultMutableTreeNode parent) {
    if (parent == null) {
      System.out.println("###Null parent to add " + node);
      return;
    }
    if (node == null) {
      System.out.println("###Null node to insert in " + parent);
      return;
    }
    parent.add(node);
  }


  /**
   * Each recursive call detaches child 0 through the model, so the loop ends when the node has no
   * children. The root has no parent and is kept, with only its children removed.
   */
  private void clearNodes(SwingTreeNode node) {
    if (node.getParent() != null) {
      treeModel.removeNodeFromParent(node);
    }

    while (node.getChildCount() > 0) {
      clearNodes(node.childAt(0));
    }
  }

  final void showLeaves(SwingTreeNode node) {
    if (node.isLeaf()) {
      // Making a leaf visible expands all of its ancestors, so after the pass the whole tree is
      // expanded.
      tree.makeVisible(new TreePath(node.getPath()));
    }
    for (int i = 0; i < node.getChildCount(); i++) {
      SwingTreeNode chi = node.childAt(i);
      showLeaves(chi);
    }
  }

  private boolean closed = false;
  /**
   * Can run twice, from windowClosing and from windowClosed; the flag saves the bounds only on the
   * first call.
   */
  public void onClose() {
    if (!closed) {
      Settings.getGlobalProperties().saveBounds(SwingTreeDebugBrowser.this, "SwingTreeDebugBrowser");
    }
    nodesByName.clear();
    clearNodes(rootNode);
    closed = true;
  }


}
