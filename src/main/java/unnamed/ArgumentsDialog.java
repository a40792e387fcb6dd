/*
 * Completion popup for the arguments of a method or constructor. The constructor builds a member
 * table behind a RowMapper, with a search field and filter checkboxes, and restores the size and
 * column order from global settings. It opens the dialog at x, y and places a non-focusable
 * companion dialog showing JavaDoc beside it. setMembers fills the model, queues selection of the
 * first row and starts a low-priority thread that fills in parameter names. accept, cancel and
 * window-close events all call release, which saves the geometry and detaches the editor caret
 * listener before clearing the model.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.CaretListener;
import javax.swing.event.HyperlinkListener;
import javax.swing.table.DefaultTableModel;

/**
 * Undecorated dialog listing the members offered while the arguments of a
 * constructor or method are completed, with a companion dialog showing the
 * JavaDoc of the selected member.
 */
public final class ArgumentsDialog extends JDialog implements Callback {
    /**
     * Base font size that scales the default sizes: 50 by 23 times it for this dialog and 30 by 23
     * for the companion.
     */
    final int fontSize = UIManager.getFont("Label.font").getSize();
    final MethodTableModel model = new MethodTableModel();
    /**
     * View-side wrapper bound to the table; view rows go through toModelRow before model.getItem.
     */
    final RowMapper tableModel = new RowMapper(model);
    final SearchFilterPanel searchField = new SearchFilterPanel("", null, tableModel, false);
    final JTable table = new JTable(tableModel);
    final JEditorPane javaDocView = new JEditorPane();
    /**
     * The three filter checkboxes are read when items are added and again on every toggle, through
     * ParamOptionListener.
     */
    final JCheckBox inheritedCheck = new JCheckBox("View inherited", true);
    final JCheckBox deprecatedCheck = new JCheckBox("View deprecated", true);
    final JCheckBox publicCheck = new JCheckBox("Only public", false);
    /**
     * Shows or hides the companion; its state is stored under ViewJavaDocInCompletion.
     */
    final JCheckBox docCheck = new JCheckBox("Doc", true);
    private final CompletionManager owner;
    private final CaretListener caretListener;
    private final int caretStart;
    private final HyperlinkListener hyperlinkListener;
    /**
     * accept and cancel set this to true, which stops resolveParamNames at its next item.
     */
    private volatile boolean cancelled = false;
    /**
     * The member whose doc is shown. showMemberDoc skips a repeat of the same object,
     * ArgumentLinkListener resolves links against its DocEntry, and release clears it.
     */
    transient AttributeCompletionItem selectedItem = null;
    /**
     * The file that relative links resolve from; showMemberDoc sets it and ArgumentLinkListener
     * moves it.
     */
    File baseFile = null;
    final JDialog companionDialog = new JDialog(this, "", false);
    private final JLabel titleLabel = new JLabel();

    @Override
    public void setTitle(String s) {
        super.setTitle(s);
        // The dialog is undecorated and has no title bar, so the label is where the title appears.
        titleLabel.setText(s);
    }

    /*
    * owner is the completion manager that opened this dialog.
    */
    public ArgumentsDialog(String title, JFrame limitFrame, int x, int y, CompletionManager owner, int caretStart) {
        super(limitFrame, title, false);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        titleLabel.setText(title);

        // setUndecorated has to run while the dialog is not yet displayable; it becomes
        // displayable at the setVisible call that ends the constructor.
        setUndecorated(true);
        new WindowResizer(this);
        ((JComponent) getContentPane()).setBorder(new CompoundBorder(new LineBorder(Color.lightGray, 1), new EmptyBorder(1, 2, 2, 2)));
        // The translucency setting is read once, when the dialog is created.
        if (AppContext.getInstance().translucentCheck.isSelected()) {
            SwingUtils.setOpacity(this, 0.9f);
        }

        companionDialog.setUndecorated(true);
        // The companion cannot become the focused window, so showing it leaves the keyboard with
        // this dialog or the editor.
        companionDialog.setFocusableWindowState(false);
        SwingUtils.addEscapeKeyClose(companionDialog);
        new WindowResizer(companionDialog);
        ((JComponent) companionDialog.getContentPane()).setBorder(new CompoundBorder(new LineBorder(Color.lightGray, 1), new EmptyBorder(6, 2, 2, 2)));
        if (AppContext.getInstance().translucentCheck.isSelected()) {
            SwingUtils.setOpacity(companionDialog, 0.9f);
        }
        companionDialog.getContentPane().setBackground(Color.white);
        getContentPane().setBackground(Color.white);

        this.owner = owner;
        this.caretStart = caretStart;
        setLayout(new BorderLayout(0, 0));

        final JPanel options = new JPanel(new BorderLayout(0, 0));
        options.add(SwingUtils.styleScrollPane(new JScrollPane(table)), BorderLayout.CENTER);


        tableModel.setSortColumn(-1, true);
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        new ValueCellRenderer(tableModel, table);

        FormPanel g = new FormPanel(1);
        g.addComponent(titleLabel);
        g.addComponent(searchField);
        add(SwingUtils.leftAlignedPanel(g, 1), BorderLayout.NORTH);
        g.setOpaque(false);

        tableModel.bindTable(table);
        tableModel.refresh();


        ParamOptionListener filterListener = new ParamOptionListener(this);
        searchField.add(inheritedCheck);
        inheritedCheck.addActionListener(filterListener);
        searchField.add(deprecatedCheck);
        deprecatedCheck.addActionListener(filterListener);
        searchField.add(publicCheck);
        publicCheck.addActionListener(filterListener);
        searchField.add(docCheck);
        docCheck.addActionListener(new JavaDocToggleListener(this));
        // setSelected fires no ActionEvent, so the stored value is not written back here;
        // positionCompanion applies it to the companion.
        docCheck.setSelected(Settings.getGlobalProperties().getBoolean("ViewJavaDocInCompletion", true));

        companionDialog.add(SwingUtils.styleScrollPane(new JScrollPane(javaDocView)), BorderLayout.CENTER);
        javaDocView.setEditable(false);
        add(options, BorderLayout.CENTER);


        // Default size is 50 by 23 font sizes, for example 650 by 299 pixels with a 13-point font.
        Settings.getGlobalProperties().restoreBounds(this, "ArgumentsCompletionDialog_", fontSize * 50, fontSize * 23, x, y);

        // The dialog always opens at x, y; only the size restoreBounds applied is kept.
        setLocation(x, y);

        // Column order is saved by release; if nothing was saved, the table keeps its default
        // order.
        int abc[] = Settings.getGlobalProperties().getIntArray("ArgumentsCompletionDialog_cols", null);
        if (abc != null) {
            tableModel.setColumnOrder(abc);
        }

        PopupUtil.bindCompletionKeys(searchField.getSearchField(), table, this, ")");
        // Letters and digits typed while the table has focus go to the search field.
        table.addKeyListener(new TypeFilterKeyListener(this));

        ((JComponent) getContentPane()).registerKeyboardAction(new CloseAction2(this),
                "Escape", KeyboardShortcuts.escapeKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ((JComponent) getContentPane()).registerKeyboardAction(new HideAction(this),
                "Enter", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        addWindowListener(new ArgumentsWindowListener(this));

        // Both listeners are kept in fields so that release can remove them.
        javaDocView.addHyperlinkListener(hyperlinkListener = new ArgumentLinkListener(this));
        owner.editor.getEditorPane().addCaretListener(caretListener = new ArgumentsCaretListener(this, caretStart, owner));
        table.getSelectionModel().addListSelectionListener(new SelectionChangeListener(this));
        table.addMouseListener(new TablePopupListener3(this));
        // positionCompanion reads this dialog's bounds, so it runs after the location is set.
        setVisible(true);
        positionCompanion();
    } //end ctor


    /**
     * Saves both dialogs' bounds, the column order and the companion's offset from this dialog. It
     * then detaches from the editor and the doc pane and empties the table. Example offset:
     * companion at (660,100) and dialog at (100,100) gives dx 560 and dy 0.
     */
    final void release() {
        Settings.getGlobalProperties().saveBounds(this, "ArgumentsCompletionDialog_");
        Settings.getGlobalProperties().saveBounds(companionDialog, "ArgumentsCompletionDialog.CompanionDialog_");
        Settings.getGlobalProperties().setIntArray("ArgumentsCompletionDialog_cols", tableModel.getColumnOrder());
        Point p1 = companionDialog.getLocation();
        Point p2 = getLocation();
        Settings.getGlobalProperties().setInt("ArgumentsCompletionDialog_dx", p1.x - p2.x);
        Settings.getGlobalProperties().setInt("ArgumentsCompletionDialog_dy", p1.y - p2.y);

        owner.editor.getEditorPane().removeCaretListener(caretListener);
        owner.overlays.remove(this);
        javaDocView.removeHyperlinkListener(hyperlinkListener);
        selectedItem = null;
        resetTable();
    }

    /**
     * Same steps as cancel; setting cancelled first also ends any running parameter lookup.
     */
    @Override
    public void accept() {
        cancelled = true;
        release();
        setVisible(false);
    }

    @Override
    public void cancel() {
        // Reached from Escape and from the caret listener; unlike HideAction it ends the session.
        cancelled = true;
        release();
        setVisible(false);
    }


    /**
     * Set data on the browser tables.
     */
    public void setMembers(List l) {
        model.addItems(l, inheritedCheck.isSelected(), deprecatedCheck.isSelected(), publicCheck.isSelected());
        // Selection is queued on the event thread behind the model update, and selecting a row
        // shows its doc through SelectionChangeListener.
        EventQueue.invokeLater(new SelectFirstRowTask(this));
        // Each call starts a new lookup thread at minimum priority, so the table fills in while
        // the user types.
        Thread t = new ParamLookupThread(this);
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
    }


    private void positionCompanion() {
        // The default size is 30 by 23 font sizes, placed 5 pixels to the right of this dialog,
        // before placeBesideWindow adjusts it; it is shown only while docCheck is selected.
        Settings.getGlobalProperties().restoreBounds(companionDialog, "ArgumentsCompletionDialog.CompanionDialog_", fontSize * 30, fontSize * 23, getWidth() + getX() + 5, getY());
        WindowPlacement.placeBesideWindow(companionDialog, this);
        companionDialog.setVisible(docCheck.isSelected());
    }


    /**
     * Runs on the lookup thread over a copy of allItems. It stops at the next item once cancelled
     * is set. For each Method or Constructor it reads the parameter names and stores the signature
     * without its first and last characters. If formatSignature gives "(int a, int b)", the stored
     * signature is "int a, int b".
     */
    final void resolveParamNames() {
        ParamCache.getInstance().evictLoaded();
        List list = new ArrayList(model.allItems);
        for (Iterator it = list.iterator(); it.hasNext(); ) {

            if (cancelled) {
                AppContext.log("add params abort");
                return;
            }
            AttributeCompletionItem oa = (AttributeCompletionItem) it.next();
            if (oa.getSource() != null) {
                if (oa.getSource() instanceof Method || oa.getSource() instanceof Constructor) {
                    List names = ParameterNameReader.getInstance().getParameterNames((Member) oa.getSource());
                    if (names == null) {
                        // A member with no parameter names keeps its current signature, and only
                        // public members are logged.
                        if (oa.isPublic()) {
                            AppContext.log("No param names for " + oa.getSource());
                        }
                    } else {
                        String params = ParameterNameReader.formatSignature((Member) oa.getSource(), names, oa.paramNamer, false);
                        params = params.substring(1, params.length() - 1);
                        oa.setSignature(params);
                    }
                }  //method or constructor
            }

            // Fires after every item, including skipped ones, so rows update as names arrive; the
            // call after the loop covers the last item.
            model.fireLater();
        }
        model.fireLater();
    }

    public void resetTable() {
        tableModel.reset();
        // The table is given an empty model so it no longer shows the cleared items.
        table.setModel(new DefaultTableModel());
        model.clearItems();
    }


    /**
     * Last highlighted parameter index; it is -1 until the caret listener first reports one.
     */
    int selectedRow = -1;

    // called by the caret listener with the index of the current parameter
    void selectRow(int i) {
        if (selectedRow == i) {
            return;
        }
        selectedRow = i;
        model.setHighlightedParam(i);
    }


    /**
     * Does nothing while the doc is hidden, so selectedItem is not updated then. The DocEntry
     * found is stored on oa.owner for ArgumentLinkListener. With no entry, a placeholder is shown
     * and baseFile is cleared. A member with a null source is recorded as selected, but the pane
     * keeps its text.
     */
    void showMemberDoc(AttributeCompletionItem oa) {
        if (!docCheck.isSelected()) {
            return;
        }
        if (selectedItem == oa) {
            return;
        }
        selectedItem = oa;
        final Object src = oa.getSource();
        if (src != null) {
            DocEntry ref = AppContext.getProject().getOutputCache().getDoc(oa);
            oa.owner = ref;
            if (ref != null) {
                javaDocView.setText(ref.text);
                baseFile = ref.file;
            } else {
                javaDocView.setText("<html>No Javadoc found");
                baseFile = null;
            }
            javaDocView.setCaretPosition(0);
        }
    }


}//end ArgumentsDialog
