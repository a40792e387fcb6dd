package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

class OpenFolderListener2 implements ActionListener
{
   OpenFolderListener2(EntryPopupMenu menu, List entries)
   {
      this.menu = menu;
      this.entries = entries;
   }

   public void actionPerformed(ActionEvent ev)
   {
      // Opens only the first entry; the popup adds this listener only when exactly one is
      // selected.
      DesktopUtils.openInFileManager(((UninstallEntry) entries.get(0)).getFolder());
   }

   final List entries;
   final EntryPopupMenu menu;
}
