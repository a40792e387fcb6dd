/*
 * Menu action that reports unused sources among the menu's selected files; it does not touch the
 * search field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearSearchListener implements ActionListener
{
	final NodeMouseMenu owner;
	ClearSearchListener(final NodeMouseMenu owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		SourceAnalysis.reportUnusedSources(owner.selectedFiles);
	}
}
