package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearSearchActionListener implements ActionListener {
    final NavigationToolBar owner;

    ClearSearchActionListener( final NavigationToolBar arg0){
        owner = arg0;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
		// Calls find on the current editor with null query arguments and flag true.
		AppContext.getProjectManager().currentEditor.find(null,true,null);
	}
}
