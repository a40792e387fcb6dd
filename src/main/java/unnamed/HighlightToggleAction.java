/*
 * Flips the stored "Highlight_" setting for a row's qualified name, starting from the state read
 * when the menu was built. It then rebuilds the rows so that createRow recolours the row.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HighlightToggleAction implements ActionListener
{
	final String nodeText;
	final boolean wasHighlighted;
	final AstOutlinePanel owner;
	
	HighlightToggleAction(AstOutlinePanel owner, String nodeText, boolean wasHighlighted)
	{
		this.owner = owner;
		this.nodeText = nodeText;
		this.wasHighlighted = wasHighlighted;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		AppContext.getProjectSettings().setBooleanSetting("Highlight_" + nodeText, !wasHighlighted);
		owner.refreshSelection();
	}		
}
