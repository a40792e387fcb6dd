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

  @Test
  void theArgumentsButtonEditsTheProgramArgumentsOnePerLine(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    AppContext frame = new AppContext("test");
    frame.quietBox.setSelected(true);
    ProjectSettings project = frame.project;
    project.setRootDir(new File(tmp, "demo"));
    project.setJavaHome(new File(System.getProperty("java.home")));
    new File(tmp, "demo/src").mkdirs();
    FutureTask<Boolean> changed = ModalDialogs.open(() -> new ProjectSettingsDialog(frame, project, false, false).isChanged());
    ProjectSettingsDialog dlg = (ProjectSettingsDialog) ModalDialogs.waitFor("Project Settings");
    javax.swing.JButton[] button = new javax.swing.JButton[1];
    javax.swing.JTextField[] field = new javax.swing.JTextField[1];
    ModalDialogs.onEdt(() -> findArgs(dlg, button, field));
    ModalDialogs.onEdt(() -> field[0].setText("-a x -b \"c d\""));
    java.awt.EventQueue.invokeLater(button[0]::doClick);
    JDialog edit = ModalDialogs.waitFor("Application arguments (one per line)");
    javax.swing.JTextArea lines = ModalDialogs.find(edit, javax.swing.JTextArea.class);
    assertEquals("-a x\n-b \"c d\"", lines.getText());
    ModalDialogs.onEdt(() -> {
      lines.setText("-x\n-y");
      ModalDialogs.find(edit, DialogButtonPanel.class).confirm();
    });
    for (int i = 0; i < 50 && edit.isShowing(); i++) Thread.sleep(50);
    ModalDialogs.onEdt(() -> { });
    assertEquals("-x -y", field[0].getText());
    ModalDialogs.onEdt(() -> ModalDialogs.find(dlg, DialogButtonPanel.class).cancel());
    changed.get(20, TimeUnit.SECONDS);
  }

  static void findArgs(java.awt.Container c, javax.swing.JButton[] button, javax.swing.JTextField[] field) {
    for (java.awt.Component child : c.getComponents()) {
      if (child instanceof javax.swing.JButton)
        for (java.awt.event.ActionListener l : ((javax.swing.JButton) child).getActionListeners())
          if (l instanceof AppArgsEditAction) { button[0] = (javax.swing.JButton) child; field[0] = ((AppArgsEditAction) l).argsField; }
      if (child instanceof java.awt.Container) findArgs((java.awt.Container) child, button, field);
    }
  }
}
