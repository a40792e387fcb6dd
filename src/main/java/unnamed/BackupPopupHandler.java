/*
 * Builds the context menu for the backups table. A single selected row adds its date, an archive
 * explorer and a parent-folder opener. Any non-empty selection adds search and delete items that
 * act on the whole selected list. Each menu item gets its own listener, which holds this handler
 * and the chosen items.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class BackupPopupHandler extends MouseAdapter {
  
  final BackupsExplorerFrame owner;


  BackupPopupHandler(BackupsExplorerFrame owner) {
    this.owner = owner;
  }


  /**
   * Some platforms report the popup trigger on press and others on release, so both handlers check
   * for it.
   */
  @Override
  public void mousePressed(MouseEvent e) {
    if (e.isPopupTrigger()) showPopup(e);
  }
  
  
  
  @Override
  public void mouseReleased(MouseEvent e) {
    if (e.isPopupTrigger()) showPopup(e);
  }
  
  
  public void showPopup(MouseEvent e) {
    JPopupMenu pop = new JPopupMenu();
    List items = owner.hitModel.getSelectedItems(owner.hitTable, owner.hitSorter);
    
    if (items.size() == 1) {
      BackupItem item = (BackupItem) items.get(0);
      
      pop.add(TimeUtils.weekdayDateTimeFormat.format(Long.valueOf(item.file.lastModified())));
      pop.addSeparator();
      
      JMenuItem expl = new JMenuItem("Explore archive", Icons.whiteBlockIcon);
      pop.add(expl);
      expl.addActionListener(new ExploreArchiveListener(this, item));
      
      JMenuItem opf = new JMenuItem("Open Parent Folder", Icons.bevelDotOn);
      pop.add(opf);
      opf.addActionListener(new OpenParentListener(this, item));
    }
    
    if (! items.isEmpty()) {
      SwingUtils.addPopupSeparator(pop);
      // The count forms the label: 1 gives "file" and 3 gives "files".
      JMenuItem srch = new JMenuItem("Search entry in " + items.size() + " selected file"
          + (items.size() > 1 ? "s" : ""), Icons.leftHalfCircleIcon);
      pop.add(srch);
      srch.addActionListener(new SearchEntryListener(this, items));
      SwingUtils.addPopupSeparator(pop);
      JMenuItem ism = new JMenuItem("Delete " + items.size() + " Selected File"
          + (items.size() > 1 ? "s" : ""), Icons.smallCrossIcon);
      pop.add(ism);
      ism.addActionListener(new DeleteBackupsListener(this, items));
    }
    pop.show(owner.hitTable, e.getX(), e.getY());
  }


}
