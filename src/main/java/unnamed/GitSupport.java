/*
 * Git helpers driven by the project's "Git_path" setting, which decides whether Git counts as
 * configured. The console launchers build a platform-specific command line from that folder and
 * start it in a working directory. The menu builders return either a hint that Git needs
 * configuring or an item that opens a console for the given source item. Null entries in the item
 * list become separators.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public final class GitSupport {

	final static String GIT_CFG_KEY = "Git_path";

	/**
	 * Configured means a non-empty path that exists on disk; the default path applies when the
	 * setting is absent.
	 */
	public static boolean isGitConfigured() {
		final String gitDir = AppContext.getProjectSettings().getSetting(GIT_CFG_KEY, "c:/apps/PortableGit/");
		if (gitDir.length() == 0)
			return false;
		return new File(gitDir).exists();
	}

	public static void openGitConsole(final File workDir) throws IOException {
		final String gitDir = AppContext.getProjectSettings().getSetting(GIT_CFG_KEY, "c:/apps/PortableGit/");

		// An empty setting fails early with a RuntimeException, which the console listeners catch
		// along with IOException.
		if (gitDir.length() == 0)
			throw new RuntimeException("Git root folder is empty");
		runGitConsole(workDir, new File(gitDir));
	}

	static void runGitConsole(final File workDir, final File gitDir) throws IOException {
		final List argv = new ArrayList();

		// On Windows the script runs through cmd /C. For example, gitDir "c:/apps/PortableGit/"
		// gives cmd /C c:\apps\PortableGit\Git Bash.vbs. Elsewhere, git-cmd in the folder is run
		// directly.
		if (DesktopUtils.isWindows()) {
			argv.add("cmd");
			argv.add("/C");
			argv.add(new File(gitDir, "Git Bash.vbs").getAbsolutePath());

		} else {
			argv.add(new File(gitDir, "git-cmd").getAbsolutePath());
		}

		ProcessUtils.startProcess(argv, workDir, "git", System.out, System.err);
	}

	public static JMenu createGitMenu(final SourceFile project) {
		final JMenu menu = new JMenu("Git");
		menu.setIcon(Icons.filledPointIcon);
		final List items = buildGitMenuItems(project);

		for (final Object item1 : items) {
			final JMenuItem item = (JMenuItem) item1;
			// A null entry in the list is turned into a menu separator.
			if (item == null) {
				menu.addSeparator();
			} else {
				menu.add(item);
			}
		}

		return menu;
	}

	public static List buildGitMenuItems(final SourceFile project) {
		final List list = new ArrayList();
		// When Git is not configured, the list holds a clickable header that opens the settings
		// dialog plus an info item, and no console item.
		if (!isGitConfigured()) {
			final JMenuItem header = new JMenuItem("git is not configured. (Click to configure)");
			list.add(header);
			header.addActionListener(new GitSettingsActionListener());

			final JMenuItem info = new JMenuItem("<html><b>Remark:</b> Git, VSS, SVN, Mercurial can also be run from outside.<br>"
					+ "For example with Tortoise SVN.<br>"
					+ "Just use tIDE's rescan menuitem <b>(F5)</b> after operations.");
			list.add(info);

			return list;
		}

		final JMenuItem menuItem = new JMenuItem("Open git console...", Icons.consoleIcon);
		list.add(menuItem);
		menuItem.addActionListener(new GitConsoleListener(project));

		return list;
	}
}
