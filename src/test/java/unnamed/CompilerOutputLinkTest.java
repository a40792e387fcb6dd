package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A clicked line of the compiler output is read as a javac message: file, line, caret and details. */
class CompilerOutputLinkTest {
	@TempDir
	File root;

	@Test
	void javacLinesAreParsedAndOtherLinesAreNot() {
		System.setProperty("user.home", root.getAbsolutePath());
		if (AppContext.mainFrame == null) new AppContext("test");
		AppContext.mainFrame.project.setRootDir(root);
		ConsoleDocument doc = new ConsoleDocument();
		doc.appendText("Compiling 1 source:\na/B.java:12: warning: [unchecked] unchecked call to add(E)\n"
				+ "        list.add(1);\n                ^\n  symbol: method add\n"
				+ "a/B.java:3: error: cannot find symbol\n  symbol:   class Foo\n  location: class a.B\n\n"
				+ "\tat a.B.run(B.java:12)\n");
		CompilerMessage w = CompilerMessage.parse(doc, 1);
		assertEquals("a/B|11|Warning|unchecked| unchecked call to add(E)|16|list.add(1);",
				w.javaName + "|" + w.line + "|" + w.severity + "|" + w.category + "|" + w.message + "|" + w.caretColumn + "|" + w.sourceLine.trim());
		java.io.ByteArrayOutputStream err = new java.io.ByteArrayOutputStream();
		java.io.PrintStream stderr = System.err;
		System.setErr(new java.io.PrintStream(err));
		CompilerMessage e;
		try { e = CompilerMessage.parse(doc, 5); } finally { System.setErr(stderr); }
		assertEquals("", err.toString()); // "error:" is no column number
		assertEquals("2|Error|error: cannot find symbol|class Foo|class a.B|7", e.line + "|" + e.severity + "|" + e.message + "|" + e.symbol + "|" + e.location + "|" + e.lastLine);
		assertNull(CompilerMessage.parse(doc, 0)); // no file
		assertNull(CompilerMessage.parse(doc, 9)); // a stack trace line
	}
}
