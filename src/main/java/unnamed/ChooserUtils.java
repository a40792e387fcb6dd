package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * The file browser accessory that configure() puts beside every JFileChooser of the program: a
 * preview of the selected file with its size and date, a name filter, file search below the
 * current folder, favourite files, coloured file icons and a menu of tools for the selected file.
 */
public final class ChooserUtils extends JPanel {
	private static final String FAVORITES_KEY = "ChooserUtils_favorites";
	final JFileChooser chooser;
	/** The component the tool dialogs take their window from. */
	final Component parent;
	EvictionPolicy colorMode;
	/** The image of the selected file, or null when it is none. */
	Image preview = null;
	/** The previewed file. */
	File file = null;
	final JLabel view = new JLabel("", JLabel.CENTER);
	private final JLabel status = new JLabel(" ");
	private final JTextField nameField = new JTextField(8);
	private final JTextField contentField = new JTextField(8);
	/** The chooser's filter while the name filter is on, else null. */
	FileFilter userFilter = null;
	private boolean filterOn = false;
	/** The search results dialog. */
	JDialog parentDialog = null;
	private File indexRoot = null;
	private List indexFiles = null;
	private final Map dimensions = new HashMap();

	private ChooserUtils(JFileChooser chooser) {
		super(new BorderLayout(2, 2));
		this.chooser = chooser;
		this.parent = chooser;
		try {
			colorMode = EvictionPolicy.valueOf(Preferences.userNodeForPackage(ChooserUtils.class).get("Colorization", "None"));
		} catch (IllegalArgumentException e) {
			colorMode = EvictionPolicy.None;
		}
		JPanel buttons = new JPanel(new GridLayout(0, 3, 1, 1));
		addButton(buttons, "Up", "Parent folder", new BrowserActionListener(this));
		addButton(buttons, "Rescan", "Read the folder again", new RefreshListener7(this));
		addButton(buttons, "Tools", null, null).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showToolsMenu((Component) e.getSource());
			}
		});
		JPanel top = new JPanel(new BorderLayout());
		top.add(buttons, BorderLayout.NORTH);
		JPanel fields = new JPanel(new GridLayout(0, 1));
		fields.add(new JLabel("Name filter / search:"));
		fields.add(nameField);
		fields.add(new JLabel("Content search:"));
		fields.add(contentField);
		top.add(fields, BorderLayout.CENTER);
		add(top, BorderLayout.NORTH);
		view.setPreferredSize(new Dimension(160, 130));
		view.setBorder(BorderFactory.createEtchedBorder());
		view.addMouseListener(new ImageContextMenuListener(this));
		add(view, BorderLayout.CENTER);
		add(status, BorderLayout.SOUTH);
		nameField.setToolTipText("Shows only the files whose name contains this text (press Enter)");
		nameField.addKeyListener(new KeyReleaseListener(this));
		nameField.addActionListener(new ToggleListener2(this));
		contentField.addActionListener(new SearchAllActionListener(this));
		chooser.setFileView(new ColorizingFileView(this, new DocumentIcon(16, false)));
		chooser.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				String p = e.getPropertyName();
				if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(p) || JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(p)) updateStatus();
			}
		});
	}

	private JButton addButton(JPanel panel, String text, String tip, ActionListener l) {
		JButton b = new JButton(text);
		b.setMargin(new java.awt.Insets(0, 1, 0, 1));
		b.setToolTipText(tip);
		if (l != null) b.addActionListener(l);
		panel.add(b);
		return b;
	}

	/**
	 * Puts the browser accessory beside the chooser, once.
	 */
	public static void configure(JFileChooser chooser) {
		getAccessoryPanel(chooser);
	}

	public static ChooserUtils getAccessoryPanel(JFileChooser chooser) {
		if (chooser.getAccessory() instanceof ChooserUtils) return (ChooserUtils) chooser.getAccessory();
		ChooserUtils acc = new ChooserUtils(chooser);
		chooser.setAccessory(acc);
		return acc;
	}

	private void showToolsMenu(Component invoker) {
		JPopupMenu menu = new JPopupMenu();
		File sel = chooser.getSelectedFile();
		if (sel == null || !sel.exists()) sel = chooser.getCurrentDirectory();
		if (sel != null && sel.exists()) {
			JMenu fm = new JMenu(sel.getName());
			menu.add(fm);
			item(fm, "View as text", new FileViewerListener(this, sel));
			item(fm, "View in tHex", new FileOperationListener(this, sel));
			if (sel.getName().toLowerCase().endsWith(".jar") || sel.getName().toLowerCase().endsWith(".zip")) item(fm, "Analyse jar", new PropertiesListener(this, sel));
			item(fm, "Change date...", new ChangeDateListener(this, sel));
			item(fm, "Create snapshot...", new CreateSnapshotListener(this, sel));
			if (sel.getName().endsWith(".jsnap")) item(fm, "Compare with snapshot", new DeleteFileListener(this, sel));
			if (sel.isDirectory()) item(fm, "Analyse dates", new AnalyseDatesListener(this));
			item(fm, "Add to favorites", new AppendFileListener(this, loadList(), sel));
			fm.addSeparator();
			item(fm, "Delete", new DeleteSelectedListener(this, sel));
		}
		File dir = chooser.getCurrentDirectory();
		JMenu folder = new JMenu("Folder");
		menu.add(folder);
		item(folder, "Open in file manager", new CurrentDirectoryListener(this));
		item(folder, "Open shell", new ShellOpenListener(this));
		item(folder, "Folder statistics", new ShowDirectoryDialogListener(this));
		item(folder, "Select newest file", new SelectNewestFileListener(this));
		item(folder, "Add folder to favorites", new InsertFileListener(this, loadList(), dir));
		JMenu search = new JMenu("Search below " + (dir == null ? "" : dir.getName()));
		menu.add(search);
		item(search, "All files", new SearchAllActionListener(this));
		item(search, "Without index", new SearchNoIndexActionListener(this));
		item(search, "Modified last week", new SearchLastWeekActionListener(this));
		item(search, "Modified last 90 days", new SearchLastQuarterActionListener(this));
		item(search, "15 levels deep", new SearchWithDepthActionListener(this));
		search.addSeparator();
		item(search, "Rebuild index", new ReindexActionListener(this));
		JMenu favorites = new JMenu("Favorites");
		menu.add(favorites);
		final List favs = loadList();
		for (Iterator it = favs.iterator(); it.hasNext();) {
			final File f = (File) it.next();
			item(favorites, f.getAbsolutePath(), new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					chooser.setSelectedFile(f);
					reload();
				}
			});
		}
		favorites.addSeparator();
		item(favorites, "Remove favorites...", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editFavorites(favs);
			}
		});
		JMenu colors = new JMenu("Color icons");
		menu.add(colors);
		JCheckBoxMenuItem none = new JCheckBoxMenuItem("None", colorMode == EvictionPolicy.None);
		JCheckBoxMenuItem rw = new JCheckBoxMenuItem("Read only", colorMode == EvictionPolicy.ReadWrite);
		JCheckBoxMenuItem age = new JCheckBoxMenuItem("Age", colorMode == EvictionPolicy.Age);
		JCheckBoxMenuItem size = new JCheckBoxMenuItem("Size", colorMode == EvictionPolicy.Size);
		ColorModeMenuListener cml = new ColorModeMenuListener(this, none, rw, age, size);
		for (JCheckBoxMenuItem mi : new JCheckBoxMenuItem[] { none, rw, age, size }) {
			mi.addActionListener(cml);
			colors.add(mi);
		}
		menu.addSeparator();
		item(menu, "Details view", new SortListener(this));
		item(menu, "Reload", new ReloadListener2(this));
		item(menu, "Refresh status", new KeyRefreshListener(this));
		item(menu, "Rescan in background", new RefreshActionListener3(this));
		item(menu, "Reset filter", new ResetActionListener2(this));
		menu.show(invoker, 0, invoker.getHeight());
	}

	private static void item(Object menu, String text, ActionListener l) {
		JMenuItem mi = new JMenuItem(text);
		mi.addActionListener(l);
		if (menu instanceof JMenu) ((JMenu) menu).add(mi);
		else ((JPopupMenu) menu).add(mi);
	}

	private void editFavorites(List favs) {
		JDialog d = new JDialog(SwingUtils.getParentWindow(parent), "Favorites", java.awt.Dialog.ModalityType.APPLICATION_MODAL);
		FileListPanel list = new FileListPanel(favs, JFileChooser.FILES_AND_DIRECTORIES, false);
		d.add(list, BorderLayout.CENTER);
		JButton remove = new JButton("Remove selected");
		remove.addActionListener(new ConfirmRemoveListener(this, list, favs, d));
		d.add(remove, BorderLayout.SOUTH);
		d.pack();
		d.setLocationRelativeTo(parent);
		d.setVisible(true);
	}

	/**
	 * Stores the favorite files, in this order.
	 */
	static void saveList(List files) {
		List paths = new ArrayList();
		for (Iterator it = files.iterator(); it.hasNext();) paths.add("" + it.next());
		PrefsUtil.saveStringList(FAVORITES_KEY, paths, Preferences.userNodeForPackage(ChooserUtils.class));
	}

	private static List loadList() {
		List files = new ArrayList();
		for (Object p : PrefsUtil.loadStringList(FAVORITES_KEY, Preferences.userNodeForPackage(ChooserUtils.class))) files.add(new File("" + p));
		return files;
	}

	void goUp() {
		chooser.changeToParentDirectory();
	}

	/**
	 * Shows the selected file: image preview, size and date, or the file count of the folder.
	 */
	void updateStatus() {
		File sel = chooser.getSelectedFile();
		file = sel;
		preview = null;
		view.setIcon(null);
		view.setText("");
		if (sel != null && sel.isFile()) {
			status.setText(FileUtils.formatSize(sel.length()) + ", " + TimeUtils.formatElapsed(sel.lastModified()));
			try {
				if (sel.length() < 20000000L) preview = ImageIO.read(sel);
			} catch (Exception e) {
				preview = null;
			}
			if (preview != null) {
				int w = preview.getWidth(null), h = preview.getHeight(null);
				double scale = Math.min(1.0, Math.min(150.0 / Math.max(1, w), 120.0 / Math.max(1, h)));
				view.setIcon(new ImageIcon(preview.getScaledInstance((int) Math.max(1, w * scale), (int) Math.max(1, h * scale), Image.SCALE_FAST)));
				view.setText(w + " x " + h);
				view.setVerticalTextPosition(JLabel.BOTTOM);
				view.setHorizontalTextPosition(JLabel.CENTER);
			}
		} else {
			File dir = sel != null && sel.isDirectory() ? sel : chooser.getCurrentDirectory();
			File[] files = dir == null ? null : dir.listFiles();
			status.setText(files == null ? " " : files.length + " entries");
		}
	}

	/**
	 * Reads the folder again; safe from any thread.
	 */
	void refresh() {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				chooser.rescanCurrentDirectory();
				updateStatus();
			}
		});
	}

	/**
	 * Rescans and selects the selected file again, so its new size and date show.
	 */
	void reload() {
		EventQueue.invokeLater(new ReloadFileTask(this, chooser.getSelectedFile()));
	}

	static void reloadFile(ChooserUtils owner, File file) {
		owner.chooser.rescanCurrentDirectory();
		if (file != null) owner.chooser.setSelectedFile(file);
		owner.updateStatus();
	}

	/**
	 * Switches the chooser to its details view, whose columns sort by name, size and date.
	 */
	void sort() {
		javax.swing.Action details = chooser.getActionMap().get("viewTypeDetails");
		if (details != null) details.actionPerformed(new ActionEvent(chooser, ActionEvent.ACTION_PERFORMED, "viewTypeDetails"));
	}

	/**
	 * Puts the name filter of the field on, or off when the field is empty.
	 */
	void toggle() {
		boolean on = nameField.getText().trim().length() > 0;
		if (on && !filterOn) {
			FileFilter current = chooser.getFileFilter();
			userFilter = current == chooser.getAcceptAllFileFilter() ? null : current;
			filterOn = true;
			chooser.setFileFilter(new FilteredFileChooserFilter(this));
		} else if (!on && filterOn) {
			reset();
			return;
		}
		chooser.rescanCurrentDirectory();
	}

	/**
	 * Drops the name filter and gives the chooser its own filter back.
	 */
	void reset() {
		nameField.setText("");
		if (filterOn) {
			filterOn = false;
			FileFilter f = chooser.getFileFilter();
			chooser.setFileFilter(userFilter != null ? userFilter : chooser.getAcceptAllFileFilter());
			chooser.removeChoosableFileFilter(f);
		}
		userFilter = null;
		chooser.rescanCurrentDirectory();
	}

	/**
	 * Folders always pass; files pass the chooser's own filter and contain the name filter text.
	 */
	boolean acceptFile(File f) {
		if (f.isDirectory()) return true;
		if (userFilter != null && !userFilter.accept(f)) return false;
		String text = nameField.getText().trim().toUpperCase();
		return text.length() == 0 || f.getName().toUpperCase().contains(text);
	}

	void refreshIcons() {
		chooser.rescanCurrentDirectory();
		chooser.repaint();
	}

	void deleteFile(File f) {
		if (javax.swing.JOptionPane.showConfirmDialog(parent, "Delete " + f + " ?", "Delete", javax.swing.JOptionPane.YES_NO_OPTION) != javax.swing.JOptionPane.YES_OPTION) return;
		if (!f.delete()) javax.swing.JOptionPane.showMessageDialog(parent, "Can't delete " + f, "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
		refresh();
	}

	/**
	 * Lists all files below the current folder, for the searches that use the index.
	 */
	void reindex() {
		File root = chooser.getCurrentDirectory();
		List files = new ArrayList();
		FileUtils.collectFiles(root, files, false, true);
		indexRoot = root;
		indexFiles = files;
		status.setText(files.size() + " files indexed");
	}

	void search(boolean useIndex, String name, String content) {
		search(useIndex, name, content, -1, Long.MAX_VALUE, null, null, false, -1);
	}

	/**
	 * Searches the files below the current folder: modified between the dates, with the name
	 * (else the name filter field) in their path and the content (else the content field) in their
	 * text, down to depth levels (-1: all). The hits show in a table dialog.
	 */
	void search(boolean useIndex, String name, String content, long minModified, long maxModified, RangeSet widthRange, RangeSet heightRange, boolean skipEvenSecond, int depth) {
		File root = chooser.getCurrentDirectory();
		if (root == null) return;
		if (name.length() == 0) name = nameField.getText().trim();
		if (content.length() == 0) content = contentField.getText().trim();
		ProgressDialog progress = new ProgressDialog(null, "Searching in " + root, false);
		progress.setVisible(true);
		try {
			List files;
			if (useIndex && root.equals(indexRoot) && depth < 0) {
				files = indexFiles;
			} else {
				files = new ArrayList();
				FileUtils.collectFilesDepth(root, files, false, true, depth < 0 ? Integer.MAX_VALUE : depth, progress);
			}
			int offset = root.getAbsolutePath().length() + (root.getAbsolutePath().endsWith(File.separator) ? 0 : 1);
			SearchFileFilter filter = new SearchFileFilter(this, minModified, maxModified, offset, name.toUpperCase(), skipEvenSecond, widthRange, heightRange, content, progress);
			final List hits = new ArrayList();
			for (Iterator it = files.iterator(); it.hasNext() && !progress.isCancelled();) {
				File f = (File) it.next();
				if (filter.accept(f)) hits.add(new FileEntry3(f, f.getAbsolutePath().substring(Math.min(offset, f.getAbsolutePath().length()))));
			}
			final String title = hits.size() + " files found below " + root;
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					showHits(hits, title);
				}
			});
		} finally {
			progress.closeAndTerminate();
		}
	}

	private void showHits(List hits, String title) {
		if (parentDialog != null) parentDialog.dispose();
		parentDialog = new JDialog(SwingUtils.getParentWindow(parent), title);
		FileTableModel4 model = new FileTableModel4(hits, 4);
		RowMapper mapper = new RowMapper(model, 1, false);
		JTable table = new JTable(mapper);
		mapper.bindTable(table);
		table.addMouseListener(new RowPopupMouseListener(this, table, mapper, model));
		parentDialog.add(new FilterPanel(mapper), BorderLayout.NORTH);
		parentDialog.add(new JScrollPane(table), BorderLayout.CENTER);
		parentDialog.setSize(700, 500);
		parentDialog.setLocationRelativeTo(parent);
		parentDialog.setVisible(true);
	}

	/**
	 * Whether the file's text contains the pattern, ignoring case.
	 */
	static boolean matchesContent(File f, String pattern) {
		try {
			return FileUtils.readFileText(f).toUpperCase().contains(pattern.toUpperCase());
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Width and height of an image file, read from its header; {-1, -1} for other files.
	 */
	static int[] getDimensions(ChooserUtils owner, File f) {
		int[] dim = (int[]) owner.dimensions.get(f);
		if (dim != null) return dim;
		dim = new int[] { -1, -1 };
		try {
			ImageInputStream in = ImageIO.createImageInputStream(f);
			if (in != null) {
				try {
					Iterator readers = ImageIO.getImageReaders(in);
					if (readers.hasNext()) {
						ImageReader r = (ImageReader) readers.next();
						r.setInput(in);
						dim = new int[] { r.getWidth(0), r.getHeight(0) };
						r.dispose();
					}
				} finally {
					in.close();
				}
			}
		} catch (Exception e) {
			// not an image
		}
		owner.dimensions.put(f, dim);
		return dim;
	}
}
