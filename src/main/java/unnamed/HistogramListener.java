/*
 * Opens a histogram dialog for a list of values. The values go into a DataSeries, which is
 * finished before BinsStyle bins it, and the bins are added to a chart builder that fits the view
 * to them before creating the dialog over the given window.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

final class HistogramListener implements ActionListener {
	final List data;
    final String title;
    final Window parentWindow;

    HistogramListener(List data, String title, Window parentWindow) {
    	this.data = data; this.title = title; this.parentWindow = parentWindow;
    }

    public void actionPerformed(ActionEvent e) {
    	final DataSeries ds = new DataSeries();
		ds.addValues(data);
		ds.finish();
		BinsStyle bins = new BinsStyle(ds, "Histogram");

		final ChartDialogBuilder cdb = new ChartDialogBuilder("Histogram for " + title);
		
		cdb.addSeries(bins);
		// Zooming is done before createDialog, so the dialog opens with the fitted view.
		cdb.zoomToFit(); cdb.zoomOut(false, true); cdb.createDialog(parentWindow);
	}
}
