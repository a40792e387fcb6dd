package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AntSupportTest {

  @TempDir Path dir;

  @Test
  void readsTheTargetsOfABuildFileWithTheirDependencies() throws Exception {
    File build = dir.resolve("build.xml").toFile();
    Files.writeString(build.toPath(), "<project name='p' default='jar'>\n"
        + " <target name='compile' description='Compiles'/>\n"
        + " <target name='jar' depends='compile' unless='skip.jar'/>\n"
        + " <target description='no name'/>\n</project>\n");
    List targets = AntSupport.parseTargets(build);
    assertEquals(2, targets.size());
    Prerequisite compile = (Prerequisite) targets.get(0);
    assertEquals("compile", compile.getValue(1));
    assertEquals("Compiles", compile.getValue(2));
    assertEquals(Boolean.FALSE, compile.getValue(0));
    Prerequisite jar = (Prerequisite) targets.get(1);
    assertEquals("Depends: compile,  Unless skip.jar", jar.getValue(3));
    jar.putValue(0, true);
    assertEquals(Boolean.TRUE, jar.getValue(0));
  }
}
