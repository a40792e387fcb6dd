package unnamed;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * The search tab of the output tabs: the hits of the last search (the MarkerStore), one row per
 * location, with a filter and a context menu on the selected rows. Only getInstance creates it.
 */
public final class ResultsPanel extends JPanel {

	static final String[] COLUMN_NAMES = new String[] { "location", "hit" };
	static final int[] COLUMN_WIDTHS = new int[] { 30, 60 };

	/** the SourceLocation rows, filled from the MarkerStore */
	final List results = new ArrayList();
	/** number of regex groups of the last search, one extra column each */
	int groupCount = 0;
	/** show the file labels instead of the display names */
	boolean showLabels = AppContext.compactLabels;
	final ResultsTableModel tableModel = new ResultsTableModel(this);
	final RowMapper sorter = new RowMapper(tableModel);
	final JTable table = new JTable(sorter);
	/** the summary of the last search: its text, options and number of files */
	final JTextField searchField = new JTextField(30);
	final FilterPanel filterPanel = new FilterPanel("Filter: ", null, sorter);

	private static ResultsPanel instance;

	public static synchronized ResultsPanel getInstance() {
		if (instance == null)
			instance = new ResultsPanel();
		return instance;
	}

	private ResultsPanel() {
		super(new BorderLayout(0, 0));
		setBorder(null);
		sorter.setTitle("Search results");
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		sorter.bindTable(table);
		table.addMouseListener(new TableMouseHandler(this));
		add(SwingUtils.styleScrollPane(new JScrollPane(table)), BorderLayout.CENTER);

		searchField.setEditable(false);
		searchField.setBorder(null);
		searchField.setOpaque(false);
		JPanel top = new JPanel();
		top.setLayout(new BoxLayout(top, BoxLayout.X_AXIS));
		top.add(SwingUtils.leftAlignedPanel(filterPanel, 0));
		top.add(searchField);
		add(top, BorderLayout.NORTH);
	}

	/** reloads the rows from the MarkerStore */
	public void refreshView() {
		tableModel.refreshRows();
		refreshSummary();
	}

	/** reloads the rows and the columns, whose number depends on the groups */
	public void rebuildIndex() {
		tableModel.fireTableStructureChanged();
		refreshView();
	}

	public void setSummary(String summary) {
		searchField.setText(summary);
	}

	/** called when a search is done */
	public void showSummary(int hitCount, int groups, boolean show) {
		groupCount = groups;
		EdtRunnable.runOnEdt(new RebuildIndexTask(null));
		if (show && AppContext.isSourceLookupReady())
			AppContext.getMainFrame().getOutputTabs().showSearchPanel();
	}

	/** shows the number of hits in the tab label */
	public void refreshSummary() {
		if (AppContext.isSourceLookupReady())
			AppContext.getMainFrame().getOutputTabs().showSearchResults(results.size(), searchField.getText());
	}

	/** the rows selected in the table, as SourceLocations */
	List getSelectedResults() {
		List rows = new ArrayList();
		int[] sel = sorter.toModelRows(table.getSelectedRows());
		for (int i = 0; i < sel.length; i++) {
			if (sel[i] >= 0)
				rows.add(tableModel.getResultAt(sel[i]));
		}
		return rows;
	}

	void showPopupMenu(MouseEvent e) {
		List rows = getSelectedResults();
		Set files = new LinkedHashSet();
		for (int i = 0; i < rows.size(); i++)
			files.add(((SourceLocation) rows.get(i)).file);
		JPopupMenu menu = new JPopupMenu();
		JMenuItem mi = new JMenuItem("Open the " + files.size() + " selected files");
		mi.addActionListener(new SelectedItemsListener(this, new ArrayList(files)));
		menu.add(mi);
		mi = new JMenuItem("Copy the " + rows.size() + " selected occurrences");
		mi.addActionListener(new ShowSelectedListener(this, rows));
		menu.add(mi);
		mi = new JMenuItem("Search deeper in the selected files...");
		mi.addActionListener(new DeeperSearchListener(this, rows));
		menu.add(mi);
		menu.addSeparator();
		mi = new JMenuItem("Select the files in the project tree");
		mi.addActionListener(new SelectionSubmitListener(this, files));
		menu.add(mi);
		mi = new JMenuItem("Clear the project tree selection");
		mi.addActionListener(new ClearResultsListener(this));
		menu.add(mi);
		mi = new JMenuItem("Check out the selected files");
		mi.addActionListener(new CheckoutListener(this, "Checking out " + files.size() + " files", files));
		menu.add(mi);
		menu.addSeparator();
		mi = new JMenuItem("Remove the selected occurrences", Icons.smallCrossIcon);
		mi.addActionListener(new RemoveEntriesListener(this, rows));
		menu.add(mi);
		menu.show(table, e.getX(), e.getY());
	}

	/** opens the given sources in the editor */
	void processItems(List items) {
		for (int i = 0; i < items.size(); i++)
			AppContext.getMainFrame().openSource((SourceNode) items.get(i), i == items.size() - 1);
	}

	/** opens the source of the location and selects the hit */
	void showResult(SourceLocation location) {
		AppContext.getMainFrame().openSource(location.file, false);
		OccurrenceHighlighter highlighter = AppContext.getEditorPanel().getHighlighter();
		if (location.column < 0)
			highlighter.selectElement(location.line - 1, -1);
		else
			// the columns are counted from 1 (TextUtil.columnAt), the editor's from 0
			highlighter.selectRange(location.line - 1, location.column - 1, location.endLine - 1, location.endColumn - 1);
	}
}
