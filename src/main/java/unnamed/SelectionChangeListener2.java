/*
 * Keeps the detail pane in step with the table selection, showing the selected message's display
 * text or "no selection". View rows are mapped to model rows, which index owner.messages directly.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener2 implements ListSelectionListener
{
	final MessagesPanel owner;
	SelectionChangeListener2(MessagesPanel owner)
	{
		super();
		this.owner = owner;
	}
@Override
public void valueChanged(ListSelectionEvent e)
{
	// Skips intermediate events while the selection is still being adjusted.
	if (e.getValueIsAdjusting())
		return;
	int row = owner.table.getSelectedRow();
	if (row == -1)
	{
		owner.detailPane.document.replaceText("no selection");
		return;
	}
	row = owner.sortedModel.toModelRow(row);
	if (row == -1)
		return;
	LineMessage message = (LineMessage) owner.messages.get(row);
	owner.detailPane.document.replaceText(message.toDisplayString());}
}
