/*
 * Refreshes the sources panel's search results on every kind of document change, so typing,
 * deleting and attribute changes all re-filter at once.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class FilterDocumentListener implements DocumentListener
{
	final SourcesPanel owner;
	FilterDocumentListener(final SourcesPanel owner)
	{
		this.owner = owner;
	}
	public final void insertUpdate( final DocumentEvent ev )
	{
		owner.updateSearchResults();
	}
	public final void removeUpdate( final DocumentEvent ev )
	{
		owner.updateSearchResults();
	}
	public final void changedUpdate( final DocumentEvent ev )
	{
		owner.updateSearchResults();
	}
}
