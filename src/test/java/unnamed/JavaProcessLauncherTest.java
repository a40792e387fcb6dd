package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JavaProcessLauncherTest {

  @Test
  void runsTheMainClassWithItsOptionsArgumentsAndJavaHome(@TempDir File tmp) throws Exception {
    File home = new File(System.getProperty("java.home"));
    File java = new File(home, "bin/java");
    File classes = new File(tmp, "classes");
    classes.mkdirs();
    File src = new File(tmp, "Echo.java");
    FileUtils.writeStringToFile("public class Echo { public static void main(String[] a) {"
        + " System.out.println(System.getProperty(\"greet\") + '|' + String.join(\",\", a) + '|'"
        + " + (System.getProperty(\"com.sun.management.jmxremote\") != null) + '|' + System.getenv(\"JAVA_HOME\")); } }", src);
    ProcessUtils.runCommand(Arrays.asList(new File(home, "bin/javac").getPath(), "-d", classes.getPath(), src.getPath()), tmp, 60000);

    ProcessSession ps = JavaProcessLauncher.launchJavaProcess(tmp, java, classes, "Echo", Arrays.asList(new File(tmp, "lib.jar")),
        "-Dgreet=hi", "one two", null, true, null, false, "/opt/somejdk");
    String out = ProcessUtils.collectOutput(ps.process, 60000).trim();
    assertTrue(out.endsWith("hi|one,two|true|/opt/somejdk"), out);
    assertEquals("" + ps.process.pid(), ps.pid);
    Exception e = assertThrows(Exception.class, () -> JavaProcessLauncher.launchJavaProcess(tmp, new File(tmp, "nojava"),
        classes, "Echo", null, null, null, null, false, null, false, null));
    assertTrue(e.getMessage().startsWith("Java executor no found"), e.getMessage());
  }
}
