/*
 * Runs the target source with an hprof agent option for heap allocation sites. The project's
 * profiler folder is created first if absent, and the output file is named after the target's
 * qualified name.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class HeapSitesProfileAction implements ActionListener {
    final SourceNode target;

    HeapSitesProfileAction(final SourceNode target){
        this.target = target;
    }

    public void actionPerformed(ActionEvent e){
        File profileFolder = AppContext.getActualProject().getProfilerDir();
        if(!profileFolder.exists()){
            profileFolder.mkdirs();
        }
        // Stack depth and cutoff are read from project settings, defaulting to 5 and 0.0001, as in
        // the CPU profiling action.
        String javaagentOptionValue= "-agentlib:hprof=heap=sites,file=../.tide/profiler/"+target.getQualifiedName()+".heap_sites.hprof,depth="+AppContext.getActualProject().getSetting("Profiler_stacktraceDepth", "5")+",cutoff="+AppContext.getActualProject().getSetting("Profiler_cutoff", "0.0001");

        AppContext.getInstance().runSource(target, false, javaagentOptionValue, null, false);
    }
}
