package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Holds the schedule controls and shared worker that ScheduleThread reads through this listener.
 */
class ScheduleStartListener implements ActionListener
{
   ScheduleStartListener(MainPanel2 aMainPanel2, JButton aScheduleStartButton1,
         JComboBox aScheduleBox1, JButton aScheduleStopButton1, File aServerLogFile, JLabel aListCount,
         JCheckBox aScheduleUninstallBox1, EntryWorker aEntryWorker, JPanel aSchedulePanel1)
   {
      owner = aMainPanel2;
      scheduleStartButton = aScheduleStartButton1;
      scheduleBox = aScheduleBox1;
      scheduleStopButton = aScheduleStopButton1;
      serverLogFile = aServerLogFile;
      listCount = aListCount;
      scheduleUninstallBox = aScheduleUninstallBox1;
      uiWorker = aEntryWorker;
      schedulePanel = aSchedulePanel1;
   }

   public void actionPerformed(ActionEvent evt)
   {
      // All three schedule controls are locked before the thread starts, so no second schedule can
      // be launched from the UI meanwhile.
      scheduleStartButton.setEnabled(false);
      scheduleBox.setEnabled(false);
      scheduleStopButton.setEnabled(false);

      // The index is read here and passed by value, so the thread sees the choice made at this
      // moment; no selection gives -1. The event argument is unused, so callers may pass null.
      int i = scheduleBox.getSelectedIndex();
      (new ScheduleThread(this, i)).start();
   }

   final JButton scheduleStartButton;
   final JComboBox scheduleBox;
   final JButton scheduleStopButton;
   final File serverLogFile;
   final JLabel listCount;
   final JCheckBox scheduleUninstallBox;
   final EntryWorker uiWorker;
   final JPanel schedulePanel;
   final MainPanel2 owner;
}
