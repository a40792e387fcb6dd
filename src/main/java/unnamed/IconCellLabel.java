/*
 * Opaque label that renders Icon values as an icon and other values as text starting with Not an
 * icon. Each call sets only the icon or only the text, so the other keeps what an earlier value
 * left.
 */
package unnamed;

import javax.swing.Icon;
import javax.swing.JLabel;

class IconCellLabel extends JLabel implements CellValueComponent {
  final ValueCellRenderer owner;
  public IconCellLabel(ValueCellRenderer owner) {
    super();
    this.owner = owner;
    setOpaque(true);
  }


  public void setValue(Object value) {
    if (value instanceof Icon) {
      setIcon((Icon)value);
    }
    else {
      setText("Not an icon: "+value);
    }
  }
}
