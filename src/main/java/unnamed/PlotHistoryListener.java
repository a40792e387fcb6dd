package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the memory history as a chart of total and used heap (MB) over time. The chart is built
 * once; later samples are added by the panel's refresh.
 */
final class PlotHistoryListener implements ActionListener {
    final MemoryMonitorPanel panel;

    PlotHistoryListener(MemoryMonitorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (panel.graph == null) {
            ChartDialogBuilder graph = new ChartDialogBuilder("Memory history");
            panel.totalSeries = new PolylinePlot("JVM total");
            panel.appSeries = new PolylinePlot("used");
            for (Object o : panel.history.toArray()) {
                long[] sample = (long[]) o;
                panel.totalSeries.addPoint(sample[0], sample[1]);
                panel.appSeries.addPoint(sample[0], sample[2]);
            }
            graph.addSeries(panel.totalSeries);
            graph.addSeries(panel.appSeries);
            graph.zoomToFit();
            panel.graphDialog = graph.createDialog(panel);
            panel.graph = graph;
        } else {
            panel.graph.zoomToFit();
            panel.graphDialog.setVisible(true);
        }
    }
}
