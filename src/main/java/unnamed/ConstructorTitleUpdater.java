/*
 * Sets the arguments dialog title to "Constructor of" the class, adding angle-bracketed type
 * arguments only when the builder is non-empty at run time.
 */
package unnamed;

class ConstructorTitleUpdater implements Runnable {

	final String className;
	final StringBuilder argsBuilder;
	final ArgumentCompletionThread owner;
	
	ConstructorTitleUpdater(ArgumentCompletionThread owner, String className, StringBuilder typeArgs){
		this.owner = owner;
		this.className = className;
		this.argsBuilder = typeArgs;
	}
	
	@Override
	public void run() {
		owner.callback.setTitle("Constructor of " + className + (argsBuilder.length() > 0 ? " <" + argsBuilder + ">" : ""));
	}
}
