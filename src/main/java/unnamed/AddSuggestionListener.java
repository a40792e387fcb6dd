/*
 * Menu action that appends one suggested path, in absolute form, to the owning editor's field
 * through appendPath, which also refreshes the missing-path warning.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class AddSuggestionListener implements ActionListener {

    final File s;
    final SuggestionsMouseAdapter owner;

	AddSuggestionListener(SuggestionsMouseAdapter owner, File s) {
        this.owner = owner;
        this.s = s;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        owner.fileListEditor.appendPath(s.getAbsolutePath());
    }
}
