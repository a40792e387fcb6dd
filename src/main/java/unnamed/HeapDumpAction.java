/*
 * Runs the target source with an hprof agent option that writes a binary heap dump. The file is
 * named after the target's qualified name, and the project's profiler folder is created beforehand
 * if missing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class HeapDumpAction implements ActionListener {
    final SourceNode target;

    HeapDumpAction(final SourceNode target){
        this.target = target;
    }

    public void actionPerformed(ActionEvent e){
        File profileFolder = AppContext.getActualProject().getProfilerDir();
        if(!profileFolder.exists()){
            profileFolder.mkdirs();
        }
        String javaagentOptionValue= "-agentlib:hprof=heap=dump,format=b,file=../.tide/profiler/"+target.getQualifiedName()+".heap_dump.hprof";

        AppContext.getInstance().runSource(target, false, javaagentOptionValue, null, false);
    }
}
