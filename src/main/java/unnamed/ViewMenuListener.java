/*
 * On each click, builds and shows a popup of Javadoc sets to open: the project's JDK docs, the
 * project's extra Javadoc roots, then roots from a global history list. Each item opens an
 * index.html through the desktop handler, and the menu is rebuilt every time, so it reflects the
 * current settings.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class ViewMenuListener implements ActionListener{
	
	final JavadocDialog dialog;
	final ProjectSettings settings;
	final JButton anchorButton;
	
	ViewMenuListener(JavadocDialog dialog,ProjectSettings s,JButton anchor){
		this.dialog=dialog;
		this.settings=s;
		this.anchorButton=anchor;
	}
	
	public void actionPerformed(ActionEvent e) {
		JPopupMenu menu=new JPopupMenu();
		File jdkRoot=settings.getJdkDocsHome();
		// The JDK section appears only when the root folder exists, and offers both index.html and
		// api/index.html, since docs may use either layout.
		if (jdkRoot.exists()){
			menu.add("<html><body><small>JDK Javadocs root declared in this project's settings :");
			menu.addSeparator();
			File f=new File(jdkRoot,"index.html");
			JMenuItem mi=new JMenuItem("View "+f);
			menu.add(mi);
			mi.addActionListener(new OpenIndexListener(this,f));

			f=new File(jdkRoot,"api/index.html");
			mi=new JMenuItem("View "+f);
			menu.add(mi);
			mi.addActionListener(new OpenApiIndexListener(this,f));
			menu.addSeparator();
		}
		
		List rootList = settings.getExtJavaDocs();
		if (!rootList.isEmpty()){
			menu.add("<html><body><small>Other Javadocs roots declared in this project's settings :");
			menu.addSeparator();
			
			for(Iterator iter = rootList.iterator(); iter.hasNext();) {
				File root = (File) iter.next();
				
				// Roots that no longer exist are skipped; the item shows the root but opens its
				// index.html.
				if (!root.exists()){
					continue;
				}
				File f=new File(root,"index.html");
				JMenuItem mi=new JMenuItem("View "+root);
				menu.add(mi);
				mi.addActionListener(new OpenOtherRootListener(this,f));				
			}
		}

		List historyList=Settings.getGlobalProperties().getFileList("Global_jdkExtDocsRoot_hist","",true);
		// The header depends only on the list being non-empty; entries are filtered one by one
		// below.
		if (!historyList.isEmpty()){
			menu.addSeparator();
			menu.add("<html><body><small>Other javadocs (not in this project's docs) :");
			menu.addSeparator();
		}
		
		for(Iterator iter = historyList.iterator(); iter.hasNext();) {
			File root = (File) iter.next();
			
			if (!root.exists()){
				continue;
			}
			// A history root that equals a project root is skipped, so it is listed only once, in
			// the project section.
			if (rootList.contains(root)){
				continue;
			}
			
			File f=new File(root,"index.html");
			JMenuItem mi=new JMenuItem("View "+root);
			menu.add(mi);
			mi.addActionListener(new OpenHistoryListener(this,f));
		}
		
		// Placing the menu at y equal to the button's height puts it directly below the button.
		menu.show(anchorButton, 0, anchorButton.getHeight());
	}
}
