package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Recomputes the dependencies of changed sources on a worker thread.
 */
public final class DependencyUpdater implements Runnable {

   private final List sources;
   private final boolean log;

   private DependencyUpdater(List sources, boolean log) {
      this.sources = new ArrayList(sources);
      this.log = log;
   }

   /**
    * Returns the thread, not yet started, that analyses each SourceFile of sources in turn.
    */
   public static Thread startDependencyDetection(List sources, boolean log) {
      Thread t = new Thread(new DependencyUpdater(sources, log), "Dependency detection");
      t.setPriority(Thread.MIN_PRIORITY);
      return t;
   }

   public void run() {
      for (Object o : sources) {
         DependencyAnalyzer.analyse((SourceFile) o, log);
      }
   }
}
