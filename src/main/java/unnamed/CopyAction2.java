/*
 * Popup menu action that copies one fixed string, captured when the menu was built, to the
 * clipboard when chosen.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyAction2 implements ActionListener {

    final String text;
    final TablePopupListener2 owner;
    
    CopyAction2(final TablePopupListener2 ow, 
                final String Text) {
        owner = ow;
        text = Text;
    }

    @Override
	public void actionPerformed(final ActionEvent ev) {
        Clipboard2.copy(text);
    }

}
