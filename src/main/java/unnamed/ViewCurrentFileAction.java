/*
 * Filters the messages view by the qualified name of the node selected in the sources panel; when
 * no node is selected it does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewCurrentFileAction implements ActionListener
{
	final MessagesPanel owner;
	ViewCurrentFileAction(MessagesPanel owner)
	{
		super();
		this.owner = owner;
	}
public void actionPerformed(ActionEvent e)
{
	SourceNode fi = AppContext.getInstance().getSourcesPanel().getSelectedNode();
	if (fi != null)
		AppContext.getWorkspace().getMessagesView().setFilter(fi.getQualifiedName());}
}
