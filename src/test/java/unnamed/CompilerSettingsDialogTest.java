package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CompilerSettingsDialogTest {

  @AfterEach
  void closeWindow() {
    ModalDialogs.disposeMainWindow();
  }

  @Test
  void choosingEclipseSwitchesTheTabAndIsSavedInTheProject(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    AppContext frame = new AppContext("test");
    frame.projectLoaded = true;
    ProjectSettings project = frame.project;
    project.setRootDir(tmp);
    project.setJavaHome(new File(System.getProperty("java.home")));
    assertEquals("Compiler:  javac of JDK", CompilerSettingsDialog.getCompilerDescription());

    FutureTask<Object> done = ModalDialogs.open(() -> new CompilerSettingsDialog(frame));
    CompilerSettingsDialog dlg = (CompilerSettingsDialog) ModalDialogs.waitFor("Compilation settings");
    int[] tab = new int[1];
    ModalDialogs.onEdt(() -> {
      dlg.compilerChoice.setSelectedIndex(1);
      tab[0] = dlg.tabs.getSelectedIndex();
      dlg.ecjArgsField.setText("-8");
      dlg.xlintField.setText("-Xlint:all");
      ModalDialogs.find(dlg, DialogButtonPanel.class).confirm();
    });
    done.get(20, TimeUnit.SECONDS);

    assertEquals(1, tab[0]);
    assertTrue(project.getBooleanSetting("useECJCompiler", false));
    assertFalse(project.getBooleanSetting("jsr308_enable", true));
    assertEquals("-8", project.getSetting("customECJOptions", null));
    assertEquals("-Xlint:all", project.getJavacXlints());
    assertEquals("Compiler:  eclipse batch compiler", CompilerSettingsDialog.getCompilerDescription());
  }

  @Test
  void theXlintPickerListsTheKeysOfTheProjectJavac(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    AppContext frame = new AppContext("test");
    frame.projectLoaded = true;
    frame.project.setRootDir(tmp);
    frame.project.setJavaHome(new File(System.getProperty("java.home")));
    ModalDialogs.open(() -> new CompilerSettingsDialog(frame));
    CompilerSettingsDialog dlg = (CompilerSettingsDialog) ModalDialogs.waitFor("Compilation settings");
    ModalDialogs.open(() -> { ModalDialogs.button(dlg, "Select reported warnings (Xlint) ...").doClick(); return null; });
    javax.swing.JDialog picker = ModalDialogs.waitFor("Javac compiler warning settings");
    assertTrue(hasLabel(picker, "removal"));
    ModalDialogs.onEdt(() -> { picker.dispose(); dlg.dispose(); });
  }

  static boolean hasLabel(java.awt.Container c, String text) {
    for (java.awt.Component k : c.getComponents())
      if (k instanceof javax.swing.JLabel && text.equals(((javax.swing.JLabel) k).getText())
          || k instanceof java.awt.Container && hasLabel((java.awt.Container) k, text)) return true;
    return false;
  }
}
