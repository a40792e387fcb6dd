/*
 * Action listener that starts the benchmark through BenchCaller, passing the FileFilters panel it
 * was built with.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import snow.benchmark.BenchCaller;

class BenchmarkListener
    implements ActionListener
{
    final FileFilters panel;

    BenchmarkListener(FileFilters panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        BenchCaller.startBenchmark(panel);
    }
}
