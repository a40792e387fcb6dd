/*
 * Defers showing its node to a later turn of the event queue, so the selection and focus change
 * run after the current event finishes.
 */
package unnamed;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectNodeLaterListener implements ActionListener
{
	final SourcesPanel owner;
	final SourceNode node;
	SelectNodeLaterListener(final SourcesPanel owner, final SourceNode node)
	{
		this.owner = owner;
		this.node = node;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		EventQueue.invokeLater( new DeferredSelectTask( this ) );
	}
}
