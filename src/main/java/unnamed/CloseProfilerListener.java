/*
 * Button handler that closes its ProfilerView, which removes the view from its tab pane and clears
 * its loaded data.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseProfilerListener implements ActionListener
{
   final ProfilerView view;
         
   CloseProfilerListener(ProfilerView view)
   { 
      this.view = view;
   }
   
   @Override
   public void actionPerformed(ActionEvent e)
   {
         view.close();
   }
   
   
}
