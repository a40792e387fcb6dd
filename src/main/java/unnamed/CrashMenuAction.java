/*
 * Builds and shows a popup listing crash files each time its button is pressed. The first section
 * lists files in the project source directory accepted by ProjectCrashFilter, and the second lists
 * those in the process's working directory. Each found file becomes an item made by the owning
 * ProcessPanel, and an empty section gets one item for its folder. On Windows it adds the system
 * minidump folder, with its file count and latest change time, and a debug entry that opens a
 * dialog with date information.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class CrashMenuAction
implements ActionListener
{
	final ProcessPanel owner;
	final JButton anchorButton;
	final JButton toggleButton;
	
	CrashMenuAction( ProcessPanel processPanel, JButton anchorButton, JButton toggleButton ) {
		super();
		this.owner = processPanel;
		this.anchorButton = anchorButton;
		this.toggleButton = toggleButton;
	}

	public @Override void actionPerformed(ActionEvent evt)
	{ JPopupMenu pop = new JPopupMenu();
		// listFiles returns null when the path is not a readable directory, so the null check
		// below covers a missing source dir as well as an empty one.
		File dir = AppContext.getProjectSettings().getSourceDir();
		File[] files = dir.listFiles( new ProjectCrashFilter(this) );
		if(files != null && files.length > 0) {
			pop.add("" + files.length + " VM Crashes (running project): ");
			for(File f : files) {
				JMenuItem item = this.owner.createCrashItem( f );
				pop.add(item);
			}
		} else {
			JMenuItem itm = MenuItemFactory.createMenuItem("No project crash found (hs_*.log in src root)", dir, false, "src home: " + dir, anchorButton);
			pop.add(itm);
		}
		pop.addSeparator();
		
		// An empty path made absolute resolves to the current working directory, the folder the
		// running program was started from.
		File userDir = (new File("")).getAbsoluteFile();
		File[] userCrashes = userDir.listFiles( new ProjectCrashFilter(this) );
		if(userCrashes != null && userCrashes.length > 0) {
			pop.add("" + userCrashes.length + " VM Crashes (running tIDE): ");
			for(File f : userCrashes) {
				JMenuItem item = this.owner.createCrashItem( f );
				pop.add(item);
			}
		} else {
			JMenuItem itm = MenuItemFactory.createMenuItem("No tIDE crash found (hs_*.log in user.dir)", userDir, false, "user.dir = tide jar loc = " + userDir, anchorButton);
			pop.add(itm);
		}
		
		if(DesktopUtils.isWindows()) {
			try {
				// Any failure while reading the minidump folder is swallowed, so the rest of the
				// menu is still shown.
				File systemRoot = new File( System.getenv("SystemRoot"), "minidump");
				if(systemRoot.exists()) {
					File[] files2 = systemRoot.listFiles();
					if(files2 != null && files2.length > 0) {
						pop.addSeparator();
						// The latest time starts at the folder's own time and is raised to any
						// newer file time. Example: folder at 100 and files at 150 and 120 give
						// 150.
						long lastUpdate = systemRoot.lastModified();
						for(File f : files2) {
							if(f.lastModified() > lastUpdate) lastUpdate = f.lastModified();
						}
						StringBuilder msg = new StringBuilder( files2.length + " minidump files (system crash)" );
						// A result of 0 means no usable time could be read, so the age text is
						// left out.
						if(lastUpdate > 0) {
							msg.append(", ");
							if( files2.length > 1 )
								msg.append("last one ");
							msg.append( TimeUtils.formatElapsed(lastUpdate) + " ago");
						}
						JMenuItem itm = MenuItemFactory.createMenuItem(msg.toString(), systemRoot, false, null, anchorButton);
						itm.setToolTipText("" + systemRoot);
						pop.add(itm);
					}
				}
			} catch( Exception e ) {
				//~ignore
			}
			
			// some debug tests
			JMenuItem itm = new JMenuItem("Login/Logout infos (debug)");
			// This debug entry is added only on Windows, after a separator.
			pop.addSeparator();
			pop.add(itm);
			itm.addActionListener( new SystemDateInfoAction(this) );
		}
		
		// The popup opens at the left edge of anchorButton and is shifted down by toggleButton's
		// height, so it appears just below that button row.
		pop.show(anchorButton, 0, this.toggleButton.getHeight());
	}
}
