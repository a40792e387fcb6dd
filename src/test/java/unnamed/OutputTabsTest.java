package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The output tabs of the main window: tab labels and the texts kept from one session to the next. */
class OutputTabsTest {
	@TempDir
	static File home;

	@BeforeAll
	static void setUp() {
		System.setProperty("user.home", home.getAbsolutePath());
		if (AppContext.mainFrame == null) new AppContext("test");
	}

	@Test
	void tabLabelsShowCompileResultAndCounts() throws Exception {
		SourceLookup tabs = new SourceLookup();
		tabs.showCompileResult(false, 3, 0);
		tabs.setMessageCount(1);
		tabs.setProcessCount(2);
		EventQueue.invokeAndWait(() -> { });
		assertEquals("Compiler  (3 errors)", tabs.compilerTab.getTextLabel().getText());
		assertEquals("1 Message", tabs.messagesTab.getTextLabel().getText());
		assertEquals("2 Processes", tabs.processesTab.getTextLabel().getText());
		tabs.showCompileResult(false, 0, 0);
		tabs.setMessageCount(0);
		EventQueue.invokeAndWait(() -> { });
		assertEquals("Compiler (fail)", tabs.compilerTab.getTextLabel().getText());
		assertEquals("Messages", tabs.messagesTab.getTextLabel().getText());
	}

	@Test
	void outputsAreSavedAndRestoredWithTheProject(@TempDir File root) throws Exception {
		ProjectSettings ps = new ProjectSettings();
		ps.setRootDir(root);
		AppContext.mainFrame.projectFile = new File(root, "p.tide_project");
		SourceLookup tabs = new SourceLookup();
		tabs.toolsOutput.document.appendLine("tool said hi");
		tabs.compilerOutput.document.appendError("A.java:3: error: ';' expected");
		tabs.notesPanel.setText("my note");
		tabs.saveContents(ps);
		assertTrue(new File(ps.getTideDir(), ".outputs").exists());

		SourceLookup again = new SourceLookup();
		again.loadSavedContents(ps);
		assertTrue(again.toolsOutput.document.getContentText().contains("tool said hi"));
		assertTrue(again.compilerOutput.document.getMarkedText().contains("E> A.java:3: error: ';' expected"));
		assertTrue(again.notesPanel.document.getContentText().startsWith("my note"));
	}
}
