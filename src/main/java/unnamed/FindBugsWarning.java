/*
 * Holds one FindBugs warning as a line message: the raw report text shown on click, a normalized
 * summary, the priority used as weight, and the category plus type. The public constructor takes
 * fields that are already parsed, while the private one rebuilds them from the raw text of old
 * records. serialize writes a version-2 record whose slot order fromRecord reads back.
 */
package unnamed;

import java.awt.Color;

/**
 * Line message from a FindBugs report.
 */
public final class FindBugsWarning extends LineMessage {
	/** whole text displayed for this message when clicking on a line */
	private final String rawText;
	private String summary;
	private int priority = 1;
	private String category = "";
	private String typeName = "";

	public FindBugsWarning(String relativeSourceFile, String wholeMessage, int line, String message, int prio, String cat, String type, long timestamp) {
		super(relativeSourceFile, line, timestamp);
		rawText = wholeMessage;
		summary = message;
		priority = prio;
		category = cat;
		// With no type given, it is taken from the raw text between "Bug " and the first comma, so
		// "Bug T, priority=2" gives "T".
		if(type != null && type.length() != 0) {
			typeName = type;
		} else {
			// or try to extract it from rawText
			typeName = TextUtil.substringBetween(wholeMessage, "Bug ", ",");
		}
	}

	private FindBugsWarning(String relativeSourceFile, String wholeMessage, int line, long timestamp) {
		super(relativeSourceFile, line, timestamp);
		rawText = wholeMessage;
		// The summary drops the header line, joins the remaining lines with two spaces and is cut
		// at the first "\tat "; a match at position 0 is not cut.
		summary = TextUtil.removeFirstLine(wholeMessage);
		summary = summary.replace("\n", "  ");
		int stackTraceIndex = summary.indexOf("\tat "); // remove stack trace
		if (stackTraceIndex > 0) {
			summary = summary.substring(0, stackTraceIndex).trim();
		}
		summary = NameUtil.normalize(summary);
		try {
			// Priority is the text between "priority=" and ","; if that fails, the default of 1
			// stays.
			priority = Integer.parseInt(TextUtil.substringBetween(wholeMessage, "priority=", ","));
		}
		catch (final Exception e) { /* keep default */
			e.printStackTrace();
		}
		// Category is the text between "cat=" and the end of the header line.
		category = TextUtil.substringBetween(wholeMessage, "cat=", "\n");
		typeName = TextUtil.substringBetween(wholeMessage, "Bug ", ",");
	}

	@Override
	public String getFormattedMessage(final boolean shouldDisplaySmall) {
		return "<html>FB:&nbsp;" + (shouldDisplaySmall ? "<small>" : "") + HtmlEscaper.escape(summary);
	}

	@Override
	public String getRawMessage() {
		return rawText;
	}

	@Override
	public Color getColor() {
		return Palette.findBugsColor;
	}

	@Override
	public String getLevelCode() {
		return null;
	}

	@Override
	public int getMarkerOffset() {
		return 1;
	}

	@Override
	public String getToolName() {
		return "FindBugs";
	}

	@Override
	public String getMessage() {
		return summary;
	}

	/**
	 * 
	 * @return FindBugs category and type, "category: type"
	 */
	@Override
	public String getCategory() {
		return category + ": " + typeName;
	}

	@Override
	public int getWeight() {
		return priority;
	}

	@Override
	public TypedList serialize() {
		TypedList typedList = new TypedList();
		// Slots: 0 version, 1 tag, 2 name, 3 raw text, 4 line, 5 summary, 6 priority, 7 category,
		// 8 timestamp, 9 type; fromRecord reads them by these indices.
		typedList.add(2); // format version
		typedList.add("FBLineMessage");
		typedList.add(fullName);
		typedList.add(rawText);
		typedList.add(lineNumber);
		typedList.add(summary);
		typedList.add(priority);
		typedList.add(category);
		typedList.add(timestamp);
		typedList.add(typeName);
		return typedList;
	}

	public static FindBugsWarning fromRecord(TypedList typedList) {
		// Version 1 records are parsed from their raw text and take the current time as timestamp.
		if(((Integer)typedList.get(0)) == 1) { // old version, without timestamp or type
			return new FindBugsWarning((String)typedList.get(2), (String)typedList.get(3), ((Integer)typedList.get(4)), System.currentTimeMillis());
		} else { // current version
			// Records with fewer slots get the current time and an empty type, and the empty type
			// makes the constructor extract it from the raw text.
			long timestamp = typedList.size() > 8 ? (Long)typedList.get(8) : System.currentTimeMillis();
			String type = typedList.size() > 9 ? (String)typedList.get(9) :  "";
			return new FindBugsWarning((String)typedList.get(2), (String)typedList.get(3), ((Integer)typedList.get(4)), (String)typedList.get(5), ((Integer)typedList.get(6)), (String)typedList.get(7), type, timestamp);
		}
	}
}
