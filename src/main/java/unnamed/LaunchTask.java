/*
 * Holds every argument of a dialog launch in final fields, so the dialog can be built later, when
 * the event queue runs this task. run passes the fields, in the same order, to the ParamDialog
 * constructor.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

final class LaunchTask implements Runnable
{
	final String mode;
	final String packageName;
	final String className;
	final String memberName;
	final boolean isStatic;
	final String fileKey;
	final String javadocText;
	final List paramTypes;
	final Class[] paramClasses;
	final List paramNames;
	final List paramValues;
	/**
	 * Given to ParamDialog as its values list, which collectValues clears and refills with one
	 * parsed value per parameter.
	 */
	final List results;
	final String displayName;
	final Class returnType;
	final Callable resultCallable;
	LaunchTask(String mode, String packageName, String className, String memberName, boolean isStatic, String fileKey, String javadocText, List paramTypes, Class[] paramClasses, List paramNames, List paramValues, List results, String displayName, Class returnType, Callable resultCallable)
	{
		this.mode = mode;
		this.packageName = packageName;
		this.className = className;
		this.memberName = memberName;
		this.isStatic = isStatic;
		this.fileKey = fileKey;
		this.javadocText = javadocText;
		this.paramTypes = paramTypes;
		this.paramClasses = paramClasses;
		this.paramNames = paramNames;
		this.paramValues = paramValues;
		this.results = results;
		this.displayName = displayName;
		this.returnType = returnType;
		this.resultCallable = resultCallable;
	}
	@Override
	public void run()
	{
		// The constructor builds and shows the window itself, so the new instance is not stored
		// here.
		new ParamDialog(mode, packageName, className, memberName, isStatic, fileKey, javadocText, paramTypes, paramClasses, paramNames, paramValues, results, displayName, returnType, resultCallable);
	}
}
