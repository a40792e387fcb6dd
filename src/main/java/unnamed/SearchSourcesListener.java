/*
 * Asks for a Java name, then searches the menu's selected files for it once their analysis is
 * ready.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class SearchSourcesListener implements ActionListener
{
	final NodeMouseMenu owner;
	SearchSourcesListener(final NodeMouseMenu owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		AppContext.getProjectWindow().sourcesPanel.clearSelection();
		String nameToFind = JOptionPane.showInputDialog( AppContext.getMainFrame(), "Enter the java name to search for",
			"Search in sources using these file(s)", JOptionPane.QUESTION_MESSAGE );
		// Cancel or closing the dialog returns null and ends the action, but an empty entry still
		// runs the search.
		if( nameToFind == null )
			return;
		SourceAnalysis.runWhenReady( new SearchSourcesTask( this, nameToFind ), owner.selectedFiles );
	}
}
