package unnamed;

import javax.swing.table.TableColumnModel;

/**
 * Rows and columns of a ProfilerView: the view's parsed rows under its current column names.
 */
final class ProfileResultModel extends FilterableTableModel
{
   final ProfilerView view;

   ProfileResultModel(ProfilerView view)
   {
      this.view = view;
   }

   public int getRowCount()
   {
      return view.rows.size();
   }

   public int getColumnCount()
   {
      return view.columnNames.length;
   }

   @Override
   public String getColumnName(int col)
   {
      return view.columnNames[col];
   }

   public Object getValueAt(int row, int col)
   {
      if (row < 0 || row >= view.rows.size()) return null;
      return ((ProfileRow)view.rows.get(row)).getValue(col);
   }

   /**
    * Tells the table that rows and columns changed, then applies the view's column widths.
    */
   void fireChanged()
   {
      fireTableStructureChanged();
      TableColumnModel cm = view.table.getColumnModel();
      for (int i=0;i<cm.getColumnCount() && i<view.columnWidths.length;i++)
         cm.getColumn(i).setPreferredWidth(view.columnWidths[i]*8);
   }
}
