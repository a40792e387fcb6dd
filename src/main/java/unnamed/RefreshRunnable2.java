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
        // Order: refresh the source entry, then set the updating flag, then repaint the status
        // bar.
        AppContext.getMainWindow().getController().getSourceList().updateSource( project, true );
        AppContext.getMainWindow().getController().setUpdating( true );
        AppContext.getMainWindow().getStatus().refresh();
    }
}
