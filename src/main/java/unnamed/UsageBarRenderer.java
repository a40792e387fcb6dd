/*
 * Draws column 4 with one shared UsageBarPanel, set to the row's FolderEntry and to the table's
 * selection or normal background. Every other column goes to the default renderer.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

class UsageBarRenderer extends DefaultTableCellRenderer {
    UsageBarRenderer(final FolderDialog dialog) {
        owner = dialog;
        renderPanel = new UsageBarPanel(owner);
    }
    @Override
    public Component getTableCellRendererComponent(
                     JTable table, Object value, boolean isSelected,
                     boolean isFocused, int row, int col) {
        if( col==4 ) {
            if( isSelected )
                renderPanel.setBackground( UIManager.getColor("Table.selectionBackground") );
            else
                renderPanel.setBackground( UIManager.getColor("Table.background") );
            // The same panel serves every row, so its entry and background must be set on each
            // call before it is painted.
            renderPanel.setEntry( (FolderEntry)value );
            return renderPanel;
        }
        else
            return super.getTableCellRendererComponent(table, value, isSelected, isFocused, row, col);
    }
    final FolderDialog owner;
    UsageBarPanel renderPanel;
}
