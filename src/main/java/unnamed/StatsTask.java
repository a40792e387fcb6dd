package unnamed;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Runs both statistics passes on a worker thread. The progress maximum covers two ticks per
 * source, one for each pass.
 */
class StatsTask implements Runnable
{
    final ProgressDialog2 progress;
    final List sources;
    final JDialog dialog;
    final CodeStats owner;

    StatsTask(CodeStats iOwner, ProgressDialog2 iProgress, List iSources, JDialog iDialog)
    {
        this.owner = iOwner;
        this.progress = iProgress;
        this.sources = iSources;
        this.dialog = iDialog;
    }

    @Override
    public void run()
    {
        try {
            this.progress.startTimer();
            this.progress.setMaximum(this.sources.size() * 2);

            // The declared types are the names the dependency detection stores (and the project
            // keeps): it is run and joined first for the sources not up to date, as a compile does.
            List outdated = new ArrayList();
            for (Object o : this.sources) if (!((SourceFile) o).dependencies.isUpToDate()) outdated.add(o);
            Thread detection = SourceParseTasks.startDependencyDetection(outdated, false);
            detection.start();
            detection.join();

            // Preview pass
            int[] overallStats = this.owner.printStats(true, null, null, this.progress);
            if (overallStats == null) return;

            // Show the document
            EventQueue.invokeLater(new ShowDialogTask2(this));

            // Now do real pass
            HashMap oWordCount = new HashMap();
            this.owner.printStats(false, overallStats, oWordCount, this.progress);
        }
        catch (Exception ex) {
            this.progress.closeAndTerminate();
            JOptionPane.showMessageDialog(AppContext.getMainWindow(), "" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            ex.printStackTrace();
        }
        finally {
            // Scrolls the report back to its first line once writing stops, whether it finished,
            // was cancelled or failed.
            this.owner.textPane.setCaretPosition(0);
            this.progress.closeAndTerminate();
        }
    }
}
