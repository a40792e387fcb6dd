/*
 * Menu action that passes its own node, fixed at construction rather than read from the menu, to
 * the panel's ignoreSources with the flag true.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IncludeNodeListener implements ActionListener
{
	final NodeMouseMenu owner;
	final SourcesPanel panel;
	final SourceFile node;
	IncludeNodeListener(final NodeMouseMenu owner, final SourcesPanel panel, final SourceFile node)
	{
		this.owner = owner;
		this.panel = panel;
		this.node = node;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		panel.ignoreSources(node, true );
	}
}
