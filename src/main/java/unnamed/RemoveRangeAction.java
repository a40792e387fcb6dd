/*
 * Deletes a character range fixed at construction from the console document when fired.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveRangeAction implements ActionListener {
    final int start;
    final int end;
    final ConsoleDocument document;

    RemoveRangeAction(int start, int end, ConsoleDocument document) {
        this.start = start;
        this.end = end;
        this.document = document;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // An empty or inverted range, such as start 5 and end 5, clears the whole document
        // instead.
        if (this.start >= this.end) {
            this.document.replaceText("");
        } else {
            try {
                // The length is end minus start, so 3 to 10 removes 7 characters. Failures are
                // printed, not thrown.
                this.document.remove(this.start, this.end - this.start);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
