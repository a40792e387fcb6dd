package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** reset path listener
 */
class ResetPathListener
	implements ActionListener
{
    final OfferPanel panel;
    ResetPathListener(OfferPanel owner)
    {
        this.panel = owner;
    }
    
    /** resets the file manager's current path */
    public void actionPerformed(ActionEvent arg0)
    {
        // Null is the reset value here; the String cast selects a setPath taking a String.
        panel.fileManager.setPath((String)null);
    }
}
