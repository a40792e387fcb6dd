package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProjectSettingsDialogTest {

  @AfterEach
  void closeWindow() {
    ModalDialogs.disposeMainWindow();
  }

  @Test
  void writesTheEditedSettingsBackAndOnlyWarnsAboutAFolderNotNamedSrc(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    AppContext frame = new AppContext("test");
    frame.quietBox.setSelected(true);
    ProjectSettings project = frame.project;
    project.setProjectName("demo");
    project.setRootDir(new File(tmp, "demo"));
    project.setSourceRelHome("src");
    project.setJavaHome(new File(System.getProperty("java.home")));
    new File(tmp, "demo/src").mkdirs();

    FutureTask<Boolean> changed = ModalDialogs.open(() -> new ProjectSettingsDialog(frame, project, false, false).isChanged());
    ProjectSettingsDialog dlg = (ProjectSettingsDialog) ModalDialogs.waitFor("Project Settings");
    ModalDialogs.onEdt(() -> {
      dlg.sourcesHomeField.setText("code");
      ModalDialogs.find(dlg, DialogButtonPanel.class).confirm();
    });
    JDialog warning = ModalDialogs.waitFor("Sources Folder Naming Convention Violation");
    ModalDialogs.onEdt(warning::dispose);

    assertTrue(changed.get(20, TimeUnit.SECONDS));
    assertEquals("code", project.getSourceRelHome());
    assertTrue(new File(tmp, "demo/code").isDirectory());
  }
}
