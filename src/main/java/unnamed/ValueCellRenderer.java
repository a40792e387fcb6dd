/*
 * One table cell renderer that, for each cell, picks one of five reusable components by the
 * value's type and loads the value and font into it. It colors the component for selection, Nimbus
 * striping or plain table colors, then shades the row mapper's highlight column. Text cells also
 * get per-column alignment from the row mapper's model and an optional Format. Values that are
 * themselves Components are returned directly, painted with the chosen background.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.text.Format;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.UIResource;
import javax.swing.table.TableCellRenderer;

public class ValueCellRenderer implements TableCellRenderer {

  /**
   * Renderer components are shared by all cells; each call sets value, font and colors again
   * before returning one.
   */
  protected final FormattedLabel labelRenderer = new FormattedLabel(this);
  protected final ColorSwatchPanel colorRenderer = new ColorSwatchPanel();
  protected final CheckBoxCellComponent booleanRenderer = new CheckBoxCellComponent(this);
  protected final IconCellLabel iconRenderer = new IconCellLabel(this);
  protected final PainterPanel painterRenderer = new PainterPanel();

  /**
   * This is static and is replaced by refreshSizes in each new renderer. The check box reads it
   * only when built, and field initializers run before the constructor body, so the box gets the
   * value held before this instance's refreshSizes.
   */
  static Border emptyBorder = new EmptyBorder(1, 1, 1, 1);
  protected final RowMapper tableModel;
  private String fontText = null;

  public final void setFontText(String fontText) {
    this.fontText = fontText;
  }
  /**
   * Keys are boxed column numbers; a column with no entry gets a null format.
   */
  private Map formats = new HashMap();

  public void setFormat(int column, Format format) {
    formats.put(column, format);
  }


  int fontSize = 10;
  public ValueCellRenderer(RowMapper murks, JTable table) {
    super();
    refreshSizes();
    this.tableModel = murks;

    if (table != null) installRenderers(table);
  }

  public void installRenderers(JTable table) {
    table.setDefaultRenderer(Object.class, this);
    table.setDefaultRenderer(Double.class, this);
    table.setDefaultRenderer(Integer.class, this);
    table.setDefaultRenderer(Color.class, this);
    table.setDefaultRenderer(Boolean.class, this);
    table.setDefaultRenderer(Long.class, this);
    table.setDefaultRenderer(Date.class, this);
  }

  private void refreshSizes() {
    fontSize = UIManager.getFont("Table.font").getSize();
    // Padding is a quarter of the table font size: size 12 gives 3 px per side. Integer division
    // gives no padding for sizes under 4.
    emptyBorder = new EmptyBorder(fontSize / 4, fontSize / 4, fontSize / 4, fontSize / 4);
    labelRenderer.resetStyle();
  }

  /**
   * This method is responsible for returning the appropriate renderer for the value.
   */
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // Converting the view column to the model column keeps formats and the highlight column tied
    // to the data when columns are dragged.
    int modelColumn = table.convertColumnIndexToModel(column);
    CellValueComponent renderer = selectRenderer(value, modelColumn);
    // Font values reach the label renderer. It shows fontText, or a description such as "Font
    // Dialog, size=12", drawn in that font.
    if (value instanceof Font) {
      Font font = (Font) value;
      if (fontText != null && fontText.trim().length() > 0) {
        renderer.setValue(fontText);
      }
      else {
        renderer.setValue(("Font " + font.getFontName() + ", size=" + font.getSize()));
      }
      renderer.setFont(font);
    }
    else {
      renderer.setFont(table.getFont());
      renderer.setValue(value);
    }

    // Color cells keep the background the swatch took from the value, so they skip selection and
    // striping colors.
    if (!(value instanceof Color)) {
      if (isSelected) {
        renderer.setForeground(table.getSelectionForeground());
        renderer.setBackground(table.getSelectionBackground());
      }
      else if (SwingUtils.isNimbusActive()) {
        Color bg = null;
        if (bg == null || (bg instanceof UIResource)) {
          Color c = UIManager.getColor("Table.alternateRowColor");
          // Even rows (0, 2, 4, ...) take Table.alternateRowColor when the look and feel defines
          // one. Odd rows, or every row when it is undefined, get a copy of Table.background.
          if (c != null && (row % 2) == 0)
            bg = c;
          else
            bg = SwingUtils.copyColor(UIManager.getColor("Table.background"));
        }
        renderer.setForeground(table.getForeground());
        renderer.setBackground(bg);

      }
      else {
        renderer.setForeground(table.getForeground());
        renderer.setBackground(table.getBackground());
      }

    }
    // Shading comes after the colors above, so the highlight column stays shaded even on selected
    // rows and Color cells.
    if (tableModel != null) {
      if (modelColumn == tableModel.highlightColumn) {
        renderer.setBackground(NamedColors.shade(renderer.getBackground(), 6f));
      }
    }
    if (value instanceof Component) {
      Component c = (Component) value;
      if (c instanceof JComponent) {
        ((JComponent) c).setOpaque(true);
      }
      // The component is made opaque so this background is painted. It is returned instead of the
      // renderer, which only supplied the computed color.
      c.setBackground(renderer.getBackground());

      return c;
    }

    return (Component) renderer;
  }

  /**
   * Order matters: Color, Boolean and ImageIcon are checked before the Nimbus-only Border or
   * Painter test, and anything else goes to the label. For non-null label values it also sets
   * alignment and Format, mapping the column through the row mapper when one exists, so format
   * keys then refer to that mapped column.
   */
  private CellValueComponent selectRenderer(Object value, int modelColumn) {
    if (value == null) {
      return labelRenderer;
    }
    if (value instanceof Color) {
      return colorRenderer;
    }
    else if (value instanceof Boolean) {
      return booleanRenderer;
    }
    else if (value instanceof ImageIcon) {
      return iconRenderer;
    }
    else if (SwingUtils.isNimbusActive() &&
             ((value instanceof Border) || (value.getClass().getName().endsWith("Painter")))) {
      return painterRenderer;
    }
    else {
      if (tableModel != null) {
        int column2 = tableModel.toModelColumn(modelColumn);
        labelRenderer.setHorizontalAlignment(
            tableModel.getTableModel().getColumnAlignment(column2));
        labelRenderer.setFormat((Format) formats.get(column2));
      }
      else {
        labelRenderer.setFormat((Format) formats.get(modelColumn));
      }
      return labelRenderer;
    }
  }
}
