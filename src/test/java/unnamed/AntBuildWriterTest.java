package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AntBuildWriterTest {

  @Test
  void writesTheBuildFileAndKeepsAHandEditedOne(@TempDir File root) throws Exception {
    System.setProperty("user.home", root.getAbsolutePath());
    if (AppContext.mainFrame == null) new AppContext("test");
    ProjectSettings ps = new ProjectSettings();
    ps.setRootDir(root);
    ps.setProjectName("demo");
    AntBuildWriter.writeAntFiles(ps, new File(root, "demo.jar"), "a.Main");
    File build = new File(ps.getSiblingFolder("ant"), "Ant_Build.xml");
    String xml = Files.readString(build.toPath());
    assertTrue(xml.contains("<project name=\"demo\" default=\"jar\">"), xml);
    for (String target : new String[] { "compile", "jar", "execute" }) {
      assertTrue(xml.contains("<target name=\"" + target + "\""), target);
    }
    assertTrue(xml.contains("a.Main"));
    // a build file edited by hand (without the marker) is not overwritten
    Files.writeString(build.toPath(), "<project name=\"mine\"/>");
    AntBuildWriter.writeAntFiles(ps, null, "a.Main");
    assertEquals("<project name=\"mine\"/>", Files.readString(build.toPath()));
    assertTrue(AntBuildWriter.buildAntXml(ps, null, null).contains("default=\"compile\""));
  }
}
