/*
 * Holds a missing-class message and renders it prefixed with "Missing class; ".
 */
package unnamed;

public class MissingClass {

	public String message;

	public String toString() {
		return "Missing class; " + message;
	}

}
