package unnamed;

/** Shows the results of the semantic analysis, on the event thread. */
class CompletionRunnable implements Runnable {
    final SemanticAnalysisDialog dialog;
    final SourceNode rootNode;
    final int grouping;

    CompletionRunnable(SemanticAnalysisDialog dialog, SourceNode rootNode, int grouping) {
        this.dialog = dialog;
        this.rootNode = rootNode;
        this.grouping = grouping;
    }

    public void run() {
        dialog.showResults(rootNode == null ? "" : rootNode.getQualifiedName(), grouping);
    }
}
