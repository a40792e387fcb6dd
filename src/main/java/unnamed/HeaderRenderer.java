package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Names of the usage matrix: written upwards in the column header, and as plain labels in the row
 * header. The clicked row or column is shown in bold.
 */
final class HeaderRenderer extends JLabel implements TableCellRenderer {
    final UsageMatrixDialog dialog;
    final boolean columnHeader;
    final int width;
    boolean compact = false;
    private int index;

    HeaderRenderer(UsageMatrixDialog dialog, boolean columnHeader, int width) {
        this.dialog = dialog;
        this.columnHeader = columnHeader;
        this.width = width;
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        index = columnHeader ? column : row;
        // The column header shows the same (shortened) names as the row header.
        setText(columnHeader ? "" + dialog.rowNameTable.getModel().getValueAt(column, 0) : "" + value);
        final boolean selected = index == (columnHeader ? dialog.selectedColumn : dialog.selectedRow);
        setFont(dialog.tableFont.deriveFont(selected ? java.awt.Font.BOLD : java.awt.Font.PLAIN));
        setBackground(selected ? new Color(220, 230, 255) : UIManager.getColor("TableHeader.background"));
        setToolTipText(dialog.data.getClassNames()[index]);
        return this;
    }

    @Override
    public Dimension getPreferredSize() {
        if (columnHeader) {
            return new Dimension(10, compact ? 50 : width);
        }
        return new Dimension(compact ? 110 : width, super.getPreferredSize().height);
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (!columnHeader) {
            super.paintComponent(g);
            return;
        }
        final Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(getBackground());
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.setColor(Color.gray);
        g2.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight());
        g2.setColor(getForeground());
        g2.setFont(getFont());
        // Text runs from the bottom upwards.
        g2.translate(getWidth() / 2 + g2.getFontMetrics().getAscent() / 2 - 1, getHeight() - 2);
        g2.rotate(-Math.PI / 2);
        g2.drawString(getText(), 0, 0);
        g2.dispose();
    }
}
