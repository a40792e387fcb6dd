package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Chooser filter for HPROF profiler results (.hprof) and folders.
 */
class ProfilerResultFilter extends FileFilter {
   final OpenProfilerResultListener listener;

   ProfilerResultFilter(OpenProfilerResultListener listener) {
      this.listener = listener;
   }

   @Override
   public boolean accept(File f) {
      String n = f.getName().toLowerCase();
      return f.isDirectory() || n.endsWith(".hprof");
   }

   @Override
   public String getDescription() {
      return "Profiler results (*.hprof)";
   }
}
