/*
 * Builds an editor for the series held by a legend mouse listener. The series adds its options,
 * bound to the legend's chart, to a FormPanel(2). That form becomes the single tab of a dialog
 * parented to the chart's window.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTabbedPane;

/** Opens a dialog with the editors of a series. */
class EditDialogListener implements ActionListener {
    final LegendSeriesMouseListener owner;

    EditDialogListener(LegendSeriesMouseListener owner) {
        this.owner = owner;
    }

    @Override public void actionPerformed(ActionEvent e) {
        JTabbedPane tabs = new JTabbedPane();
        FormPanel form = new FormPanel(2);
        owner.series.addOptions(form, owner.legendPanel.chart);
        // Joining with the empty string gives the tab the text null for a null name instead of a
        // null title.
        tabs.addTab("" + owner.series.getName(), form);
        SwingUtils.createDialog(SwingUtils.getParentWindow(owner.legendPanel.chart), "edit -- "+owner.series.getName(), tabs);
    }
}
