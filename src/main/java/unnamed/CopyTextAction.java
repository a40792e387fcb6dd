/*
 * Copies a text fixed at construction to Clipboard2 when fired. A null text makes the action do
 * nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyTextAction implements ActionListener {
    final String text;

    CopyTextAction(String text) {
        this.text = text;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (this.text != null) {
            Clipboard2.copy(this.text);
        }

    }
}
