package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The project files explorer: one row per source with its usages, and the short names switch. */
class ProjectFilesDialogTest {
	@TempDir
	static File home;

	@BeforeAll
	static void setUp() {
		System.setProperty("user.home", home.getAbsolutePath());
		if (AppContext.mainFrame == null) new AppContext("test");
		if (AppContext.mainFrame.outputTabs == null) AppContext.mainFrame.outputTabs = new SourceLookup();
	}

	@Test
	void rowsShowSourcesAndTheirUsages(@TempDir File root) throws Exception {
		for (String n : new String[] { "a/Alpha", "b/Gamma" }) {
			File f = new File(root, "src/" + n + ".java");
			f.getParentFile().mkdirs();
			Files.writeString(f.toPath(), "package " + n.charAt(0) + ";\n\npublic class " + n.substring(2) + " {\n}\n");
		}
		ProjectSettings ps = AppContext.mainFrame.project;
		ps.setRootDir(root);
		ps.projectTree.scanSourceFolder(ps, new ProgressDialog2(AppContext.mainFrame, "scan"), true);
		SourceFile alpha = ps.projectTree.resolveClass("a.Alpha", ""), gamma = ps.projectTree.resolveClass("b.Gamma", "");
		gamma.dependencies.setDependencies(List.of(alpha), 1);
		alpha.dependencies.setDependencies(List.of(), 2);

		EventQueue.invokeAndWait(() -> {
			ProjectFilesDialog d = new ProjectFilesDialog(List.of(alpha, gamma), AppContext.mainFrame, null);
			try {
				assertEquals("Project files explorer  (2 files)", d.getTitle());
				assertEquals(2, d.table.getRowCount());
				assertEquals("a.Alpha|1|0", d.table.getValueAt(0, 1) + "|" + d.table.getValueAt(0, 4) + "|" + d.table.getValueAt(0, 5));
				assertEquals("b.Gamma|0|1", d.table.getValueAt(1, 1) + "|" + d.table.getValueAt(1, 4) + "|" + d.table.getValueAt(1, 5));
				d.shortNamesBox.doClick();
				assertEquals("Gamma", d.table.getValueAt(1, 1));
			} finally {
				d.dispose();
			}
		});
	}
}
