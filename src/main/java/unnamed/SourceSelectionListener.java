package unnamed;

import java.io.File;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Shows the stack trace of the selected result row in the view's source panel.
 */
class SourceSelectionListener implements ListSelectionListener
{
   final ProfilerView view;
   final File file;

   SourceSelectionListener(ProfilerView view,File file)
   {
      this.view = view;
      this.file = file;
   }

   @Override
   public void valueChanged(ListSelectionEvent e)
   {
      if (e.getValueIsAdjusting() || !view.analysed) return;
      int sel = view.table.getSelectedRow();
      if (sel < 0) return;
      int row = view.tableModel.toModelRow(sel);
      if (row < 0 || row >= view.rows.size()) return;
      ProfileRow pr = (ProfileRow)view.rows.get(row);
      view.sourcePanel.setText(pr.source + "\n" + view.readTrace(file,pr.trace));
   }
}
