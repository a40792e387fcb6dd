package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** PMD 6 (the jars of the test class path) from the sources tree's popup: its findings, a rule set it lacks. */
class PmdAnalysisTest {

  @TempDir static File home;
  static AppContext frame;
  static SourceFile a;

  @BeforeAll
  static void openProject() throws Exception {
    System.setProperty("user.home", home.getPath());
    File lib = new File(home, "pmd/lib");
    lib.mkdirs();
    for (String p : System.getProperty("java.class.path").split(File.pathSeparator)) {
      File f = new File(p);
      if (f.getName().matches("(pmd|antlr4-runtime|asm|commons-lang3|jcommander|saxon|gson)-.*\\.jar"))
        Files.copy(f.toPath(), new File(lib, f.getName()).toPath());
    }
    File src = new File(home, "p/src/a/A.java");
    src.getParentFile().mkdirs();
    Files.writeString(src.toPath(), "package a;\nimport java.util.List;\nimport java.util.List;\npublic class A {\n  private int unused;\n}\n");
    frame = new AppContext("test");
    ModalDialogs.onEdt(frame::initComponents);
    frame.project.setRootDir(new File(home, "p"));
    frame.project.setJavaHome(new File(System.getProperty("java.home")));
    frame.loadProject(true, false);
    frame.project.setSetting("PMD_path", new File(lib, "pmd-java-6.55.0.jar").getPath());
    a = (SourceFile) frame.findSourceFile("a.A", "");
    ModalDialogs.onEdt(() -> { frame.setSize(900, 700); frame.setVisible(true); });
  }

  @AfterAll
  static void close() { ModalDialogs.disposeMainWindow(); }

  /** clicks the PMD item of the sources tree's popup on A */
  static void analyse() throws Exception {
    ModalDialogs.onEdt(() -> {
      frame.sourcesPanel.selectSource(a, true);
      NodeMouseMenu menu = new NodeMouseMenu(a, new MouseEvent(frame.sourcesPanel, 0, 0, 0, 5, 5, 1, true), frame.sourcesPanel);
      ModalDialogs.item(menu, "Analyse with pmd-java-6.55.0").doClick();
      menu.setVisible(false);
    });
  }

  static List messages() {
    List l = MessageStore.getInstance().getMessages("a.A");
    return l == null ? List.of() : List.copyOf(l);
  }

  @Test
  void findingsReachTheSource() throws Exception {
    frame.project.setSetting("PMD_UsedRules", "java-unusedcode,java-imports");
    analyse();
    List messages = messages();
    for (int i = 0; i < 300 && messages.size() < 3; i++, Thread.sleep(100)) messages = messages();
    String found = "";
    for (Object m : messages) found += ((LineMessage) m).getCategory() + "@" + ((LineMessage) m).getLineNumber() + " ";
    assertTrue(found.contains("UnusedPrivateField@5") && found.contains("DuplicateImports@3"), found);
  }

  @Test
  void aRuleOfTheChoosersCategoriesIsFound() throws Exception {
    MessageStore.getInstance().removeByFileAndClass("a.A", PmdMessage.class);
    frame.project.setSetting("PMD_UsedRules", "category/java/bestpractices#UnusedPrivateField"); // as the rule chooser writes it
    analyse();
    for (int i = 0; i < 300 && messages().isEmpty(); i++) Thread.sleep(100);
    assertEquals("UnusedPrivateField@5", ((LineMessage) messages().get(0)).getCategory() + "@" + ((LineMessage) messages().get(0)).getLineNumber());
  }

  @Test
  void aRuleSetPmdLacksIsReported() throws Exception {
    frame.project.setSetting("PMD_UsedRules", "java-nosuchrules");
    int before = messages().size();
    analyse();
    JDialog d = ModalDialogs.waitFor("Error");
    String text = "" + ModalDialogs.find(d.getContentPane(), JOptionPane.class).getMessage();
    ModalDialogs.onEdt(d::dispose);
    assertTrue(text.startsWith("PMD analysis\nNo PMD report:") && text.contains("nosuchrules"), text);
    assertEquals(before, messages().size());
  }
}
