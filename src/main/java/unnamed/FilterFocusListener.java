/*
 * Selects all text in the search field when it gains focus, except when focus comes back from a
 * popup menu or the root pane.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JPopupMenu;
import javax.swing.JRootPane;

class FilterFocusListener extends FocusAdapter
{
	final SourcesPanel owner;
	FilterFocusListener(final SourcesPanel owner)
	{
		this.owner = owner;
	}
	public void focusGained( final FocusEvent event )
	{
		if( event.getOppositeComponent() instanceof JPopupMenu )
			return;
		if( event.getOppositeComponent() instanceof JRootPane )
			return;
		owner.searchField.selectAll();
	}
}
