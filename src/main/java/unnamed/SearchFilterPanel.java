/*
 * Provides a filter bar for a table: a search field plus, in advanced mode, a second field, an
 * AND/OR operator, a column choice and an optional RegEx box. Key releases and selector changes
 * all lead to applyFilter, which reads the controls, pushes the query into the RowMapper and then
 * notifies change listeners. setAdvanced switches which controls are visible and reapplies the
 * filter. The constructor queues one such call so the first display matches the advanced flag.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

public class SearchFilterPanel extends JPanel {
	protected final JTextField searchField = new JTextField(4);
	protected final JTextField secondField = new JTextField(4);
	protected final JButton advancedButton = new JButton(new IconAction(4));
	protected final JButton simpleButton = new JButton(new IconAction(3));
	/**
	 * Index 0 is the AND operator; applyFilter treats any other index as OR.
	 */
	protected final JComboBox operatorBox = new JComboBox(new String[] { "&", "||" });
	/**
	 * Item 0 is "All Columns", so applyFilter subtracts one to get a model column index, giving -1
	 * for all columns.
	 */
	protected final JComboBox columnBox = new JComboBox();

	protected final JCheckBox regexBox = new JCheckBox("RegEx", false);
	protected RowMapper model;
	/**
	 * Changed through setAdvanced, which updates control visibility to match.
	 */
	boolean advanced = false;
	boolean regexEnabled = false;
	/**
	 * Each is notified with a ChangeEvent after every applyFilter call.
	 */
	private ArrayList listeners = new ArrayList();
	/**
	 * Groups the label, fields and advanced controls; applyFilter makes it opaque and animating
	 * while any query text is in use.
	 */
	private final BackgroundPanel wrapper = new BackgroundPanel(new FlowLayout(FlowLayout.LEFT, 2, 2), 100L);

	public SearchFilterPanel(RowMapper model, boolean regexed) {
		this("Filter: ", model, regexed);
	}

	public SearchFilterPanel(String title, RowMapper model, boolean regexed) {
		this(title, null, model, regexed);
	}

	public SearchFilterPanel(String title, Icon icon, RowMapper model, boolean regexed) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		setOpaque(false);
		wrapper.setOpaque(false);
		this.model = model;
		regexEnabled = regexed;
		// Begins with "All Columns", then each model column name, e.g. a three-column model gives
		// four entries.
		Vector colNames = new Vector();
		colNames.add("All Columns");
		if (model != null) {
			for (int i = 0; i < model.getTableModel().getColumnCount(); i++) {
				colNames.add(model.getTableModel().getColumnName(i));
			}
			columnBox.setModel(new DefaultComboBoxModel(colNames));
		}
		// Without a model, or with a single column, there is nothing to choose, so the box is
		// hidden.
		if (colNames.size() < 3)
			columnBox.setVisible(false);
		add(wrapper);
		wrapper.add(new JLabel(title, icon, JLabel.LEFT));
		wrapper.add(searchField);
		searchField.putClientProperty("JComponent.sizeVariant", "small");
		wrapper.add(advancedButton);
		advancedButton.setToolTipText("Advanced Search");
		advancedButton.setFocusPainted(false);
		advancedButton.addActionListener(new AdvancedSearchListener(this));
		wrapper.add(operatorBox);
		wrapper.add(secondField);
		secondField.putClientProperty("JComponent.sizeVariant", "small");
		wrapper.add(columnBox);
		columnBox.setMaximumRowCount(35);
		add(simpleButton);
		simpleButton.setToolTipText("Return to Simple Search");
		simpleButton.setFocusPainted(false);
		simpleButton.addActionListener(new SimpleSearchListener(this));
		if (regexed) {
			add(regexBox);
			regexBox.setOpaque(false);
		}
		// One key adapter serves both fields, so typing in either reapplies the filter.
		SearchKeyAdapter sadap = new SearchKeyAdapter(this);
		operatorBox.addActionListener(new OperatorChangeListener(this));
		columnBox.addActionListener(new ColumnChangeListener(this));
		searchField.addKeyListener(sadap);
		secondField.addKeyListener(sadap);
		SwingUtils.selectAllOnFocus((JTextComponent) searchField);
		SwingUtils.selectAllOnFocus((JTextComponent) secondField);
		advancedButton.setFocusable(false);
		simpleButton.setFocusable(false);
		// Ctrl+F moves the focus to the search field
		registerKeyboardAction(new FocusFieldAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_DOWN_MASK), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		// Buttons are two thirds as wide as the text field is tall, e.g. a 21-pixel field gives 14
		// by 21.
		advancedButton.setPreferredSize(new Dimension((secondField.getPreferredSize().height * 2) / 3, secondField.getPreferredSize().height));
		simpleButton.setPreferredSize(new Dimension((secondField.getPreferredSize().height * 2) / 3, secondField.getPreferredSize().height));
		// Outside Nimbus the combo boxes are given the text field's height.
		if (!SwingUtils.isNimbusActive()) {
			operatorBox.setPreferredSize(new Dimension(operatorBox.getPreferredSize().width, secondField.getPreferredSize().height));
			columnBox.setPreferredSize(new Dimension(columnBox.getPreferredSize().width, secondField.getPreferredSize().height));
		}
		// Deferred so setAdvanced runs after construction finishes, applying the initial
		// visibility and filter.
		EventQueue.invokeLater(new InitialStateRunnable(this));
	}

	/**
	 * The advanced controls show only in advanced mode and the advanced button only in simple
	 * mode. The RegEx box shows only when it is enabled and the mode is advanced. The filter is
	 * then reapplied.
	 */
	public void setAdvanced(boolean adv) {
		advanced = adv;
		secondField.setVisible(adv);
		simpleButton.setVisible(adv);
		operatorBox.setVisible(adv);
		columnBox.setVisible(adv);
		regexBox.setVisible(regexEnabled && adv);
		advancedButton.setVisible(!adv);
		applyFilter();
	}

	public void applyFilter() {
		// Off the event dispatch thread it prints a stack trace and still continues.
		if (!SwingUtilities.isEventDispatchThread()) {
			new Throwable("Should be called from EDT !").printStackTrace();
		}
		// The second field's text counts toward the highlight only in advanced mode.
		if ((searchField.getText().length() > 0) || (advanced && secondField.getText().length() > 0)) {
			wrapper.setAnimating(true);
			wrapper.setOpaque(true);
		} else {
			wrapper.setAnimating(false);
			wrapper.setOpaque(false);
		}
		if (advanced) {
			boolean isAnd = (operatorBox.getSelectedIndex() == 0);
			int colIndex = columnBox.getSelectedIndex() - 1;
			// A null model skips filtering, but listeners are still notified.
			if (model != null)
				model.setFilter(searchField.getText(), secondField.getText(), isAnd, regexBox.isSelected(), colIndex);
		} else {
			// Simple mode ignores the second field, passing an empty string.
			if (model != null)
				model.setFilter(searchField.getText(), "", regexBox.isSelected());
		}
		notifyListeners();
	}

	public JTextField getSearchField() {
		return searchField;
	}

	/**
	 * The second text takes effect only in advanced mode; the filter is reapplied at once.
	 */
	public void setSearchText(String text, String and) {
		searchField.setText(text);
		secondField.setText(and);
		applyFilter();
	}

	private void notifyListeners() {
		Iterator iter = listeners.iterator();
		while (iter.hasNext()) {
			((ChangeListener) iter.next()).stateChanged(new ChangeEvent(this));
		}
	}
}
