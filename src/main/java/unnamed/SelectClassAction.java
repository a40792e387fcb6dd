/*
 * Selects the target source in the sources panel by its qualified name; a null target does
 * nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectClassAction implements ActionListener {
    final SourceNode target;
    final LinePanel panel;

    SelectClassAction(final LinePanel panel, SourceNode target){
        this.panel = panel;
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        if(target!= null){
            AppContext.getInstance().getSourcesPanel().selectSourceByName(target.getQualifiedName(), true);

        }
    }
}
