package unnamed;

/** Adds a placement listener to the chart when run. */
class ListenerInstaller implements Runnable {
    final LegendPanel owner;

    ListenerInstaller(LegendPanel owner) {
        this.owner = owner;
    }

    @Override public void run() {
        // Each run adds another adapter, so running this twice aligns the legend twice per event.
        owner.chart.addComponentListener(new PopupPlacementAdapter(this));
    }
}
