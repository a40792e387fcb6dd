/*
 * Selects the most recently modified non-directory file in the chooser's current directory that
 * the owner accepts. Nothing changes if the directory is null, cannot be listed, or holds no such
 * file. On equal times the first listed file wins, because only a strictly newer file replaces it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class SelectNewestFileListener implements ActionListener {
	final ChooserUtils owner;
	SelectNewestFileListener(ChooserUtils owner) { this.owner = owner; }
	@Override
	public void actionPerformed(ActionEvent ev) {
		File dir = owner.chooser.getCurrentDirectory();
		if(dir!=null) {
			File latest = null;
			File[] li = dir.listFiles();
			if(li!=null) {
				for(File f : li) {
					if(!f.isDirectory() && owner.acceptFile(f)) {
						if(latest==null) latest = f;
						else if(f.lastModified()>latest.lastModified()) latest = f;
					}
				}
				if(latest!=null) {
					owner.chooser.setSelectedFile(latest);
				}
			}
		}
	}
}
