/*
 * Runs the target source with an hprof agent option for CPU time profiling. The project's profiler
 * folder is created first if it is absent, then the run goes through the app context with the
 * option string.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class CpuProfileAction implements ActionListener {
    final SourceNode target;

    CpuProfileAction(final SourceNode target){
        this.target = target;
    }

    public void actionPerformed(ActionEvent e){
        File profileFolder = AppContext.getActualProject().getProfilerDir();
        if(!profileFolder.exists()){
            profileFolder.mkdirs();
        }
        // Depth and cutoff come from project settings, defaulting to 5 and 0.0001; the output file
        // name is built from the target's qualified name.
        String javaagentOptionValue= "-agentlib:hprof=cpu=times,lineno=y,file=../.tide/profiler/"+target.getQualifiedName()+".cpu_times.hprof,depth="+AppContext.getActualProject().getSetting("Profiler_stacktraceDepth", "5")+",cutoff="+AppContext.getActualProject().getSetting("Profiler_cutoff", "0.0001");

        AppContext.getInstance().runSource(target, false, javaagentOptionValue, null, false);
    }
}
