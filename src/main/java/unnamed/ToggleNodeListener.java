package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleNodeListener implements ActionListener
{
	final NodeMouseMenu owner;
	final SourcesPanel panel;
	final SourceFile node;
	ToggleNodeListener(final NodeMouseMenu owner, final SourcesPanel panel, final SourceFile node)
	{
		this.owner = owner;
		this.panel = panel;
		this.node = node;
	}
	/**
	 * Passes false to ignoreSources for the node fixed at construction; IncludeNodeListener passes
	 * true.
	 */
	public void actionPerformed( final ActionEvent evt )
	{
		panel.ignoreSources(node, false );
	}
}
