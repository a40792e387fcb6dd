/*
 * Moves every selected series to the start of the chart's element list, then refreshes the table
 * and repaints the chart.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

class MoveToBackListener implements ActionListener {
	final List selected;
	final SeriesTablePanel panel;

	MoveToBackListener(SeriesTablePanel panel, List list) {
		super();
		this.panel = panel;
		this.selected = list; 
	}
	public void actionPerformed(ActionEvent evt) {
		for(SeriesRow row : (List<SeriesRow>)selected) {
			// Removing before inserting keeps each series in the list only once; since each goes
			// to index 0, the last selected row ends up first.
			panel.chart.getElements().remove(row.series);
			panel.chart.getElements().add(0, row.series);//begin of list = background
		}
		panel.refresh();
		panel.chart.repaint();
	}
}
