/*
 * Shows a one-item popup over the table whose Remove action deletes the selected rows.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class RowPopupListener extends MouseAdapter {
	final AutoReplaceDialog dialog;
	
	RowPopupListener(AutoReplaceDialog dialog) {
		this.dialog=dialog;
	}
	
	/**
	 * Both press and release are checked because which one is the popup trigger depends on the
	 * platform.
	 */
	@Override
	public void mousePressed(MouseEvent me) {
		if (me.isPopupTrigger()) {
			showPopup(me);
		}
	}
	
	@Override
	public void mouseReleased(MouseEvent me) {
		if (me.isPopupTrigger()) {
			showPopup(me);
		}
	}
	
	private void showPopup(MouseEvent me) {
		final JPopupMenu pop=new JPopupMenu();
	 
		JMenuItem mi=new JMenuItem("Remove",Icons.smallCrossIcon);
		pop.add(mi);
		
		mi.addActionListener(new RemoveSelectedAction2(this));
		// The popup leaves the selection unchanged, so Remove acts on the selected row, not the
		// one under the cursor.
		pop.show(dialog.table,me.getX(),me.getY());}
	}
