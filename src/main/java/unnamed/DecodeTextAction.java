/*
 * Sends the input field's text to the owner's transcode with false, the flag EncodeTextAction sets
 * to true.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DecodeTextAction implements ActionListener {
    final CharsetPanel owner;

    DecodeTextAction(CharsetPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.transcode(owner.input.getText(), false);
    }

}
