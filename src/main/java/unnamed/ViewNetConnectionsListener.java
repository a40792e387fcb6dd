package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JScrollPane;

final class ViewNetConnectionsListener implements ActionListener
{
   final ProcessPanel owner;

   ViewNetConnectionsListener(ProcessPanel owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent event)
   {
      List processes;
      // Shift-click switches to the slower variant that also reports executables.
      if(SwingUtils.isShiftPressed(event))
      {
         processes = ProcessTools.listConnectionsWithExecutables();
      }
      else
      {
         processes = ProcessTools.listConnections();
      }
      StringBuilder sb = new StringBuilder();
      for(Iterator iter = processes.iterator(); iter.hasNext(); )
      {
         NetConnection item = (NetConnection)iter.next();
         // Each entry is prefixed with a newline, so the text starts with an empty line.
         sb.append("\n" + item);
      }
      // The list reaches updateConnectionCounts before the window is shown.
      owner.updateConnectionCounts(processes);
      JScrollPane sp = new JScrollPane(SwingUtils.createMessageText(sb.toString()));
      SwingUtils.createFrame("Net connections (netstat): " + processes.size() + " items", sp, false);
   }
}
