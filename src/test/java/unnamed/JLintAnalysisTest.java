package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.file.Path;
import java.util.List;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JLintAnalysisTest {

  @Test
  void turnsJLintOutputIntoSourceMessagesAndSkipsIgnoredLines(@TempDir Path home) throws Exception {
    System.setProperty("user.home", home.toString());
    SwingUtilities.invokeAndWait(() -> {
      if (AppContext.mainFrame == null) new AppContext("test");
    });
    String src = AppContext.getProject().getSourceDir().getAbsolutePath() + "/";
    String out = src + "jl/Hello.java:9: Method jl.Hello.equals(Object) is overridden but method hashCode is not.\n"
        + src + "jl/Hello.java:11: Local variable 'count' shadows component of class 'jl/Hello'\n"
        + "Verification completed: 2 reported messages.\n";
    JLintOutputReader r = new JLintOutputReader(new ByteArrayInputStream(out.getBytes()), List.of("shadows"), false);
    r.start();
    r.join();
    assertEquals(1, r.ignoredCount);
    assertEquals(2, r.reportedCount);
    List at9 = MessageStore.getInstance().getMessagesAt("jl.Hello", 9);
    assertEquals(1, at9.size());
    assertEquals("JLint", ((LineMessage) at9.get(0)).getToolName(), "" + at9.get(0).getClass());
    assertEquals(1, MessageStore.getInstance().getMessages("jl.Hello").size(), "" + MessageStore.getInstance().getMessagesAt("jl.Hello", 11));
  }

  @Test
  void aClassOfTheDefaultPackageKeepsTheSlashesOfItsMessage(@TempDir Path home) throws Exception {
    System.setProperty("user.home", home.toString());
    SwingUtilities.invokeAndWait(() -> {
      if (AppContext.mainFrame == null) new AppContext("test");
    });
    String src = AppContext.getProject().getSourceDir().getAbsolutePath() + "/";
    JLintMessage.addFromOutput(src + "Sub.java:3: Field 'name' in class 'Sub' shadows one in base class 'p/Base'.", false);
    List at3 = MessageStore.getInstance().getMessagesAt("Sub", 3);
    assertEquals("Field 'name' in class 'Sub' shadows one in base class 'p/Base'", ((LineMessage) at3.get(0)).getMessage());
  }
}
