/*
 * When the action fires, passes the item list captured at construction to the panel's
 * processItems.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

class SelectedItemsListener implements ActionListener {

	final List items;
	final ResultsPanel panel;
	
	SelectedItemsListener(ResultsPanel panel, List items){
		this.panel =  panel;
		this.items = items;
	}
	
	public void actionPerformed(ActionEvent e1) {
		panel.processItems(items);
	}

}
