/*
 * Action listener holding a JavaInstall, a file, argument and option lists, and a panel, all fixed
 * at construction. On each action it asks BenchCaller to run the benchmark with that install's
 * java executable.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import snow.benchmark.BenchCaller;

class BenchmarkRunListener
    implements ActionListener
{
    final JavaInstall item;
    final File file;
    final List args;
    final List options;
    final FileFilters panel;

    BenchmarkRunListener(FileFilters panel, JavaInstall item, File file, List args, List options)
    {
        this.panel = panel;
        this.item = item;
        this.file = file;
        this.args = args;
        this.options = options;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // item.javaExe is read when the action fires, not when the listener is built.
        BenchCaller.runBenchmark(panel, item.javaExe, file, args, options);
    }
}
