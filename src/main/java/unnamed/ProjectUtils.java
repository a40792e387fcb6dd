/*
 * Static helpers for project setup: turning a file under a root into a dotted class name,
 * splitting a command-line string into arguments, rebuilding the main frame's JDK docs menu from
 * the doc index files it finds, listing configuration problems as text, and writing a starter
 * example source. The methods do not call one another. updateDocsMenu replaces the items of the
 * shared main-frame menu, and createExample writes to disk and may change the given project
 * settings.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public final class ProjectUtils
{
	/**
	 * Cuts off as many leading characters as the root's absolute path has, without checking that
	 * the file lies under the root. It turns both separator kinds into dots and drops a leading
	 * dot. For example, root /p/src and file /p/src/a/B.java give ".a.B.java", then "a.B.java",
	 * then "a.B". The method returns null unless the name ends in .java, compared
	 * case-insensitively.
	 */
	public static String relativeClassName(File file, File rootDir)
	{
		String name = file.getAbsolutePath().substring(rootDir.getAbsolutePath().length()).replace('\\', '.').replace('/', '.');
		if (name.startsWith("."))
			name = name.substring(1);
		if (name.toLowerCase().endsWith(".java"))
			return name.substring(0, name.length() - 5); // remove .java
		else
			return null;
	}

	/**
	 * Splits on spaces outside double quotes and skips the empty pieces left by repeated spaces;
	 * the quote characters stay in the pieces. With reassemble, each piece not starting with "-"
	 * is joined with a space to the piece before it, so the first piece is never merged away. E.g.
	 * -cp lib "a b" -v splits into [-cp, lib, "a b", -v], then becomes [-cp lib "a b", -v].
	 */
	public static List splitArguments(String args, boolean reassemble)
	{
		// - first split on the spaces outside of quotes
		List list = new ArrayList();
		boolean quote = false;
		StringBuilder buf = new StringBuilder();
		for (char c : args.toCharArray()) {
			// The quote state flips before the space test, and the quote character itself falls
			// through to be appended.
			if (c == '"')
				quote = !quote;
			if (!quote && c == ' ') {
				if (buf.length() > 0)
					list.add(buf.toString());
				buf.setLength(0);
			} else
				buf.append(c);
		}
		if (buf.length() > 0)
			list.add(buf.toString());

		// - then join each argument not starting with "-" to the preceding one
		if (reassemble)
		{
			// Walking backwards means removing index i never shifts the indices still to be
			// visited, and a run of several non-dash pieces collapses into the nearest dash piece
			// before it.
			for (int i=list.size()-1; i>=1; --i)
			{
				if (! ((String) list.get(i)).startsWith("-"))
				{
					// reassemble these 2 arguments
					list.set(i-1, (String) list.get(i-1) + " " + (String) list.get(i));
					list.remove(i);
				}
			}
		}
		return list;
	}

	/**
	 * Clears the docs menu and rebuilds it. A null or missing root adds a single hint item;
	 * otherwise it adds an entry, or a "not found" item, for each of the API docs, guides and tool
	 * docs.
	 */
	public static void updateDocsMenu(File jdkHome)
	{
		final JMenu docsMenu = AppContext.getMainFrame().docsMenu;
		docsMenu.removeAll();
		if (jdkHome == null  ||  !jdkHome.exists())
			docsMenu.add("Please set the JDK docs root in the Project Settings");
		else
		{
			docsMenu.setToolTipText(jdkHome.getAbsolutePath());
			// api
			File indexFile = new File(jdkHome, "api/index.html");
			if (indexFile.exists())
			{
				JMenuItem item = new JMenuItem("Browse API JavaDocs");
				item.setToolTipText("Classes, methods, fields documentations");
				docsMenu.add(item);
				item.addActionListener(new OpenFileListener3(indexFile));
			} else
				docsMenu.add("API not found");

			// guides
			indexFile = new File(jdkHome, "technotes/guides/index.html");
			// The "#guide" fragment is used only for the last fallback, the root index.html.
			String ap = "";
			if (!indexFile.exists()) {
				indexFile = new File(jdkHome, "guide/index.html");
				if (!indexFile.exists()) {
					indexFile = new File(jdkHome, "index.html");
					ap = "#guide";
				}
			}
			if (indexFile.exists()) {
				JMenuItem item = new JMenuItem("Browse Guides");
				item.setToolTipText("Detailled helps for some API parts");
				docsMenu.add(item);
				String urlPath = "file://" + indexFile.getAbsolutePath() + ap;
				item.addActionListener(new OpenUrlListener(urlPath));
			} else
				docsMenu.add("Guides not found");

			// tooldocs
			indexFile = new File(jdkHome, "technotes/tools/index.html");
			// Tool docs are looked for in three places in turn, and the last fallback is used
			// whether or not it exists; the exists check below decides.
			if (!indexFile.exists())
			{
				indexFile = new File(jdkHome, "tooldocs/index.html");
				if (!indexFile.exists())
					indexFile = new File(jdkHome, "tooldocs/tools.html");
			}
			if (indexFile.exists()) {
				JMenuItem item = new JMenuItem("Browse Tooldocs");
				item.setToolTipText("Tools helps (java, javac, ...)");
				docsMenu.add(item);
				String urlPath = indexFile.getAbsolutePath();
				item.addActionListener(new OpenToolDocsListener(urlPath));
			} else
				docsMenu.add("Tooldocs not found");
		}
	}

	/**
	 * Adds one newline-prefixed line per problem, and the final trim removes the leading newline,
	 * so an empty string means nothing was found. When the sources folder is missing, its parent
	 * is reported as the project folder if the parent is null or also missing.
	 */
	public static String describeProblems(ProjectSettings pj)
	{
		StringBuilder buffer = new StringBuilder();
		File srcHome = pj.getSourceDir();
		if (srcHome == null)
			buffer.append("\nNo sources home defined.");
		else if (!srcHome.exists())
		{
			File parent = pj.getSourceDir().getParentFile();
			if (parent == null || !parent.exists())
				buffer.append("\nThe project folder doesn't exist: " + parent);
			else
				buffer.append("\nThe sources folder doesn't exist: " + srcHome);
		}
		File jdkHome = pj.getJavaHome();
		if (jdkHome == null)
			buffer.append("\nNo java home defined.");
		else if (!jdkHome.exists())
			buffer.append("\nThe java home folder doesn't exist: " + jdkHome);
		else {
			// The bin folder is only checked once the java home itself is known to exist.
			File jdkBin = new File(jdkHome, "bin/");
			if (!jdkBin.exists())
				buffer.append("\nThe <java home>/bin folder doesn't exist: " + jdkBin);
		}
		for (File jar : pj.getExtJars(false, true))
			if (!jar.exists())
				buffer.append("\nClasspath item not existing: " + jar);
		return buffer.toString().trim();
	}

	/**
	 * Writes srcHome/example/Example.java, a program that shows a hello message dialog, but only
	 * if the file is not already there. It then makes that class the main class and the default
	 * selected node when pj is non-null. An existing file leaves the settings untouched, and a
	 * write failure shows an error dialog and returns before the settings are changed.
	 */
	public static void createExample(File srcHome, ProjectSettings pj)
	{
		File exampleFile, demoDir = new File(srcHome, "example");
		// Short-circuit: mkdirs is only tried when the folder is absent, and its false result
		// leads to the folder error below.
		if ((demoDir.exists() || demoDir.mkdirs()))
		{
			exampleFile = new File(demoDir, "Example.java");
			if (!exampleFile.exists())
			{
				try {
					String sources = "package example;\n" +
							"\n" +
							"import javax.swing.*;\n" +
							"\n" +
							"public class Example {\n" +
							"\n" +
							"   public static void main(String[] args) {\n" +
							"      JOptionPane.showMessageDialog(null, \"Hello World, hello \"+System.getProperty(\"user.name\")+\" !\",\n" +
							"                                    \"Welcome\", JOptionPane.INFORMATION_MESSAGE); \n" +
							"   }\n" +
							"\n\n}";
					FileUtils.writeStringToFile(sources, exampleFile);
				}
				catch(Exception ex)
				{
					JOptionPane.showMessageDialog(null, "Error: can't create the source\n   "+exampleFile+"\nError message: "+ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}

				// make it the active source
				if (pj != null) {
					pj.setMainJavaName("example.Example");
					pj.setSetting("DefaultSelectedNode", "example.Example");
				}
			}
		}
		else
			JOptionPane.showMessageDialog(null, "Error: can't create the folder\n   "+demoDir, "Error", JOptionPane.ERROR_MESSAGE);
	}

}
