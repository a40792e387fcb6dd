package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JmxRunAction implements ActionListener {
    final SourceNode target;

    JmxRunAction(final SourceNode target){
        this.target = target;
    }

    public void actionPerformed(ActionEvent e){
        // The last flag adds -Dcom.sun.management.jmxremote, so jConsole can attach.
        AppContext.getInstance().runSource(target, false, null, null, true);
    }
}
