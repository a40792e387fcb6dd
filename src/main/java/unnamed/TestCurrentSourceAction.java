package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the JUnit tests of one source.
 */
final class TestCurrentSourceAction implements ActionListener {
    final SourceNode target;

    TestCurrentSourceAction(final SourceNode target){
        this.target = target;
    }

    public void actionPerformed(ActionEvent e){
        final List tests = new ArrayList();
        tests.add(target);
        AppContext.getInstance().editorPanel.saveAll();
        ProgressDialog2 p = new ProgressDialog2(AppContext.getFrame(), "JUnit launcher", false);
        new Thread(new JUnitRunTask(new JUnitRunAction(false), tests, p)).start();
    }
}
