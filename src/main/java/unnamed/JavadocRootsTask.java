/*
 * Collects the folders where JavaDoc pages are looked up and gives them to the project's output
 * cache. The project's external doc roots and its own JavaDoc folder come first. The JDK docs home
 * adds its api subfolder if that exists, otherwise the home itself, and only when not already
 * listed.
 */
package unnamed;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Gathers the roots of JavaDoc files
 */
class JavadocRootsTask implements Callable
{
	final ProjectSettings project;

	JavadocRootsTask(ProjectSettings project)
	{
		this.project = project;
	}

	public ClassFileManager collectJavadocRoots()
	{
		List list = project.getExtJavaDocs();
		list.add(project.getJavaDocDir());
		if(project.getJdkDocsHome() != null && project.getJdkDocsHome().exists())
		{
			File file = new File(project.getJdkDocsHome(), "api/");
			if(file.exists())
			{
				if(!list.contains(file))
					list.add(file);
			} else
			if(project.getJdkDocsHome().exists() && !list.contains(project.getJdkDocsHome()))
				list.add(project.getJdkDocsHome());
		}
		AppContext.debug("Javadoc roots: " + list);
		project.outputCache.setSearchPaths(list);
		return null;
	}

	@Override
	public Object call()
	{
		return collectJavadocRoots();
	}
}
