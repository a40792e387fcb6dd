/*
 * Action listener that opens a new ColorizationDialog every time its action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

	final class LaunchActionListener implements ActionListener
	{
	    public void actionPerformed(ActionEvent e) 
	    {
	        new ColorizationDialog();
	    }
	}
