package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The project compile task with the Eclipse compiler, and its messages across a reopening of the project. */
class CompileTaskTest {

  @Test
  void savedMessagesComeBackAndEcjErrorsLandOnTheirSource(@TempDir Path home) throws Exception {
    System.setProperty("user.home", home.toString());
    File file = AppHolder.frame.createScratchProject();
    // messages saved by an earlier session, as the message store writes them
    TypedList saved = new TypedList(), records = new TypedList(), record = new TypedList();
    Collections.addAll(record, 1, "CompilationMessage", "example.Example", "error: earlier", 3, -1, true, 0L, "");
    records.add(record);
    Collections.addAll(saved, 1, records, new TypedList(), new TypedList());
    FileUtils.saveCompressedVector(new File(file.getParentFile(), ".messagesz"), saved);

    Thread start = new Thread(() -> AppContext.start(new String[] { file.getPath() }));
    start.start();
    start.join(120000);
    AppContext frame = AppContext.getInstance();
    MessageStore store = MessageStore.getInstance();
    for (int i = 0; i < 100 && store.getMessages("example.Example") == null; i++) Thread.sleep(100);
    assertEquals(3, ((LineMessage) store.getMessages("example.Example").get(0)).getLineNumber());

    File ecj = new File(org.eclipse.jdt.internal.compiler.batch.Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    frame.project.setBooleanSetting("useECJCompiler", true);
    frame.project.setEclipseCompilerToolJar(ecj);
    SourceNode node = frame.findSourceFile("example.Example", "");
    SwingUtilities.invokeAndWait(() -> frame.openSource(node, false));
    SwingUtilities.invokeAndWait(() -> {
      frame.editor.getEditorPane().setText(MainWindowTest.GOOD.replace("System.out", "int x = \"a\"; System.out"));
      frame.editor.saveAll();
    });
    frame.compileProject(true, true);
    frame.getPendingFuture().get(120, TimeUnit.SECONDS);
    List messages = store.getMessages("example.Example");
    assertEquals(1, messages.size(), "" + messages);
    assertTrue(((LineMessage) messages.get(0)).getMessage().contains("Type mismatch"));
    assertEquals(5, ((LineMessage) messages.get(0)).getLineNumber());

    // reloading keeps the messages and shows the source in one tab
    frame.reloadProject();
    frame.executor.submit(() -> { }).get(120, TimeUnit.SECONDS);
    SwingUtilities.invokeAndWait(() -> { });
    for (int i = 0; i < 100 && store.getMessages("example.Example") == null; i++) Thread.sleep(100);
    assertEquals(1, frame.editor.getToolBar().getTabs().size());
    assertNotNull(store.getMessages("example.Example"));
    ModalDialogs.disposeMainWindow();
  }
}
