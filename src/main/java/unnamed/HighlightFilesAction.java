/*
 * Collects the base names of the selected messages into a set, so several messages from one file
 * give a single name, and passes that set to the sources panel's expandNames.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class HighlightFilesAction implements ActionListener
{
	final List sel;
	final MessagesPanel owner;
	HighlightFilesAction(MessagesPanel owner, List sel)
	{
		super();
		this.owner = owner;
		this.sel = sel;
	}
public void actionPerformed(ActionEvent e)
{
	Set hls = new HashSet();
	for (Iterator it = sel.iterator(); it.hasNext(); )
	{
		LineMessage m = (LineMessage) it.next();
		hls.add(m.getBaseName());
	}
	AppContext.getInstance().getSourcesPanel().expandNames(hls);}
}
