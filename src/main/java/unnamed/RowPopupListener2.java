package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

/** listens for popup (mouse RMB) in the JTable
 *  creates the popup JMenu
 */
class RowPopupListener2 
    extends MouseAdapter
{
    final MainWindow owner;
    final JTable table;
    final ArrayList rows;
    final RowMapper sorter;
    final ListTableModel tableModel;
    
    RowPopupListener2(MainWindow owner, JTable table, 
        ArrayList rows, RowMapper sorter, ListTableModel tableModel)
    {
        super();
        this.owner = owner;
        this.table = table;
        this.rows = rows;
        this.sorter = sorter;
        this.tableModel = tableModel;
    }
    
    /** shows the popup if trigger */
    public final void mousePressed(MouseEvent e) 
    {
        // The trigger is checked on both press and release because platforms differ in which event
        // reports it.
        if (e.isPopupTrigger())
            showPopup(e);
    }
    
    /** shows the popup if trigger */
    public final void mouseReleased(MouseEvent e) 
    {
        if (e.isPopupTrigger())
            showPopup(e);
    }
    
    /** shows the popup */
    void showPopup(MouseEvent e)
    {
        JPopupMenu pop = new JPopupMenu();
        // remove X lines
        // |- get selected rows
        final int[] selRows = table.getSelectedRows();
        // With no selection the item still shows, reading 0 lines, and removes nothing.
        JMenuItem mi = new JMenuItem("Remove "+selRows.length+" selected lines", Icons.smallCrossIcon);
        pop.add(mi);
        mi.addActionListener(new RemoveRowsListener2(this, selRows));
        pop.show(table, e.getX(), e.getY());
    }
}
