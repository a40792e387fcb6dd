package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JarToolsTest {

  @Test
  void buildsARunnableJarAndPacksItAndBack(@TempDir File tmp) throws Exception {
    File bin = new File(System.getProperty("java.home"), "bin");
    File classes = new File(tmp, "classes");
    classes.mkdirs();
    File src = new File(tmp, "Hello.java");
    FileUtils.writeStringToFile("public class Hello { public static void main(String[] a) { System.out.println(\"hi from jar\"); } }", src);
    ProcessUtils.runCommand(Arrays.asList(new File(bin, "javac").getPath(), "-d", classes.getPath(), src.getPath()), tmp, 60000);
    File lib = new File(tmp, "dep.jar");
    lib.createNewFile();

    File jar = new File(tmp, "hello.jar");
    Process p = JarTools.createJarWithManifest(new File(bin, "jar"), jar, classes, "Hello", Arrays.asList(lib, new File(tmp, "nodir")), null, null, null);
    ProcessUtils.drainProcess(p, true);
    assertTrue(p.waitFor(60, TimeUnit.SECONDS));
    String out = ProcessUtils.runCommand(Arrays.asList(new File(bin, "java").getPath(), "-jar", jar.getPath()), tmp, 60000);
    assertTrue(out.contains("hi from jar"), out);
    try (JarFile jf = new JarFile(jar)) {
      assertEquals("lib/dep.jar", jf.getManifest().getMainAttributes().getValue("Class-Path").trim());   // only files are listed
    }

    File packed = new File(tmp, "hello.pack.gz");
    JarTools.packJar(jar, packed);
    File unpacked = new File(tmp, "again.jar");
    JarTools.unpackJar(unpacked, packed);
    try (JarFile jf = new JarFile(unpacked)) {
      assertTrue(jf.getEntry("Hello.class") != null);
    }
  }
}
