package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NetUtilsTest {

  @Test
  void downloadsAToolZipFromALocalServerAndUnpacksIt(@TempDir File dir) throws Exception {
    ByteArrayOutputStream zip = new ByteArrayOutputStream();
    try (ZipOutputStream zos = new ZipOutputStream(zip)) {
      zos.putNextEntry(new ZipEntry("tool1.0/lib/tool.jar"));
      zos.write("jar".getBytes());
    }
    byte[] body = zip.toByteArray();
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    server.createContext("/tool.zip", ex -> {
      ex.sendResponseHeaders(200, body.length);
      ex.getResponseBody().write(body);
      ex.close();
    });
    server.start();
    try {
      URL url = new URL("http://localhost:" + server.getAddress().getPort() + "/tool.zip");
      File zipFile = new File(dir, "dl/tool.zip");
      ProgressDialog2 progress = new ProgressDialog2(null, "download", false);
      NetUtils.downloadFile(url, zipFile, "tool.zip", progress);
      assertEquals(body.length, zipFile.length());
      FileUtils.unpackZip(zipFile, dir, progress, null);
      assertEquals("jar", Files.readString(new File(dir, "tool1.0/lib/tool.jar").toPath()));
      // a cancelled download stops with an error
      progress.cancelProcess();
      assertThrows(Exception.class, () -> NetUtils.downloadFile(url, new File(dir, "again.zip"), "tool.zip", progress));
      assertThrows(Exception.class, () -> NetUtils.downloadFile(new URL("jar:file:/x.jar!/a"), new File(dir, "x"), "x", progress));
      progress.dispose();
    } finally {
      server.stop(0);
    }
  }

  /** A file: URL of a folder with a space in its name is copied like an http one. */
  @Test
  void downloadsFromAFileUrlWithAnEscapedSpace(@TempDir File dir) throws Exception {
    File source = new File(dir, "my tools/tool.zip");
    source.getParentFile().mkdirs();
    Files.writeString(source.toPath(), "zip");
    ProgressDialog2 progress = new ProgressDialog2(null, "download", false);
    NetUtils.downloadFile(source.toURI().toURL(), new File(dir, "tool.zip"), "tool.zip", progress);
    progress.dispose();
    assertEquals("zip", Files.readString(new File(dir, "tool.zip").toPath()));
  }
}
