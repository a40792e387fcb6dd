package unnamed;

class DelayedRefreshTask implements Runnable {
    final SourceNode node;
    final EditorContext owner;

    DelayedRefreshTask(EditorContext panel, SourceNode node) {
        this.owner = panel;
        this.node = node;
    }

    @Override
    public void run() {
        try {
            // Polls every 500 ms until 1000 ms have passed since the last edit and neither dialog
            // flag is set.
            while (System.currentTimeMillis() - owner.lastEditTime < 1000 //musi se cekat dokud uzivatel edituje
                || AttributeCompletionDialog.dialogOpen//musi se cekat dokud probiha inicializace nebo edit atributu
                || ImportCompletionDialog.initializing //musi se cekat dokud probiha inicializace nebo edit importu
                ) {
                try{
                    // Interruptions are ignored, and the loop keeps waiting.
                    Thread.sleep(500);
                } catch(Exception e){}
            }
            if(node != owner.currentSource){//zabranuje vicenasobnemu spusteni SourceAnalysis nad stejnym souborem
                return;
            }
            // The text is read once, so the index update and the analysis both see the same
            // content, which holds every change asked for until now.
            owner.parseAgain = false;
            final String text = owner.getDocument().getContentText();
            AppContext.getMainWindow().getOutline().sourceChanged(owner.currentSource, text);// the outline re-parses the new content
            SourceAnalysisLauncher.startAnalysis(owner.currentSource, text);
        } finally {
            // parserThread is cleared even on early return or exception; a parse asked for while
            // this thread ran (a later edit or another source) starts now.
            owner.parserThread = null;
            if (owner.parseAgain) owner.startParser();
        }
    }
}
