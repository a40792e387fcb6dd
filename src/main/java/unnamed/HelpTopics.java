package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Help pages for words of the editor: maps a word (mostly a JDK type name) to {tooltip, url} of
 * the matching Java tutorial trail, offered as "Help for ..." in the editor's context menu.
 */
public final class HelpTopics {
    private HelpTopics() {
    }

    static final String TUTORIAL = "https://docs.oracle.com/javase/tutorial/";

    public static final Map<String, String[]> topics = new HashMap<String, String[]>();

    private static void add(String tooltip, String path, String... words) {
        for (String w : words)
            topics.put(w, new String[] { tooltip, TUTORIAL + path });
    }

    static {
        add("Tutorial: Concurrency", "essential/concurrency/", "Thread", "Runnable", "ExecutorService", "Executors",
                "Future", "synchronized", "volatile");
        add("Tutorial: Collections", "collections/", "Collection", "List", "ArrayList", "LinkedList", "Map", "HashMap",
                "TreeMap", "Set", "HashSet", "TreeSet", "Iterator", "Collections");
        add("Tutorial: Strings", "java/data/strings.html", "String", "StringBuilder", "StringBuffer");
        add("Tutorial: Regular expressions", "essential/regex/", "Pattern", "Matcher", "regex");
        add("Tutorial: Exceptions", "essential/exceptions/", "Exception", "RuntimeException", "Throwable", "try",
                "catch", "finally", "throws");
        add("Tutorial: Basic I/O", "essential/io/", "File", "InputStream", "OutputStream", "Reader", "Writer",
                "BufferedReader", "Files", "Path");
        add("Tutorial: Generics", "java/generics/", "generics", "extends", "super");
        add("Tutorial: Annotations", "java/annotations/", "Override", "Deprecated", "SuppressWarnings");
        add("Tutorial: Swing", "uiswing/", "JFrame", "JDialog", "JPanel", "JButton", "JLabel", "SwingUtilities");
        add("Tutorial: Tables", "uiswing/components/table.html", "JTable", "TableModel", "AbstractTableModel");
        add("Tutorial: Trees", "uiswing/components/tree.html", "JTree", "TreeModel", "DefaultMutableTreeNode");
        add("Tutorial: Lambda expressions", "java/javaOO/lambdaexpressions.html", "lambda", "Function", "Consumer",
                "Supplier", "Predicate");
        add("Tutorial: Enum types", "java/javaOO/enum.html", "enum", "Enum");
        add("Tutorial: Reflection", "reflect/", "Class", "Method", "Field", "Constructor");
    }
}
