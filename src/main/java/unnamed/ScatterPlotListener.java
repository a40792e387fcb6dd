/*
 * Plots the owner's column on the vertical axis against another column, chosen from
 * ColumnMenuListener's menu, on the horizontal axis. Values are paired by their position in the
 * two numeric lists.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

class ScatterPlotListener implements ActionListener {
	final int otherColumn;
	final String otherName;
	final ColumnMenuListener owner;
	
	ScatterPlotListener(ColumnMenuListener owner, int otherColumn, String otherName) {
		this.owner = owner; this.otherColumn = otherColumn; this.otherName = otherName;
	}

	public void actionPerformed(ActionEvent e) {
        List data1 = ColumnData.numericValues(owner.model, owner.column, true);
        List data2 = ColumnData.numericValues(owner.model, otherColumn, true);
        
        // For a column "y" plotted against "x", the title reads "Plot for y = f(x)".
        String title = "Plot for " + owner.columnName + " = f(" + otherName + ")";
        final PolylinePlot pp = new PolylinePlot("col "+owner.columnName);
        // The loop runs over the length of the second list, so the first list must hold at least
        // as many values or get(i) throws.
        for(int i=0; i<data2.size(); i++) pp.addPoint(((Double)data2.get(i)).doubleValue(), ((Double)data1.get(i)).doubleValue());

        final ChartDialogBuilder cdb = new ChartDialogBuilder(title);
        cdb.addSeries(pp);
        cdb.zoomToFit(); cdb.zoomOut(false, true); cdb.createDialog(owner.parentWindow);
	}
}
