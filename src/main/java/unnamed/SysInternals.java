/*
 * Helpers around a SysInternals folder remembered through FileChooser under the key
 * sysinternals_folder. They check that it is an existing directory, ask the user to pick one when
 * it is not, resolve tool paths inside it and build a popup menu. isConfigured guards resolveTool
 * and buildMenu, so until a folder is chosen resolveTool returns null and buildMenu returns a menu
 * with only the configure item.
 */
package unnamed;

import java.awt.Component;
import java.io.File;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public final class SysInternals
{
	public static boolean isConfigured()
	{
		final File sysInternalsFolder = FileChooser.getRememberedFile("sysinternals_folder");
		if (sysInternalsFolder == null)
			return false;
		if (!sysInternalsFolder.isDirectory() || !sysInternalsFolder.exists())
			return false;
		return true;
	}

	public static File getFolder()
	{
		final File sysInternalsFolder = FileChooser.getRememberedFile("sysinternals_folder");
		if (sysInternalsFolder == null)
			return null;
		if (!sysInternalsFolder.isDirectory() || !sysInternalsFolder.exists())
			return null;
		return sysInternalsFolder;
	}

	public static boolean ensureConfigured(final Component component)
	{
		if (isConfigured())
			return true;

		// Opens a directory chooser that saves its pick under the same key, then re-checks the
		// stored folder, so the result reflects whatever the chooser saved.
		new FileChooser(component)
			.setTitle("select the sysinternals folder (download from msoft technet and extract before)")
			.setDirectoryMode()
			.setPreferenceKey("sysinternals_folder", (File) null)
			.chooseFile();

		return isConfigured();
	}

	public static File resolveTool(final String toolName)
	{
		if(!isConfigured())
			return null;
		
		final File sysInternalsFolder = FileChooser.getRememberedFile("sysinternals_folder");
		if (sysInternalsFolder == null)
			return null;
		
		// The tool file is not checked for existence; callers get a path even when that tool is
		// absent.
		return new File(sysInternalsFolder, toolName);
	}

	public static JPopupMenu buildMenu(final Component component)
	{
		final JPopupMenu pm = new JPopupMenu();
		if (!isConfigured())
		{
			final JMenuItem mi = new JMenuItem("Configure SysInternals");
			mi.addActionListener(new ComponentDisposeListener(component));
			pm.add(mi);
			return pm;
		}
		pm.addSeparator();
		{
			final JMenuItem mi1 = new JMenuItem("Process Explorer");
			mi1.addActionListener(new DisposeAllListener());
			pm.add(mi1);
		}
		{
			final JMenuItem mi8 = new JMenuItem("Console", Icons.consoleIcon);
			mi8.setToolTipText("Opens a system shell at SysInternals folder location");
			mi8.addActionListener(new ResetListener3());
			pm.add(mi8);
		}
		return pm;
	}

	static void openConsole()
	{
		try
		{
			// The remembered folder is passed as read, and any exception from opening the shell is
			// printed rather than thrown.
			DesktopUtils.openShell(FileChooser.getRememberedFile("sysinternals_folder"));
		}
		catch(final Exception e)
		{
			e.printStackTrace();
		}
	}

	static void runProcessExplorer()
	{
		try
		{
			ProcessUtils.startProcess("pex", null, new String[]
			{
				resolveTool("procexp.exe") + ""
			});
		}
		catch(final Exception e)
		{
			e.printStackTrace();
		}
	}
}
