package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Recomputes the dependencies of changed sources on a worker thread.
 */
public final class DependencyUpdater {

   private DependencyUpdater() {
   }

   /**
    * Returns the thread, not yet started, that analyses each SourceFile of sources in turn.
    */
   public static Thread startDependencyDetection(List sources, final boolean log) {
      final List copy = new ArrayList(sources);
      Thread t = new Thread("Dependency detection") {
         @Override
         public void run() {
            for (Object o : copy) {
               DependencyAnalyzer.analyse((SourceFile) o, log);
            }
         }
      };
      t.setPriority(Thread.MIN_PRIORITY);
      return t;
   }
}
