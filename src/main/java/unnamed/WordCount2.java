package unnamed;

/**
 * Pairs a text with its count; natural ordering puts higher counts first.
 */
class WordCount2 implements Comparable {
	int count;
	String text;

	public WordCount2(String s, int c) {
		count = c;
		text = s;
	}

	public final int compareCount(WordCount2 b) {
		// Compares b's count against this one, reversed, so counts 5 and 2 sort 5 first.
		return Integer.valueOf(b.count).compareTo(Integer.valueOf(count));
	}

	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("\"" + text + "\"");
		// A count of one is left out of the display.
		if (count > 1)
			sb.append("   count = " + count);
		return sb.toString();
	}

	@Override
	public int compareTo(Object o) {
		return compareCount((WordCount2) o);
	}
}
