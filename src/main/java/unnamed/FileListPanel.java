package unnamed;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Sortable table of FileEntry3 (name, date, and size but for folders), with a popup menu to open,
 * show, view or delete an entry.
 */
final class FileListPanel extends JPanel implements Comparator<FileEntry3> {
	/** 1: folders, 2: removed files, 3: files */
	final int mode;
	final List<FileEntry3> entries = new ArrayList<FileEntry3>();
	final JTable table;

	/**
	 * files holds FileEntry3; newestFirst sorts them by date, the newest on top.
	 */
	FileListPanel(List files, int mode, boolean newestFirst) {
		super(new BorderLayout());
		this.mode = mode;
		entries.addAll(files);
		if (newestFirst) Collections.sort(entries, this);
		DefaultTableModel model = new DefaultTableModel(mode == 1 ? new Object[] { "Name", "Date" } : new Object[] { "Name", "Date", "Size" }, 0);
		for (FileEntry3 e : entries) {
			model.addRow(mode == 1 ? new Object[] { e, new Date(e.lastModified) } : new Object[] { e, new Date(e.lastModified), e.length });
		}
		table = new JTable(model);
		table.setDefaultEditor(Object.class, null);
		table.setAutoCreateRowSorter(true);
		table.getColumnModel().getColumn(0).setPreferredWidth(400);
		table.addMouseListener(new PopupMouseAdapter4(this));
		add(SwingUtils.styleScrollPane(new JScrollPane(table)), BorderLayout.CENTER);
	}

	public int compare(FileEntry3 a, FileEntry3 b) {
		return Long.compare(b.lastModified, a.lastModified);
	}

	static List fromEntries(List cacheEntries) {
		List list = new ArrayList();
		for (Object o : cacheEntries) {
			CacheEntry ce = (CacheEntry) o;
			list.add(new FileEntry3(ce.getFile(), ce.getPath()));
		}
		return list;
	}

	List<FileEntry3> selectedEntries() {
		List<FileEntry3> sel = new ArrayList<FileEntry3>();
		for (int r : table.getSelectedRows()) {
			sel.add(entries.get(table.convertRowIndexToModel(r)));
		}
		return sel;
	}

	void showMenu(MouseEvent e) {
		int row = table.rowAtPoint(e.getPoint());
		if (row >= 0 && !table.isRowSelected(row)) table.setRowSelectionInterval(row, row);
		List<FileEntry3> sel = selectedEntries();
		JPopupMenu menu = new JPopupMenu();
		if (sel.size() != 1 || sel.get(0).file == null || !sel.get(0).file.exists()) {
			menu.add(sel.size() == 1 ? "" + sel.get(0) + " (not on disk)" : sel.size() + " entries selected");
		} else {
			FileEntry3 entry = sel.get(0);
			JMenuItem item = new JMenuItem("Open");
			menu.add(item);
			item.addActionListener(new OpenEntryAction(this, entry));
			item = new JMenuItem("Open with the system");
			menu.add(item);
			item.addActionListener(new OpenFileAction3(this, entry.file));
			item = new JMenuItem("Open a shell in its folder");
			menu.add(item);
			item.addActionListener(new RevealFileAction(this, entry.file.isDirectory() ? entry.file : entry.file.getParentFile()));
			if (entry.file.isFile()) {
				menu.addSeparator();
				item = new JMenuItem("View as text");
				menu.add(item);
				item.addActionListener(new ShowDetailsAction(this, entry));
				String name = entry.file.getName();
				if (name.contains(".") && ImageUtil.isImageSuffix(name.substring(name.lastIndexOf('.') + 1))) {
					item = new JMenuItem("View as image");
					menu.add(item);
					item.addActionListener(new ViewFileAction(this, entry));
				}
				menu.addSeparator();
				item = new JMenuItem("Delete", Icons.smallCrossIcon);
				menu.add(item);
				item.addActionListener(new DeleteEntryAction(this, entry));
			}
		}
		menu.show(table, e.getX(), e.getY());
	}
}
