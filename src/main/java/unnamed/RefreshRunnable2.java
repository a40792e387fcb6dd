package unnamed;

final class RefreshRunnable2 implements Runnable
{
    final SourceFile project;

    RefreshRunnable2( SourceFile project )
    {
        this.project = project;
    }

    @Override
    public void run()
    {
        // Order: reload the source if it changed on disk, then repaint the sources tree and the
        // status bar.
        project.reloadIfChanged();
        AppContext.getMainWindow().getSourcesPanel().repaint();
        AppContext.getMainWindow().getStatusBar().repaint();
    }
}
