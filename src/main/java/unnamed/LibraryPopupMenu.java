package unnamed;

import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Right-click menu of a library node (a class or file of a jar or class folder): view its text,
 * javap and decompile a class, or open another file in the browser. Shows itself where the mouse was pressed,
 * unless it holds nothing.
 */
public class LibraryPopupMenu extends JPopupMenu
{
	final IndexedClass node;

	public LibraryPopupMenu(IndexedClass node, MouseEvent e)
	{
		this.node = node;
		JMenuItem view = new JMenuItem("View");
		// only a node with a stream: a class of the runtime image, an archive entry or an existing file
		if (node.path != null || node.zipFile != null && node.isFile || node.getFile() != null) add(view);
		view.addActionListener(new ViewClassAction(this, node));
		if (node.isClassFile())
		{
			JMenuItem javap = new JMenuItem("Javap");
			add(javap);
			javap.addActionListener(new JavapAction(this, node));
			JMenuItem decompile = new JMenuItem("Decompile");
			add(decompile);
			decompile.addActionListener(new DecompileListener(this, node));
		}
		File f = node.getFile();
		if (f != null && !node.isClassFile())
		{
			addSeparator();
			JMenuItem browser = new JMenuItem("Open in Browser");
			add(browser);
			browser.addActionListener(new OpenBrowserAction2(this, f));
		}
		// a library's root has nothing to offer, as a jar root shows no menu
		if (getComponentCount() > 0) show(e.getComponent(), e.getX(), e.getY());
	}
}
