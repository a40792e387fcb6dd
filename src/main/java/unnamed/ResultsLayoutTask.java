/*
 * Event-thread task that replaces ProfilerView's loading panel with its main panel, then binds the
 * RowMapper to the table, rebuilds its rows and has the result model fire a change.
 */
package unnamed;

import java.awt.BorderLayout;

class ResultsLayoutTask implements Runnable
{
   final ProfilerView view;
   ResultsLayoutTask(ProfilerView view)
   {
       this.view = view;
   }
   @Override
   public void run()
   {
       view.remove(view.loadingPanel);      
       view.invalidate();
       view.add(view.mainPanel,BorderLayout.CENTER);
       view.updateUI();
       view.repaint();
       view.table.setModel(view.tableModel);
       view.tableModel.bindTable(view.table);
       view.tableModel.clearRows();
       view.tableModel.refresh();              
       view.resultModel.fireChanged();
   }
}
