package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

final class JUnitRunAction implements ActionListener {
    final boolean viewAll;

    JUnitRunAction(final boolean viewAll){
        this.viewAll = viewAll;
    }

    /**
     * Collects the project sources (the runner finds the tests among them) and saves edits on the
     * calling thread, then runs them on a new thread so the event thread is not blocked.
     */
    public void actionPerformed(ActionEvent e){
        final List tests = AppContext.getProject().projectTree.collectNodes(false);
        AppContext.getInstance().editorPanel.saveAll();
        ProgressDialog2 p = new ProgressDialog2(AppContext.getFrame(), "JUnit launcher", false);
        new Thread(new JUnitRunTask(this, tests, p)).start();

    }

}
