/*
 * Called by InsertItemAction with the chosen item after it is inserted and the popup is hidden.
 */
package unnamed;

import java.util.EventListener;

public interface SelectionListener extends EventListener {
    
   void onItemSelected(Object item);
 
}
