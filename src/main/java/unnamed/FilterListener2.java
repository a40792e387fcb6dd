/*
 * Applies the filter field text, which rebuilds the rows, then tints the field in the accent
 * colour while it holds text and white when empty. Caret moves also reach it, because the same
 * updater listens to the editor caret.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterListener2 implements ActionListener
{
	
	final AstOutlinePanel owner;
	
	FilterListener2(AstOutlinePanel owner)
	{
		this.owner = owner;
	};
	
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.setFilter(owner.filterField.getText());
		if(owner.filterField.getText().length() > 0)
		{ 
			owner.filterField.setOpaque(true);
			owner.filterField.setBackground(Palette.accentColor);
		}
		else
			owner.filterField.setBackground(Color.white);
		
	}

}
