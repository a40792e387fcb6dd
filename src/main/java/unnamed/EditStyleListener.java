/*
 * Builds one tab per selected series, each holding a two-column form that the series fills with
 * its own options, then shows the tabs in a dialog owned by the legend dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JTabbedPane;

class EditStyleListener implements ActionListener {
	final List selected;
	final SeriesTablePanel panel;

	EditStyleListener(SeriesTablePanel panel, List list) {
		super();
		this.panel = panel;
		this.selected = list; 
	}
	public void actionPerformed(ActionEvent evt) {
		JTabbedPane tabs = new JTabbedPane();
		// Each element is cast to SeriesRow, so any other element type throws ClassCastException
		// here.
		for(SeriesRow row : (List<SeriesRow>)selected) {
			FormPanel form = new FormPanel(2);
			Plottable series = row.series;
			series.addOptions(form, panel.chart);
			// Concatenating with an empty string turns a null name into the text "null" instead of
			// failing.
			tabs.addTab("" + series.getName(), form);
		}
		SwingUtils.createDialog(panel.legendDialog, "edit", tabs);
	}
}
