/*
 * Shows the chart's series in a four-column table inside a dialog placed beside the chart's
 * window. The constructor builds the table and opens the dialog, and refresh rebuilds one
 * SeriesRow per chart element. A popup trigger on the table opens a menu whose reorder and style
 * actions work on the selected rows and call back into refresh.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * table of the chart's series, shown in a legend dialog
 */
public final class SeriesTablePanel extends JPanel {
	final PlotPanel chart;
	ListTableModel2 tableModel = new ListTableModel2(4);
	final TablePanel tablePanel;
	JDialog legendDialog = null;
	public SeriesTablePanel(PlotPanel chart) {
		super(new BorderLayout());
		this.chart = chart;
		tableModel.setColumnNames(new String[] { "pos", "view", "style", "name" });
		tableModel.setColumnWidths(3, 3, 4, 16);
		// Only the view and name columns are editable, matching the columns SeriesRow.putValue
		// handles.
		tableModel.setEditableColumns(new int[] { 1, 3 });
		tablePanel = tableModel.createTablePanel();
		// The dialog opens during construction, before any rows exist; rows appear only after
		// refresh.
		showLegendDialog();
		tablePanel.getTable().addMouseListener(new LegendTableMouseAdapter(this));
	}

	void showPopupMenu(JTable table, MouseEvent me) {
		JPopupMenu menu = new JPopupMenu();
		List list = tablePanel.getSelectedItems();
		menu.add("" + list.size() + " selected series");
		menu.addSeparator();
		// Reordering is offered only when at least one, but not every, series is selected.
		if(list.size()>0 && list.size() < chart.getElements().size()) {
			JMenuItem moveToFront = new JMenuItem("move to front");
			menu.add(moveToFront);
			moveToFront.addActionListener(new MoveToFrontListener(this, list));
			JMenuItem moveToBack = new JMenuItem("move to back");
			menu.add(moveToBack);
			moveToBack.addActionListener(new MoveToBackListener(this, list));
		}

		if (list.size() > 0) {
			JMenuItem menuItem = new JMenuItem("edit style...");
			menu.add(menuItem);
			menuItem.addActionListener(new EditStyleListener(this, list));
		}
		// The menu always shows the selection count, even when nothing is selected and no actions
		// follow.
		menu.show(table, me.getX(), me.getY());// on the click point
	}

	/**
	 * Creates a new dialog on every call and replaces the stored one: it sits just right of the
	 * chart's window at the same top, 200 pixels wide and as tall as the window, and is then kept
	 * within the screen.
	 */
	void showLegendDialog() {
		Window window = SwingUtils.getParentWindow(chart);
		legendDialog = SwingUtils.createDialog(window, "Legend -- " + chart.getTitle(), tablePanel.getComponent());
		legendDialog.setLocation(window.getWidth()+window.getLocation().x, window.getLocation().y);
		legendDialog.setSize(200, window.getHeight());
		WindowPlacement.keepWithinScreen(legendDialog);
	}
	public void refresh() {
		// Rows are cleared and re-added through the table model's EDT methods, one row per chart
		// element in list order, so the pos column follows the drawing order.
		tableModel.clearRowsOnEdt();
		List legendItems = chart.getElements();
		for (Plottable s : (List<Plottable>) legendItems) {
			tableModel.addRowsOnEdt( new SeriesRow[]{new SeriesRow(this, s)});
		}
		// Reopens the dialog when it was never made or has been closed.
		if(legendDialog==null || !legendDialog.isVisible())
			showLegendDialog();
	}
}
