/*
 * Context menu for the task table that rebuilds its items from the table selection on every show.
 */
package unnamed;

import java.awt.Component;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class TaskPopupMenu extends  JPopupMenu
{
  final TablePanel table;
  final SyncManagerDialog dialog;

  TaskPopupMenu(SyncManagerDialog dialog, TablePanel tab)
  {
    this.dialog = dialog;
    this.table = tab;
  }

  public final void show(final Component invoker, final int x, final int y)
  {
    // Clears the items left from the previous showing before new ones are added.
    removeAll();
    List selected = table.getSelectedItems();
    // With none or several tasks selected, the menu holds only a count item, for example "3
    // selected tasks".
    if (selected.size()!=1) add( selected.size() + " selected tasks" );
    else
    {
      SyncSettings settings = (SyncSettings) selected.get(0); 
      add(settings.getName());
      addSeparator();

      // With no directory set, the item's text reads "null".
      add(MenuItemFactory.createMenuItem("Open source folder", settings.getLocalDir(), true, "" + settings.getLocalDir(), dialog.getContentPane()));
      add(MenuItemFactory.createMenuItem("Open dest folder", settings.getRemoteDir(), true, "" + settings.getRemoteDir(), dialog.getContentPane()));

      // While a task is syncing, only a status item appears, so it can be neither synced again nor
      // edited.
      if (settings.locked) 
      {
        add("Is syncing...");
      }
      else
      {
        JMenuItem sync = new JMenuItem("sync", Icons.dotTileIcon);
        add(sync);
        sync.addActionListener(new SyncMenuListener(this, settings));
        
        addSeparator();
        JMenuItem edit = new JMenuItem("edit ...");
        add(edit);
        edit.addActionListener(new EditMenuListener(this, settings));
      }
    }
    super.show(invoker, x, y);    
  }
}
