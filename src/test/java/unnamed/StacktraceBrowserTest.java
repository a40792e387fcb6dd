package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;
import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The browser of the stack traces and thread dumps found in an output text. */
class StacktraceBrowserTest {
	@TempDir
	static File home;

	@BeforeAll
	static void setUp() {
		System.setProperty("user.home", home.getAbsolutePath());
		if (AppContext.mainFrame == null) new AppContext("test");
	}

	@Test
	void tracesAndThreadDumpsBecomeTabs() throws Exception {
		ConsoleDocument doc = new ConsoleDocument();
		doc.appendText("java.lang.IllegalStateException: boom\n\tat a.B.run(B.java:12)\n\tat a.Main.main(Main.java:5)\n"
				+ "plain text, no trace\nnode1> java.io.IOException: gone\nnode1> \tat a.C.read(C.java:3)\n"
				+ "Full thread dump Test VM:\n\n\"main\" #1 prio=5\n   java.lang.Thread.State: WAITING\n"
				+ "\tat a.Main.main(Main.java:5)\n\t- locked <0x1a> (a java.lang.Object)\n\n\nend\n");
		DumpController[] b = new DumpController[1];
		EventQueue.invokeAndWait(() -> b[0] = new DumpController(doc));
		for (int i = 0; i < 100 && b[0].getTitle().equals("Stacktraces found"); i++) {
			Thread.sleep(50);
			EventQueue.invokeAndWait(() -> { });
		}
		try {
			assertEquals("2 Stacktraces, 1 dumps", b[0].getTitle());
			StringBuilder titles = new StringBuilder();
			for (int i = 0; i < b[0].tabs.getTabCount(); i++) titles.append(b[0].tabs.getTitleAt(i)).append(';');
			assertEquals("TD <no prefix>;<no prefix> (1);node1 (1);", titles.toString());
		} finally {
			b[0].dispose();
		}
	}

	@Test
	void aLastLineWithoutLineEndIsRead() throws Exception {
		ConsoleDocument doc = new ConsoleDocument();
		doc.appendText("java.lang.IllegalStateException: boom\n\tat a.B.run(B.java:12)");
		DumpController[] b = new DumpController[1];
		EventQueue.invokeAndWait(() -> b[0] = new DumpController(doc));
		for (int i = 0; i < 100 && b[0].getTitle().equals("Stacktraces found"); i++) {
			Thread.sleep(50);
			EventQueue.invokeAndWait(() -> { });
		}
		try {
			assertEquals("[java.lang.IllegalStateException: boom, at a.B.run(B.java:12)]", "" + b[0].dumpLines.get("<no prefix>"));
		} finally {
			b[0].dispose();
		}
	}
}
