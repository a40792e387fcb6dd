package unnamed;

import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

class IntervalChangeListener implements ItemListener
{
   IntervalChangeListener(MainPanel2 aMainPanel2, JComboBox aScheduleBox1, EntryWorker aEntryWorker, ActionListener aActionListener)
   {
      owner = aMainPanel2;
      scheduleBox = aScheduleBox1;
      uiWorker = aEntryWorker;
      scheduleStartListener = aActionListener;
   }

   public final void itemStateChanged(ItemEvent evt)
   {
      // Index 0 sets interval 5, index 1 sets 60; any other index leaves the interval as it was.
      switch (scheduleBox.getSelectedIndex())
      {
         case 0:
            owner.setRefreshInterval(uiWorker, 5);
            break;

         case 1:
            owner.setRefreshInterval(uiWorker, 60);
            break;
      }

      // Restarts the schedule after every item event; a combo change delivers both a deselect and
      // a select event.
      scheduleStartListener.actionPerformed(null);
   }

   final JComboBox scheduleBox;
   final EntryWorker uiWorker;
   final ActionListener scheduleStartListener;
   final MainPanel2 owner;
}
