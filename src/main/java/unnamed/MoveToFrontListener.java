/*
 * Moves every selected series to the end of the chart's element list, then refreshes the table and
 * repaints the chart.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

class MoveToFrontListener implements ActionListener {
	final List selected;
	final SeriesTablePanel panel;

	MoveToFrontListener(SeriesTablePanel panel, List list) {
		super();
		this.panel = panel;
		this.selected = list; 
	}
	public void actionPerformed(ActionEvent evt) {
		for(SeriesRow row : (List<SeriesRow>)selected) {
			// Removing before appending keeps each series in the list only once; rows are appended
			// in selection order, so the last selected row ends up last.
			panel.chart.getElements().remove(row.series);
			panel.chart.getElements().add(row.series);//end of list = foreground
		}
		panel.refresh();
		panel.chart.repaint();
	}
}
