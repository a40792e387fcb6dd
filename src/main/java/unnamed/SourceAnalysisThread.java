/*
 * Background parse of a source string into a SourceModel that replaces the target's model.
 * Cancellation is checked before and after the parse. Runs slower than 2000 ms are logged.
 */
package unnamed;

import java.io.StringReader;

final class SourceAnalysisThread extends CancellableTask {

  final String source;
  final SourceNode target;

  SourceAnalysisThread(String source, SourceNode target) {
    this.source = source;
    this.target = target;
  }

  @Override
  public void run() {
    StringReader in = new StringReader(source);
    long t0 = System.currentTimeMillis();
    final JavaParser parser = new JavaParser(in);
    parser.reset();
    NodeBuilder nodeBuilder = new NodeBuilder(target.getQualifiedName());
    parser.nodeBuilder = nodeBuilder;
    try {
      // Parser setup happens first, but a task cancelled before parsing returns without parsing.
      if (this.cancel.isCancelled()) {
        return;
      }
      parser.parse();
      // A cancel during parsing discards the result, so a stale parse never overwrites a newer
      // model.
      if (this.cancel.isCancelled()) {
        return;
      }
      long rt = System.currentTimeMillis() - t0;
      // Elapsed time covers parser setup and parsing; only runs over 2000 ms are logged.
      if (rt > 2000) {
        AppContext.logInfo("JavaParser took " + rt + "ms for " + target);
      }
      SourceModel model = new SourceModel(nodeBuilder.root, target.getQualifiedName());
      target.setSourceModel(model);
    }
    catch (Throwable th) {
      // parse failures leave the previous model in place
    }
  }
}
