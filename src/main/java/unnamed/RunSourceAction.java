package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RunSourceAction implements ActionListener {
    final SourceNode target;

    RunSourceAction(final SourceNode target){
        this.target = target;
    }

    public void actionPerformed(ActionEvent e){
        // Runs the source's main class with its stored arguments and no extra VM option.
        AppContext.getInstance().runSource(target, false, null, null, false);
    }
}
