package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Faults met while opening every menu item of the running program. */
class SweepFaultsTest {
	@TempDir
	static File home;

	@BeforeAll
	static void setUp() {
		System.setProperty("user.home", home.getAbsolutePath());
		if (AppContext.mainFrame == null) new AppContext("test");
		AppContext f = AppContext.mainFrame;
		if (f.outputTabs == null) f.outputTabs = new SourceLookup();
		if (f.sourcesPanel == null) f.sourcesPanel = new SourcesPanel();
		if (f.editor == null) f.editor = new EditorContext();
	}

	/** Ignoring a source marks its package; including it again must clear the package's mark. */
	@Test
	void packageStateFollowsItsSourcesAgain(@TempDir File root) throws Exception {
		File f = new File(root, "src/a/Alpha.java");
		f.getParentFile().mkdirs();
		Files.writeString(f.toPath(), "package a;\n\npublic class Alpha {\n}\n");
		ProjectSettings ps = AppContext.mainFrame.project;
		ps.setRootDir(root);
		ps.projectTree.scanSourceFolder(ps, new ProgressDialog2(AppContext.mainFrame, "scan"), true);
		SourceFile alpha = ps.projectTree.resolveClass("a.Alpha", "");
		SourceFile pack = alpha.getParentSource();

		alpha.setCompileState(CoverageState.Yes);
		ps.projectTree.updateNodeStates(false);
		assertTrue(pack.isIgnored());
		alpha.setCompileState(CoverageState.No);
		ps.projectTree.updateNodeStates(false);
		assertEquals(CoverageState.No, pack.getCompileState());
	}

	/** Apply Theme resizes the components of hidden windows: aligning to a hidden button does nothing. */
	@Test
	void alignToHiddenButtonKeepsLocation() {
		JPanel parent = new JPanel(null);
		JLabel popup = new JLabel("hits");
		parent.add(popup);
		popup.setLocation(7, 9);
		WindowPlacement.alignTopRight(popup, new JButton("b"), new Point(0, 0));
		assertEquals(new Point(7, 9), popup.getLocation());
	}

	/** Tools / Utilities / Concept Clusters before any semantic analysis tells so instead of an empty window. */
	@Test
	void conceptClustersWithoutAnalysisSayWhy() {
		ClusterPanel p = new ClusterPanel(new File(home, "none.tlex"));
		assertEquals(1, p.getComponentCount());
		assertTrue(((JLabel) p.getComponent(0)).getText().contains("semantic analysis"));
	}
}
