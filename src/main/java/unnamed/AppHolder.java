/*
 * Holds one shared AppContext, built from AppContext.title when this class is first initialised.
 */
package unnamed;

class AppHolder {
	static final AppContext frame = new AppContext(AppContext.title);
}
