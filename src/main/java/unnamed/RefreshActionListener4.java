package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class RefreshActionListener4 implements ActionListener
{
   RefreshActionListener4(MainPanel2 aMainPanel2, JButton aRefreshButton1, EntryWorker aEntryWorker)
   {
      owner = aMainPanel2;
      refreshButton = aRefreshButton1;
      uiWorker = aEntryWorker;
   }

   public void actionPerformed(ActionEvent evt)
   {
      // Disabled before the refresh is handed off so repeated clicks can't stack refreshes; this
      // listener never re-enables it.
      refreshButton.setEnabled(false);
      MainPanel2.access$000(owner, uiWorker);
   }

   final JButton refreshButton;
   final EntryWorker uiWorker;
   final MainPanel2 owner;
}
