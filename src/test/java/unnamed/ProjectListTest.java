package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProjectListTest {

  @TempDir Path dir;

  /** a project file in root/.tide whose sources lie in root/src */
  File project(String name, long modified) throws Exception {
    File root = dir.resolve(name).toFile();
    ProjectSettings ps = new ProjectSettings();
    ps.setProjectName(name);
    ps.setRootDir(root);
    ps.setSourceRelHome("src");
    File file = new File(root, ".tide/" + name + ".tide_project");
    file.getParentFile().mkdirs();
    FileUtils.saveVector(file, ps.serialize());
    file.setLastModified(modified);
    return file;
  }

  @Test
  void listsTheKnownProjectsNewestFirstAndFindsTheProjectOfASource() throws Exception {
    File alpha = project("alpha", 1_000_000_000_000L);
    File beta = project("beta", 1_500_000_000_000L);
    JdkSettings settings = new JdkSettings();
    settings.setStringList("KnownTIDEProjects", List.of(alpha.getPath(), beta.getPath(), dir + "/gone.tide_project"));

    List names = new ArrayList();
    for (Object o : new ProjectList(settings).getProjects()) {
      ProjectEntry e = (ProjectEntry) o;
      if (e.file.getPath().startsWith(dir.toFile().getCanonicalPath())) names.add(e.name);
    }
    assertEquals(List.of("beta", "alpha"), names);

    assertEquals(beta.getCanonicalFile(), ProjectList.findProject(settings, new File(dir.toFile(), "beta/src/p/A.java")).file);
    assertNull(ProjectList.findProject(settings, new File(dir.toFile(), "gamma/src/A.java")));
    // a sibling folder whose name starts with the source folder's name is not inside it
    assertNull(ProjectList.findProject(settings, new File(dir.toFile(), "beta/src2/A.java")));
  }
}
