/*
 * Builds the single messages view: a table over the shared messages list above a detail pane, with
 * a filter field and a navigation hint on top. The table model is given this panel, and RowMapper
 * wraps it for sorting and for the filter field. Small listener classes take the panel as owner
 * and use its package-private fields to act on selections. Row indices taken from the table are
 * converted with toModelRow before lookup, and model indices are used as indices into messages.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.text.TabSet;
import javax.swing.text.TabStop;

public final class MessagesPanel extends JPanel
{
	/**
	 * Holds the messages behind the table. Its indices are used as model row indices by
	 * selectMessage and SelectionChangeListener2, and its size is the count that refreshMessages
	 * reports.
	 */
	final List messages = new ArrayList();
	static final String[] columnNames = new String[] { "line", "message", "priority", "tool", "cat", "age", "rating" };
	/**
	 * Paired with columnNames by index: seven names and seven widths.
	 */
	static final int[] columnWidths = new int[] { 20, 40, 2, 4, 5, 4, 4 };
	final CandidateTableModel tableModel;
	final RowMapper sortedModel;
	final JTable table;
	final JSplitPane splitPane;
	final ErrorLinkHandler detailPane = new ErrorLinkHandler();
	private final FilterPanel filterField;
	private static MessagesPanel instance;
	/**
	 * Creates the panel on the first call and returns that same instance afterwards. It is
	 * synchronized so that two concurrent first calls cannot build two panels, and the private
	 * constructor leaves this as the only way to get one.
	 */
	public static synchronized MessagesPanel getInstance()
	{
		if (instance == null)
			instance = new MessagesPanel();
		return instance;
	}
	private MessagesPanel()
	{
		super(new BorderLayout(0, 0));
		setBorder(null);
		tableModel = new CandidateTableModel(this);
		sortedModel = new RowMapper(tableModel);
		sortedModel.setTitle("Messages");
		table = new JTable(sortedModel);
		// With auto-resize off, columns keep their widths and the scroll pane scrolls horizontally
		// when the columns are wider than the viewport.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		sortedModel.bindTable(table);
		JScrollPane pane = SwingUtils.styleScrollPane(new JScrollPane(table));
		splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, pane, detailPane);
		splitPane.setOneTouchExpandable(true);
		// The 230-pixel divider position is applied later on the event queue, after this
		// constructor returns.
		EventQueue.invokeLater(new SplitDividerTask(this));
		add(splitPane, BorderLayout.CENTER);
		splitPane.setBorder(null);
		// The filter field acts on the sorted model, the same model the table displays.
		filterField = new FilterPanel("Filter: ", null, sortedModel);
		filterField.setShowOptions(false);
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(SwingUtils.leftAlignedPanel(filterField, 0));
		add(panel, BorderLayout.NORTH);
		panel.add(Box.createHorizontalStrut(10));
		// Uses the shorter hint text when AppContext.shortHints is set.
		String txt = AppContext.shortHints?
			"In editor: CTRL+up/down/1/9 to navigate" : "In editor: use CTRL+up/down/1/9 to navigate messages.";
		panel.add(SwingUtils.createLabel(txt));
		panel.add(Box.createHorizontalStrut(10));
		// Selection changes refresh the detail pane; the mouse adapter handles double-click jumps
		// and popup menus.
		table.getSelectionModel().addListSelectionListener(new SelectionChangeListener2(this));
		table.addMouseListener(new MessageTableMouseAdapter(this));
	}
	/**
	 * Builds a new popup with new listeners on each call and shows it at the component's right
	 * edge, level with its top.
	 */
	public void showMenu(Component component)
	{
		JPopupMenu menu = new JPopupMenu();
		JMenuItem mi = new JMenuItem("View all messages");
		menu.add(mi);
		mi.addActionListener(new ViewAllAction(this));
		JMenuItem mi2 = new JMenuItem("View messages of current displayed file");
		mi2.setAccelerator(KeyboardShortcuts.viewSourceMessagesKey);
		menu.add(mi2);
		mi2.addActionListener(new ViewCurrentFileAction(this));
		mi = new JMenuItem("View all error messages");
		menu.add(mi);
		mi.addActionListener(new ViewErrorsAction(this));
		menu.addSeparator();
		mi = new JMenuItem("Statistics", Icons.statisticsIcon);
		menu.add(mi);
		mi.addActionListener(new ShowStatisticsAction(this));
		mi = new JMenuItem("Statistics of Relevant Messages", Icons.statisticsIcon);
		menu.add(mi);
		mi.addActionListener(new RefreshListener4(this));
		mi = new JMenuItem("Rated Categories");
		menu.addSeparator();
		menu.add(mi);
		mi.addActionListener(new ShowSettingsListener(this));
		mi = new JMenuItem("Remove Messages Rated as Irrelevant", Icons.smallCrossIcon);
		menu.addSeparator();
		menu.add(mi);
		mi.addActionListener(new RemoveIrrelevantAction(this));
		menu.show(component, component.getWidth(), 0);
	}
	public void jumpToMessageSource(LineMessage message)
	{
		SourceNode fi = AppContext.getWorkspace().findSource(message.getBaseName(), null);
		System.out.println("jumpToSourceForMessage fi=" + fi + " for " + (message.getBaseName()));
		AppContext.getWorkspace().openSource(fi, true);
		int lineNo = message.getLineNumber();
		if (lineNo < 1) lineNo = 1;
		AppContext.getWorkspace().getEditor().goTo(lineNo - 1, message.getColumn());
	}
	void showTableMenu(MouseEvent e)
	{
		JPopupMenu pop = new JPopupMenu();
		// Offered only when some row is unselected and there are at least two rows: with 3 of 5
		// rows selected it appears, and with a single row it never does.
		if ((table.getSelectedRowCount() < table.getRowCount()) && (table.getRowCount() > 1))
		{
			JMenuItem mi = new JMenuItem("Select all " + table.getRowCount() + " messages", Icons.asteriskIcon);
			pop.add(mi);
			mi.addActionListener(new SelectAllAction2(this));
		}
		if (table.getSelectedRowCount() > 0)
		{
			// Selected view rows are mapped to model rows before lookup. This one list is shared
			// by all five actions below, so they act on the selection as it was when the menu
			// opened.
			List sel = new ArrayList();
			int[] rows = table.getSelectedRows();
			for (int i : rows)
			{
				i = sortedModel.toModelRow(i);
				LineMessage m = tableModel.getCandidate(i);
				sel.add(m);
			}
			// Pluralizes the label: a count of 1 gives "Remove 1 message" and 3 gives "Remove 3
			// messages".
			JMenuItem mi = new JMenuItem("Remove " + sel.size() + " message" + (sel.size() == 1?"":"s"), 
				Icons.smallCrossIcon);
			SwingUtils.addPopupSeparator(pop);
			pop.add(mi);
			mi.addActionListener(new RemoveSelectedAction3(this, sel));
			SwingUtils.addPopupSeparator(pop);
			mi = new JMenuItem("Rate categories as relevant", Icons.closeButtonIcon);
			pop.add(mi);
			mi.addActionListener(new RateRelevantAction(this, sel));
			mi = new JMenuItem("Rate categories as irrelevant", Icons.checkBoxIcon);
			pop.add(mi);
			mi.addActionListener(new RateIrrelevantAction(this, sel));
			SwingUtils.addPopupSeparator(pop);
			mi = new JMenuItem("Remove category ratings", Icons.smallCrossIcon);
			pop.add(mi);
			mi.addActionListener(new RemoveRatingsAction(this, sel));
			mi = new JMenuItem("Highlight files in tree", Icons.stackedBlocksIcon);
			SwingUtils.addPopupSeparator(pop);
			pop.add(mi);
			mi.addActionListener(new HighlightFilesAction(this, sel));
		}
		// Does not depend on the selection; it appears whenever the sources tree reports
		// highlights.
		if (AppContext.getInstance().getSourcesPanel().hasHighlights())
		{
			JMenuItem mi = new JMenuItem("Remove highlights in tree");
			pop.add(mi);
			mi.addActionListener(new RemoveHighlightsAction(this));
		}
		pop.show(table, e.getX(), e.getY());
	}
	public void selectMessage(LineMessage m)
	{
		// indexOf compares with equals; a message that is not in the list leaves the selection
		// unchanged.
		int idxStore = messages.indexOf(m);
		if (idxStore == -1)
			return;
		int idxDisp = sortedModel.toViewRow(idxStore);
		// A negative view row is skipped. Otherwise that row becomes the only selection and its
		// first cell is scrolled into view.
		if (idxDisp >= 0)
		{
			table.getSelectionModel().setSelectionInterval(idxDisp, idxDisp);
			table.scrollRectToVisible(table.getCellRect(idxDisp, 0, true));
		}
	}
	/**
	 * Called after messages are removed, for example by RemoveSelectedAction3 and
	 * RemoveIrrelevantAction, so the table and the tab's message count stay in step.
	 */
	public void refreshMessages()
	{
		tableModel.reload();
		AppContext.getInstance().getOutputTabs().setMessageCount(messages.size());
		AppContext.getInstance().getStatusBar().repaint();
		AppContext.getInstance().getRootPane().repaint();
	}
	public void setFilter(String f)
	{
		filterField.setFilter(ActiveFilter.create(f));
	}
	public void focusFilter()
	{
		filterField.getSearchField().requestFocus();
	}
	public void scheduleColumnLayout()
	{
		EventQueue.invokeLater(new ColumnLayoutTask(this));
	}
	void showStatistics(boolean relevantOnly)
	{
		// The dialog is non-modal and is shown before its text is filled, so setVisible returns at
		// once and the text appears in the open window.
		JDialog xdlg = new JDialog(AppContext.getFrame(), "Messages statistics" + 
			(relevantOnly?" of relevant categories only":""), false);
		ConsoleDocument cl = new ConsoleDocument();
		JTextPane tp = new JTextPane(cl);
		tp.setEditable(false);
		xdlg.add(SwingUtils.styleScrollPane(new JScrollPane(tp)), BorderLayout.CENTER);
		xdlg.setSize(720, 600);
		xdlg.setLocationRelativeTo(AppContext.getFrame());
		WindowPlacement.keepWithin(AppContext.getFrame(), xdlg);
		xdlg.setVisible(true);

		cl.appendLine("" + messages.size() + " messages");
		// Counts messages whose category is rated relevant across every message, whether or not
		// relevantOnly is set.
		int valueCore = 0;
		// tool name -> (category -> message count)
		Map valuesMap = new HashMap();
		for (Iterator it = messages.iterator(); it.hasNext(); )
		{
			LineMessage m = (LineMessage) it.next();
			String cat = m.getCategory();
			String tool = m.getToolName();
			// With relevantOnly, messages outside relevant categories are left out of the per-tool
			// counts but still counted in the total line. Example: (A,c1 relevant), (A,c1),
			// (A,c2), (B,c3) give 2 relevant and A: c1=2, c2=1, B: c3=1; with relevantOnly, only
			// A: c1=2 remains.
			if (MessageStore.getInstance().getRelevantNames().contains(cat))
				valueCore++;
			else if (relevantOnly)
				continue;
			Map valuesCategory;
			if (!valuesMap.containsKey(tool))
				valuesMap.put(tool, valuesCategory = new HashMap());
			else
				valuesCategory = (Map) valuesMap.get(tool);
			if (!valuesCategory.containsKey(cat))
				valuesCategory.put(cat, 1);
			else
				valuesCategory.put(cat, 1 + ((Integer) valuesCategory.get(cat)).intValue());
		}
		cl.appendLine("" + valueCore + " messages rated as relevant");
		// Tools, and the categories within each tool, are walked through TreeSets so the output
		// comes out sorted. Each tool header sums its category counts, so 2 plus 1 prints "A: 3
		// messages".
		for (Iterator toolsIt = new TreeSet(valuesMap.keySet()).iterator(); toolsIt.hasNext(); )
		{
			String tool = (String) toolsIt.next();
			Map valuesCategory = (Map) valuesMap.get(tool);
			int valueLocal = 0;
			for (Iterator it = valuesCategory.values().iterator(); it.hasNext(); )
			{
				int value = ((Integer) it.next()).intValue();
				valueLocal += value;
			}
			cl.appendLine("\n" + tool + ": " + valueLocal + " message" + (valueLocal == 1?"":"s"));
			for (Iterator it = new TreeSet(valuesCategory.keySet()).iterator(); it.hasNext(); )
			{
				String cat = (String) it.next();
				int value = ((Integer) valuesCategory.get(cat)).intValue();
				cl.appendText("\t" + value + " \t" + cat);
				// The relevant test comes first, so a category in both the relevant and the
				// ignored names shows [Relevant].
				if (MessageStore.getInstance().getRelevantNames().contains(cat))
					cl.appendErrorText(" [Relevant]");
				else if (MessageStore.getInstance().getIgnoredNames().contains(cat))
					cl.appendText(" [Irrelevant]");
				cl.appendText("\r\n");
			}
		}
		// The first stop right-aligns the count at position 60 and the second starts the category
		// at 75, one stop for each tab in a category line.
		TabStop[] tabs = new TabStop[]
		{
			new TabStop(60f, TabStop.ALIGN_RIGHT, TabStop.LEAD_NONE),
			new TabStop(75f, TabStop.ALIGN_LEFT, TabStop.LEAD_NONE)
		};
		TabSet tabset = new TabSet(tabs);
		cl.setTabs(tabset);
		// Moves the caret back to the start so the view opens at the top and not after the
		// appended text.
		tp.setCaretPosition(0);
	}
}
