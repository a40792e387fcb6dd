/*
 * Manages two groups of Swing highlights on the editor pane and the caret and selection moves used
 * to jump to lines and columns. Occurrence searches first remove the earlier occurrence marks,
 * then add a gray mark per hit and collect each hit's line for the vertical scroll-bar markers.
 * They also report a count in the completion popup status. Block highlights are rebuilt wholesale
 * from the CoberturaCache line set by highlightBlocks and removed by clearHighlightAt. Both lists
 * keep the tags returned by addHighlight, since removeHighlight needs them. Every selection method
 * ends in moveCaretTo, which scrolls to the offset and records the line in the navigation history.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;

public final class OccurrenceHighlighter implements HighlightHandler {
	private final EditorContext editor;
	/**
	 * Tags of the gray occurrence marks, emptied by clearHighlights.
	 */
	final List occurrenceHighlights = new ArrayList();
	/**
	 * Tags of the green and red line marks, emptied by highlightBlocks or clearHighlightAt.
	 */
	final List blockHighlights = new ArrayList();

	public OccurrenceHighlighter(EditorContext editor) {
		this.editor = editor;
	}

	// Builds a whitespace-tolerant pattern from the given code fragment.
	private static Pattern toPattern(String str) {
		// Whitespace runs become a placeholder first so the escaping steps leave them alone, then
		// turn into \s*. Brackets, dots and commas get optional whitespace on both sides, and
		// "this." becomes optional; "a.b(c)" turns into a\s*\.\s*b\s*\(\s*c\s*\)\s*.
		String p = str
						.replace("\\", "\\\\")
						.replaceAll("\\s+", "##@")
						.replace("+", "\\+")
						.replace("*", "\\*")
						.replace("##@", "\\s*")
						.replace("(", "\\s*\\(\\s*")
						.replace(")", "\\s*\\)\\s*")
						.replace("{", "\\s*\\{\\s*")
						.replace("}", "\\s*\\}\\s*")
						.replace(".", "\\s*\\.\\s*")
						.replace("[", "\\s*\\[\\s*")
						.replace("]", "\\s*\\]\\s*")
						.replace(",", "\\s*,\\s*")
						.replace("\\s*\\s*", "\\s*")
						.replace("this\\s*\\.\\s*", "(?:this\\s*\\.\\s*)?");

		try {
			return Pattern.compile(p);
		} catch (Exception ef) {
			System.out.println("can't pattern: " + p);
			// If compilation fails, the rewritten pattern text is quoted and matched literally.
			return Pattern.compile(Pattern.quote(p));
		}
	}

	@Override
	public void highlightAll(String str) {
		highlightOccurrences(str, false);
	}

	/**
	 * A true value for 'tolerant' selects the whitespace-tolerant regex search; false matches the
	 * exact text.
	 */
	void highlightOccurrences(String str, boolean tolerant) {
		// Clearing comes first, so an empty search string leaves no marks and an empty status.
		clearHighlights();
		if (str.isEmpty())
			return;
		try {
			// Sorted and free of duplicates, so several hits on one line give one line entry for
			// the scroll bar.
			TreeSet occurencePositions = new TreeSet();
			Highlighter highlighter = editor.editorPane.getHighlighter();
			if (tolerant) {
				final Pattern pattern = toPattern(str);
				String allText = editor.getDocument().getContentText();
				for (Matcher matcher = pattern.matcher(allText); matcher.find(); ) {
					int lo = matcher.start();
					occurrenceHighlights.add(highlighter.addHighlight(lo, matcher.end(),
							ConsoleDocument.grayHighlight));
					occurencePositions.add(DocumentUtils.getLineOfOffset(editor.document, lo));
				}
			} else {
				// The visible range is searched first, then the whole document, skipping offsets
				// already marked. Keys pair offset and length so each match is highlighted once.
				// Searching from index + 1 allows overlaps: "aa" in "aaa" matches at 0 and 1.
				int boundaries[] = DocumentUtils.getVisibleRange(editor.editorPane, editor.scrollPane);
				String visibleText = editor.editorPane.getText(boundaries[0],
						boundaries[1] - boundaries[0]);
				int index = -1;
				Set foundVisible = new HashSet();
				while ((index = visibleText.indexOf(str, index + 1)) >= 0) {
					int documentIndex = index + boundaries[0];

					occurrenceHighlights.add(highlighter.addHighlight(documentIndex,
							documentIndex + str.length(), ConsoleDocument.grayHighlight));
					occurencePositions.add(DocumentUtils.getLineOfOffset(editor.document, documentIndex));
					foundVisible.add(""+documentIndex+"_"+documentIndex+"_"+str.length());
				}
				String allText = editor.getDocument().getContentText();
				index = -1;
				while ((index = allText.indexOf(str, index + 1)) >= 0) {
					String key = ""+index+"_"+index+"_"+str.length();
					if (foundVisible.contains(key))
						continue;
					foundVisible.add(key);
					occurrenceHighlights.add(highlighter.addHighlight(index,
							index + str.length(), ConsoleDocument.grayHighlight));
					occurencePositions.add(DocumentUtils.getLineOfOffset(editor.document, index));
				}

			}
			// For three hits of "foo" this reads 3 occurences of  "foo", or 3 occs of  "foo" in
			// compact mode; the string is shortened to 35 characters.
			String extraString = ""
					+ occurrenceHighlights.size() + (SearchPanel.compact ? " occ"
							: " occurence")
							+ (occurrenceHighlights.size() == 1 ? "" : "s")
							+ " of  \""
							+ TextUtil.abbreviateMiddle(str,35)
							+ "\"";
			if (!EditorContext.useCompletionPopup)
				editor.completionPopup.setStatus(extraString);

			// The popup is opened only in status mode, when it is hidden, at least one hit exists
			// and popups are not suppressed.
			if ((!EditorContext.useCompletionPopup)
					&& !editor.completionPopup.isVisible()
					&& occurrenceHighlights.size() > 0 && !AppContext.popupsSuppressed)
				editor.completionPopup.setVisible(true);
			editor.verticalScrollBar.setMarkers(
					occurencePositions,
					DocumentUtils.getLineCount(editor.document),
					extraString);
		} catch (Exception ef) {
			ef.printStackTrace();
		}
	}

	/** Removes the block (brace) highlights starting at the offset, or all of them with all set. */
	void clearHighlightAt(int offset, boolean all) {
		Highlighter highlighter = editor.editorPane.getHighlighter();
		for (java.util.Iterator it = blockHighlights.iterator(); it.hasNext();) {
			Object h = it.next();
			// The iterator's remove keeps the list in step with the highlighter; without all, only
			// marks whose start equals the offset go.
			if (all || (h instanceof Highlighter.Highlight && ((Highlighter.Highlight) h).getStartOffset() == offset)) {
				highlighter.removeHighlight(h);
				it.remove();
			}
		}
	}

	/**
	 * Only occurrence highlights are removed here; block highlights are removed by
	 * clearHighlightAt.
	 */
	void clearHighlights() {
		Highlighter highlighter = editor.editorPane.getHighlighter();
		for (Object h : occurrenceHighlights)
			highlighter.removeHighlight(h);
		occurrenceHighlights.clear();
		// not print info but clear it
		editor.completionPopup.setStatus("");
		editor.verticalScrollBar.clearMarkers();
	}

	public void selectLine(int line) {
		selectElementSpan(line, -1, -1, false);
	}

	/**
	 * A negative line is ignored. An end before the start is narrowed to one character after the
	 * start, capped at the document length.
	 */
	public void selectRange(int line, int col, int rangeEndLine, int rangeEndCol) {
		if (line < 0)
			return;

		int graphemeStart = DocumentUtils.getOffsetInLine(editor.document, line, col);
		int  graphemeEnd= DocumentUtils.getOffsetInLine(editor.document, rangeEndLine, rangeEndCol);

		editor.editorPane.setSelectionStart(graphemeStart);
		if(graphemeEnd < graphemeStart) {
			System.out.println("Problem: "+graphemeStart+" up to "+graphemeEnd);
			graphemeEnd = Math.min(graphemeStart+1, editor.document.getLength());
		}
		editor.editorPane.setSelectionEnd(graphemeEnd);
		// With false, moveCaretTo only scrolls and records the line, so the selection set above
		// stays.
		moveCaretTo(graphemeStart, false);
		editor.editorPane.requestFocus();
	}

	public void selectElement(int lineNumber, int columnOffset) {
		selectElementSpan(lineNumber, columnOffset, -1, false);
	}

	/**
	 * lineNumber is a zero-based child index of the root element. By default the whole line is
	 * selected without its newline, e.g. 100..119 for a line spanning 100..120. With column 5 and
	 * length 3 it becomes 105..108; a column past the line end falls back to the line start.
	 */
	public void selectElementSpan(int lineNumber, int columnOffset, int length, boolean afterIndent) {
		if (lineNumber >= 0) {
			Element root = editor.document.getRootElements()[0];
			Element element = root.getElement(lineNumber);

			if (element == null)
				return;

			if (afterIndent) {
				try {
					columnOffset += DocumentUtils
							.getLeadingWhitespace(
									editor.document.getText(element.getStartOffset(),
											element.getEndOffset()
													- element.getStartOffset()))
													.length();
				} catch (Exception ef) {
					ef.printStackTrace();
				}
			}

			int selectionStart = element.getStartOffset();
			int selectionEnd = element.getEndOffset() - 1;

			if (columnOffset > 0) {
				selectionStart += columnOffset;
				if (selectionStart >= element.getEndOffset())
					selectionStart = element.getStartOffset();
			}

			if (length > 0 && columnOffset >= 0 && selectionStart + length <= editor.document.getLength())
				selectionEnd = selectionStart + length;

			editor.editorPane.setSelectionStart(selectionStart);
			editor.editorPane.setSelectionEnd(selectionEnd);
			moveCaretTo(selectionStart, false);
			editor.editorPane.requestFocus();
		}
	}

	public void selectLocation(CompilerMessage location) {
		// The message's caretColumn becomes the column and its column field the length.
		selectElementSpan(location.line, location.caretColumn, location.column, false);
	}

	public void moveCaretTo(int documentOffset, boolean select) {
		DocumentUtils.scrollToOffset(editor.editorPane, documentOffset);
		int line = DocumentUtils.getLineOfOffset(editor.document, documentOffset);
		// selectLine calls back here with false, which prevents endless recursion.
		if (select)
			selectLine(line);
		
		// Called on every move, so each selection made through these methods adds its line to the
		// navigation history.
		editor.navigationHistory.recordUndo(line);
	}

	/**
	 * Earlier block marks are always removed first, so nothing is left behind when a flag is off,
	 * no source is open or no line set exists.
	 */
	void highlightBlocks() {
		for (Object h : blockHighlights)
			editor.editorPane.getHighlighter().removeHighlight(h);
		blockHighlights.clear();

		if (!editor.syntaxHighlight && !editor.marginEnabled)
			return;

		if (editor.currentSource == null)
			return;

		String className = editor.currentSource.getQualifiedName();

		Set lines = CoberturaCache.getInstance().getLines(className);
		if (lines == null)
			return;
		// A positive value n marks 1-based line n in green. A negative value -(n+1) marks line n
		// in red, up to marginHighlightLength characters. For example, both 4 and -5 refer to element 3.
		for (Object h : lines) {
			int i = (Integer) h;
			try {
				if (i >= 0) {
					if (editor.syntaxHighlight) {
						Element el = editor.document.getRootElements()[0].getElement(i - 1);
						int len = el.getEndOffset() - el.getStartOffset();
						blockHighlights.add(editor.editorPane.getHighlighter().addHighlight(
								el.getStartOffset(), el.getEndOffset(),
								ConsoleDocument.brightGreenHighlight));
					}
				} else if (editor.marginEnabled) {
					Element el = editor.document.getRootElements()[0]
							.getElement(-i - 1 - 1);
					int len = el.getEndOffset() - el.getStartOffset();
					// With marginHighlightLength 80, a 100-character line is marked only for its
					// first 80 characters, a 50-character line entirely.
					if (len < editor.marginHighlightLength) {
						blockHighlights.add(editor.editorPane.getHighlighter().addHighlight(
								el.getStartOffset(), el.getEndOffset(), ConsoleDocument.redHighlight));
					} else {
						blockHighlights.add(editor.editorPane.getHighlighter().addHighlight(
								el.getStartOffset(), el.getStartOffset() + editor.marginHighlightLength,
								ConsoleDocument.redHighlight));
					}
				}
			} catch (Exception ef) {
			}
		}
	}
}
