/*
 * Plots one column's numeric values against their row position in a line chart dialog owned by the
 * given window.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

final class PlotListener implements ActionListener {
    final RowMapper model;
    final int column;
    final String columnName;
    final Window parentWindow;

    PlotListener(RowMapper model, int column, String columnName, Window parentWindow) {
        this.model = model;
        this.column = column;
        this.columnName = columnName;
        this.parentWindow = parentWindow;
    }

    public void actionPerformed(ActionEvent e) {
        // The elements are cast to Double below, so the list must hold only Doubles.
        List data = ColumnData.numericValues(model, column, true);

        String title = "Plot for " + columnName;
        final PolylinePlot pp = new PolylinePlot("col "+columnName);
        // The x axis starts at 1, so the third value is plotted at x = 3.
        for(int i=0; i<data.size(); i++) pp.addPoint(i + 1, ((Double)data.get(i)).doubleValue());

        final ChartDialogBuilder cdb = new ChartDialogBuilder(title);
        cdb.addSeries(pp);
        cdb.zoomToFit(); cdb.zoomOut(false, true); cdb.createDialog(parentWindow);
	}
}
