/*
 * Builds a Swing styled document that collects console-style output: plain, timestamped, coloured,
 * bold and error text, and embedded components. Each append writes at the current end. Plain text
 * goes through insertText with the "body" style. Coloured variants either insert with a named
 * style made in the constructor or overlay character attributes on the range just inserted. The
 * print stream and writer made here feed the same append methods, and getMarkedText and
 * appendParsedText turn the content into prefix-tagged lines and back.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.Writer;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.TabSet;
import javax.swing.text.TabStop;

/**
 * Convenience document for appending stuff to an area
 */
public class ConsoleDocument extends DefaultStyledDocument implements Appendable {

	/**
	 * greenHighlight is an instance field, so setTheme replaces it per document, while the static
	 * painters below are shared, so setTheme on any one document changes them for every
	 * ConsoleDocument.
	 */
	public ColorHighlightPainter greenHighlight = new ColorHighlightPainter(new Color(30, 190,
			30, 70));
	public static final ColorHighlightPainter orangeHighlight = new ColorHighlightPainter(
			new Color(200, 130, 30, 50));
	public static ColorHighlightPainter grayHighlight = new ColorHighlightPainter(new Color(
			120, 120, 120, 50));
	public static ColorHighlightPainter lightGrayHighlight = new ColorHighlightPainter(
			new Color(120, 120, 120, 40));
	public static ColorHighlightPainter brightGreenHighlight = new ColorHighlightPainter(
			new Color(20, 220, 20, 50));
	public static ColorHighlightPainter redHighlight = new ColorHighlightPainter(
			new Color(220, 20, 20, 50));
	public static final Color whiteTint = new Color(220, 220, 220, 100);
	public static ColorHighlightPainter whiteHighlight = new ColorHighlightPainter(whiteTint);

	/**
	 * Scale applied to the UIManager editor font size by updateFontSize; each zoomIn multiplies it
	 * by 1.1 and each zoomOut divides it by 1.1.
	 */
	volatile double zoomFactor = 1.0;
	/**
	 * Parent of every named style the constructor adds and of the overlay style built in
	 * appendStyled.
	 */
	final Style regularStyle;

	public ConsoleDocument() {
		regularStyle = addStyle("regular", StyleContext.getDefaultStyleContext().getStyle(
			StyleContext.DEFAULT_STYLE));
		// insertText, and so every plain append, uses "body"; getMarkedText maps the names error,
		// warning, magenta and bold back to line prefixes.
		addStyle("body", regularStyle);
		{
			Style errorStyle = addStyle("error", regularStyle);
			StyleConstants.setForeground(errorStyle, Palette.errorColor);
		}
		{
			Style warningStyle = addStyle("warning", regularStyle);
			StyleConstants.setForeground(warningStyle, Palette.warningColor);
		}
		{
			Style magentaStyle = addStyle("magenta", regularStyle);
			StyleConstants.setForeground(magentaStyle, Palette.magentaColor);
		}
		{
			Style boldStyle = addStyle("bold", regularStyle);
			StyleConstants.setBold(boldStyle, true);

		}
		{
			Style highlightedStyle = addStyle("highlight", regularStyle);
			StyleConstants.setBackground(highlightedStyle, Color.blue);
			StyleConstants.setForeground(highlightedStyle, Color.white);
		}
		// Covers the paragraphs present now, which in a new document is just the first; with a
		// 12-point editor font this gives 20 left-aligned stops at 24, 48, and so on up to 480.
		setTabStops(2, 20);

	}

	
	public ConsolePane createPane(boolean editable) { return new ConsolePane(this, editable); }
	
	/**
	 * A brightness above 128 restores the tints set at creation, otherwise lighter and more opaque
	 * ones are used; only these four painters are reassigned, and the orange, light gray and red
	 * ones stay as they are.
	 */
	public void setTheme(Color theme) {
		if (NamedColors.brightness(theme) > 128) {
			greenHighlight = new ColorHighlightPainter(new Color(30, 190, 30, 70));
			grayHighlight = new ColorHighlightPainter(new Color(120, 120, 120, 50));
			brightGreenHighlight = new ColorHighlightPainter(new Color(20, 220, 20, 50));
			whiteHighlight = new ColorHighlightPainter(whiteTint);
		} else {
			greenHighlight = new ColorHighlightPainter(new Color(230, 190, 230, 120));
			grayHighlight = new ColorHighlightPainter(new Color(220, 220, 220, 120));
			brightGreenHighlight = new ColorHighlightPainter(new Color(160, 240, 160, 120));
			whiteHighlight = new ColorHighlightPainter(Color.white);
		}
	}

	/** Return the char at the given offset. */
	public char charAt(int offs) {
		// An offset outside the document is reported on stderr and yields (char) 0 instead of an
		// exception.
		try {
			String text = getText(offs, 1);
			return text.charAt(0);
		} catch (Exception e) {
			System.err.println("Cannot read char at " + offs + " in doc: " + e.getMessage());
			e.printStackTrace();
			return (char) 0;
		}
	}

	public int lastIndexOf(String substring, int fromIndex) {
		try {
			// A match must lie wholly within the first fromIndex characters; a negative or
			// too-large fromIndex makes getText fail, and the result is -1.
			return getText(0, fromIndex).lastIndexOf(substring, fromIndex);
		} catch (Exception e1) {
			e1.printStackTrace();
			return -1;
		}
	}

	/**
	 * Return the text between the specified locations. If either is at the end/beginning,
	 * return "".
	 */
	public String textBetween(int startLoc, int endLoc) {
		// -1 marks a missing location; textBetween(5, 3) and textBetween(4, 4) both give ""
		// without reading the document, and a range past the end gives "" after printing the stack
		// trace.
		if (startLoc == -1) {
			return "";
		}
		if (endLoc <= startLoc) {
			return "";
		}
		try {
			return getText(startLoc, endLoc - startLoc);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}

	/**
	 * Returns this so that calls can be chained.
	 */
	public ConsoleDocument appendText(String text) {
		return insertText(text, getLength());
	}

	/**
	 * The line-style appends end each line with "\r\n", whereas appendLines puts "\n" before each
	 * line instead.
	 */
	public void appendLine(String text) {
		insertText(text + "\r\n", getLength());
	}

	public void logLine(String text) {
		log(text + "\r\n");
	}

	public void log(String text) {
		// The prefix is the current time formatted by TimeUtils.dateTimeFormat plus ": ", and no
		// line end is added; logLine supplies it.
		insertText(TimeUtils.dateTimeFormat.format(Long.valueOf(System.currentTimeMillis())) + ": " + text,
			getLength());
	}

	public void logTimestampedColor(String text) {
		String content = TimeUtils.dateTimeFormat.format(Long.valueOf(System.currentTimeMillis())) + ": " + text + "\r\n";
		appendColored(Palette.magentaColor, content);
	}

	public void appendError(String text) {
		try {
			// Insert failures in these styled appends are printed to stderr together with the text
			// instead of being thrown.
			insertString(getLength(), text + "\r\n", getStyle("error"));
		} catch (Exception e) {
			System.err.println("Cannot write text in doc(" + e.getMessage() + "):\n" + text);
		}
	}

	public void printLine(String text) {
		appendLine(text);
	}

	public void appendBoldLine(String text) {
		appendBold(text + "\r\n");
	}

	public void appendBold(String text) {
		try {
			insertString(getLength(), text, getStyle("bold"));
		} catch (Exception e) {
			System.err.println("Cannot write bold text in doc(" + e.getMessage() + "):\n" + text);
		}
	}

	public void appendErrorText(String text) {
		try {
			insertString(getLength(), text, getStyle("error"));
		} catch (Exception e) {
			System.err.println("Cannot write text in doc(" + e.getMessage() + "):\n" + text);
		}
	}

	public void appendWarning(String text) {
		try {
			insertString(getLength(), text + "\r\n", getStyle("warning"));
		} catch (Exception e) {
			System.err.println("Cannot write text in doc(" + e.getMessage() + "):\n" + text);
		}
	}

	public void appendMagenta(String text) {
		try {
			insertString(getLength(), text + "\r\n", getStyle("magenta"));
		} catch (Exception e) {
			System.err.println("Cannot write text in doc(" + e.getMessage() + "):\n" + text);
		}
	}

	public void appendColored(Color color, String text) {
		appendStyled(color, null, text + "\r\n");
	}

	public void appendHighlighted(String text) {
		appendStyled(Color.black, new Color(250, 120, 120), text + "\r\n");
	}

	/**
	 * Only the range just appended gets coloured, because the start offset is taken before
	 * appendText; a null color or bgColor is simply not set in the overlay.
	 */
	public void appendStyled(Color color, Color bgColor, String text) {
		try {
			int startOffs = getLength();
			appendText(text);
			Style colStyle = addStyle("customcol", regularStyle);
			if (color != null)
				StyleConstants.setForeground(colStyle, color);
			if (bgColor != null)
				StyleConstants.setBackground(colStyle, bgColor);
			// replace false merges the overlay into the attributes the text already has rather
			// than discarding them.
			setCharacterAttributes(startOffs, text.length(), colStyle, false);
		} catch (Exception e) {
			System.err.println("Cannot write text in doc(" + e.getMessage() + "):\n" + text);
		}
	}

	public void replaceText(String newText) {
		clear();
		insertText(newText, 0);
	}

	/**
	 * Removal failures go to ErrorLogger; on an empty document zero characters are removed.
	 */
	public void clear() {
		try {
			remove(0, getLength());
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	/**
	 * A later zoomIn or zoomOut overwrites the size set here with one derived from the UIManager
	 * font.
	 */
	public void setDefaultFont(Font font, Color color) {
		Style defaultStyle = getStyle("default");
		StyleConstants.setFontFamily(defaultStyle, font.getFamily());
		StyleConstants.setFontSize(defaultStyle, font.getSize());
		StyleConstants.setBold(defaultStyle, font.isBold());
		StyleConstants.setItalic(defaultStyle, font.isItalic());
		StyleConstants.setForeground(defaultStyle, color);
	}

	public void zoomIn() { zoomFactor *= 1.1; updateFontSize(); }

	public void zoomOut() { zoomFactor /= 1.1; updateFontSize(); }
	
	private void updateFontSize() {
		// The size is recomputed from the UIManager font, not from the current style, so
		// zoomFactor is the only scale: two zoomIn calls give 1.21, and a 12-point base becomes
		// round(14.52) = 15.
		int size = UIManager.getFont("EditorPane.font").getSize(); /* the base 100%
		zoom status */
		Style style = getStyle("default");
		StyleConstants.setFontSize(style, (int) Math.round(zoomFactor * size));
	}

	public void setBoldDefault(boolean bold) {
		Style style = getStyle("default");
		StyleConstants.setBold(style, bold);
	}

	/**
	 * Failures go to ErrorLogger, and the document is returned either way.
	 */
	public ConsoleDocument insertText(String text, int offset) {
		try {
			insertString(offset, text, getStyle("body"));
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return this;
	}
	
	public String getContentText() {
		// Read-locked, so that a writer on another thread cannot shorten the text between the
		// length and the text taken from it.
		readLock();
		try {
			return getText(0, getLength());
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			readUnlock();
		}
	}

	/**
	 * The search runs from offset to the end and maps the slice index back; offset 10 with a match
	 * at slice index 3 returns 13.
	 */
	public int indexOfText(String textToSearch, int offset, boolean ignoreCase) {
		if (offset < 0) {
			offset = 0;
		}
		String allText = textBetween(offset, getLength());
		if (ignoreCase) {
			allText = allText.toUpperCase();
		}
		int index = allText.indexOf(textToSearch);
		if (index == -1) {
			return -1;
		}
		return index + offset;
	}

	/**
	 * A negative offset means the whole document; otherwise only text before offset is searched,
	 * so a match must end at or before it, and since the slice starts at 0 the index needs no
	 * shift.
	 */
	public int lastIndexOfText(String textToSearch, int offset, boolean ignoreCase) {
		if (offset < 0) {
			offset = getLength();
		}
		String allText = textBetween(0, offset);
		if (ignoreCase) {
			allText = allText.toUpperCase();
		}
		int index = allText.lastIndexOf(textToSearch);
		if (index == -1) {
			return -1;
		}
		return index;
	}

	/**
	 * interval: distance between tab stops in characters; nTabs: number of tab stops.
	 */
	public void setTabStops(int interval, int nTabs) {
		// 12 is the fallback if the editor font cannot be read; the font's point size is used as
		// the width of one character.
		int indentWidth = 12;
		try {
			indentWidth = UIManager.getFont("EditorPane.font").getSize();
		} catch (Exception e) {
			e.printStackTrace();
		};
		int increment = interval * indentWidth;
		TabStop[] tabs = new TabStop[nTabs];

		// The first stop sits one full interval in, not at 0, and each later stop adds another
		// interval.
		double sum = interval * indentWidth;
		int lStop;
		for (lStop = 0; lStop < tabs.length; lStop++) {
			tabs[lStop] = new TabStop((float) (sum), TabStop.ALIGN_LEFT, TabStop.LEAD_NONE);
			sum += increment;
		}
		TabSet tabset = new TabSet(tabs);
		setTabs(tabset);
	}

	/**
	 * Each value is a gap from the previous stop in units of the font size, so stops are
	 * cumulative: intervals 4 and 2 with a 12-point font give stops at 48 and 72.
	 */
	public void setRelativeTabStops(int... intervals) {
		int indentWidth = 12;
		try {
			indentWidth = UIManager.getFont("EditorPane.font").getSize();
		} catch (Exception e) {
			e.printStackTrace();
		};
		TabStop[] tabs = new TabStop[intervals.length];

		double sum = 0;
		int lStop;
		for (lStop = 0; lStop < tabs.length; lStop++) {
			sum += indentWidth * intervals[lStop];
			tabs[lStop] = new TabStop((float) (sum), TabStop.ALIGN_LEFT, TabStop.LEAD_NONE);
		}
		TabSet tabset = new TabSet(tabs);
		setTabs(tabset);
	}

	public void setTabs(TabSet tabs) {
		SimpleAttributeSet attributes = new SimpleAttributeSet();
		StyleConstants.setTabSet(attributes, tabs);
		try {
			// Merges the tab set into every paragraph spanning the current text; a failure is
			// rethrown unchecked with its message.
			setParagraphAttributes(0, getLength(), attributes, false);
		} catch (Exception e) {
			throw new RuntimeException("Cannot set tabs: " + e.getMessage());
		}
	}

	public void setTabsAtEnd(TabSet tabs) {
		SimpleAttributeSet attributes = new SimpleAttributeSet();
		StyleConstants.setTabSet(attributes, tabs);
		try {
			// A zero-length range at the end touches only the last paragraph, so earlier lines
			// keep their tabs.
			setParagraphAttributes(getLength(), 0, attributes, false);
		} catch (Exception e) {
			throw new RuntimeException("Cannot set tabs: " + e.getMessage());
		}
	}

	public void appendLines(String lines, String prefix) {
		BufferedReader reader = new BufferedReader(new StringReader(lines));
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				// The "\n" comes before prefix, so the block starts on a fresh line and leaves
				// none after its last line; a read failure is appended as error text.
				appendText("\n" + prefix + line);
			}
		} catch (Exception e) {
			appendErrorText("Cannot read line: " + e.getMessage());
		}
	}

	/**
	 * A BadLocationException is ignored, so nothing is written and no error is shown.
	 */
	public void insertStyled(String text, String style) {
		try {
			insertString(getLength(), text, getStyle(style));
		} catch (BadLocationException e) {
		}

	}

	public void appendFormatted(String text, int fontSize, String fontFamily, String style,
		Color color) {
		appendFormattedFull(text, fontSize, fontFamily, style, color, false, false);
	}

	public void appendFormattedFull(String text, int fontSize, String fontFamily, String style,
		Color color, boolean underline, boolean strike) {
		// The length before the insert marks where the new text starts, so the overlay covers
		// exactly text.length() characters from there.
		int oldLength = getLength();
		insertStyled(text, style);
		SimpleAttributeSet attrSet = new SimpleAttributeSet();
		StyleConstants.setFontSize(attrSet, fontSize);
		StyleConstants.setFontFamily(attrSet, fontFamily);
		if (color != null)
			StyleConstants.setForeground(attrSet, color);
		if (underline)
			StyleConstants.setUnderline(attrSet, true);
		if (strike)
			StyleConstants.setStrikeThrough(attrSet, true);
		setCharacterAttributes(oldLength, text.length(), attrSet, false);

	}

	/**
	 * Swing shows a component in place of one character, so a space is appended and its attributes
	 * are replaced (replace true) by the component alone.
	 */
	public void appendComponent(JComponent component) {
		SimpleAttributeSet attributes = new SimpleAttributeSet();
		StyleConstants.setComponent(attributes, component);
		appendText(" ");
		setCharacterAttributes(getLength() - 1, 1, attributes, true);
	}

	public void setComponentAt(JComponent component, int fromIdx, int length) {
		SimpleAttributeSet attributes = new SimpleAttributeSet();
		StyleConstants.setComponent(attributes, component);
		// The text in this range is shown as the component, since all its other attributes are
		// replaced.
		setCharacterAttributes(fromIdx, length, attributes, true);
	}

	/**
	 * The Appendable methods all route through appendText, so they use the body style.
	 */
	@Override
	public Appendable append(char c) {
		appendText("" + c);
		return this;
	}

	@Override
	public Appendable append(CharSequence sequence) {
		// A null sequence becomes the text "null".
		appendText("" + sequence);
		return this;
	}

	@Override
	public Appendable append(CharSequence sequence, int start, int end) {
		// Takes the start..end slice and delegates, so the bounds follow CharSequence.subSequence.
		append(sequence.subSequence(start, end));
		return this;
	}

	/**
	 * Create a PrintStream that writes to this Console.
	 */
	public PrintStream createPrintStream(boolean useErrorStream) {
		// Every write goes to the document; this sink gets nothing.
		NullOutputStream nullStream = new NullOutputStream(this);
		ConsoleOutputStream consoleStream = new ConsoleOutputStream(this, nullStream);
		return new PrintStream(consoleStream);
	}

	/**
	 * errorMode makes the returned writer use appendErrorText instead of appendText for every
	 * write.
	 */
	public Writer createWriter(boolean errorMode) {
		return new ConsoleWriter(this, errorMode);
	}

	/**
	 * The document is emptied first; "> " marks plain, "E> " error, "W> " warning, "M> " magenta
	 * and "B> " bold lines, and a line with no known prefix is appended whole as plain.
	 */
	public void appendParsedText(String text) {
		replaceText("");
		BufferedReader reader = new BufferedReader(new StringReader(text));
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("> ")) {
					appendLine(line.substring(2));
				} else if (line.startsWith("E> ")) {
					appendError(line.substring(3));
				} else if (line.startsWith("W> ")) {
					appendWarning(line.substring(3));
				} else if (line.startsWith("M> ")) {
					appendMagenta(line.substring(3));
				} else if (line.startsWith("B> ")) {
					appendBoldLine(line.substring(3));
				} else {
					appendLine(line);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns a marked text (use appendParsedText to restore).
	 */
	public String getMarkedText() {
		// One tagged line is produced per paragraph, and its tag comes from the style of the
		// paragraph's first character, so a line whose style changes partway is tagged by its
		// start.
		StringBuilder content = new StringBuilder();
		Element root = getDefaultRootElement();
		int count = root.getElementCount();
		for (int lLine = 0; lLine < count; lLine++) {
			Element element = root.getElement(lLine);
			int startOffs = element.getStartOffset();
			// Capping at getLength drops the document's implicit final newline, so an empty last
			// paragraph is skipped.
			int endOffs = Math.min(element.getEndOffset(), getLength());
			if (endOffs <= startOffs) {
				continue;
			}
			String line = textBetween(startOffs, endOffs);
			AbstractDocument.BranchElement branch = (AbstractDocument.BranchElement) element;
			Element characterElement = getCharacterElement(startOffs);
			AttributeSet attrSet = characterElement.getAttributes();
			// Any style name other than the four below, such as "body", is tagged "> "; the line
			// keeps its own line end, so tags need no separator.
			String style = "" + attrSet.getAttribute(StyleConstants.NameAttribute);
			if ("error".equals(style)) {
				content.append("E> " + line);
			} else if ("warning".equals(style)) {
				content.append("W> " + line);
			} else if ("magenta".equals(style)) {
				content.append("M> " + line);
			} else if ("bold".equals(style)) {
				content.append("B> " + line);
			} else {
				content.append("> " + line);
			}
		}
		return content.toString();
	}

}
