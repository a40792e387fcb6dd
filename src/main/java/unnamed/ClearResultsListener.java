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
	 * Clears the highlighted names of the project tree. The table model is not touched here.
	 */
	public void actionPerformed(ActionEvent e1) {
		AppContext.getMainFrame().getSourcesPanel().expandNames(new ArrayList());
	}

}
