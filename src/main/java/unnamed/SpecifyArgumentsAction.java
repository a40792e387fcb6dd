package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Asks for the program arguments of the source, stores them and runs it with them.
 */
final class SpecifyArgumentsAction implements ActionListener {
    final SourceNode target;

    SpecifyArgumentsAction(final SourceNode target){
        this.target = target;
    }

    public void actionPerformed(ActionEvent e){
        ProjectSettings ps = AppContext.getActualProject();
        String args = JOptionPane.showInputDialog(AppContext.getFrame(), "Arguments for "+target.getLabel(), ps.getAppOptionsFor(target));
        if(args == null) return;
        ps.setAppOptionsFor(target, args.trim());
        AppContext.getInstance().runSource(target, false, null, args.trim(), false);
    }
}
