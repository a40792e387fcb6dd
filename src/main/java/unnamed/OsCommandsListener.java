package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OsCommandsListener implements ActionListener
{
   @Override
   public void actionPerformed(ActionEvent e)
   {
      // Every click opens a new console frame. None is reused.
      new CommandConsoleFrame(false);
   }
}
