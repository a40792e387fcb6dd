package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The dependency matrix of sources and packages, with its propagate (usages of usages) and reset. */
class DependencyMatrixTest {
	@TempDir
	static File home;

	@BeforeAll
	static void setUp() {
		System.setProperty("user.home", home.getAbsolutePath());
		if (AppContext.mainFrame == null) new AppContext("test");
		if (AppContext.mainFrame.outputTabs == null) AppContext.mainFrame.outputTabs = new SourceLookup();
	}

	@Test
	void matrixShowsUsagesAndPropagates(@TempDir File root) throws Exception {
		for (String n : new String[] { "a/Alpha", "a/AlphaBeta", "b/Gamma" }) {
			File f = new File(root, "src/" + n + ".java");
			f.getParentFile().mkdirs();
			Files.writeString(f.toPath(), "package " + n.replace('/', ';').replaceAll(";.*", ";") + "\nclass " + n.substring(2) + " {\n}\n");
		}
		ProjectSettings ps = AppContext.mainFrame.project;
		ps.setRootDir(root);
		ps.projectTree.scanSourceFolder(ps, new ProgressDialog2(AppContext.mainFrame, "scan"), true);
		SourceFile alpha = ps.projectTree.resolveClass("a.Alpha", ""), ab = ps.projectTree.resolveClass("a.AlphaBeta", "");
		SourceFile gamma = ps.projectTree.resolveClass("b.Gamma", "");
		ab.dependencies.setDependencies(List.of(alpha), 1);
		gamma.dependencies.setDependencies(List.of(ab), 2);
		List files = List.of(alpha, ab, gamma);

		UsageMatrixDialog[] d = new UsageMatrixDialog[2];
		EventQueue.invokeAndWait(() -> {
			d[0] = new UsageMatrixDialog(new UsageProject(files, true), "sources");
			d[1] = new UsageMatrixDialog(new UsageProject(files, false), "packages");
		});
		try {
			UsageTableModel m = d[0].matrixModel;
			assertEquals("a.Alpha", m.getColumnName(0));
			assertEquals("x|x|", m.getValueAt(1, 0) + "|" + m.getValueAt(2, 1) + "|" + m.getValueAt(2, 0));
			d[0].propagate();
			assertEquals("||x", m.getValueAt(1, 0) + "|" + m.getValueAt(2, 1) + "|" + m.getValueAt(2, 0));
			d[0].resetClosure();
			assertEquals("x", m.getValueAt(1, 0));
			assertEquals("1", d[1].matrixModel.getValueAt(1, 0));
		} finally {
			d[0].dispose();
			d[1].dispose();
		}
	}
}
