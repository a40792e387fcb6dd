/*
 * Button action that only recolours the search dialog's check boxes; it reloads nothing itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadListener implements ActionListener
{
	final SearchDialog owner;
	ReloadListener(final SearchDialog owner)
	{
		this.owner = owner;
	}
	public void actionPerformed( final ActionEvent evt )
	{
		owner.updateCheckBoxColors();
	}
}
