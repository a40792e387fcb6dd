/*
 * Shows a context menu for the term table when a popup-trigger mouse event occurs. With one
 * selected term, the menu lists every context of its WordGroup. With several, it lists only the
 * contexts common to all of them, under a header naming the terms and giving the count. Each
 * context becomes an item made by the owning dialog, and no menu appears when nothing is selected.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

// -------------------- popup menu for list of common term contexts ---------------------

class TermPopupListener extends MouseAdapter  // context menu for term list
 {
  final ListTableModel2 clusterModel;
  final JTable table;
  final RowMapper tableModel;
  final SemanticAnalysisDialog owner;

  TermPopupListener(final SemanticAnalysisDialog owner, final ListTableModel2 clusterModel, final JTable table, final RowMapper tableModel) {
    this.owner = owner;
    this.clusterModel = clusterModel;
    this.table = table;
    this.tableModel = tableModel;
  }

  private void showPopup(final MouseEvent tme) {
   // Every selected item must be a WordGroup.
   final List list = clusterModel.getSelectedItems(table, tableModel);

   if (list.size() == 1) {
     final JPopupMenu popup = new JPopupMenu();
     
     for (final Iterator i = ((WordGroup)list.get(0)).contexts.iterator(); i.hasNext();) {
       final String context = (String)i.next();
       final JMenuItem item = owner.createMenuItem(context);
       popup.add(item);
     }
     
     popup.show(table, tme.getX(), tme.getY());
   }
   else if (list.size() > 1) {   
     // Starts from a copy of the first group's contexts and narrows it with retainAll, so the
     // groups' own sets are left untouched.
     Set contextIntersection = new HashSet();
     final StringBuilder label = new StringBuilder();
     contextIntersection.addAll(((WordGroup)list.get(0)).contexts);
     label.append(((WordGroup)list.get(0)).word);
     
     for (int i = 1; i < list.size(); i++) {
       // The label shows at most 25 words. With 30 selected, words 0 to 24 appear, then a single
       // ", ..." is added when i reaches 25. Later words are left out of the label but still
       // intersected.
       if (i < 25)
         label.append(", " + ((WordGroup)list.get(i)).word);
       else if (i == 25)
         label.append(", ...");
         
       contextIntersection.retainAll(((WordGroup)list.get(i)).contexts);
     }
      
     final JPopupMenu popup = new JPopupMenu();
     popup.add(list.size() + " terms:");
     popup.add("  " + label);
     // The count may be zero, which gives a header with no items below it.
     popup.add("are common to " + contextIntersection.size() + " sources:");
     popup.addSeparator();
     final List contextList = new ArrayList(contextIntersection);
     
     for (final Iterator j = contextList.iterator(); j.hasNext();) {
       final String context = (String)j.next();
       final JMenuItem item = owner.createMenuItem(context);
       popup.add(item);
     }
      
     popup.show(table, tme.getX(), tme.getY());
   }
  }
    
  /**
   * Both press and release are checked because platforms differ on which of the two events is the
   * popup trigger.
   */
  @Override
  public final void mousePressed(final MouseEvent tme) {
    if (tme.isPopupTrigger()) {
      showPopup(tme);
    }
  }

  @Override
  public final void mouseReleased(final MouseEvent tme) {
    if (tme.isPopupTrigger()) {
      showPopup(tme);
    }
  }
 } // end TermPopupListener
