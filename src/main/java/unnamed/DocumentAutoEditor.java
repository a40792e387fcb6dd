/*
 * Works as a Swing DocumentFilter that intercepts every insert, remove and replace on the editor
 * document. Before each edit it invalidates the change tracker from the edit offset. For remove
 * and replace, it drops stored messages and markers on the affected lines and shifts later ones by
 * the net change in newline count; insertString only shifts. After the edit it notifies the change
 * tracker, the editor and the navigation history. replace also adds typing aids: registered
 * auto-replacement words, auto-indented new lines, realigned closing braces, and handing '@', '.',
 * '(' and ' ' to the CompletionManager.
 */
package unnamed;

import java.awt.EventQueue;

import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.StyledDocument;

public class DocumentAutoEditor extends DocumentFilter {
	final EditorContext editor;
	final CompletionManager bracketHelper;

	/**
	 * Added after the current line's indentation when a newline follows an opening brace or a lone
	 * '('; three spaces unless reassigned.
	 */
	public String indentUnit = "   ";

	public DocumentAutoEditor(CompletionManager bracketHelper, EditorContext editor) {
		this.editor = editor;
		this.bracketHelper = bracketHelper;
	}

	@Override
	public void insertString(DocumentFilter.FilterBypass fb, int offset, String text, AttributeSet attr) {
		// Called outside the try block, so it runs even when the insertion throws.
		editor.changeTracker.invalidateAfter(offset);
		try {
			fb.insertString(offset, text, attr);
			editor.changeTracker.onEdit(offset);
			editor.onEdit();
			editor.navigationHistory.recordEditPosition(offset);
			// Inserted text only adds lines, so the old count is zero; pasting text with three
			// newlines shifts markers from the offset's line by +3.
			updateMarkers(TextUtil.countChar(text, '\n'), 0, offset);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void remove(DocumentFilter.FilterBypass fb, int offset, int length) {
		editor.changeTracker.invalidateAfter(offset);
		try {
			// Markers and the removed text's newline count are read before fb.remove, while the
			// range is still in the document.
			clearMarkers(DocumentUtils.getLineAndColumn(editor.document, offset),
					DocumentUtils.getLineAndColumn(editor.document, offset + length));
			updateMarkers(0, TextUtil.countChar(editor.document.getText(offset, length), '\n'), offset);
			fb.remove(offset, length);
			editor.changeTracker.onEdit(offset);
			editor.onEdit();
			editor.navigationHistory.recordEditPosition(offset);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text,
			AttributeSet attr) {
		// result stays null only when a CompletionManager handler returns null, which skips
		// change-tracker and history recording at the end.
		String result = null;
		String originalText = text;
		int originalLength = length;
		int originalOffset = offset;
		editor.changeTracker.invalidateAfter(offset);
		try {
			clearMarkers(DocumentUtils.getLineAndColumn(editor.document, offset),
					DocumentUtils.getLineAndColumn(editor.document, offset + length));
			// Newlines in the replaced range are counted before the document changes, for the
			// marker shift.
			int oldL = TextUtil.countChar(editor.document.getText(offset, length), '\n');
			int newL = 0;

			if (text != null) {
				newL = TextUtil.countChar(text, '\n');
			}

			// Holds the typed word, its replacement text and the rewind count as a string, or null
			// when nothing applies.
			String replacement[] = findAutoReplacement(offset, text, length);

			if (replacement != null) {
				// The shift uses the replacement's newlines, since that text, not the typed
				// character, is what gets inserted.
				updateMarkers(TextUtil.countChar(replacement[1], '\n'), oldL, offset);
			} else {
				updateMarkers(newL, oldL, offset);
			}

			/*
			 * Handle auto-replacements
			 */
			if (replacement != null) {
				System.out.println("AutoReplace1: " + text + " with " + replacement[1]);

				String indentation = DocumentUtils.getLeadingWhitespace(DocumentUtils
						.getParagraphText(editor.document, offset));
				result = TextUtil.prefixLines(replacement[1], indentation, true);
				// The word's first character is the new edit start; if the five characters before
				// offset 20 plus a typed sixth form the word, originalOffset is 20 - 6 + 1 = 15
				// and the removed length 0 + 6 - 1 = 5 covers the typed prefix.
				originalOffset = offset - replacement[0].length() + text.length();
				fb.replace(
						originalOffset,
						length + replacement[0].length() - text.length(),
						result, attr);
				// A positive rewind places the caret that many characters before the end of the
				// replacement text; zero or less leaves the caret where the replace put it.
				int jumpBack = Integer.parseInt(replacement[2]);

				if (jumpBack > 0) {
					// Index into the replacement text, e.g. length 10 with rewind 2 gives index 8,
					// from which the line and column shifts are derived.
					int jumpBackChars = replacement[1].length() - jumpBack;
					int lpr = TextUtil.columnAtChecked(replacement[1], jumpBackChars);
					int cpr = TextUtil.columnAt(replacement[1], jumpBackChars);

					// Placement is skipped when either TextUtil call returns a negative value;
					// otherwise invokeLater runs it after the current event finishes.
					if (lpr >= 0 && cpr >= 0) {
						int lineAndColumn[] = DocumentUtils.getLineAndColumn(editor.document,
								originalOffset);
						EventQueue.invokeLater(new CaretPlacer(this, lpr, cpr, lineAndColumn));
					}
				}
			} else if (text == null) {
				// A null text is a pure removal; result is set to "" so the edit is still
				// recorded.
				result = "";
				fb.replace(offset, length, text, attr);
			}
			/*
			 * Handle insertion of lines
			 */
			else if (text.equals("\n") && length == 0) {
				String line = DocumentUtils.getParagraphText(editor.document, offset);
				// Caret column within the paragraph, compared below with character positions in
				// the paragraph text.
				int lineInParagraphStart = offset
						- DocumentUtils.getParagraphStart((StyledDocument) editor.document,
								offset);
				String indentation = DocumentUtils.getLeadingWhitespace(line);
				String lineT = line.trim();
				// True when the caret is after the last '{' on the line, or the line has none; for
				// "if (x) {" with the caret at column 8, 8 > 7.
				boolean lineHasOpenBlock = lineInParagraphStart > line.lastIndexOf('{');
				if (lineT.endsWith("{") && lineHasOpenBlock) {
					// After "if (x) {" indented three spaces, the new line gets six spaces.
					result = text + indentation + indentUnit;
					fb.replace(offset, length, result, attr);
				} else {
					if (lineT.equals("(")) {
						result = text + indentation + indentUnit;
						fb.replace(offset, length, result, attr);
					} else {
						// After a line ending a block comment, the newline gets no indentation at
						// all.
						if (lineT.endsWith("*/")) {
							result = text;
							fb.replace(offset, length, result, attr);
						} else {
							if (lineT.startsWith("*") || lineT.startsWith("/*")) {
								String prefix = DocumentUtils.getParagraphPrefix(
										editor.document, offset);
								boolean closed = true;
								if (prefix.indexOf("*/") >= 0)
									closed = false;
								else {
									int o = line.indexOf('*');
									if (o >= lineInParagraphStart) {
										closed = false;
									}
								}
								if (closed) {
									result = text + indentation + "*";
									fb.replace(offset, length, result, attr);
								} else {
									result = text + indentation;
									fb.replace(offset, length, result, attr);
								}
							} else {
								result = text + indentation;
								fb.replace(offset, length, result, attr);
							}
						}
					}
				}
			}

			else if (text.equals("}") && length == 0) {
				// A '}' typed with only whitespace before it on its line, and a matching '{' found
				// backward, replaces that whitespace with the indentation of the '{' line.
				String prefix = DocumentUtils.getParagraphPrefix(editor.document, offset);
				int m = DocumentUtils.findBackwardMatch('{','}', editor.document, offset);
				if (prefix.trim().equals("") && m >= 0) {
					String nl = DocumentUtils.getLeadingWhitespace(DocumentUtils
							.getParagraphText(editor.document, m));
					result = nl + text;
					length = length + prefix.length();
					// With six spaces before offset 50, the range 44..50 becomes the '{' line's
					// indentation plus '}', and the edit is recorded at 44.
					originalOffset = offset - prefix.length();
					fb.replace(offset - prefix.length(), length, result, attr);
				} else {
					result = text;
					fb.replace(offset, length, text, attr);
				}
			} else if (text.equals("@") && length == 0) {
				// These handlers call fb themselves; their return value becomes result.
				result = bracketHelper.handleAtSign(fb, offset, length, attr);
			} else if (text.equals(".") && length == 0) {
				// Dot completion runs only while the application's dot-completion toggle is
				// selected; otherwise the '.' is inserted as typed.
				if (AppContext.getInstance().dotCompletionBox.isSelected()) {
					result = bracketHelper.handleDot(editor.getCurrentSource(), fb, offset, length, attr);
				} else {
					result = text;
					fb.replace(offset, length, text, attr);
				}
			} else if (text.equals("(") && length == 0) {
				result = bracketHelper.handleOpenParen(editor.getCurrentSource(), fb, offset, length,
						attr);
			}
			else if (text.equals(" ") && length == 0) {
				result = bracketHelper.handleSpace(fb, offset, length, attr);
			}
			else if (text.equals("{") && length == 0) {
				result = text;
				fb.replace(offset, length, result, attr);
			}
			/*
			 * Default case
			 */
			else {
				result = text;
				fb.replace(offset, length, text, attr);
			}

			if(result != null) {
				editor.changeTracker.onEdit(originalOffset);
				editor.navigationHistory.recordEditPosition(originalOffset);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Runs in finally so the editor is notified even when the replacement throws.
			editor.onEdit();
		}

	}

	/**
	 * Shifts messages and markers for the current source by newL - oldL from the offset's line,
	 * e.g. replacing two newlines with one shifts by -1; an unchanged count touches nothing.
	 */
	private void updateMarkers(int newL, int oldL, int offset) {
		int lc = newL - oldL;

		if (lc == 0)
			return;

		try {
			int firstLine = DocumentUtils.getLineOfOffset(editor.document, offset);

			MessageStore.getInstance().shiftLines(editor.getCurrentSource().getQualifiedName(), firstLine, lc);
			MarkerStore.getInstance().shiftLines(editor.getCurrentSource().getQualifiedName(), firstLine, lc);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Removes entries only when the range spans more than one line; an edit within one line keeps
	 * them.
	 */
	private void clearMarkers(int[] startLineAndCol, int[] endLineAndCol) {
		try {
			if (endLineAndCol[0] > startLineAndCol[0]) {
				MessageStore.getInstance().removeLineRange(editor.getCurrentSource().getQualifiedName(),
						startLineAndCol[0], endLineAndCol[0]);
				MarkerStore.getInstance().removeLineRange(editor.getCurrentSource().getQualifiedName(), startLineAndCol[0],
						endLineAndCol[0]);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Applies only when auto-replace is enabled and a single character is typed with nothing
	 * selected; the word is the identifier ending before the offset plus that character.
	 */
	private String[] findAutoReplacement(int offset, String text, int length) {
		if (!ReplacementRegistry.getInstance().autoReplaceEnabled)
			return null;

		if (text == null)
			return null;

		if (length != 0)
			return null;

		if (text.length() != 1)
			return null;

		String currentWord = DocumentUtils.getIdentifierAt(editor.document,
				Math.max(0, offset - 1))
				+ text;

		if (ReplacementRegistry.getInstance().hasEntry(currentWord)) {
			ReplacementEntry replacement = ReplacementRegistry.getInstance().getEntry(currentWord);
			return new String[] { currentWord, replacement.getReplacement(),
					"" + replacement.rewind };
		} else {
			return null;
		}
	}
}
