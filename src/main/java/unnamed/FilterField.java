package unnamed;

import javax.swing.Icon;
import javax.swing.JTextField;

/**
 * Compact filter field of a table: the search filter panel, started in simple or advanced mode.
 */
public class FilterField extends SearchFilterPanel {

	public FilterField(String title, Icon icon, RowMapper model, boolean regexed, boolean advanced) {
		super(title, icon, model, regexed);
		if (advanced) setAdvanced(true);
	}

	public JTextField getTextField() {
		return getSearchField();
	}
}
