/*
 * When Enter is released in the filter field, searches the project for the field's text; holding
 * Shift adds libraries to the search and changes its label.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FilterEnterKeyListener extends KeyAdapter
{
	final SourcesPanel owner;
	FilterEnterKeyListener(final SourcesPanel owner)
	{
		this.owner = owner;
	}
	public void keyReleased( final KeyEvent event )
	{
		if( event.getKeyCode() == KeyEvent.VK_ENTER )
		{
			AppContext.getProjectWindow().sourcesPanel.searchSources( owner.searchField.getText(), event.isShiftDown(), event.isShiftDown() ? "All sources and libs" : "All sources" );
		}
	}
}
