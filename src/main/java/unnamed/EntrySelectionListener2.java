/*
 * Refreshes the console when the table selection changes. With one row selected, it shows that
 * row's decoded text and then the numeric code of each char; with more or fewer rows, it shows
 * only the count. Control characters go through the console's error-text append, the others
 * through the plain one.
 */
package unnamed;

import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class EntrySelectionListener2 implements ListSelectionListener
{
	final ListTableModel2 selector;
	final JTable table;
	final RowMapper rowFilter;
	final ConsoleDocument output;
	final JTextPane detailPane;
	final ConverterFrame frame;

	EntrySelectionListener2(final ConverterFrame frame, final ListTableModel2 selector, final JTable table, final RowMapper rowFilter, final ConsoleDocument console, JTextPane integerlabel)
	{
		this.frame = frame;
		this.selector = selector;
		this.table = table;
		this.rowFilter = rowFilter;
		this.output = console;
		this.detailPane = integerlabel;
	}
	@Override
	public final void valueChanged(final ListSelectionEvent e)
	{
		List<TableRow> selectedItems = selector.getSelectedItems(table, rowFilter);

		if (selectedItems.size()==1)
		{
			// The cast requires the model's rows to be DecodedEntry objects.
			DecodedEntry entry = (DecodedEntry) selectedItems.get(0);

			output.replaceText(""+entry.text+"\n\nchars: ");
			for (char c : entry.text.toCharArray())
			{
				if (Character.isISOControl(c))
				{
					// Codes are written in decimal, each followed by a space; for example, a tab
					// becomes "9 ".
					output.appendErrorText((int)c+" ");
				}
				else
				{
					output.appendText((int)c+" ");
				}
			}
		}
		else
		{
			output.replaceText(""+selectedItems.size()+" selected entries");
		}

		// Moves the caret to the start so the pane shows the beginning of the new text.
		detailPane.setCaretPosition(0);
	}
}
