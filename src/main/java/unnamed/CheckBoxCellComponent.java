/*
 * Opaque check box that renders table cells, using the renderer's shared empty border.
 */
package unnamed;

import javax.swing.JCheckBox;

class CheckBoxCellComponent extends JCheckBox implements CellValueComponent {
  final ValueCellRenderer owner;
  public CheckBoxCellComponent(ValueCellRenderer owner) {
    super();
    this.owner = owner;
    applyStyle();
  }

  public void applyStyle() {
    setBorder(ValueCellRenderer.emptyBorder);
    setOpaque(true);
  }

  public void setValue(Object value) {
    if (value instanceof Boolean) {

      setSelected(((Boolean) value).booleanValue());
    }
    else {
      try {
        // Non-Boolean values are parsed from their string form, so only text equal to true, in any
        // case, ticks the box.
        boolean bb = Boolean.parseBoolean("" + value);
        setSelected(bb);
      }
      catch (Exception e) {

      }
    }
  }
}
