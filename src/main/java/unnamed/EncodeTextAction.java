/*
 * Sends the input field's text to the owner's transcode with true, the flag DecodeTextAction sets
 * to false.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EncodeTextAction implements ActionListener {
    final CharsetPanel owner;

    EncodeTextAction(CharsetPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.transcode(owner.input.getText(), true);
    }

}
