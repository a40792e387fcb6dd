/*
 * Handles the legend's small menu button by building a fresh popup on every click with hide,
 * hide-title, update, edit and opaque-toggle items. Each item's listener keeps this object as its
 * owner and reads the legend panel, chart or button through its fields, so these three fields must
 * stay set for the items to work.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class LegendMenuListener implements ActionListener {
	final PlotPanel chart;
	final JButton button;
	final LegendPanel legendPanel;
	LegendMenuListener(LegendPanel legendPanel, PlotPanel chart, JButton button){
		this.legendPanel = legendPanel;
		this.chart = chart;
		this.button = button;
	}
	public void actionPerformed(ActionEvent evt) {
		JPopupMenu menu = new JPopupMenu();
		JMenuItem item;
		item = new JMenuItem("hide legend");
		menu.add(item);
		item.addActionListener(new HideLegendListener(this));
		item = new JMenuItem("hide legend title only (reappear on update)");
		menu.add(item);
		item.addActionListener(new HideLegendTitleListener(this));
		item = new JMenuItem("update legend");
		item.setAccelerator(chart.legendKey); 
		menu.add(item);
		item.addActionListener(new UpdateLegendListener(this));
		item = new JMenuItem("edit");
		item.setAccelerator(chart.editKey); 
		menu.add(item);
		item.addActionListener(new EditSeriesListener(this));
		// The check box starts from the panel's current opaque state, so a toggle always flips
		// what is on screen.
		JCheckBoxMenuItem opaqueItem = new JCheckBoxMenuItem("opaque background",
				legendPanel.isOpaque());
		menu.add(opaqueItem);
		opaqueItem.addActionListener(new OpaqueToggleListener(this, opaqueItem));
		// Opens the popup just below the button, aligned with its left edge.
		menu.show(button, 0, button.getHeight());
	}
}
