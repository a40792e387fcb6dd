/*
 * Asks how many spaces a tab key should insert, with the current editor_spaces_for_tabs value
 * prefilled, and stores the answer clamped to 0..16.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class SetTabSpacesAction implements ActionListener 
{
   final ZoomDialog owner;
   SetTabSpacesAction(final ZoomDialog owner) { this.owner=owner; }
   
   public void actionPerformed(ActionEvent e) 
   {  
      String numMsg = "Enter the number of spaces to associate with a tab key (typically 3).\n"
                    + "Zero (default) means that the tab is kept as a single tab char.";
      // A cancelled dialog returns null, which the string concatenation turns into the text
      // "null".
      String res = (""+JOptionPane.showInputDialog(AppContext.getMainFrame(), numMsg, "Tabulator key settings", 
                                              JOptionPane.QUESTION_MESSAGE, 
                                              Icons.tabsIcon, null,
                                              AppContext.getSettings().getIntSetting("editor_spaces_for_tabs",0) )).trim();
      
      if( res.equals("null") ) return;  //dialog cancelled
      int num = 0;
      try{
         if( res.equals("zero") ) num=0;
         if( res.equals("default") ) num=0;
         else num = Integer.parseInt( res );
      }catch(Exception ex) { ex.printStackTrace(); }
      // Clamps the value, e.g. -3 to 0 and 20 to 16; unparsable input is caught and leaves 0.
      if( num<0 ) num=0;
      if( num>16 ) num=16;
      AppContext.getSettings().setIntSetting("editor_spaces_for_tabs", num);
   }//actionPerformed
}
