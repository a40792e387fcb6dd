package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * The filter bar of a RowMapper table: the text search of SearchFilterPanel, plus an inverting
 * check box, a column tools button, a value and plot popup on the search field, and in advanced
 * mode a list of queries (text, column, join), each one an ActiveFilter of the mapper.
 */
public class FilterPanel extends SearchFilterPanel {
	final JCheckBox checkBox = new JCheckBox("not", false);
	final JButton anchor = new JButton(Icons.downArrowIcon);
	/** Editor of a new query: its text, its column (0 = all columns) and its join. */
	final JTextField nameField = new JTextField(8);
	final JComboBox firstCombo = new JComboBox();
	final JComboBox secondCombo = new JComboBox(FilterJoin.values());
	/** One entry per query row: its text, column and join controls. */
	final List textFields = new ArrayList();
	final List firstCombos = new ArrayList();
	final List secondCombos = new ArrayList();
	private final List queries = new ArrayList();
	private final JPanel queryPanel = new JPanel();
	private final JPanel rowsPanel = new JPanel();
	private final JButton editButton = new JButton("edit first");
	private int selectedIndex = -1;
	private boolean showOptions = true;
	/** Set when the bar floats over its table (SearchPanelInstaller); Escape then hides it. */
	boolean searchEnabled = false;

	public FilterPanel(RowMapper model) {
		this("Filter: ", null, model, false);
	}

	public FilterPanel(String title, Icon icon, RowMapper model) {
		this(title, icon, model, false);
	}

	public FilterPanel(String title, Icon icon, RowMapper model, boolean regexed) {
		super(title, icon, model, regexed);
		checkBox.setOpaque(false);
		checkBox.setToolTipText("Keep the rows that do not match");
		checkBox.addActionListener(new CheckBoxToggleListener(this));
		add(checkBox);
		anchor.setToolTipText("Columns");
		anchor.setFocusable(false);
		anchor.setMargin(new java.awt.Insets(0, 0, 0, 0));
		if (model != null) anchor.addActionListener(new ShowPopupListener2(this, model));
		add(anchor);
		searchField.addMouseListener(new PopupMouseAdapter5(this));

		firstCombo.setModel(new javax.swing.DefaultComboBoxModel(columnNames(true)));
		AutoComplete values = new AutoComplete(nameField, false, true, 1, new Object[0]);
		values.setSelectionListener(new CallbackRefreshListener(this));
		firstCombo.addActionListener(new ComboSelectionListener(this, firstCombo, values));
		nameField.addActionListener(new QueriesChangedListener(this));
		JButton addButton = new JButton("+");
		addButton.setToolTipText("Add the query");
		addButton.addActionListener(new QueriesChangedListener(this));
		editButton.setEnabled(false);
		editButton.setToolTipText("Copy the first query into the editor");
		editButton.addActionListener(new ResetFieldsListener(this));
		JButton clearButton = new JButton(Icons.smallCrossIcon);
		clearButton.setToolTipText("Remove all queries");
		clearButton.addActionListener(new ActionRelay(this));
		JPanel editor = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		editor.setOpaque(false);
		editor.add(secondCombo);
		editor.add(firstCombo);
		editor.add(nameField);
		editor.add(addButton);
		editor.add(editButton);
		editor.add(clearButton);
		queryPanel.setLayout(new BoxLayout(queryPanel, BoxLayout.Y_AXIS));
		rowsPanel.setLayout(new BoxLayout(rowsPanel, BoxLayout.Y_AXIS));
		queryPanel.setOpaque(false);
		rowsPanel.setOpaque(false);
		queryPanel.add(editor);
		queryPanel.add(rowsPanel);
		add(queryPanel);
		registerKeyboardAction(new javax.swing.AbstractAction() {
			// disabled, the key goes on to the enclosing dialog
			public boolean isEnabled() {
				return searchEnabled && getParent() != null;
			}
			public void actionPerformed(ActionEvent e) {
				getParent().setVisible(false);
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}

	/**
	 * The query list shows in advanced mode only.
	 */
	public void setAdvanced(boolean adv) {
		super.setAdvanced(adv);
		// Null only while a panel built off the event thread is still in its constructor.
		if (queryPanel == null) return;
		queryPanel.setVisible(adv && showOptions);
		if (!showOptions) advancedButton.setVisible(false);
	}

	/**
	 * Shows or hides everything but the search field: the advanced search, the inverting box and
	 * the column tools.
	 */
	public void setShowOptions(boolean show) {
		showOptions = show;
		checkBox.setVisible(show);
		anchor.setVisible(show);
		advancedButton.setVisible(show && !advanced);
		queryPanel.setVisible(show && advanced);
	}

	public void setInverted(boolean inverted) {
		if (model != null) model.setInverted(inverted);
	}

	/**
	 * The model's column names, with the entry "All Columns" first.
	 */
	String[] columnNames(boolean allEntry) {
		if (model == null) return new String[] { "All Columns" };
		int n = model.getTableModel().getColumnCount();
		int off = allEntry ? 1 : 0;
		String[] names = new String[n + off];
		if (allEntry) names[0] = "All Columns";
		for (int i = 0; i < n; i++) names[i + off] = model.getTableModel().getColumnName(i);
		return names;
	}

	/**
	 * The names of the table's columns, as the mapper shows them.
	 */
	String[] columnNames() {
		if (model == null) return new String[0];
		String[] names = new String[model.getColumnCount()];
		for (int i = 0; i < names.length; i++) names[i] = model.getColumnName(i);
		return names;
	}

	/**
	 * Replaces the queries by this one.
	 */
	public void setFilter(ActiveFilter filter) {
		queries.clear();
		addFilter(filter);
	}

	/**
	 * Adds a query. Where the options are hidden the query list does not show, so the query's
	 * text goes to the search field instead.
	 */
	public void addFilter(ActiveFilter filter) {
		if (!showOptions) {
			rebuildQueries();
			if (filter != null) setSearchText(filter.value == null ? "" : filter.value, "");
			return;
		}
		if (filter != null) queries.add(filter);
		setAdvanced(true);
		rebuildQueries();
	}

	/**
	 * Adds the editor's text as a new query, drops the queries whose text was emptied, and lays
	 * out one row per query.
	 */
	void rebuildQueries() {
		readRows();
		if (nameField.getText().trim().length() > 0) {
			ActiveFilter f = ActiveFilter.create(nameField.getText().trim());
			f.column = firstCombo.getSelectedIndex() - 1;
			f.join = (FilterJoin) secondCombo.getSelectedItem();
			queries.add(f);
			nameField.setText("");
		}
		for (int i = queries.size() - 1; i >= 0; i--) {
			ActiveFilter f = (ActiveFilter) queries.get(i);
			if (f.isExhausted()) queries.remove(i);
		}
		rowsPanel.removeAll();
		textFields.clear();
		firstCombos.clear();
		secondCombos.clear();
		for (int i = 0; i < queries.size(); i++) {
			ActiveFilter f = (ActiveFilter) queries.get(i);
			JTextField text = new JTextField(textOf(f), 8);
			JComboBox column = new JComboBox(columnNames(true));
			column.setSelectedIndex(Math.max(0, Math.min(f.column + 1, column.getItemCount() - 1)));
			JComboBox join = new JComboBox(FilterJoin.values());
			if (f.join != null) join.setSelectedItem(f.join);
			text.addActionListener(new RefreshListener11(this));
			column.addActionListener(new ComboIndexListener(this, column));
			join.addActionListener(new RefreshListener11(this));
			textFields.add(text);
			firstCombos.add(column);
			secondCombos.add(join);
			JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
			row.setOpaque(false);
			row.add(join);
			row.add(column);
			row.add(text);
			rowsPanel.add(row);
		}
		if (selectedIndex >= queries.size()) selectedIndex = -1;
		editButton.setEnabled(!queries.isEmpty());
		revalidate();
		repaint();
		refresh();
		EventQueue.invokeLater(new FocusRunnable2(this));
	}

	private void readRows() {
		for (int i = 0; i < textFields.size() && i < queries.size(); i++) {
			ActiveFilter f = ActiveFilter.create(((JTextField) textFields.get(i)).getText().trim());
			f.column = ((JComboBox) firstCombos.get(i)).getSelectedIndex() - 1;
			f.join = (FilterJoin) ((JComboBox) secondCombos.get(i)).getSelectedItem();
			queries.set(i, f);
		}
	}

	/**
	 * The text form of a query, as ActiveFilter.create reads it.
	 */
	private static String textOf(ActiveFilter f) {
		if (f.mode == ActiveFilter.Mode.Equals) return "=" + f.value;
		if (f.mode == ActiveFilter.Mode.StartsWith) return f.value + "*";
		if (f.mode == ActiveFilter.Mode.EndsWith) return "*" + f.value;
		if (f.mode == ActiveFilter.Mode.RegEx && f.pattern != null) return "/" + f.pattern.pattern() + "/";
		return f.value;
	}

	/**
	 * Applies the text search and the queries as they stand in the fields.
	 */
	public void refresh() {
		readRows();
		if (model != null) model.setActiveFilters((ActiveFilter[]) queries.toArray(new ActiveFilter[queries.size()]));
		applyFilter();
	}

	/**
	 * Marks query row i as the current one and applies the queries.
	 */
	static void selectIndex(FilterPanel owner, int i) {
		owner.selectedIndex = i;
		for (int r = 0; r < owner.rowsPanel.getComponentCount(); r++) {
			((JComponent) owner.rowsPanel.getComponent(r)).setBorder(r == i ? BorderFactory.createLineBorder(Color.gray) : null);
		}
		owner.refresh();
	}

	/**
	 * The popup of the search field: the most frequent values of the searched column, and plots
	 * and names of the columns.
	 */
	void showPopup(MouseEvent e) {
		if (model == null) return;
		JPopupMenu menu = new JPopupMenu();
		int col = Math.max(0, columnBox.getSelectedIndex() - 1);
		String[] names = columnNames();
		if (names.length == 0 || col >= model.getTableModel().getColumnCount()) return;
		JMenuItem title = new JMenuItem("Frequent values of " + model.getTableModel().getColumnName(col));
		title.addActionListener(new NoOpListener3(this));
		menu.add(title);
		List presets = frequentValues(col, 15);
		for (int i = 0; i < presets.size(); i++) {
			WordCount2 preset = (WordCount2) presets.get(i);
			JMenuItem item = new JMenuItem(preset.toString());
			item.addActionListener(new PresetFieldListener(this, searchField, preset));
			menu.add(item);
			if (advanced) {
				JMenuItem and = new JMenuItem("second term: " + preset);
				and.addActionListener(new PresetFieldRefreshListener(this, secondField, preset));
				menu.add(and);
			}
		}
		menu.addSeparator();
		JMenu plots = new JMenu("Plot");
		JMenu rename = new JMenu("Name column \"" + searchField.getText() + "\"");
		rename.setEnabled(searchField.getText().length() > 0);
		for (int c = 0; c < names.length; c++) {
			JMenuItem plot = new JMenuItem(names[c]);
			plot.addActionListener(new PlotColumnListener(this, c, searchField, names[c]));
			plots.add(plot);
			JMenuItem xy = new JMenuItem(names[c] + " = f(x)");
			xy.addActionListener(new PlotXYListener(this, c, searchField, names[c]));
			plots.add(xy);
			JMenuItem histogram = new JMenuItem(names[c] + " histogram");
			histogram.addActionListener(new HistogramListener(ColumnData.keyValues(model, c, true), names[c], SwingUtils.getParentWindow(this)));
			plots.add(histogram);
			JMenuItem name = new JMenuItem(names[c]);
			name.addActionListener(new SetColumnNameListener(this, c, searchField.getText()));
			rename.add(name);
		}
		menu.add(plots);
		menu.add(rename);
		menu.show(e.getComponent(), e.getX(), e.getY());
	}

	/**
	 * The n most frequent cell texts of a model column, with their counts.
	 */
	private List frequentValues(int col, int n) {
		Map counts = new HashMap();
		for (String s : ColumnData.keyValues(model.getTableModel(), col, true)) {
			WordCount2 wc = (WordCount2) counts.get(s);
			if (wc == null) counts.put(s, wc = new WordCount2(s, 0));
			wc.count++;
		}
		List all = new ArrayList(counts.values());
		Collections.sort(all);
		return all.subList(0, Math.min(n, all.size()));
	}
}
