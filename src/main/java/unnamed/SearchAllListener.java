/*
 * Searches all sources for the search field's text; holding Shift during the click adds libraries
 * and switches the label.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchAllListener implements ActionListener
{
	final SourcesPanel owner;
	SearchAllListener(final SourcesPanel owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		boolean searchAll = SwingUtils.isShiftPressed( evt );
		AppContext.getProjectWindow().sourcesPanel.searchSources( owner.searchField.getText(), searchAll, searchAll ? "All sources and libs" : "All sources" );
	}
}
