package unnamed;

import java.util.concurrent.Callable;

/*
 * Builds on demand the project's ClassFileManager, using the ext jars, the classes folder and the
 * classes temp folder, and keeps it in the project.
 */
class CachedModelTask implements Callable
{
	final ProjectSettings project;

	CachedModelTask(ProjectSettings project)
	{
		this.project = project;
	}

	/**
	 * Returns the ClassFileManager held by the project, building it on first use from the ext
	 * jars, classes folder and classes temp folder; later calls return that same instance.
	 */
	public ClassFileManager buildModel()
	{
		if(project.classFilesManager != null)
			return project.classFilesManager;
		project.classFilesManager = new ClassFileManager(project.getExtJars(true, false), project.getClassesDir(), project.getClassesTempDir());
		return project.classFilesManager;
	}

	@Override
	public Object call()
	{
		return buildModel();
	}
}
