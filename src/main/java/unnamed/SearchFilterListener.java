/*
 * Runs the dependency check over the menu's selected files and passes whether Shift was held.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchFilterListener implements ActionListener
{
	final NodeMouseMenu owner;
	SearchFilterListener(final NodeMouseMenu owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		SourceAnalysis.checkDependencies(owner.selectedFiles, SwingUtils.isShiftPressed( evt ));
	}
}
