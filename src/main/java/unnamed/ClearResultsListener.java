package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

class ClearResultsListener implements ActionListener {
	final ResultsPanel panel;
	
	ClearResultsListener(ResultsPanel panel){
		this.panel =  panel;
	}
	
	/**
	 * Sets an empty file selection. The table model is not touched here.
	 */
	public void actionPerformed(ActionEvent e1) {
		AppContext.getApplication().getFileSelection()
				.setSelection(new ArrayList());
	}

}
