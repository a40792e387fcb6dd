/*
 * Runs the target source through the app context with no extra VM option and every flag false; the
 * recently run menu entries use it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RunClassAction implements ActionListener {
    final SourceNode target;

    RunClassAction(final SourceNode target){
        this.target = target;
    }

    public void actionPerformed(ActionEvent e){

        AppContext.getInstance().runSource(target, false, null, null, false);
    }
}
