/*
 * Adapts one chart series to a table row: 0 is its live index in the chart's elements, 1
 * visibility, 2 a style label built once, and 3 its name; edits to 1 and 3 update the series and
 * repaint.
 */
package unnamed;

import javax.swing.JLabel;

	class SeriesRow implements IndexedValueListener {
		final Plottable series;
		final JLabel label;
		final SeriesTablePanel panel;
		SeriesRow(SeriesTablePanel panel, Plottable series){
			this.panel = panel;
			this.series = series;
			this.label = panel.chart.createElementLabel(series);
		}
		
		public final void putValue(int columnIndex, Object value) {
			if(columnIndex ==1) {
				// parseBoolean of the text form hides the series for anything except "true" in any
				// case.
				series.setVisible(Boolean.parseBoolean("" + value));
				panel.chart.repaint();
			}
			if(columnIndex ==3) {
				series.setName("" + value);
				panel.chart.repaint();
			}
		}

		public final Object getValue(int columnIndex) {
			if(columnIndex ==0)//index
				return panel.chart.getElements().indexOf(series);
			if(columnIndex ==1)//view
				return series.isVisible();
			if(columnIndex ==2)//style label
				return label;
			if(columnIndex ==3)
				return series.getName();
			return "?";
		}
	};
