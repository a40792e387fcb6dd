package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TLintSettingsDialogTest {

  @AfterEach
  void closeWindow() {
    ModalDialogs.disposeMainWindow();
  }

  @Test
  void switchesTheCheckersAndKeepsThemInTheProject(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    AppContext frame = new AppContext("test");
    frame.projectLoaded = true;
    frame.project.setRootDir(tmp);
    TLintAnalyzer.loadSettings(frame.project);
    assertTrue(TLintAnalyzer.detectStaticOverloads);

    FutureTask<Object> done = ModalDialogs.open(() -> new TLintSettingsDialog());
    JDialog dlg = ModalDialogs.waitFor("TLint Internal Checker");
    ModalDialogs.onEdt(() -> {
      ModalDialogs.button(dlg, "detect static overloads").doClick();
      ModalDialogs.button(dlg, "Autoapply after each compilation").doClick();
      ModalDialogs.find(dlg, DialogButtonPanel.class).confirm();
    });
    done.get(20, TimeUnit.SECONDS);
    assertFalse(frame.project.getBooleanSetting("SA_detectStaticOverloads", true));
    assertTrue(frame.project.getBooleanSetting("SA_autoApplyOnChangedClasses", false));
    TLintAnalyzer.loadSettings(new ProjectSettings());   // back to the defaults for other tests
  }
}
