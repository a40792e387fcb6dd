package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTabbedPane;

class ProfilerTabCloseListener implements ActionListener
{
   final JTabbedPane tabs;
   final ProfilerView view;

   ProfilerTabCloseListener(ProfilerView view, JTabbedPane tabs)
   {
      this.view = view;
      this.tabs = tabs;
   }

   /**
    * Removes the tab and drops the parsed data.
    */
   @Override
   public void actionPerformed(ActionEvent e)
   {
         tabs.remove(view);
         view.close();
   }
}
