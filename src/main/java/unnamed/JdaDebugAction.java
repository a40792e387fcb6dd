/*
 * Starts the target source through the context's launch method; the debugger menu item uses it,
 * and the meaning of each flag lies in that method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JdaDebugAction implements ActionListener {
    final SourceNode target;

    JdaDebugAction(final SourceNode target){
        this.target = target;
    }

    public void actionPerformed(ActionEvent e){

        AppContext.getInstance().launchSource(target, true, true, null, null, false);
    }
}
