package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;

/**
 * Visual SourceSafe command line (ss.exe) operations on the project sources, with the project
 * settings SS_enabled, SS_path (ss.exe), SS_srcSafeIniPath (its folder is SSDIR), SS_SSCURPRJ (the
 * SourceSafe project of the sources root, as $/project), SS_username and SS_password.
 */
final class VssCommands
{
	private VssCommands()
	{
	}

	static boolean isInstalled()
	{
		return AppContext.getProjectSettings() != null
			&& new File(AppContext.getProjectSettings().getSetting("SS_path", "")).exists();
	}

	static boolean isEnabled()
	{
		return isInstalled() && AppContext.getProjectSettings().getBooleanSetting("SS_enabled", false);
	}

	/**
	 * Ant target body getting the latest version of all sources.
	 */
	static String getVssCommand()
	{
		ProjectSettings s = AppContext.getProjectSettings();
		return "<exec executable=\"" + s.getSetting("SS_path", "") + "\" dir=\"" + s.getSourceDir() + "\">\n"
			+ "   <env key=\"SSDIR\" value=\"" + new File(s.getSetting("SS_srcSafeIniPath", "")).getParent() + "\"/>\n"
			+ "   <env key=\"SSUSER\" value=\"" + s.getSetting("SS_username", "") + "\"/>\n"
			+ "   <env key=\"SSPWD\" value=\"" + s.getSetting("SS_password", "") + "\"/>\n"
			+ "   <arg line=\"Get " + s.getSetting("SS_SSCURPRJ", "") + " -R -I-Y -GWR\"/>\n"
			+ "</exec>";
	}

	/**
	 * Menu item getting the latest version of everything below the node.
	 */
	static JMenuItem createMenuItem(SourceFile node)
	{
		JMenuItem item = new JMenuItem("SourceSafe: Get latest version");
		item.setToolTipText("Shift: refresh the sources tree when done");
		item.addActionListener(new GetLatestVersionListener(node));
		return item;
	}

	/**
	 * Saves the edited sources before files are replaced.
	 */
	static void beginOperation(SourceFile node)
	{
		AppContext.getInstance().editorPanel.saveAll();
	}

	/**
	 * Reloads the sources below the node that changed on disk.
	 */
	static void endOperation(SourceFile node)
	{
		node.reloadIfChanged();
		for (int i = 0; i < node.getChildCount(); i++)
			if (node.getChildAt(i) instanceof SourceFile)
				endOperation((SourceFile) node.getChildAt(i));
	}

	/**
	 * Checks out one source; returns the error text, or null when done.
	 */
	static String checkout(SourceFile source, ProgressDialog2 progress) throws Exception
	{
		String path = source.getQualifiedName().replace('.', '/') + ".java";
		return run(progress, "Checkout", project() + "/" + path, "-GL" + source.getFile().getParent(), "-I-Y");
	}

	/**
	 * Gets the latest version of a project folder (recursively) into localDir.
	 */
	static void getLatest(SourceFile node, String vssPath, File localDir, ProgressDialog2 progress) throws Exception
	{
		String err = run(progress, "Get", project() + (vssPath.length() > 0 ? "/" + vssPath : ""), "-R", "-GL" + localDir, "-I-Y", "-GWR");
		if (err != null) throw new Exception(err);
	}

	/**
	 * Gets the latest version of one file into localDir.
	 */
	static void getLatestFile(String vssPath, File localDir, ProgressDialog2 progress) throws Exception
	{
		String err = run(progress, "Get", project() + "/" + vssPath, "-GL" + localDir, "-I-Y", "-GWR");
		if (err != null) throw new Exception(err);
	}

	private static String project()
	{
		return AppContext.getProjectSettings().getSetting("SS_SSCURPRJ", "$");
	}

	/**
	 * Runs ss.exe with the SourceSafe environment; returns its output when it fails, else null.
	 */
	private static String run(ProgressDialog2 progress, String... args) throws Exception
	{
		ProjectSettings s = AppContext.getProjectSettings();
		File ss = new File(s.getSetting("SS_path", ""));
		if (!ss.exists()) throw new Exception("SourceSafe not found: " + ss);
		List<String> cmd = new ArrayList<String>();
		cmd.add(ss.getAbsolutePath());
		cmd.addAll(Arrays.asList(args));
		ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
		pb.environment().put("SSDIR", "" + new File(s.getSetting("SS_srcSafeIniPath", "")).getParent());
		String user = s.getSetting("SS_username", "");
		if (!user.isEmpty())
		{
			pb.environment().put("SSUSER", user);
			String pwd = s.getSetting("SS_password", "");
			if (!pwd.isEmpty()) pb.environment().put("SSPWD", pwd);
		}
		pb.directory(ss.getParentFile());
		Process p = pb.start();
		if (progress != null) progress.setProcess(p);
		StringBuilder out = new StringBuilder();
		BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
		String line;
		while ((line = r.readLine()) != null)
		{
			out.append(line).append("\n");
			if (progress != null) progress.setStatus(line);
		}
		return p.waitFor() == 0 ? null : "ss " + cmd.subList(1, cmd.size()) + " failed:\n" + out;
	}
}
