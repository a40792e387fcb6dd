/*
 * Event-thread task run after a refresh: clears the panel's mapped rows, sorts on the histogram's
 * last column with the flag false, and reloads the rows.
 */
package unnamed;

class HistoRefreshTask implements Runnable
{
   final HistoRefreshListener listener;
   HistoRefreshTask(HistoRefreshListener listener)
   {
      this.listener = listener;
   }
   
   @Override
   public void run()
   {                                            
      listener.panel.tableModel.clearRows();
      listener.panel.tableModel.setSortColumn(
         listener.histogram.getColumnCount()-1,false);
      listener.panel.tableModel.refresh();
   }
   
}
