package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class RunProjectAction implements ActionListener {

    public void actionPerformed(ActionEvent e){
        String mainClassName = AppContext.getActualProject().getMainJavaName();
        if(mainClassName == null || mainClassName.length() == 0){
            JOptionPane.showMessageDialog(AppContext.getFrame(), "No main class defined.\nUse \"Define As Project Main Class\" in the run menu of a source.", "Run project", JOptionPane.WARNING_MESSAGE);
            return;
        }
        AppContext.getInstance().runClass(mainClassName, false, false, null, AppContext.getActualProject().getAppOptions(), false);
    }
}
