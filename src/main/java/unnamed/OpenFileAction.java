/*
 * Menu action that opens the resolved source node through the editor host, passing true as the
 * second argument.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenFileAction implements ActionListener {
    final SourceNode target;
    final TextSearchPanel panel;

    OpenFileAction(TextSearchPanel panel, SourceNode target) {
        this.panel = panel;
        this.target = target;
    }

    public void actionPerformed(ActionEvent evt) {
        AppContext.getEditorHost().openSource(target, true);
    }
}
