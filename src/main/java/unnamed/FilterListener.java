/*
 * Re-applies the whole filter text on every document change, whether an insert, a removal or an
 * attribute change, so node visibility always follows the field's current contents.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class FilterListener implements DocumentListener
{
    final DependencyGraphDialog dialog;

   FilterListener( DependencyGraphDialog dialog )
   {
      this.dialog = dialog;
   }

   @Override
   public final void changedUpdate(DocumentEvent e)
   {
      dialog.applyFilter( dialog.filterField.getText() );
   }

   @Override
   public final void insertUpdate(DocumentEvent e)
   {
      dialog.applyFilter( dialog.filterField.getText() );
   }

   @Override
   public final void removeUpdate(DocumentEvent e)
   {
      dialog.applyFilter( dialog.filterField.getText() );
   }
}
