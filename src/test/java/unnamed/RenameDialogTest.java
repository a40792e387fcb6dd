package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rename dialog of a source: it starts from the source's name and checks the new one. */
class RenameDialogTest {
	@TempDir
	static File home;

	@BeforeAll
	static void setUp() {
		System.setProperty("user.home", home.getAbsolutePath());
		if (AppContext.mainFrame == null) new AppContext("test");
		if (AppContext.mainFrame.outputTabs == null) AppContext.mainFrame.outputTabs = new SourceLookup();
	}

	static JTextField firstField(Container c) {
		for (java.awt.Component k : c.getComponents()) {
			if (k instanceof JTextField) return (JTextField) k;
			if (k instanceof Container && firstField((Container) k) != null) return firstField((Container) k);
		}
		return null;
	}

	@Test
	void dialogProposesTheNameAndRejectsBadOnes(@TempDir File root) throws Exception {
		for (String n : new String[] { "Alpha", "Beta" }) {
			File f = new File(root, "src/a/" + n + ".java");
			f.getParentFile().mkdirs();
			Files.writeString(f.toPath(), "package a;\n\nclass " + n + " {\n}\n");
		}
		ProjectSettings ps = AppContext.mainFrame.project;
		ps.setRootDir(root);
		ps.projectTree.scanSourceFolder(ps, new ProgressDialog2(AppContext.mainFrame, "scan"), true);
		EventQueue.invokeLater(() -> new RenameDialog(AppContext.mainFrame, ps.projectTree.resolveClass("a.Beta", "")));
		RenameDialog d = null;
		for (int i = 0; i < 100 && d == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) if (w instanceof RenameDialog && w.isShowing()) d = (RenameDialog) w;
		}
		RenameDialog dialog = d;
		JTextField name = firstField(dialog.getContentPane());
		EventQueue.invokeAndWait(() -> {
			try {
				assertEquals("Beta", name.getText());
				assertFalse(dialog.validateInput()); // nothing changed
				name.setText("1Beta");
				assertFalse(dialog.validateInput());
				name.setText("Alpha"); // exists already
				assertFalse(dialog.validateInput());
				name.setText("Gamma");
				assertTrue(dialog.validateInput());
			} finally {
				dialog.dispose();
			}
		});
	}
}
