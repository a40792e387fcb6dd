/*
 * Action listener that runs the benchmark for a fixed install, file and argument list. It always
 * passes the single option -exit2 rather than a caller-supplied option list.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import snow.benchmark.BenchCaller;

class Exit2BenchmarkListener
    implements ActionListener
{
    final JavaInstall item;
    final File file;
    final List args;
    final FileFilters panel;

    Exit2BenchmarkListener(FileFilters panel, JavaInstall item, File file, List args)
    {
        this.panel = panel;
        this.item = item;
        this.file = file;
        this.args = args;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // A new one-element option list is built on every action.
        BenchCaller.runBenchmark(panel, item.javaExe, file, args, Arrays.asList("-exit2"));
    }
}
