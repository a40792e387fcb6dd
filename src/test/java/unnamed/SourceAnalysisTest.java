package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The report of the sources that no other source uses. */
class SourceAnalysisTest {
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

	@Test
	void unusedSourcesAreReported(@TempDir File root) throws Exception {
		String main = " public static void main(String[] args) {}";
		String[][] sources = { { "Alpha", "" }, { "Beta", main }, { "Gamma", "" }, { "Stale", "" } };
		for (String[] s : sources) {
			File f = new File(root, "src/a/" + s[0] + ".java");
			f.getParentFile().mkdirs();
			Files.writeString(f.toPath(), "package a;\n\npublic class " + s[0] + " {\n" + s[1] + "\n}\n");
		}
		ProjectSettings ps = AppContext.mainFrame.project;
		ps.setRootDir(root);
		ps.projectTree.scanSourceFolder(ps, new ProgressDialog2(AppContext.mainFrame, "scan"), true);
		SourceTreeModel t = ps.projectTree;
		SourceFile alpha = t.resolveClass("a.Alpha", ""), beta = t.resolveClass("a.Beta", ""), gamma = t.resolveClass("a.Gamma", "");
		beta.dependencies.setDependencies(List.of(alpha), 1);
		alpha.dependencies.setDependencies(List.of(), 2);
		gamma.dependencies.setDependencies(List.of(), 3);

		AppContext.getConsole().document.clear();
		SourceAnalysis.reportUnusedSources(List.of(alpha, beta, gamma, t.resolveClass("a.Stale", "")));
		String out = AppContext.getConsole().document.getContentText();
		assertTrue(out.contains("a.Beta    (has a main method)   (uses 1 other sources)"), out);
		assertTrue(out.contains("a.Gamma   (uses no other sources)"), out);
		assertTrue(out.contains("WARNING: 1 have non actual depencencies"), out);
		assertTrue(out.contains("found 2 sources not used by any other project source. 1 with main method."), out);
	}
}
