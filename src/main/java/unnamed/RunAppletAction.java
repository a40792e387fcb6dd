package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * Runs the source as an applet in the JDK appletviewer, through an html wrapper kept (and
 * customizable) in the project's applet folder.
 */
final class RunAppletAction implements ActionListener {
    final SourceNode target;

    RunAppletAction(final SourceNode target){
        this.target = target;
    }

    public void actionPerformed(ActionEvent e){
        ProjectSettings ps = AppContext.getActualProject();
        try{
            File html = new File(ps.getSiblingFolder("applets"), target.getQualifiedName()+".html");
            if(!html.exists()){
                FileUtils.writeStringToFile("<html><body>\n<applet code=\""+target.getQualifiedName()+"\" codebase=\""
                        +ps.getClassesDir().toURI()+"\" width=\"600\" height=\"400\"></applet>\n</body></html>\n", html);
            }
            ProcessSession session = JavaProcessLauncher.launchAppletViewer(ps.getRootDir(), ps.getJdkToolFile("appletviewer"),
                    html.getAbsolutePath(), null, false, ps.getRuntimeOptions(), AppContext.debugMode);
            ProcessUtils.attachGobblers(session.process, "appletviewer");
            AppContext.getInstance().getProcessMonitor().addProcess("Applet "+target.getQualifiedName(), session, false);
        }catch(Exception ex){
            JOptionPane.showMessageDialog(AppContext.getFrame(), ""+ex.getMessage(), "Cannot run applet", JOptionPane.ERROR_MESSAGE);
        }
    }
}
