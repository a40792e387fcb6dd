package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class CpuSamplingAction implements ActionListener {
    final SourceNode target;

    CpuSamplingAction(final SourceNode target){
        this.target = target;
    }

    public void actionPerformed(ActionEvent e){
        File profileFolder = AppContext.getActualProject().getProfilerDir();
        if(!profileFolder.exists()){
            profileFolder.mkdirs();
        }
        // hprof samples the stacks (every 10 ms by default) and writes <qualified name>.cpu_samples.hprof.
        String javaagentOptionValue= "-agentlib:hprof=cpu=samples,lineno=y,file=../.tide/profiler/"+target.getQualifiedName()+".cpu_samples.hprof,depth="+AppContext.getActualProject().getSetting("Profiler_stacktraceDepth", "5")+",cutoff="+AppContext.getActualProject().getSetting("Profiler_cutoff", "0.0001");

        AppContext.getInstance().runSource(target, false, javaagentOptionValue, null, false);
    }
}
