/*
 * Non-modal dialog that shows a class's JavaDoc while annotation parameters are completed. It
 * holds an options panel above tabs for the JavaDoc and a member view, restores its size and
 * divider position from global settings, and opens at x, y. A JavaDocCaretListener on the editor
 * calls cancel once the caret leaves the list or the parentheses balance. cancel hides the dialog
 * and runs cleanup, which saves the settings, detaches the listeners and removes the dialog from
 * owner.overlays. Escape and Enter only set cancelled and hide the dialog, while window-close
 * events run cleanup.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.CaretListener;
import javax.swing.event.HyperlinkListener;

/**
 * Dialog showing the JavaDoc of a class while the parameters of an annotation
 * are being completed. It closes once the parameter list is closed.
 */
public final class JavaDocDialog extends JDialog implements Callback {
    /**
     * Supplies the editor the caret listener is attached to and the overlays list cleanup removes
     * this dialog from.
     */
    final CompletionManager owner;
    final int caretStart;
    private final JSplitPane splitPane;
    private final JEditorPane javaDocView = new JEditorPane();
    private final JEditorPane memberView = new JEditorPane();
    private final HyperlinkListener hyperlinkListener;
    private final CaretListener caretListener;
    /**
     * Starts true. Only ConfirmAction clears it, while cancel and CancelAction set it back to
     * true.
     */
    boolean cancelled = true;

    /**
     * Empty; acceptance is recorded by ConfirmAction through cancelled.
     */
    @Override
    public void accept() {

    }

    @Override
    public void cancel() {
        cancelled = true;
        setVisible(false);
        cleanup();
    }

    /*
    * owner is the completion manager that opened this dialog.
    */
    public JavaDocDialog(Class type, String shortName, JFrame limitFrame,
                         int x, int y, CompletionManager owner, int caretStart) {
        super(limitFrame, shortName, false);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        this.owner = owner;
        this.caretStart = caretStart;
        setLayout(new BorderLayout(0, 0));

        final JPanel options = new JPanel();
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("JavaDoc", SwingUtils.styleScrollPane(new JScrollPane(javaDocView)));
        tabs.addTab("Member explorer", SwingUtils.styleScrollPane(new JScrollPane(memberView)));
        tabs.setSelectedIndex(0);

        // A divider at 0 gives the options panel no height at first; the stored position then
        // replaces it.
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, options, tabs);
        splitPane.setDividerLocation(0);
        javaDocView.setEditable(false);
        memberView.setEditable(false);
        add(splitPane, BorderLayout.CENTER);

        int scale = 5;
        int w = UIManager.getFont("Label.font").getSize();
        // Default size is 50 by 45 font sizes, for example 600 by 540 pixels with a 12-point font.
        Settings.getGlobalProperties().restoreBounds(this, "AnnotationParamsCompletion", w * scale * 10, w * scale * 9, x, y);
        // The dialog always opens at x, y whatever location restoreBounds applied; only the size is
        // kept.
        setLocation(x, y);
        // The default divider position is five font sizes, for example 60 pixels with a 12-point
        // font.
        splitPane.setDividerLocation(Settings.getGlobalProperties().getInt("AnnotationParamsCompletion_divloc", w * scale));
        splitPane.setOneTouchExpandable(true);

        ((JComponent) getContentPane()).registerKeyboardAction(new CancelAction(this),
                "Escape", KeyboardShortcuts.escapeKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ((JComponent) getContentPane()).registerKeyboardAction(new ConfirmAction(this),
                "Enter", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        addWindowListener(new DialogWindowCloseHandler(this));

        javaDocView.addHyperlinkListener(hyperlinkListener = new JavaDocHyperlinkListener(this));
        javaDocView.setContentType("text/html");
        DocEntry entry = AppContext.getProject().getOutputCache().getClassDoc(type.getName());
        // Leading stars are stripped from the class's doc text before it is shown as HTML.
        javaDocView.setText(TextUtil.stripLeadingStars(entry.text));
        javaDocView.setCaretPosition(0);
        memberView.setContentType("text/html");
        // The member tab shows only the type's string form.
        memberView.setText("<html><body>" + type + "</body></html>");
        // The caret listener is kept in a field so cleanup can remove it from the editor.
        owner.editor.getEditorPane().addCaretListener(caretListener = new JavaDocCaretListener(this, caretStart, owner));
        setVisible(true);
    } //end ctor


    /**
     * May run more than once, for example on windowClosing and again on windowClosed after the
     * dispose; each run saves the bounds and divider again.
     */
    final void cleanup() {
        Settings.getGlobalProperties().saveBounds(this, "AnnotationParamsCompletion");
        Settings.getGlobalProperties().setInt("AnnotationParamsCompletion_divloc", splitPane.getDividerLocation());
        owner.editor.getEditorPane().removeCaretListener(caretListener);
        owner.overlays.remove(this);
        javaDocView.removeHyperlinkListener(hyperlinkListener);

    }


}
