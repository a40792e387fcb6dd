/*
 * Builds a bordered legend box inside the chart: a header row with a small menu button and a
 * two-column form that showLegend fills with a line sample and name for each visible series. The
 * constructor adds the panel to the chart and wires the button to LegendMenuListener, but the box
 * stays empty until showLegend populates, sizes and places it.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * A box in the corner of the chart with line segments and names of the series
 */
public final class LegendPanel extends JPanel {
	final PlotPanel chart;
	final FormPanel itemsPanel;
	final JPanel headerPanel;

	/**
	 * Ctor
	 *
	 * @param chart chart to place this panel within
	 */
	public LegendPanel(PlotPanel chart) {
		super(new BorderLayout());
		itemsPanel = new FormPanel(2);
		this.chart = chart;
		// Border and background are shaded from the chart's background, while the item rows keep
		// the chart's own background.
		setBorder(new LineBorder(NamedColors.shade(chart.getBackground(), 20.0F)));
		setBackground(NamedColors.shade(chart.getBackground(), 5.0F));
		itemsPanel.setBackground(chart.getBackground());
		new WindowResizer(this, true);
		
		add(itemsPanel, BorderLayout.CENTER);
		chart.add(this);
		// tiny menu button:
		{
			JButton button = (JButton) SwingUtils.styleButton(new JButton(""));
			button.setPreferredSize(new Dimension(22, 11));
			headerPanel = SwingUtils.rightAlignedPanel(button, 0);
			add(headerPanel, BorderLayout.NORTH);
			button.addActionListener(new LegendMenuListener(this, chart, button));
		}
	}

	/**
	 * Add all visible series in the chart
	 */
	public void showLegend() {
		headerPanel.setVisible(true);
		// Old rows are cleared first so repeated calls do not duplicate entries.
		itemsPanel.removeAll();;
		List elements = chart.getElements();
		for (Plottable plottable : (List<Plottable>) elements) {
			if (plottable.isVisible()) {
				// Each visible series adds two cells in order, its line sample then its name,
				// filling one row of the two-column form.
				JLabel line = chart.createElementLabel(plottable);
				itemsPanel.addComponent(line);
				JLabel label = itemsPanel.addLabel(plottable.getName());
				// Tooltips depend on the series type: a band or bins series shows its HTML-escaped
				// text form, and a polyline shows its point count, for example "42 points".
				if (plottable instanceof RangeBandPlot) {
					String hint = "" + plottable;
					label.setToolTipText("" + HtmlEscaper.escape(hint));
				} else if (plottable instanceof BinsStyle) {
					BinsStyle stats = (BinsStyle) plottable;
					String hint = "" + stats.getData();
					label.setToolTipText("" + HtmlEscaper.escape(hint));
				} else if (plottable instanceof PolylinePlot) {
					PolylinePlot element2d = (PolylinePlot) plottable;
					int number = element2d.getPointCount();
					label.setToolTipText(number + " points");
				}
				line.addMouseListener(new LegendSeriesMouseListener(this, plottable, line));
			}
		}
		// Size and position are set directly rather than left to a layout; the fixed (20, 20) spot
		// is only kept when the chart is not yet showing.
		this.setSize(this.getPreferredSize());
		this.setLocation(20, 20);
		this.setVisible(true);
		this.updateUI();
		if(!chart.isShowing()) { // chart not shown yet: finish later
			EventQueue.invokeLater( new ListenerInstaller(this));
		} else {			
			// Once the chart is on screen the box is aligned to its top right, 25 pixels in from
			// the right edge and 10 pixels below the axes' top margin.
			WindowPlacement.alignTopRight(this, chart, new Point(-25, (int)chart.axes.topMargin+10));
		}
	}


}
