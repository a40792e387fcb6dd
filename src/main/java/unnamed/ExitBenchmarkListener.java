/*
 * Action listener that runs the benchmark with the single option -exit for a fixed install, file
 * and argument list.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import snow.benchmark.BenchCaller;

class ExitBenchmarkListener
    implements ActionListener
{
    final JavaInstall item;
    final File file;
    final List args;
    final FileFilters panel;

    ExitBenchmarkListener(FileFilters panel, JavaInstall item, File file, List args)
    {
        this.panel = panel;
        this.item = item;
        this.file = file;
        this.args = args;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        BenchCaller.runBenchmark(panel, item.javaExe, file, args, Arrays.asList("-exit"));
        // With Shift held, ten more runs follow the first, eleven calls in total; without Shift
        // there is one run.
        if (SwingUtils.isShiftPressed(e)) {
            for(int i=0; i<10; i++) {
                BenchCaller.runBenchmark(panel, item.javaExe, file, args, Arrays.asList("-exit"));
            }
        }
    }
}
