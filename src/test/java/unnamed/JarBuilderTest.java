package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JarBuilderTest {

  @Test
  void buildsTheJarFromManifestClassesResourcesAndMergedLibs(@TempDir File dir) throws Exception {
    if (AppContext.mainFrame == null) new AppContext("test");
    if (AppContext.mainFrame.outputTabs == null) AppContext.mainFrame.outputTabs = new SourceLookup();
    File classes = new File(dir, "classes/a");
    classes.mkdirs();
    Files.writeString(new File(classes, "Main.class").toPath(), "class");
    File res = new File(dir, "logo.png");
    Files.writeString(res.toPath(), "png");
    File lib = new File(dir, "lib.jar");
    try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(lib))) {
      for (String name : new String[] { "META-INF/MANIFEST.MF", "META-INF/LIB.SF", "a/Main.class", "b/Lib.class" }) {
        zos.putNextEntry(new ZipEntry(name));
        zos.write(name.getBytes());
      }
    }
    File jar = new File(dir, "out/app.jar");
    JarBuilder builder = new JarBuilder(jar, new File(dir, "classes"), null);
    builder.setManifest("Manifest-Version: 1.0\nMain-Class: a.Main\n");
    builder.addResources(List.of(new FileEntry3(res, "img/logo.png")));
    builder.addLibs(List.of(lib));
    ProgressDialog2 progress = new ProgressDialog2(null, "jar", false);
    assertEquals("ok", builder.createJarInBackground(progress).get());
    builder.shutdownExecutor();
    try (JarFile jf = new JarFile(jar)) {
      List names = new ArrayList();
      for (Object e : Collections.list(jf.entries())) names.add(((ZipEntry) e).getName());
      // the project's own manifest and classes win over the library's; signatures are dropped
      assertEquals(List.of("META-INF/MANIFEST.MF", "a/Main.class", "img/logo.png", "b/Lib.class"), names);
      assertEquals("a.Main", jf.getManifest().getMainAttributes().getValue("Main-Class"));
      assertEquals("class", new String(jf.getInputStream(jf.getEntry("a/Main.class")).readAllBytes()));
    }
    progress.dispose();
  }
}
