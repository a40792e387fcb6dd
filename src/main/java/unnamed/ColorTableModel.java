/*
 * Presents the named-color map as read-only table rows. The constructor copies the names into a
 * list that fixes the row order. Each cell is computed on demand from the row's name and the Color
 * looked up for it in the map.
 */
package unnamed;

import java.awt.Color;
import java.util.Map;
import java.util.Vector;

import javax.swing.SwingConstants;

/**
 * The table model of the table that presents the values of the named colors.
 * 
 */
class ColorTableModel extends FilterableTableModel {

	/**
	 * Row i is names.elementAt(i), in the order the map's key set gave at construction.
	 */
	private final Vector names = new Vector();
	private final Map colorMap;

	/**
	 * Creates the table model for the table that presents the colors to choose
	 * from.
	 */
	public ColorTableModel(ColorNamesDialog owner) {
		super();
		this.owner = owner;
		this.colorMap = NamedColors.getColors();
		names.addAll(colorMap.keySet());
	}

	String[] columnNames = new String[] { "name", "Color", "R", "G", "B", "h", "s", "b", "r+g+b/3", "r*g*b","html" };

	int columnWidths[] = new int[] { 11, 10, 4, 4, 4, 4, 4, 4,5,4 };

	final ColorNamesDialog owner;
	@Override
	public int getColumnWidth(int column) {
		if ((0 <= column) && (column < columnWidths.length)) {
			return columnWidths[column];
		}
		return -1;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	@Override
	public int getColumnAlignment(int column) {
		return SwingConstants.LEFT;
	}

	public Class getColumnClass(int column) {
		if (column == 1) {
			return Color.class;
		} else {
			return String.class;
		}
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		return names.size();
	}

	/**
	 * Gets the color at a certain row index.
	 * 
	 * @param rowIndex the model row
	 * @return the color of that row
	 */
	public Color colorAt(int rowIndex) {
		final String colorName = (String) names.elementAt(rowIndex);
		return (Color) colorMap.get(colorName);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		final String colorName = (String) names.elementAt(rowIndex);
		final Color color = (Color) colorMap.get(colorName);

		if (columnIndex == 0) {
			return colorName;
		} else if (columnIndex == 1) {
			// A name with no Color in the map shows as black in the color column.
			if (color == null) {
				return Color.black;
			} else {
				return color;
			}
		} else if (columnIndex == 2) {
			return color.getRed();
		} else if (columnIndex == 3) {
			return color.getGreen();
		} else if (columnIndex == 4) {
			return color.getBlue();
		} else {
			// Every column from 5 up computes this array first. RGBtoHSB fills hue, saturation and
			// brightness, each from 0 to 1; pure red (255,0,0) gives 0, 1, 1.
			final float hsb[] = new float[3];
			Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), hsb);
			if (columnIndex == 5) {
				return (double) hsb[0];
			} else if (columnIndex == 6) {
				return (double) hsb[1];
			} else if (columnIndex == 7) {
				return (double) hsb[2];
			} else if (columnIndex == 8) {
				return (int)(color.getRed()+color.getGreen()+color.getBlue()/3.0);
			} else if (columnIndex == 9) {
				// The largest possible value is 255*255*255 = 16,581,375, so the product fits an
				// int.
				return color.getRed()* color.getGreen()*color.getBlue();
			} else if (columnIndex == 10) {
				// getRGB packs alpha into the top byte, so an opaque color gives eight hex digits
				// and dropping two leaves RRGGBB: (255,128,0) gives ffff8000 and then #ff8000.
				return "#" + Integer.toHexString(color.getRGB()).substring(2);
			}

			return "?";
		}
	}

	/**
	 * Together with the empty setValueAt below, this keeps the table read-only.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public void setValueAt(Object obj, int rowIndex, int columnIndex) {
	}
}
