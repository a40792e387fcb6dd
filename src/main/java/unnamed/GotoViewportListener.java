/*
 * Moves the editor caret to an offset captured when the line panel popup was built, so it returns
 * to where the caret stood then; nothing happens if no source is open on click.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Scrolls the editor to a stored caret offset. **/
class GotoViewportListener implements ActionListener {

	final LinePanel owner;
    final int caretOffset;

    GotoViewportListener(LinePanel owner, int caretOffset){
    	this.owner = owner;
        this.caretOffset = caretOffset;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    	
        if ( owner.editor.getCurrentSource() == null)
            return;

        owner.editor.getHighlighter().moveCaretTo(caretOffset, false);
    }
};
