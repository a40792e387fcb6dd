package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The sources tree: the scan of the source folder into packages and classes, and the search bar. */
class SourcesTreeTest {
	@TempDir
	static File home;

	@BeforeAll
	static void setUp() {
		System.setProperty("user.home", home.getAbsolutePath());
		if (AppContext.mainFrame == null) new AppContext("test");
		if (AppContext.mainFrame.outputTabs == null) AppContext.mainFrame.outputTabs = new SourceLookup();
	}

	static void write(File src, String path, String text) throws Exception {
		File f = new File(src, path);
		f.getParentFile().mkdirs();
		Files.writeString(f.toPath(), text);
	}

	@Test
	void scanBuildsTheTreeAndTheSearchSelectsTheHit(@TempDir File root) throws Exception {
		File src = new File(root, "src");
		write(src, "a/Alpha.java", "package a;\n\npublic class Alpha {\n}\n");
		write(src, "a/AlphaBeta.java", "package a;\n\npublic class AlphaBeta extends Alpha {\n}\n");
		write(src, "b/Gamma.java", "package b;\n\npublic class Gamma {\n}\n");
		write(src, "b/Empty.java", "");
		ProjectSettings ps = AppContext.mainFrame.project;
		ps.setRootDir(root);
		ps.projectTree.scanSourceFolder(ps, new ProgressDialog2(AppContext.mainFrame, "scan"), true);
		assertNotNull(ps.projectTree.resolveClass("a.AlphaBeta", ""));
		assertNotNull(ps.projectTree.findPackage("b", false));
		assertNull(ps.projectTree.resolveClass("a.Missing", ""));
		assertTrue(AppContext.getConsole().document.getContentText().contains("Empty.java: empty file"));

		SourcesPanel panel = new SourcesPanel();
		panel.setTreeModel(ps.projectTree);
		AppContext.mainFrame.sourcesPanel = panel;
		EventQueue.invokeAndWait(() -> panel.searchField.setText("AlphaB"));
		EventQueue.invokeAndWait(() -> { });
		assertEquals("a.AlphaBeta", panel.getSelectedSourceName());
	}
}
