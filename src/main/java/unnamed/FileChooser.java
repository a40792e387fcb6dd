package unnamed;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * A JFileChooser built in one chain: title, mode, filters, and a key under which the chosen file
 * is remembered in the user preferences, so the next chooser of that key starts there.
 */
public final class FileChooser {
	private static final String PREFIX = "FileChooser_";
	private final Component parent;
	private final JFileChooser chooser = new JFileChooser();
	private String key = null;

	public FileChooser(Component parent) {
		this.parent = parent;
		ChooserUtils.configure(chooser);
	}

	/**
	 * The file last chosen under this key, or null when none was chosen yet.
	 */
	public static File getRememberedFile(String key) {
		String path = PrefsUtil.getGlobalPref(PREFIX + key, "");
		return path.length() == 0 ? null : new File(path);
	}

	/** Remembers the file under the key, as if it had been chosen. */
	public static void rememberFile(String key, File file) {
		PrefsUtil.putGlobalPref(PREFIX + key, file.getAbsolutePath());
	}

	public FileChooser setTitle(String title) {
		chooser.setDialogTitle(title);
		return this;
	}

	/**
	 * Remembers the chosen file under the key; the chooser starts at the file remembered before, or
	 * else at the given default (which may be null).
	 */
	public FileChooser setPreferenceKey(String key, File defaultFile) {
		this.key = key;
		File start = getRememberedFile(key);
		if (start == null) start = defaultFile;
		if (start != null) setSelectedFile(start);
		return this;
	}

	/**
	 * A folder is opened, a file is selected in its folder.
	 */
	public FileChooser setSelectedFile(File file) {
		if (file == null) return this;
		if (file.isDirectory()) chooser.setCurrentDirectory(file);
		else chooser.setSelectedFile(file);
		return this;
	}

	public FileChooser setCurrentDirectory(File folder) {
		chooser.setCurrentDirectory(folder);
		return this;
	}

	public FileChooser setDirectoryMode() {
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		return this;
	}

	public FileChooser selectFilesAndFolders() {
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		return this;
	}

	/**
	 * Offers a filter for the files with one of the extensions (".zip"); it starts selected.
	 */
	public FileChooser addFilter(final String description, final String... extensions) {
		FileFilter filter = new FileFilter() {
			public boolean accept(File f) {
				if (f.isDirectory()) return true;
				String name = f.getName().toLowerCase();
				for (String ext : extensions) {
					if (name.endsWith(ext.toLowerCase())) return true;
				}
				return false;
			}

			public String getDescription() {
				return description;
			}
		};
		chooser.addChoosableFileFilter(filter);
		chooser.setFileFilter(filter);
		return this;
	}

	/**
	 * Shows the open dialog.
	 *
	 * @return the chosen file, or null when cancelled.
	 */
	public File chooseFile() {
		return choose(chooser.showOpenDialog(parent));
	}

	public File chooseSaveFile() {
		return choose(chooser.showSaveDialog(parent));
	}

	private File choose(int option) {
		if (option != JFileChooser.APPROVE_OPTION) return null;
		File f = chooser.getSelectedFile();
		if (f != null && key != null) PrefsUtil.putGlobalPref(PREFIX + key, f.getAbsolutePath());
		return f;
	}
}
