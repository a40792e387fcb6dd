/*
 * Status-bar panel that samples JVM memory on a schedule, shows the used amount in megabytes and
 * offers a popup menu of memory tools. Each sample is appended to a history list. Once a chart
 * exists, each sample is also added to the chart's two series, and the chart refreshes only while
 * its dialog is visible. The graph, dialog and series fields start null and are shared with the
 * menu listeners.
 */
package unnamed;

import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public final class MemoryMonitorPanel extends JPanel {
    final JLabel jvmLabel;
    final JLabel appLabel;
    final DecimalFormat formatter;
    /**
     * When false, the label is blanked but the tooltip still reports both values. The check box in
     * the popup shows this state.
     */
    boolean showMemory;
    /**
     * Raw list. Each element is a long[3] holding the time in milliseconds, total memory and used
     * memory, both in bytes.
     */
    ArrayList history;
    ChartDialogBuilder graph;
    JDialog graphDialog;
    PolylinePlot totalSeries;
    PolylinePlot appSeries;

    public MemoryMonitorPanel() {
        this.jvmLabel = new JLabel();
        this.appLabel = new JLabel();
        // The pattern "#" prints a whole number with no grouping, so 123.6 shows as 124.
        this.formatter = new DecimalFormat("#");
        this.showMemory = true;
        this.history = new ArrayList();
        this.graph = null;
        this.graphDialog = null;
        this.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 2));
        this.setOpaque(false);
        this.add(this.jvmLabel);
        this.add(this.appLabel);
        this.addMouseListener(new MemoryPopupListener(this));
        // Sampling starts from the constructor, so every panel instance runs its own scheduler.
        this.startScheduler();
    }

    /**
     * Builds a new popup on each call and places it at the click point. The check box starts from
     * the current showMemory value, and the last item shows the date and time when the menu
     * opened.
     */
    final void showMenu(MouseEvent event) {
        JPopupMenu menu = new JPopupMenu();
        JMenuItem gcItem = new JMenuItem("Perform Garbage Collection");
        menu.add(gcItem);
        gcItem.addActionListener(new GcActionListener(this));
        JMenuItem releaseItem = new JMenuItem("Liberate Resources");
        releaseItem.setToolTipText("<html><body>Clears the cached syntaxtrees and clipboard history.");
        menu.add(releaseItem);
        releaseItem.addActionListener(new ReleaseResourcesListener(this));
        JMenuItem plotItem = new JMenuItem("Plot mem history", Icons.linesIcon(16.0, 12.0));
        menu.add(plotItem);
        plotItem.addActionListener(new PlotHistoryListener(this));
        menu.addSeparator();
        JMenuItem clearItem = new JMenuItem("Clear memory history", Icons.tinyCrossIcon);
        menu.add(clearItem);
        menu.addSeparator();
        clearItem.addActionListener(new ClearHistoryListener(this));
        JMenuItem inspectItem = new JMenuItem("Inspect tIDE vith VisualVM", Icons.bubblesIcon(18, 18));
        menu.add(inspectItem);
        inspectItem.addActionListener(new InspectVisualVmListener(this));
        JCheckBoxMenuItem displayItem = new JCheckBoxMenuItem("View memory Display", this.showMemory);
        menu.addSeparator();
        menu.add(displayItem);
        displayItem.addActionListener(new ToggleMemoryDisplayListener(this, displayItem));
        menu.addSeparator();
        menu.add(new JMenuItem("" + TimeUtils.dateTimeWeekFormat.format(System.currentTimeMillis()), Icons.uncheckedCircleIcon));
        menu.show(this, event.getX(), event.getY());
    }

    // samples the memory usage every 5 seconds
    private void startScheduler() {
        // The first sample runs at once (delay 0). Each later one starts five seconds after the
        // previous one finishes, not on a fixed rate.
        Executors.newSingleThreadScheduledExecutor().scheduleWithFixedDelay(new MemorySamplerTask(this), 0L, 5L, TimeUnit.SECONDS);
    }

    /**
     * Takes one memory sample, records it and updates the label and tooltip.
     */
    final void refresh() {
        long totalMemory = Runtime.getRuntime().totalMemory();
        // Used memory is the heap currently reserved minus its free part. Both values are in
        // bytes.
        long usedMemory = totalMemory - Runtime.getRuntime().freeMemory();
        this.history.add(new long[]{System.currentTimeMillis(), totalMemory, usedMemory});
        // refresh requires totalSeries, appSeries and graphDialog to be set whenever graph is
        // non-null.
        if (this.graph != null) {
            this.totalSeries.addPoint(System.currentTimeMillis(), totalMemory);
            this.appSeries.addPoint(System.currentTimeMillis(), usedMemory);
            if (this.graphDialog.isVisible()) {
                this.graph.refreshIfSelected();
            }
        }

        // Megabytes here are decimal, 1.0E6 bytes each, so 268,435,456 bytes shows as 268 MB.
        double totalMb = totalMemory / 1.0E6;
        double usedMb = usedMemory / 1.0E6;
        if (this.showMemory) {
            this.appLabel.setText("" + this.formatter.format(usedMb) + " MB ");
        } else {
            this.appLabel.setText(" ");
        }

        this.setToolTipText("JVM " + this.formatter.format(totalMb) + " MB" + "     App " + this.formatter.format(usedMb) + " MB");
    }
}
