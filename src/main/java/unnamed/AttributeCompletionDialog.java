/*
 * Shows a modal, undecorated completion popup that lists members in a filterable table, with a
 * non-focusable companion window beside it showing Javadoc and, when useTabs is set, a member
 * explorer tab. setItems loads rows into items through the three filter checkboxes and starts a
 * low-priority refresh thread. A row selection reaches setSelectedItem, which starts a Javadoc
 * loader thread. accept or cancel hides the window and saves the layout, after which
 * getSelectedText picks the result from insertCode, the selected row or the filter text.
 * addParamNames rewrites signatures with parameter names until cancelled is set.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;

public class AttributeCompletionDialog extends JDialog implements Callback {
	/**
	 * Unit for the default window sizes: the dialog defaults to 50 by 45 font sizes and the
	 * companion to 30 by 23, so a 12 pt label font gives 600 by 540 pixels.
	 */
	final int fontSize = UIManager.getFont("Label.font").getSize();
	/**
	 * Holds the member rows; the filter checkboxes decide which of them are shown.
	 */
	final MemberTableModel items;
	/**
	 * Wraps items for the table and maps view rows back to model rows, which getSelectedText needs
	 * once the view is sorted or filtered.
	 */
	final RowMapper tableModel;
	final SearchFilterPanel filterField;
	final JTable table;

	final JEditorPane docPane;

	final JCheckBox inheritedBox;
	final JCheckBox deprecatedBox;
	final JCheckBox onlyPubBox;
	final JCheckBox docBox;

	private final JTabbedPane tabs;
	private final JEditorPane memberPane;

	private final JPanel tablePanel;
	/** When true, the filter text is returned instead of the selected table row.
	 */
	boolean filterActive = true;

	/** The member currently selected in the completions table.
	 */
	AttributeCompletionItem selected;

	/** The code to be inserted at the caret.
	 */
	String insertCode = null;

	/** The text to be inserted before {@link #insertCode}
	 */
	String insertText = null;

	private JButton createButton = null;

	private JButton iterateButton = null;
	
	private JButton overrideButton = null;

	private JButton listenerButton = null;

	final ConsoleDocument document;
	final int caret;

	/**
	 * Reset to null each time documentation is loaded for a new selection while the Doc box is
	 * checked.
	 */
	File docFile = null;

	/** Cleared whenever the dialog is hidden.
	 */
	public static volatile boolean dialogOpen = false;

	/** The companion dialog shows the Javadoc beside the completions list.
	 */
	final JDialog companionDialog;
	
	private final JLabel titleLabel;

	/** When true, the companion dialog shows the JavaDoc and the member explorer as tabs.
	 */
	public static boolean useTabs = false;
	
	/**
	 * Set by both accept and cancel and read by addParamNames, which stops at the next row once it
	 * is true.
	 */
	boolean cancelled = false;

	/** Set from the selected row when the selected text is taken.
	 */
	public int selectedIndex = 0;

	public boolean done = false;
	
	
	public String getInsertText() {
		return insertText;
	}
	
	/** Keeps the title label in sync with the dialog title.
	 */
	@Override
	public void setTitle(String s) {
		super.setTitle(s);
		titleLabel.setText(s);
	}
	
	/**
	 * targetX and targetY give the popup position, and onlyPub is the initial state of the
	 * public-only filter box.
	 */
	public AttributeCompletionDialog(JFrame parent, int targetX, int targetY, ConsoleDocument doc, int caret,
			String title, boolean onlyPub) {
		// Modal, so making the dialog visible blocks the calling thread until it is hidden again.
		super(parent, title, true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.caret = caret;
		this.items = new MemberTableModel();
		this.tableModel = new RowMapper(items);
		this.filterField = new SearchFilterPanel("", null, tableModel, false);
		this.table = new JTable(tableModel);
		this.docPane = new JEditorPane();
		this.inheritedBox = new JCheckBox("+inherited", true);
		this.deprecatedBox = new JCheckBox("+deprecated", true);
		this.onlyPubBox = new JCheckBox("Only pub", false);
		this.docBox = new JCheckBox("Doc", true);
		this.tabs = new JTabbedPane();
		this.memberPane = new JEditorPane();
		this.tablePanel = new JPanel(new BorderLayout(0, 0));
		this.filterActive = true;
		this.selected = null;
		this.document = doc;
		this.titleLabel = new JLabel();
		// Owned by this dialog and non-modal, so it can stay open beside the modal list without
		// blocking it.
		this.companionDialog = new JDialog(this, "", false);
		onlyPubBox.setSelected(onlyPub);
		
		setLayout(new BorderLayout(0, 0));
		
		titleLabel.setText(title);
		// Must run before the dialog becomes displayable, because Swing refuses to change
		// decoration after that.
		setUndecorated(true);
		
		new WindowResizer(this);
		((JComponent) getContentPane()).setBorder(new CompoundBorder(new LineBorder(Color.lightGray, 1), new EmptyBorder(1,2,2,2)));
		if (AppContext.getInstance().translucentBox.isSelected())
			SwingUtils.setOpacity(this, 0.9f);

		companionDialog.setUndecorated(true);
		// The companion never takes focus, so key strokes keep going to the filter field and the
		// table.
		companionDialog.setFocusableWindowState(false);
		SwingUtils.addEscapeKeyClose(companionDialog);
		new WindowResizer(companionDialog);
		((JComponent) companionDialog.getContentPane()).setBorder(new CompoundBorder(new LineBorder(Color.lightGray, 1), new EmptyBorder(6, 2, 2, 2)));

		if (AppContext.getInstance().translucentBox.isSelected())
			SwingUtils.setOpacity(companionDialog, 0.9f);
		
		companionDialog.getContentPane().setBackground(Color.white);
		getContentPane().setBackground(Color.white);

		// list of symbols
		tablePanel.add(SwingUtils.styleScrollPane(new JScrollPane(table)), BorderLayout.CENTER);

		tableModel.setSortColumn(-1, true);
		tableModel.bindTable(table);
		table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		new ValueCellRenderer(tableModel, table);

		// add the title to the dialog
		// 
		FormPanel form = new FormPanel(1);
		form.addComponent(this.titleLabel);
		form.addComponent(filterField);
		add(SwingUtils.leftAlignedPanel(form, 1), BorderLayout.NORTH);
		form.setOpaque(false);

		//
		// add the checkboxes
		//
		FilterOptionsListener filterOptionListener = new FilterOptionsListener(this);

		filterField.add(inheritedBox);
		inheritedBox.addActionListener(filterOptionListener);
		filterField.add(deprecatedBox);
		deprecatedBox.addActionListener(filterOptionListener);
		filterField.add(onlyPubBox);
		onlyPubBox.addActionListener(filterOptionListener);
		
		filterField.add(docBox);
		docBox.addActionListener(new ViewJavadocAction(this));
		// setSelected does not fire action events, so restoring the saved state here does not
		// trigger ViewJavadocAction.
		docBox.setSelected(Settings.getGlobalProperties().getBoolean("ViewJavaDocInCompletion", true));

		//
		// the javadoc viewer goes into the companion dialog,
		// together with the member explorer as tabs if useTabs is true
		if (useTabs) {
			companionDialog.add(tabs, BorderLayout.CENTER);
			tabs.addTab("JavaDoc", SwingUtils.styleScrollPane(new JScrollPane(docPane)));
			tabs.addTab("Member explorer", SwingUtils.styleScrollPane(new JScrollPane(memberPane)));
			tabs.setSelectedIndex(0);
		}
		else {
			companionDialog.add(SwingUtils.styleScrollPane(new JScrollPane(docPane)));
		}
		docPane.setEditable(false);
		memberPane.setEditable(false);

		//
		// assemble the elements
		// 
		add(tablePanel, BorderLayout.CENTER);

		//
		// restore size and position from properties,
		// and the table column order
		//
		Settings.getGlobalProperties().restoreBounds(this, "AttributeCompletionDialog",
				fontSize * 50, fontSize * 45, targetX, targetY);
		// Column order saved by saveLayout under the same key, or null on first use.
		int[] cols = Settings.getGlobalProperties().getIntArray("AttributeCompletionDialog_cols", null);
		if (cols != null)
			tableModel.setColumnOrder(cols);

		// Replaces the position restored just above, so only the restored size survives and the
		// popup opens at the target point.
		setLocation(targetX, targetY);

		PopupUtil.keepDialogOnScreen(this);
		PopupUtil.bindCompletionKeys(filterField.getSearchField(), table, this, " @*/+-;,)");
		table.addKeyListener(new SearchKeyListener2(this));
		
		((JComponent) this.getContentPane()).registerKeyboardAction(new ReloadAction(this), "Escape", KeyboardShortcuts.escapeKey,
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		((JComponent) this.getContentPane()).registerKeyboardAction(new CloseAction(this), "Enter", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		//
		// add hyperlinks to docPane
		// 
		addHyperlinks();
		table.getSelectionModel().addListSelectionListener(new RowSelectionListener(this));
		table.addMouseListener(new TablePopupListener2(this));

		addWindowListener(new WindowStateListener(this));

		//
		// position the companion dialog (depending on this dialogs position)
		//
		layoutCompanion();
	}

	/** Place the companion dialog on the right side of this dialog
	 */
	private void layoutCompanion() {
		// Default position is 5 px right of this dialog's right edge at the same y; a dialog at x
		// 100 with width 600 gives a companion x of 705.
		Settings.getGlobalProperties().restoreBounds(companionDialog, "AttributeCompletionDialog.CompanionDialog_", 
				30 * fontSize, 23 * fontSize, getWidth() + getX() + 5, getY());
		WindowPlacement.placeBesideWindow(companionDialog, this);
		// visible if the checkbox is selected
		companionDialog.setVisible(docBox.isSelected());
	}

	//
	// add a hyperlink listener
	// 
	private void addHyperlinks() {
		docPane.addHyperlinkListener(new HyperlinkHandler(this));
	}
	
	/** Clears the {@link #dialogOpen} flag and hides the dialog.
	 */
	final void hideDialog() {
		// Unlike accept and cancel, this neither sets cancelled nor saves the layout;
		// CreateVariableListener uses it after filling the insert fields.
		dialogOpen = false;
		setVisible(false);
	}

	/**
	 * Each button is null-checked because the buttons exist only after addCreateButton or
	 * addNewInstanceButton; a null item disables them all. Create and iterate need a non-empty
	 * return type, so constructors, whose return type is "", leave them disabled. Listener
	 * creation needs a signature such as "addActionListener(ActionListener l)".
	 */
	public void updateButtons(AttributeCompletionItem item) {
		if(createButton != null)
			createButton.setEnabled(item != null && item.getReturnType() != null && 
					item.getReturnType().length() > 0);
		if(iterateButton != null)
			iterateButton.setEnabled(item != null && item.getReturnType() != null && 
					item.getReturnType().length() > 0);
		
		if(overrideButton != null)
			overrideButton.setEnabled(item != null && item.isInherited() && item.getSource() instanceof Method);
		if(listenerButton != null)
			listenerButton.setEnabled(item != null && item.getSignature().contains("Listener(") && 
					item.getSignature().startsWith("add"));
	}
	
	public void addCreateButton() {

		JPanel buttons = new JPanel(
				new FlowLayout(FlowLayout.LEFT, 1, 1));
		tablePanel.add(buttons, BorderLayout.SOUTH);

		createButton = new JButton("create variable");
		createButton.setToolTipText("Creates a named variable for the return type of the selected completion");
		SwingUtils.styleButton(createButton);
		buttons.add(createButton);
		createButton.addActionListener(new CreateVariableListener(this));
		
		addIterateButton(buttons);
		addOverrideButton(buttons);
		addListenerButton(buttons);
	}

	private void addIterateButton(JPanel buttons) {
		iterateButton = new JButton("iterate");
		iterateButton.setToolTipText("Iterates over the return value. (must be an array or an iterator)");
		SwingUtils.styleButton(iterateButton);
		buttons.add(iterateButton);
		iterateButton.addActionListener(new ForEachAction(this));
		
		// Starts the new button disabled until a row is selected.
		updateButtons(null);
	}
	
	private void addOverrideButton(JPanel buttons) {
		overrideButton = new JButton("override");
		overrideButton.setToolTipText("Overrides the herited method");
		SwingUtils.styleButton(overrideButton);
		buttons.add(overrideButton);
		overrideButton.addActionListener(new OverrideAction(this));
		
		updateButtons(null);
	}

	private void addListenerButton(JPanel buttons) {
		listenerButton = new JButton("create");
		listenerButton.setToolTipText("Creates a listener");
		SwingUtils.styleButton(listenerButton);
		buttons.add(listenerButton);
		listenerButton.addActionListener(new ListenerAction(this));
		
		updateButtons(null);
	}

	public void addNewInstanceButton() {
		JPanel buttons = new JPanel(
				new FlowLayout(FlowLayout.LEFT, 1, 1));
		tablePanel.add(buttons, BorderLayout.SOUTH);

		JButton createInstance = new JButton("new named instance");
		SwingUtils.styleButton(createInstance);
		buttons.add(createInstance);
		createInstance.addActionListener(new NewInstanceAction(this));
		
		addIterateButton(buttons);
		addOverrideButton(buttons);
		addListenerButton(buttons);
	}

	void setSelectedItem(AttributeCompletionItem item) {
		// Identity check, so selecting the same item again does not start another Javadoc load.
		if (this.selected == item)
			return;

		this.selected = item;
		loadDocumentation(item);
	}

	final void saveLayout() {
		// Stores the companion's offset from the dialog as well as both bounds; a companion at
		// (705, 200) beside a dialog at (100, 200) saves dx 605 and dy 0.
		dialogOpen = false;

		Settings.getGlobalProperties().saveBounds(this, "AttributeCompletionDialog");
		Settings.getGlobalProperties().saveBounds(companionDialog, "AttributeCompletionDialog.CompanionDialog_");
		Point docLoc = companionDialog.getLocation();
		Point dialogLoc = this.getLocation();
		Settings.getGlobalProperties().setInt("AttributeCompletionDialog_dx", docLoc.x - dialogLoc.x);
		Settings.getGlobalProperties().setInt("AttributeCompletionDialog_dy", docLoc.y - dialogLoc.y);
		Settings.getGlobalProperties().setIntArray("AttributeCompletionDialog_cols", tableModel.getColumnOrder());
		// Cleared so the next setSelectedItem sees a change and loads documentation again.
		selected = null;
	}

	/** Load the documentation of the given item
	 */
	public void loadDocumentation(AttributeCompletionItem item) {
		// With Doc unchecked nothing changes, not even docFile.
		if (!docBox.isSelected())
			return;

		docFile = null;
		if (item == null)
			return;

		// Runs on its own thread just below normal priority so the event thread is not held up;
		// every new selection starts another loader.
		Thread s = new JavadocLoader(this, item);
		s.setName("AttributesCompletion:doc");
		s.setPriority(Thread.NORM_PRIORITY - 1);
		s.start();
	}

	@Override
	public void accept() {
		// accept sets filterActive false, so getSelectedText returns the selected row. It saves
		// the layout before hiding. Both accept and cancel set cancelled, which stops
		// addParamNames.
		dialogOpen = false;
		filterActive = false;
		cancelled = true;
		// 
		saveLayout();
		setVisible(false);
	}

	@Override
	public void cancel() {
		// cancel sets filterActive true, so getSelectedText returns the filter text. It hides the
		// dialog before saving the layout.
		dialogOpen = false;
		filterActive = true;
		cancelled = true;
		setVisible(false);
		saveLayout();
	}

	/**
	 * Returns the text to insert and clears the table.
	 */
	public String getSelectedText() {
		// Precedence is insertCode first, then the selected row after accept, then the filter text
		// after cancel or when nothing is selected; every branch clears the table before
		// returning.
		if (insertCode != null) {
			clearTable();
			return insertCode;
		} else if (table.getSelectedRow() != -1 && !filterActive) {
			// The converted index is a model row, so it is the one used against items below.
			int viewRow = tableModel.toModelRow(table.getSelectedRow());
			String out = items.getSignature(viewRow);
			selectedIndex = items.getSortKey(viewRow);

			clearTable();
			return out;
		} else {
			// the user has a filter, use it
			clearTable();

			return filterField.getSearchField().getText();
		}
	}

	/**
	 * Order matters: the mapper is reset and the table is given an empty model before items is
	 * cleared, so the table never draws rows that no longer exist.
	 */
	public void clearTable() {
		tableModel.reset();
		table.setModel(new DefaultTableModel());
		items.clear();
	}

	/** Load the table with the given list of {@link AttributeCompletionItem}.
	 */
	public void setItems(List<AttributeCompletionItem> attrs) {
		// The checkbox states are applied once at load; later toggles reapply them through
		// FilterOptionsListener.
		items.addRows(attrs,
				inheritedBox.isSelected(),
				deprecatedBox.isSelected(),
				onlyPubBox.isSelected());

		Thread s = new RefreshThread(this);
		s.setPriority(Thread.MIN_PRIORITY);
		s.start();
	}

	/**
	 * Force the loading of the param names.
	 */
	final void addParamNames() {
		ParamCache.getInstance().evictLoaded();
		// Iterates over a copy of the rows so that changes to items.rows during the loop do not
		// break the iteration.
		for (AttributeCompletionItem attribute : new ArrayList<AttributeCompletionItem>(items.rows)) {
			if (cancelled) {	
				System.out.println("add params abort");
				return;
			}
			// Only rows with a non-blank parameter list whose source is a reflected method or
			// constructor are rewritten.
			if (attribute.hasParameters() && attribute.getSource() != null
					&& (attribute.getSource() instanceof Method || attribute.getSource() instanceof Constructor)) {

				List<String> params = ParameterNameReader.getInstance().getParameterNames( 
						(Member) attribute.getSource());
				// With no names available the signature stays as it was; only public members are
				// logged.
				if (params == null) {
					if (attribute.isPublic())
						System.out.println("No param names2 for " + attribute.getSource());
				} else {
					StringBuilder out = new StringBuilder();
					if (attribute.getSource() instanceof Method) {
						out.append(((Method)attribute.getSource()).getName());
					}
					else if (attribute.getSource() instanceof Constructor) {
						// Constructor.getName returns the fully qualified class name, so
						// constructor signatures start with the package.
						out.append(((Constructor)attribute.getSource()).getName());
					}
					
					if (attribute.getSource() != null)
						out.append(ParameterNameReader.formatSignature((Member) attribute.getSource(), params, attribute.paramNamer, false));
					else 
						out.append("NULL MEMBER");

					attribute.setSignature(out.toString());
				}
			}
			// refresh after each item
			this.items.refreshLater();
		}
		this.items.refreshLater();
	}
}
