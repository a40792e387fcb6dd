package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The OS Commands window of the processes tab's OS tools menu, and the shell it opens. */
class OsCommandConsoleTest {

  @AfterEach
  void close() throws Exception {
    PrefsUtil.putGlobalPref("tide_CustomShellCommand", "");
    ModalDialogs.onEdt(() -> {
      for (Window w : Window.getWindows()) if (w instanceof CommandConsoleFrame) w.dispose();
    });
    ModalDialogs.disposeMainWindow();
  }

  @Test
  void listsTheProjectFolderAndOpensTheCustomShellThere(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    AppContext frame = new AppContext("test");
    frame.project.setRootDir(tmp);
    frame.projectLoaded = true;
    File shell = new File(tmp, "shell.sh");
    Files.writeString(shell.toPath(), "#!/bin/sh\npwd > opened.txt\n");
    shell.setExecutable(true);
    PrefsUtil.putGlobalPref("tide_CustomShellCommand", shell.getPath());

    ModalDialogs.onEdt(() -> new OsCommandsListener().actionPerformed(null));
    CommandConsoleFrame console = null;
    for (Window w : Window.getWindows()) if (w instanceof CommandConsoleFrame && w.isShowing()) console = (CommandConsoleFrame) w;
    ConsoleDocument listing = ModalDialogs.find(console, ProcessPanel2.class).document;
    for (int i = 0; i < 100 && !listing.getText(0, listing.getLength()).contains("shell.sh"); i++) Thread.sleep(100);
    assertTrue(listing.getText(0, listing.getLength()).contains("shell.sh"));

    AbstractButton open = ModalDialogs.button(console, "Open a shell in " + tmp);
    ModalDialogs.onEdt(open::doClick);
    File opened = new File(tmp, "opened.txt");
    for (int i = 0; i < 100 && opened.length() == 0; i++) Thread.sleep(100);
    assertEquals(tmp.getCanonicalPath(), Files.readString(opened.toPath()).trim());

    // a shell that can't be started is reported
    PrefsUtil.putGlobalPref("tide_CustomShellCommand", new File(tmp, "missing-shell").getPath());
    ModalDialogs.open(() -> { open.doClick(); return null; });
    ModalDialogs.waitFor("Error").dispose();
  }
}
