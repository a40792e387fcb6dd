package unnamed;

public final class SourceAnalysisLauncher {

  /**
   * Start thread that creates AST for document text.
   */
  public static CancellableTask startAnalysis(SourceNode target, String source) {
    // Only Java sources (isJavaSource) and indexed classes with a known source get a thread; null is
    // returned.
    if (target.isJavaSource() || ((target instanceof IndexedClass) && ((IndexedClass) target).source != null)) {
      SourceAnalysisThread task = new SourceAnalysisThread(source, target);
      Thread thread = new Thread(task);
      thread.setName("SyntaxTreePanel source analyse (old)");
      thread.setPriority(Thread.MIN_PRIORITY);
      thread.start();
      return task;
    }
    return null;
  }
}
