/*
 * Pairs a font name with its Font and monospace flag; both stay at their defaults until the loader
 * thread fills them in.
 */
package unnamed;

import java.awt.Font;

class FontEntry {
	final String name;
	Font font = null;
	boolean monospaced = false;
	final FontChooser2 browser;
	public FontEntry(FontChooser2 browser, String name) { this.browser = browser; this.name = name; }
}
