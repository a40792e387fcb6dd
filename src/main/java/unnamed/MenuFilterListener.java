/*
 * Rebuilds a popup menu each time its filter text changes. Printable typed characters extend the
 * filter, Backspace shortens it, and applyFilter refills the menu with the items whose text
 * contains the filter, ignoring case. The filter StringBuilder is shared with the creator, and the
 * constructor calls applyFilter once so the menu is filled before any key is pressed. Extra items
 * follow a separator and are never filtered.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.MenuKeyEvent;
import javax.swing.event.MenuKeyListener;

final class MenuFilterListener implements MenuKeyListener
{
    final StringBuilder filterText;
	final JPopupMenu menu;
	final List items;
	final List extraItems;
	
    MenuFilterListener(StringBuilder filterText, JPopupMenu menu, List items, List additional) {
    	this.filterText = filterText;
     	this.menu = menu;
     	this.items = items;
     	this.extraItems = additional;
    	applyFilter();
    }
    
    @Override
    public void menuKeyReleased(MenuKeyEvent e) {
    }
    
    @Override
    public void menuKeyPressed(MenuKeyEvent e) {
    	if (e.getKeyCode() == KeyEvent.VK_ENTER) return;     //leave Enter to the menu items
        
        if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
    		// Backspace on an empty filter still rebuilds the menu, which then shows the full
    		// list.
    		if (filterText.length() > 0) filterText.setLength(filterText.length()-1);
    		applyFilter();
    	}
    }
    
    @Override
    public void menuKeyTyped(MenuKeyEvent e) {
    	if (e.getKeyCode() == KeyEvent.VK_ENTER) return;     //leave Enter to the menu items
        
    	// Control characters such as Backspace and Escape also arrive here and are ignored;
    	// Backspace is handled in menuKeyPressed.
    	if (!Character.isISOControl(e.getKeyChar())) {
    		filterText.append(e.getKeyChar());
    		applyFilter();
    	}
    }
    
    
    void applyFilter() {
	    // Upper-casing both sides makes the match ignore case; with no filter text, every item
	    // matches.
	    String matchPattern = filterText.toString().toUpperCase();
	    // Items are removed and added again on each call, so the menu order always follows the
	    // list order.
	    menu.removeAll();
	    int filteredExcept = 0; int filteredMatching = 0;
	    List more = new ArrayList();
	    for (Iterator iter = items.iterator(); iter.hasNext(); ) {
	    	JMenuItem each = (JMenuItem)iter.next();
	    	String s = each.getText().toUpperCase();
	    	
	    	if (s.contains(matchPattern)) {
	    		filteredMatching++;
	    		//only for long lists: postpone the rest of the matches
	    		if ( filteredMatching > 30 && items.size() > 32) {
	    		    more.add(each);
	    		}else {
	    			menu.add(each);
	    		}
	    	} else {
	    		filteredExcept++;
	    	}
	    }

	    if (! more.isEmpty()) {
	    	JMenuItem all = new JMenuItem(""+more.size()+" more items (of "+items.size()+")...");
	    	all.setToolTipText("Tipp: just type some chars to filter this menu!");
	    	menu.add(all);
	    }
	    
	    // This runs before the label and the extra items are added, so those do not count as
	    // matches.
	    if (menu.getComponentCount()==0)  menu.setVisible(false);
	    
	    if (filterText.length() > 0) {
	    	// The label is inserted at index 0, and its count, taken before the label is added,
	    	// includes the summary entry if there is one.
	    	menu.add(new JLabel(
	    	    "<html><small>&nbsp; "+menu.getComponentCount()+" filtered items containing \""+filterText+"\" :  "), 0						//shows at top
	    	);
	    	// The "Show all" entry appears only when at least one item was filtered out; its
	    	// action listener receives this listener.
	    	if (filteredExcept > 0) {
	    		JMenuItem jmi = new JMenuItem("Show all "+items.size()+" (no filtering "+filterText+")");
	    		menu.addSeparator();
	            menu.add(jmi);
	            jmi.addActionListener(new ClearAndShowListener(this));
	    	}
	    }
	    
	    if (  extraItems != null && ! extraItems.isEmpty()	)
	    {
	        menu.addSeparator();
		    for (Iterator iter = extraItems.iterator(); iter.hasNext(); ) {
		        JMenuItem each = (JMenuItem)iter.next();
		        menu.add(each);
		    }
	    }
		
	    // pack resizes the popup to fit the new set of items.
	    menu.pack();

	}
	 
}
