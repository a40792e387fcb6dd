package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JarToolTest {

  @Test
  void signsVerifiesAndRemovesTheSignature(@TempDir Path dir) throws Exception {
    System.setProperty("user.home", dir.toString());
    SwingUtilities.invokeAndWait(() -> {
      if (AppContext.mainFrame == null) new AppContext("test");
    });
    AppContext.getProject().setSetting("Java_Home", System.getProperty("java.home"));
    Settings.getGlobalProperties().setProperty("default_jdk", System.getProperty("java.home"));
    File jar = dir.resolve("a.jar").toFile();
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), new Manifest())) {
      out.putNextEntry(new JarEntry("a.txt"));
      out.write("hello".getBytes());
    }
    File ks = dir.resolve("k.jks").toFile();
    File keytool = new File(System.getProperty("java.home"), "bin/keytool");
    assertEquals(0, new ProcessBuilder(keytool.getPath(), "-genkeypair", "-dname", "CN=t", "-alias", "me",
        "-keyalg", "RSA", "-keystore", ks.getPath(), "-storetype", "JKS", "-storepass", "secret", "-keypass", "secret")
        .inheritIO().start().waitFor());
    assertEquals(List.of(), JarTool.listSignatureFiles(jar));
    Process p = JarTool.sign(jar, ks, "secret".toCharArray(), "me", null);
    p.getInputStream().transferTo(System.out);
    assertEquals(0, p.waitFor());
    assertEquals(List.of("me.sf"), JarTool.listSignatureFiles(jar));
    assertTrue(JarTool.verify(jar, ks).contains("jar verified"));
    JarTool.removeSignatures(jar);
    assertEquals(List.of(), JarTool.listSignatureFiles(jar));
    assertFalse(JarTool.verify(jar, ks).contains("jar verified"));
  }
}
