/*
 * Holds one analysis error message and renders it with an "Analysis Error: " prefix.
 */
package unnamed;

public class AnalysisError {

	public String message;

	public AnalysisError(final String message) {
		this.message = message;
	}

	public String toString() {
		return "Analysis Error: " + message;
	}

}
