package unnamed;

import javax.swing.JMenuItem;

/**
 * The run, recent files, bookmarks and backups items of the main menu bar, acting on the host
 * window and its project tree.
 */
public class MainMenu
{
	final AppContext host;
	SourcesPanel projectTree;
	final JMenuItem runPreviousItem = new JMenuItem("Run Previous");
	final JMenuItem runSelectedItem = new JMenuItem("Run Selected Source");
	final JMenuItem recentItem = new JMenuItem("Recent Files...");
	final JMenuItem bookmarksItem = new JMenuItem("Find in Project...");
	final JMenuItem backupsItem = new JMenuItem("Backups Explorer...");

	public MainMenu(AppContext host) {
		this.host = host;
		runPreviousItem.setAccelerator(KeyboardShortcuts.runPreviousKey);
		runPreviousItem.addActionListener(new ExecutePreviousListener(this));
		runSelectedItem.addActionListener(new RunSelectedListener(this));
		recentItem.addActionListener(new OpenRecentListener(this, recentItem));
		bookmarksItem.setAccelerator(KeyboardShortcuts.globalTextSearchKey);
		bookmarksItem.addActionListener(new ShowBookmarksListener(this));
		backupsItem.addActionListener(new OpenDialogListener(this));
	}
}
