package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DefineMainClassAction implements ActionListener {
    final SourceFile target;

    DefineMainClassAction(final SourceFile target){
        this.target = target;
    }

    public void actionPerformed(ActionEvent e){
        AppContext.getActualProject().setMainJavaName(target.getQualifiedName());
    }
}
