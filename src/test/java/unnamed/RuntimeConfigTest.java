package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.concurrent.TimeUnit;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RuntimeConfigTest {

  /** Run > Runtime Configuration: the chosen runtime and VM options are kept in the project; Cancel keeps them. */
  @Test
  void choosesTheRuntimeForTools(@TempDir File dir) throws Exception {
    System.setProperty("user.home", dir.getPath());
    if (AppContext.mainFrame == null) new AppContext("test");
    AppContext.mainFrame.project.setRootDir(dir);
    AppContext.mainFrame.projectLoaded = true;
    try {
      assertEquals(new File(AppContext.getProject().getJavaFile().getPath()).getAbsolutePath(), RuntimeConfig.getRuntimePath());
      assertTrue(edit(3, "-J-Xmx300m", true));
      assertEquals("java", RuntimeConfig.getRuntimePath());
      assertEquals("-J-Xmx300m", RuntimeConfig.getVmOptions());
      assertFalse(edit(4, "-J-Xmx9m", false));
      assertEquals("java", RuntimeConfig.getRuntimePath());
      assertEquals("-J-Xmx300m", RuntimeConfig.getVmOptions());
    } finally {
      AppContext.mainFrame.projectLoaded = false;
    }
  }

  static boolean edit(int type, String options, boolean ok) throws Exception {
    var done = ModalDialogs.open(RuntimeConfig::configureRuntime);
    JDialog d = ModalDialogs.waitFor("Runtime to use for tools");
    ModalDialogs.onEdt(() -> {
      ModalDialogs.find(d, JComboBox.class).setSelectedIndex(type);
      JTextField vm = null;
      for (java.awt.Component c : ((java.awt.Container) ModalDialogs.find(d, FormPanel.class)).getComponents())
        if (c.getClass() == JTextField.class) vm = (JTextField) c;
      vm.setText(options);
      DialogButtonPanel buttons = ModalDialogs.find(d, DialogButtonPanel.class);
      if (ok) buttons.confirm(); else buttons.cancel();
    });
    return done.get(20, TimeUnit.SECONDS);
  }
}
