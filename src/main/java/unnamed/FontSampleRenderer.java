package unnamed;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Shows the sample text in the font of the cell. */
class FontSampleRenderer extends DefaultTableCellRenderer {
    private String sample = "AaBbCc 0123";

    void setSample(String sample) {
        this.sample = sample;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, sample, isSelected, hasFocus, row, column);
        if (value instanceof Font) setFont((Font) value);
        return this;
    }
}
