/*
 * Shows a modal, undecorated popup of annotation or javadoc-tag proposals that the user filters by
 * typing, and after it closes gives the text to insert. The constructor starts a CompletionWorker
 * to load proposals in the background. It then blocks in setVisible until Enter, Escape, accept or
 * cancel hides the dialog, after which the caller reads isCancelled and getInsertionText. For
 * annotations, two check boxes, read from and saved back to global settings, choose whether to
 * wrap the annotation in a comment and whether to attach an import line.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.text.StyledDocument;

public class CompletionDialog extends JDialog implements Callback
{
  final TagTableModel proposals = new TagTableModel();
  /**
   * The table shows rows through this mapper, so a view row must be mapped back before proposals
   * are read.
   */
  private final RowMapper proposalTableModel = new RowMapper(proposals);
  final SearchFilterPanel searchField = new SearchFilterPanel("@ ", null, proposalTableModel, false);
  private final JTable proposalTable = new JTable(proposalTableModel);
  final JPanel buttonPanel = new JPanel();
  /**
   * accept() and Enter set this false; cancel() and Escape set it true.
   */
  boolean cancelled = true;
  /**
   * Leading whitespace of the caret's paragraph, set by the worker and used to indent javadoc
   * tags.
   */
  String indent = "   ";
  /**
   * When non-null, getInsertionText returns exactly this text and ignores both check boxes.
   */
  String forcedText = null;
  private final JCheckBox wrapCommentBox = new JCheckBox("Wrap quals in /* */ ", false);
  private final JCheckBox addImportsBox = new JCheckBox("Add imports", false);
  
  /**
   * A static list shared by all dialogs, whose whole contents the setter replaces.
   */
  static final List pendingProposals = new ArrayList();

  /** True while a completion dialog is shown. */
  static volatile boolean dialogOpen;
  
  
  
  public CompletionDialog(boolean javadoc, JFrame owner, int x, int y, StyledDocument document, int caretPosition, String prevJavadoc) {
    super(owner, "@ Completion", true);
    getContentPane().setLayout(new BorderLayout(0, 0));

    setUndecorated(true);
    new WindowResizer(this);
    ((JComponent) getContentPane()).setBorder(
        new CompoundBorder(new LineBorder(Color.lightGray, 1), new EmptyBorder(1, 2, 2, 2)));
    SwingUtils.setOpacity(this, 0.90f);
    getContentPane().setBackground(Color.white);
    getContentPane().add(SwingUtils.styleScrollPane(new JScrollPane(proposalTable)), BorderLayout.CENTER);
    proposalTableModel.bindTable(proposalTable);
    proposalTableModel.setSortColumn(-1, true);
    proposalTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    buttonPanel.setVisible(false);
    getContentPane().add(searchField, BorderLayout.NORTH);
    int fh = UIManager.getFont("Label.font").getSize();
    // The size scales with the label font: a 12 point font gives 540 by 360.
    setSize(45 * fh, 30 * fh);
    setLocation(x, y);
    PopupUtil.bindCompletionKeys(searchField.getSearchField(), proposalTable, this, "");
    proposalTable.addKeyListener(new SearchKeyListener(this));
    ((JComponent) getContentPane()).registerKeyboardAction(
        new EscapeAction(this), "Escape", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    ((JComponent) getContentPane()).registerKeyboardAction(
        new EnterAction(this), "Enter", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    // The worker runs just below normal priority and may still be filling proposals after the
    // dialog appears.
    Thread worker = new CompletionWorker(this, document, caretPosition, javadoc);
    worker.setPriority(Thread.NORM_PRIORITY - 1);
    worker.start();
    if (! javadoc) {
      wrapCommentBox.setToolTipText("for backcompatibility with java6, as in List</*@Nonnull*/ String>");
      buttonPanel.add(wrapCommentBox);
      buttonPanel.add(addImportsBox);
      buttonPanel.setPreferredSize(buttonPanel.getPreferredSize());
      buttonPanel.setVisible(true);
      wrapCommentBox.setSelected(Settings.getGlobalProperties().getBoolean("wrapCommentAroundAnnotations", false));
      addImportsBox.setSelected(Settings.getGlobalProperties().getBoolean("addMissingImportsForAnnotations", false));
    }
    // Blocks here until Enter, Escape, accept() or cancel() hides the dialog.
    dialogOpen = true;
    setVisible(true);
    dialogOpen = false;
    // Check box states are saved only for annotation dialogs, the only ones that show the boxes.
    if (! javadoc) {
      Settings.getGlobalProperties().setBoolean("wrapCommentAroundAnnotations", wrapCommentBox.isSelected());
      Settings.getGlobalProperties().setBoolean("addMissingImportsForAnnotations", addImportsBox.isSelected());
    }
  }
  
  public static void setPendingProposals(List trimmedProposals) {
    pendingProposals.clear();
    pendingProposals.addAll(trimmedProposals);
  }
  
  void showJavadocButton(List[] parsedSignature) {
    EventQueue.invokeLater(new ButtonAdder(this, parsedSignature));
  }
    
  @Override
  public void accept() {
    cancelled = false;
    setVisible(false);
  }
  
  @Override
  public void cancel() {
    cancelled = true;
    setVisible(false);
  }

  public boolean isCancelled() {
    return cancelled;
  }
  
  
  public CodeTemplate getInsertionText() {
    if (forcedText != null) {
      return new CodeTemplate(forcedText);
    } else {
      String s = wrapCommentBox.isSelected() ? "/*" : "";
      String e = wrapCommentBox.isSelected() ? "*/ " : " ";
      if (proposalTable.getSelectedRow() == -1) {
        return new CodeTemplate(s + "@" + searchField.getSearchField().getText() + e);
      } else {
        int row = proposalTableModel.toModelRow(proposalTable.getSelectedRow());
        String qual = "" + proposals.getValueAt(row, 0);
        if (qual.startsWith("{")) qual = qual.substring(1);
        // Only names containing ".quals." keep the comment wrapping. Other names get no prefix and
        // no trailing space.
        if (! qual.contains(".quals.")) {
          s = "";
          e = "";
        }
        CodeTemplate answer = new CodeTemplate(s + qual + e);
        if (addImportsBox.isSelected()) {
          // With imports on, the name is split at its last dot. The part after the dot becomes the
          // short annotation. The part before it, minus its first character, is the package
          // searched for in the current source.
          int delim = qual.lastIndexOf('.');
          if (delim > 0) {
            String pack = qual.substring(1, delim);
            final String clazz = qual.substring(delim + 1);
            String cmp1 = "import " + pack + ".*";
            String cmp2 = "import " + pack + "." + clazz + ";";
            SourceNode node = AppContext.getMainFrame().editorPanel.getCurrentSource();
            try {
              String txt = node.getSourceText();
              // Both branches insert the short name. Only when neither a wildcard nor a
              // single-type import is found does the template also carry the qualified name, minus
              // its first character and ending in a semicolon, as its text.
              if (txt.contains(cmp1) || txt.contains(cmp2)) {
                answer = new CodeTemplate(s + "@" + clazz + e);
              } else {
                answer = new CodeTemplate(s + "@" + clazz + e);
                answer.setText(qual.substring(1) + ";");
              }
            } catch (Exception ex) {
              // If reading the source fails, the template with the full name built above is
              // returned unchanged.
              ex.printStackTrace();
            }
          }
        }
        return answer;
      }
    }
  }
    
}
