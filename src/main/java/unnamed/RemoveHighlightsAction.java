/*
 * Action for "Remove highlights in tree": calls expandNames with an empty list, where
 * HighlightFilesAction passes the selected base names.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

class RemoveHighlightsAction implements ActionListener
{
	final MessagesPanel owner;
	RemoveHighlightsAction(MessagesPanel owner)
	{
		super();
		this.owner = owner;
	}
public void actionPerformed(ActionEvent e)
{
	AppContext.getInstance().getSourcesPanel().expandNames(new ArrayList());}
}
