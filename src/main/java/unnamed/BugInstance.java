/*
 * Collects one bug element of a FindBugs XML report from SAX-style callbacks and turns it into
 * line warnings. The constructor reads the bug's own attributes. handleStart and handleEnd then
 * open and close the Method, Class, Field and SourceLine children, and tie each SourceLine to the
 * field, method or class open at that moment, or to the bug itself. appendText gathers the text of
 * the message elements. Once parsing has ended, toString renders the bug as text and
 * collectMatches adds one FindBugsWarning per selected source line to MessageStore; both use the
 * same rules to pick source lines.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xml.sax.Attributes;

public class BugInstance extends XmlNodeHandler {

	String priority = "";
	String category = "";
	String type = "";
	String abbrev = "";

	String shortMessage = "";
	String longMessage = "";

	/**
	 * Text collected since the last start element. Every start element clears it, so a message
	 * holds only the characters inside its own element.
	 */
	private final StringBuilder buffer = new StringBuilder();
	/**
	 * Each current* field holds the child element that is open now and is set back to null by its
	 * end tag; this is how a SourceLine learns its owner.
	 */
	BugMethodInfo currentMethod = null;
	List methods = new ArrayList();
	BugClassInfo currentClassRef = null;
	List classes = new ArrayList();
	BugFieldInfo currentField = null;
	List fields = new ArrayList();
	SourceLine currentSourceLine = null;
	List sourceLines = new ArrayList();
	/**
	 * Only the most recent Int element is kept, and toString prints it.
	 */
	BugIntValue currentInt = null;

	public BugInstance(final String qName, final Attributes attrs) {
		readAttributes(qName, attrs);
	}

	public void handleStart(final String namespaceURI, final String localName, final String qName, final Attributes attrs) {
		buffer.setLength(0);

		// Owner order for a SourceLine: an open field wins over a method, and a method over a
		// class. A SourceLine with none of them open belongs to the bug itself and counts as
		// primary.
		if (qName.equals("SourceLine")) {
			currentSourceLine = new SourceLine(attrs);
			if (currentField != null) {
				currentSourceLine.extra = currentField;
			} else {
				if (currentMethod != null) {
					currentSourceLine.extra = currentMethod;
				} else {
					if (currentClassRef != null) {
						currentSourceLine.extra = currentClassRef;
					} else {
						currentSourceLine.extra = this;
					}
				}
			}
		}
		else if (qName.equals("Method")) {
			currentMethod = new BugMethodInfo(attrs);
		}
		else if (qName.equals("Class")) {
			currentClassRef = new BugClassInfo(attrs);
		}
		else if (qName.equals("Field")) {
			currentField = new BugFieldInfo(attrs);
		}
		else if (qName.equals("Int")) {
			currentInt = new BugIntValue(attrs);
		}
		else if (qName.equals("ShortMessage")) {
			this.buffer.setLength(0);
		}
		else if (qName.equals("LongMessage")) {
			this.buffer.setLength(0);
		}
		else if (qName.equals("LocalVariable") || qName.equals("String")) {
		}
		else {
			// Other elements go to the open method first, then the class, then the field; with
			// none open they are dropped.
			if (currentMethod != null) {
				currentMethod.handleElement(namespaceURI, localName, qName, attrs);
			} else {
				if (currentClassRef != null) {
					currentClassRef.handleElement(namespaceURI, localName, qName, attrs);
				} else {
					if (currentField != null) {
						currentField.handleElement(namespaceURI, localName, qName, attrs);
					}
				}
			}
		}
	}

	public void handleEnd(final String namespaceURI, final String localName, final String qName) {
		// Closing a child appends it to its list in document order, and the order matters because
		// getDisplayName and the line selection take the first match.
		if (qName.equals("Method")) {
			this.methods.add(this.currentMethod);
			this.currentMethod = null;
		} else {
			if (qName.equals("Class")) {
				this.classes.add(this.currentClassRef);
				this.currentClassRef = null;
			} else {
				if (qName.equals("Field")) {
					this.fields.add(this.currentField);
					this.currentField = null;
				} else {
					if (qName.equals("SourceLine")) {
						this.sourceLines.add(this.currentSourceLine);
						this.currentSourceLine = null;
					} else {
						if (qName.equals("ShortMessage")) {
							this.shortMessage = drainBuffer();
						} else {
							if (qName.equals("LongMessage")) {
								this.longMessage = drainBuffer();
							} else {
								if (qName.equals("Int") || qName.equals("LocalVariable") || qName.equals("String")) {
								}
							}
						}
					}
				}
			}
		}
	}

	public void appendText(final char ch[], final int start, final int length) {
		String data = new String(ch, start, length);
		buffer.append(data);
	}

	private void readAttributes(final String qName, final Attributes attrs) {
		// Attributes are matched by qualified name. Unknown names, as well as active and uid, are
		// ignored, so the field keeps its empty default.
		for (int i = 0; i < attrs.getLength(); i++) {
			final String key = attrs.getQName(i);
			final String val = attrs.getValue(key);
			if (key.equals("type")) {
				this.type = val;
			} else {
				if (key.equals("abbrev")) {
					this.abbrev = val;
				} else {
					if (key.equals("priority")) {
						this.priority = val;
					} else {
						if (key.equals("category")) {
							this.category = val;
						} else if(key.equals("active")) {

						} else if(key.equals("uid")) {

						}
					}
				}
			}
		}
	}

	/**
	 * Returns the first non-empty class name, looking at source lines, then classes, methods and
	 * fields, and "?" when none has one. It only sees what has been parsed so far.
	 */
	public String getDisplayName() {
		for (final Object sourceLine : sourceLines) {
			final SourceLine s = (SourceLine) sourceLine;
			if (s.className.length() > 0) {
				return s.className;
			}
		}
		for (final Object aClass : classes) {
			final BugClassInfo inf = (BugClassInfo) aClass;
			if (inf.className.length() > 0) {
				return inf.className;
			}
		}
		for (final Object method : this.methods) {
			final BugMethodInfo inf = (BugMethodInfo) method;
			if (inf.className.length() > 0) {
				return inf.className;
			}
		}
		for (final Object field : this.fields) {
			final BugFieldInfo inf = (BugFieldInfo) field;
			if (inf.className.length() > 0) {
				return inf.className;
			}
		}
		return "?";
	}

	/**
	 * 
	 * @param readonly true to skip the bug when its category is ignored
	 * @param classOrPackName
	 * @return int[]{#added, #ignored, #filtered out}
	 */
	public int[] collectMatches(final boolean readonly, final String classOrPackName) {
		int numAdd = 0, numIgnore = 0, numFiltered = 0;
		// toString begins with a line break, which is trimmed here so the raw text starts at its
		// "Bug ..." header.
		String ev = this.toString().trim();
		// The long message without its class prefix, or the short message when that comes out
		// empty.
		String msg = stripPrefix(this.longMessage);
		if (msg.length() == 0) {
			msg = this.shortMessage;
		}
		msg = NameUtil.normalize(msg);
		// A missing or non-numeric priority is logged, and the warning then uses 1.
		int prio = 1;
		try {
			prio = Integer.parseInt(priority);
		}
		catch (final NumberFormatException e) {
			ErrorLogger.log(e);
		}
		final List lines = filteredSourceLines();
		for (final Object line : lines) {
			final SourceLine sl = (SourceLine) line;
			final FindBugsWarning fbw = new FindBugsWarning(sl.className, ev, sl.lineNumber, msg, prio, this.category, this.type, System.currentTimeMillis());
			// The category tested is "category: type" and is the same for every line. A match on
			// the first line therefore counts all lines as ignored and adds none.
			if (readonly && MessageStore.getInstance().getIgnoredNames().contains(fbw.getCategory())) {
				numIgnore += lines.size();
				break;
			}
			if (classOrPackName != null) {
				// A trailing ".*" or ".-" is cut off and the rest is compared as a prefix, so
				// "a.b.*" keeps every class name that starts with "a.b".
				if (classOrPackName.endsWith(".*")) {
					if (!sl.className.startsWith(classOrPackName.substring(0, classOrPackName.length() - 2))) {
						numFiltered++;
						continue;
					}
				} else {
					if (classOrPackName.endsWith(".-")) {
						if (!sl.className.startsWith(classOrPackName.substring(0, classOrPackName.length() - 2))) {
							numFiltered++;
							continue;
						}
					} else {
						// Otherwise the name must equal the class or be a prefix of it followed by
						// "$" or "."; "a.b.C" keeps "a.b.C$1" but drops "a.b.Cx".
						if (!classOrPackName.equals(sl.className) && !sl.className.startsWith(classOrPackName + "$") && !sl.className.startsWith(classOrPackName + ".")) {
							numFiltered++;
							continue;
						}
					}
				}
			}
			MessageStore.add(fbw);
			numAdd++;
		}
		return new int[] { numAdd, numIgnore, numFiltered };
	}

	@Override
	public String toString() {
		// The layout is the header "Bug type, priority=p, cat=c", then the short message unless
		// the long one already contains it, then the stripped long message, the Int and the
		// details. FindBugsWarning reads the type, priority and category back from this header.
		final StringBuilder b = new StringBuilder("\r\n");
		b.append("Bug " + this.type + ", priority=" + this.priority + ", cat=" + this.category);

		if (this.shortMessage.length() > 0) {
			// The short message is shown only when the long message does not contain it.
			if (this.longMessage.indexOf(this.shortMessage) == -1) {
				b.append("\n" + this.shortMessage);
			}
		}

		if (this.longMessage.length() > 0) {
			b.append("\n" + stripPrefix(this.longMessage));
		}

		if (this.currentInt != null) {
			b.append("\r\n" + this.currentInt.toString());
		}

		b.append(buildDetails());

		return b.toString();
	}

	/**
	 * Applies the same selection as filteredSourceLines, but as text: primary lines that have line
	 * numbers, else all numbered lines, else every line. With no source line at all it lists the
	 * fields, and with no fields either, the classes and then the methods.
	 */
	private String buildDetails() {
		final StringBuilder b = new StringBuilder();
		boolean hasDetailedLines = false;
		boolean hasPrimaryLines = false;
		Set duplicateCheck = new HashSet();

		for (Object sourceLine : this.sourceLines) {
			final SourceLine sl = (SourceLine) sourceLine;
			if (sl.lineNumber >= 0) {
				hasDetailedLines = true;
				if (sl.extra instanceof BugInstance) {
					hasPrimaryLines = true;
					b.append(sl.toString());
					duplicateCheck.add(sl.toString());
				}
			}
		}

		if (hasDetailedLines) {
			if (!hasPrimaryLines) {
				for (Object o : this.sourceLines) {
					final SourceLine sl = (SourceLine) o;
					String tos = sl.toString();
					if (sl.lineNumber >= 0 && !duplicateCheck.contains(tos)) {
						b.append(tos);
						duplicateCheck.add(sl.toString());
					}
				}
			}
		} else {
			for (final Object sourceLine : this.sourceLines) {
				final SourceLine sl = (SourceLine) sourceLine;
				String tos = sl.toString();
				if (!duplicateCheck.contains(tos)) {
					b.append(tos);
					duplicateCheck.add(sl.toString());
				}
			}
			if (this.sourceLines.isEmpty()) {
				for (final Object field : this.fields) {
					final BugFieldInfo inf = (BugFieldInfo) field;
					b.append("\r\n" + inf.toString());
				}
				if (this.fields.isEmpty()) {
					for (final Object aClass : this.classes) {
						final BugClassInfo c = (BugClassInfo) aClass;
						b.append("\r\n" + c.toString());
					}
					for (final Object method : this.methods) {
						final BugMethodInfo m = (BugMethodInfo) method;
						b.append("\r\n" + m.toString());
					}
				}
			}
		}
		return b.toString();
	}

	/**
	 * Removes every "Name." where Name is getDisplayName(); with the name "a.b.C", "a.b.C.run()
	 * fails" becomes "run() fails".
	 */
	private String stripPrefix(final String str) {
		final String top = getDisplayName();
		if (top == null || top.length() == 0) {
			return str;
		}
		return str.replace(top + ".", "");
	}

	/**
	 * Source lines to report: the primary ones if any, else all lines with a
	 * line number, else all lines, without duplicates.
	 * 
	 * @return the selected source lines
	 */
	private List filteredSourceLines() {
		List sls = new ArrayList();
		boolean hasUsefulsl = false;
		boolean hasPrimarysl = false;
		Set doublons = new HashSet();
		for (final Object sourceLine : this.sourceLines) {
			final SourceLine sl = (SourceLine) sourceLine;
			if (sl.lineNumber >= 0) {
				hasUsefulsl = true;
				if (sl.extra instanceof BugInstance) { // belongs to mother object?
					hasPrimarysl = true;
					doublons.add(sl.toString());
					sls.add(sl);
				}
			}
		}

		// Primary lines win outright, and numbered lines owned by methods, classes or fields are
		// then left out.
		if (hasPrimarysl) {
			return sls;
		}

		if (hasUsefulsl) {
			for (Object o : this.sourceLines) {
				final SourceLine sl = (SourceLine) o;
				String tos = sl.toString();
				if (sl.lineNumber >= 0 && !doublons.contains(tos)) {
					sls.add(sl);
					doublons.add(sl.toString());
				}
			}
		} else {
			// No line has a number of 0 or more, so every line is kept once, with lines compared
			// by their text.
			for (final Object sourceLine : this.sourceLines) {
				final SourceLine sl = (SourceLine) sourceLine;
				String tos = sl.toString();
				if (!doublons.contains(tos)) {
					sls.add(sl);
					doublons.add(sl.toString());
				}
			}
		}

		return sls;
	}

	/**
	 * Returns the collected text and empties the buffer for the next element.
	 */
	private String drainBuffer() {
		String s = buffer.toString();
		buffer.delete(0, buffer.length());
		return s;
	}
}
