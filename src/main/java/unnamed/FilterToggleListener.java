/*
 * Shows the selected files of the clicked node in the panel; the last flag is true unless Shift
 * was held during the click.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterToggleListener implements ActionListener
{
	final NodeMouseMenu owner;
	FilterToggleListener(final NodeMouseMenu owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		owner.panel.showNodeFiles( owner.selectedFiles, owner.node, !SwingUtils.isShiftPressed( evt ) );
	}
}
