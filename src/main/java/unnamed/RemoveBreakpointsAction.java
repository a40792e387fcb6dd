/*
 * Removes each line message in the given list from the message store and refreshes the views after
 * each removal. The list is cast to line messages, so it must hold only those.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

class RemoveBreakpointsAction implements ActionListener {
    final List records;
    final LinePanel panel;

    RemoveBreakpointsAction(LinePanel panel, List records){
        this.panel = panel;
        this.records = records;
    }

    public void actionPerformed(ActionEvent e) {
        for(LineMessage lm : (List<LineMessage>) records){
            MessageStore.getInstance().removeMessage(lm);
            MessageStore.getInstance().refreshViews();
        }
    }
}
