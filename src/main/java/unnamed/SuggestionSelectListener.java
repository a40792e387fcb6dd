package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Goes through setPath, so listeners fire and, once activated, the refresh runs.
 */
class SuggestionSelectListener implements ActionListener {

    final PathEntry suggestion;
    final FilePathField owner;

    SuggestionSelectListener(FilePathField owner, PathEntry suggestion) {
        this.owner = owner;
        this.suggestion = suggestion;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        owner.setPath(suggestion.getPath());

    }
}
