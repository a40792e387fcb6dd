package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * A Swing dialog that presents a set of color values, so that the
 * user can select one of them.
 * 
 */
public class ColorNamesDialog extends JDialog {

	private final ColorTableModel model;
	private final RowMapper filteredModel;
	private final JTable table;
	private final DialogButtonPanel buttonPanel;

	/**
	 * Creates a dialog with a set of colors to choose from.
	 */
	public ColorNamesDialog(Window owner) {
		// The title shows how many named colors exist. DOCUMENT_MODAL blocks only windows in the
		// owner's document.
		super(owner,"Color names explorer [" + NamedColors.getColors().size() + " colors]",
				Dialog.ModalityType.DOCUMENT_MODAL);
		this.setLayout(new BorderLayout());
		model = new ColorTableModel(this);
		filteredModel = new RowMapper(model, 0, true);
		table = new JTable(filteredModel);
		this.add(new JScrollPane(table),BorderLayout.CENTER);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
		filteredModel.bindTable(table);
		final ValueCellRenderer renderer = new ValueCellRenderer(filteredModel, table);
		table.setDefaultRenderer(Object.class, renderer);
		table.setDefaultEditor(Object.class, new CompositeCellEditor());
		this.add(new FilterPanel("Filter: ", null, filteredModel),BorderLayout.NORTH);
		buttonPanel=new DialogButtonPanel(this,true,true,"Choose Color");
		this.add(buttonPanel,BorderLayout.SOUTH);
		this.setSize(770,650);
		this.setLocationRelativeTo(null);
		// Being modal, this call blocks until the dialog closes, so the constructor returns only
		// after the user chose or cancelled.
		this.setVisible(true);
	}

	/**
	 * Get the Color selected by the user
	 * 
	 * @return the selected color, or null if cancelled or nothing is selected
	 */
	public Color getSelectedColor() {
		if (buttonPanel.isCancelled()) {
			return null;
		}
		
		int row = table.getSelectedRow();
		if (0 > row) {
			return null;
		}
		// The table shows the filtered model, so the view row is translated to a model row; a
		// negative result yields null.
		row = filteredModel.toModelRow(row);
		if (row < 0) {
			return null;
		}
		return model.colorAt(row);
	}
	
}
