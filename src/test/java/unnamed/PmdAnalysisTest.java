package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tide.exttools.PMD.PMDLauncher;

/** PMD from the sources tree: the ruleset written for the chosen rules, and a missing PMD jar. */
class PmdAnalysisTest {

  @Test
  void writesTheRulesetAndEndsCleanlyWithoutPmd(@TempDir File root) throws Exception {
    String xml = PMDLauncher.buildRuleset("java-basic, rulesets/java/imports.xml/DuplicateImports");
    assertTrue(xml.contains("<rule ref=\"rulesets/java/basic.xml\"/>"), xml);
    assertTrue(xml.contains("<rule ref=\"rulesets/java/imports.xml/DuplicateImports\"/>"), xml);

    System.setProperty("user.home", root.getAbsolutePath());
    if (AppContext.mainFrame == null) new AppContext("test");
    if (AppContext.mainFrame.outputTabs == null) AppContext.mainFrame.outputTabs = new SourceLookup();
    File src = new File(root, "src/p");
    src.mkdirs();
    Files.writeString(new File(src, "A.java").toPath(), "package p;\nclass A { }\n");
    ProjectSettings ps = AppContext.mainFrame.project;
    ps.setRootDir(root);
    ps.projectTree.scanSourceFolder(ps, new ProgressDialog2(AppContext.mainFrame, "scan"), true);
    ps.setSetting("PMD_path", new File(root, "no/pmd.jar").getPath());
    SourceFile a = ps.projectTree.resolveClass("p.A", null);
    PmdMessage.create("p.A", "Violation: Old (priority 3) kept", 2, 1, false);

    // as the sources tree's "Analyse with pmd" item starts it
    ProgressDialog2[] window = new ProgressDialog2[1];
    HashSet files = new HashSet(List.of(a));
    ModalDialogs.onEdt(() -> new PmdProgressStarter(null, window, files).run());
    PmdAnalysisThread t = new PmdAnalysisThread(null, window, files);
    t.start();
    t.join(20000);
    assertFalse(t.isAlive());
    assertFalse(window[0].isShowing());
    // nothing ran, so the file's earlier PMD message stays
    assertEquals(1, MessageStore.getInstance().getMessages("p.A").size());
  }
}
