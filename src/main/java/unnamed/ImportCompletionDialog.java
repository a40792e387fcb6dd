/*
 * Modal class-name picker. A JTable shows CompletionTableModel rows through a RowMapper that the
 * FilterPanel shares, and a PopupLoaderThread on this dialog is started before it is shown. Action
 * listeners and key bindings record their choice in stripPackage, createInstance and
 * pendingImport, then call accept or cancel. Once setVisible(true) returns, the constructor stores
 * bounds, column order and divider position, and the caller reads getResult, which turns the
 * selected row into a CodeTemplate.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.Document;

/**
 * Modal completion dialog. The constructor blocks in setVisible(true) until accept() or
 * cancel() hides it. After that, callers read isCancelled() and getResult().
 */
public final class ImportCompletionDialog extends JDialog implements Callback {

    /**
     * Base unit for default sizes: with a 12-point label font the dialog defaults to 480 by 480
     * and the divider to 360.
     */
    final int fontSize = UIManager.getFont("Label.font").getSize();
    final boolean insertType;
    final boolean importMode;
    final boolean projectOnly;
    File sourceFile = null;
    /**
     * Static flag. It is true from the start of construction until the dialog closes. accept()
     * and cancel() also clear it.
     */
    public static volatile boolean initializing = false;

    public ImportCompletionDialog(boolean insertTypeMode, JFrame frame, String title, int dx, int dy,
                                  Document document, int offset, boolean projectOnly, String pattern, boolean popupBySlashSlash) {

        // An explicit title wins, then the slash-slash popup title; only the mode-based title gets
        // the suffix, e.g. import mode with projectOnly gives "Import Completion (project only)".
        super(frame,
                title != null ? title : popupBySlashSlash ? "All sources and libs" : (!insertTypeMode ? "Import Completion" : "Insert type completion") + (projectOnly ? " (project only)" : ""),
                true);

        initializing = true;
        this.insertType = insertTypeMode;
        this.importMode = !insertTypeMode;
        this.projectOnly = projectOnly;

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        setLayout(new BorderLayout(0, 0));

        rowMapper.setSortColumn(-1, true);
        rowMapper.bindTable(table);

        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        new ValueCellRenderer(rowMapper, table);

        tablePanel.add(SwingUtils.styleScrollPane(new JScrollPane(table)), BorderLayout.CENTER);

        JPanel tableHeaderPanel = new JPanel();

        tableHeaderPanel.setLayout(new BoxLayout(tableHeaderPanel, BoxLayout.X_AXIS));
        add(tableHeaderPanel, BorderLayout.NORTH);

        // add "class name selector" field
        tableHeaderPanel.add(filterBar);

        filterBar.setShowOptions(false);

        // The pattern is applied later on the event thread, once the dialog is running, not during
        // construction.
        if (pattern != null) {
            EventQueue.invokeLater(new InitialTextRunnable(this, pattern));
        }

        tableHeaderPanel.add(Box.createHorizontalStrut(5));
        tableHeaderPanel.add(javaDocToggle);

        javaDocToggle.setToolTipText("Display JavaDoc for selected class");

        docScroll = SwingUtils.styleScrollPane(new JScrollPane(docPane));
        javaDocToggle.addActionListener(new JavaDocToggleAction(this));
        // A missing setting defaults to showing the doc pane; the scroll pane's visibility follows
        // the checkbox from the start.
        javaDocToggle.setSelected(Settings.getGlobalProperties().getBoolean("ViewJavaDocInCompletion",true));
        docScroll.setVisible(javaDocToggle.isSelected());

        this.splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tablePanel, docScroll);
        docPane.setEditable(false);

        add(splitPane, BorderLayout.CENTER);

        // set dialog size and position
        Settings.getGlobalProperties().restoreBounds(this, "ImportCompletionDialog", fontSize * 40, fontSize * 40, dx, dy);
        // Only the slash-slash popup keeps the restored location; other modes are placed at dx,
        // dy.
        if (!popupBySlashSlash) {
            setLocation(dx, dy);
        }

        int[] cw = Settings.getGlobalProperties().getIntArray("ImportCompletionDialog_cols", null);
        if (cw != null) {
            rowMapper.setColumnOrder(cw);
        }

        splitPane.setDividerLocation(Settings.getGlobalProperties().getInt("ImportCompletionDialog_divloc", fontSize*30));
        splitPane.setOneTouchExpandable(true);

        final JTextField textField = filterBar.getSearchField();
        EventQueue.invokeLater(new FocusFieldRunnable(this, textField));

        PopupUtil.bindCompletionKeys(textField, table, this, "; ");

        // table key listener
        table.addKeyListener(new FilterFieldKeyListener(this, textField));

        // other key listeners
        ((JComponent) getContentPane()).registerKeyboardAction(new CancelListener(this),
                "Escape", KeyboardShortcuts.escapeKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        ((JComponent) getContentPane()).registerKeyboardAction(new ConfirmListener(this),
                "Enter", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // Started before setVisible blocks, one step below normal priority, so loading runs while
        // the dialog is already open.
        Thread classLoader = new PopupLoaderThread(this);

        classLoader.setName("ImportCompletionDialog:init");
        classLoader.setPriority(Thread.NORM_PRIORITY - 1);
        classLoader.start();

        table.getSelectionModel().addListSelectionListener(new SelectionDocListener(this));
        docPane.addHyperlinkListener(new LinkListener(this));


        // Buttons exist only in insert-type mode, and that mode also strips packages by default,
        // so import mode returns the full qualified name.
        if (insertType) {
            addActionButtons(popupBySlashSlash);
        }
        stripPackage = insertType;

        // keep dialog on screen
        PopupUtil.keepDialogOnScreen(this);
        // Blocks until accept() or cancel() hides the dialog. Everything below runs after it has
        // closed.
        setVisible(true);
        initializing = false;

        setLocation(dx, dy);
        Settings.getInstance().getProperties().saveBounds(this, "ImportCompletionDialog");
        Settings.getInstance().getProperties().setIntArray("ImportCompletionDialog_cols", this.rowMapper.getColumnOrder());
        // Saved only while the doc pane shows: when it is hidden, JavaDocToggleAction moves the
        // divider to the bottom, and storing that would overwrite the saved split.
        if (javaDocToggle.isSelected()) {
            Settings.getInstance().getProperties().setInt("ImportCompletionDialog_divloc", splitPane.getDividerLocation());
        }
    }


    /**
     * Lays out a button row under the table; the slash-slash popup gets only "Jump to..." and
     * "Code...", other insert modes also get "Insert & Import" and "Create instance".
     */
    private void addActionButtons(boolean popupBySlashSlash) {

        final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 1));
        tablePanel.add(panel, BorderLayout.SOUTH);

        if (!popupBySlashSlash) {
            JButton button = new JButton("Insert & Import");
            SwingUtils.styleButton(button);
            panel.add(button);
            button.addActionListener(new InsertAndImportAction(this));

            JButton e2 = new JButton("Create instance");
            SwingUtils.styleButton(e2);
            panel.add(e2);
            e2.addActionListener(new CreateInstanceAction(this));
        }

        JButton button = new JButton("Jump to...", Icons.rightArrowBlue);
        SwingUtils.styleButton(button);
        panel.add(button);
        button.addActionListener(new JumpToAction(this));

        final JButton e2 = new JButton("Code...", Icons.tableIcon);
        e2.setToolTipText("Wizards to generate some useful code for the selected class/interface");
        SwingUtils.styleButton(e2);

        panel.add(e2);

        e2.addActionListener(new CodeMenuAction(this, e2));

    }

    /**
     * Builds the popup for one candidate. The listener item is added only when the class resolves
     * and is a listener type or an event source; a null lookup becomes a ClassNotFoundException so
     * both failures land in the catch, which adds a "Class not found" item instead.
     */
    final void showCopyMenu(CompletionItem candidate, JButton button) {
        JPopupMenu menu = new JPopupMenu();

        JMenuItem insertItem = new JMenuItem("Insert full class name");
        menu.add(insertItem);
        insertItem.addActionListener(new InsertFullNameAction(this));

        JMenuItem copyItem = new JMenuItem("Copy Name to Clipboard", Icons.tableIcon);
        copyItem.addActionListener(new CopyNameAction(this, candidate));
        menu.add(copyItem);

        try {
            Class type = ClassLoaderSource.getInstance().findClass(candidate.qualifiedName);
            if (type == null) throw new ClassNotFoundException(candidate.qualifiedName);

            // offer listener code for listener types and for classes that fire events
            if (type.getName().endsWith("Listener") || BeanUtil.isEventSource(type)) {
                JMenuItem listenersItem = new JMenuItem("Create Code To Manage Listeners (Ctrl+V to paste)", Icons.tableIcon);
                listenersItem.addActionListener(new ManageListenersAction(this, type));
                menu.add(listenersItem);
            }
        } catch (Exception e) {
            menu.add("Class not found: " + candidate.qualifiedName);
            e.printStackTrace();
        }

        menu.show(button, 0, button.getHeight());
    }

    final JCheckBox javaDocToggle = new JCheckBox("Doc", true);

    final JScrollPane docScroll;
    final JSplitPane splitPane;

    /**
     * Clears cancelled before hiding so the constructor returns with isCancelled false; unlike
     * cancel it leaves the table intact because getResult still reads the selected row.
     */
    @Override
    public void accept() {
        initializing = false;
        cancelled = false;
        setVisible(false);

    }

    /**
     * The table is reset right away since no row is read after a cancel.
     */
    @Override
    public void cancel() {
        initializing = false;
        cancelled = true;
        setVisible(false);
        resetTable();

    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * For "java.util.Map$Entry" the value starts as " java.util.Map$Entry;"; with stripPackage,
     * cutting after the last dot and dropping the semicolon gives "Map$Entry", and the '$'
     * replacement makes "Map.Entry". Without stripPackage the space and semicolon stay: "
     * java.util.Map.Entry;". createInstance appends a variable and a new expression, and
     * pendingImport, null unless InsertAndImportAction set it, is passed to setText.
     */
    public CodeTemplate getResult() {
        // A missing selection only prints a diagnostic trace; the fallback branch below still
        // produces a result.
        if (table.getSelectedRow() == -1) {
            new Throwable("no sel").printStackTrace();
        }

        if (table.getSelectedRow() != -1 && !cancelled) {
            int selectedRow = rowMapper.toModelRow(table.getSelectedRow());
            String value = " " + candidates.getValueAt(selectedRow, 0) + ";";

            // The value has already been read, so clearing the candidates here cannot change it.
            resetTable();

            if (stripPackage) {
                int ix = value.lastIndexOf('.');

                if (ix > 0) {
                    value = value.substring(ix + 1);
                }

                if (value.endsWith(";")) {
                    value = value.substring(0, value.length() - 1);
                }
            }

            value = value.replace('$', '.');  // convert inner classes to Foo.Bar naming

            String result = value;

            if (createInstance) {
                String varName = NameUtil.variableNameFor(value);
                result = result + " " + varName + " = new " + value + "();";
            }

            CodeTemplate template = new CodeTemplate(result);

            template.setText(pendingImport);
            return template;
        } else {
            resetTable();

            return new CodeTemplate(" " + filterBar.getSearchField().getText());
        }
    }


    /**
     * Gives the table an empty DefaultTableModel before the rows are cleared; getResult and cancel
     * both call this, and JumpToAction reaches it through cancel.
     */
    public void resetTable() {


        rowMapper.reset();

        table.setModel(new DefaultTableModel());

        candidates.clearRows();
    }

    /**
     * Initializers run in this textual order before the constructor body, so the filter bar and
     * table can take the RowMapper built over candidates.
     */
    final CompletionTableModel candidates = new CompletionTableModel(this);
    final RowMapper rowMapper = new RowMapper(candidates);
    final FilterPanel filterBar = new FilterPanel("", null, rowMapper);
    final JTable table = new JTable(rowMapper);
    private final JPanel tablePanel = new JPanel(new BorderLayout(0, 0));
    final JEditorPane docPane = new JEditorPane();
    /**
     * Starts true, so closing the window without accept() counts as a cancel.
     */
    boolean cancelled = true;

    /**
     * Written by the constructor and the action listeners before accept; getResult reads them.
     */
    boolean stripPackage = false;
    boolean createInstance = false;
    String pendingImport = null;
}
