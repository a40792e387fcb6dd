package unnamed;

import java.util.concurrent.Callable;

/*
 * Builds on demand the project's ClassFileManager, using the ext jars, the classes folder and the
 * classes temp folder, and keeps it in the project.
 */
class CachedModelTask implements Callable
{
	final ProjectSettings buildModel;

	CachedModelTask(ProjectSettings project)
	{
		buildModel = project;
	}

	/**
	 * Returns the ClassFileManager held by the project, building it on first use from the ext
	 * jars, classes folder and classes temp folder; later calls return that same instance.
	 */
	public ClassFileManager buildModel()
	{
		if(buildModel.classFilesManager != null)
			return buildModel.classFilesManager;
		buildModel.classFilesManager = new ClassFileManager(buildModel.getExtJars(true, false), buildModel.getClassesDir(), buildModel.getClassesTempDir());
		return buildModel.classFilesManager;
	}

	@Override
	public Object call()
	{
		return buildModel();
	}
}
