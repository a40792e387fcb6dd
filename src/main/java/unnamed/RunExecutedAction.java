/*
 * Runs the target source like a plain run. When the target is null it prints the remembered class
 * name instead and returns without running anything.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RunExecutedAction implements ActionListener {
    final SourceNode target;
    final String  className;

    RunExecutedAction(final SourceNode target, String className){
        this.target = target;
        this.className = className;
    }

    public void actionPerformed(ActionEvent e){
        if(target==null){
            System.out.println("Cannot find "+className+" for execution");
            return;
        }
        AppContext.getInstance().runSource(target, false, null, null, false);
    }
}
