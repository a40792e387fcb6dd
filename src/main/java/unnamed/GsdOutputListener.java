/*
 * Line listener that echoes each trimmed output line to the console with a "GSD> " prefix. Its
 * match line is null and onMatchedLine does nothing.
 */
package unnamed;

final class GsdOutputListener implements LineListener {

	public String getMatchLine() {
		return null;
	}

	public void onMatchedLine(final String line) {}

	public void onLine(final String theLine) {
		final String line = theLine.trim();
		AppContext.getConsole().document.appendText("GSD> " + line + "\n");
	}
}
