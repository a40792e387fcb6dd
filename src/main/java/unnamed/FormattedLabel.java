/*
 * Renders a cell value as text on an opaque label: through the Format if one is set, otherwise as
 * array contents for object arrays, otherwise by string conversion.
 */
package unnamed;

import java.text.Format;
import java.util.Arrays;

import javax.swing.JLabel;

class FormattedLabel extends JLabel implements CellValueComponent {
	public FormattedLabel(ValueCellRenderer styles) { this.styles = styles;  setOpaque(true); }
    Format format = null;
	final ValueCellRenderer styles;
	
    void setFormat(Format fmt) { format = fmt; }
    
    public void resetStyle() {
        setBorder(ValueCellRenderer.emptyBorder);
        setOpaque(true);
    }

	public void setValue(Object value) {
		if(format != null) {
			try {
				// If the Format rejects the value, the raw value is shown after an error marker
				// instead of the exception escaping rendering.
				setText(format.format(value));
			}
			catch(Exception pe) {
				setText("<fmt err> " + value);  // use "" + value conversion...
			}
			return;
		}
		// Only object arrays match here; a primitive array falls through to plain string
		// conversion.
		if(value instanceof Object[]) {
			Object o[] = (Object[])value;
			setText(Arrays.toString(o));
		}
		else setText("" + value);
	}
}
