/*
 * Collects the table's rows in their displayed order and passes them to the window's export. Each
 * view index is mapped through the row mapper into the backing row list. The export also gets a
 * row limit and the header and quote options.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JTable;

class RowExportAction implements ActionListener
{
   public void actionPerformed(ActionEvent e)
   {
      // -1 is passed when the limit box is off; a non-numeric limit field throws
      // NumberFormatException, which is not caught here.
      int limit=-1;
      if (owner.limitBox.isSelected())
      {
         limit=Integer.parseInt(owner.limitField.getText().trim());
      }

      ArrayList viewRows=new ArrayList();
      int rows=table.getRowCount();
      // JTable.getRowCount counts rows as displayed, so rows removed by a filter are left out.
      for (int i=0; i<rows; i++)
         viewRows.add(this.rows.get(mapper.toModelRow(i)));
      owner.export(viewRows, limit, owner.headerBox.isSelected(), owner.quoteBox.isSelected());
   }

   RowExportAction(MainWindow owner, JTable table, ArrayList rows, RowMapper mapper)
   {
      this.owner=owner;
      this.table=table;
      this.rows=rows;
      this.mapper=mapper;
   }

   final MainWindow owner;
   final JTable table;
   final ArrayList rows;
   final RowMapper mapper;
}
