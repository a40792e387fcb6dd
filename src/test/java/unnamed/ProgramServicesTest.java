package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.management.ManagementFactory;
import javax.management.ObjectName;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Services of the running program: its JMX control and the system properties viewer. */
class ProgramServicesTest {

  @AfterEach
  void closeWindow() { ModalDialogs.disposeMainWindow(); }

  @Test
  void startRegistersTheJmxControl() throws Exception {
    tide.jmx.TideControl.register();
    assertTrue(ManagementFactory.getPlatformMBeanServer().isRegistered(new ObjectName("tide.jmx:type=TideControl")));
  }

  @Test
  void systemPropertiesViewerGivesTheCodeOfTheSelectedVariable(@TempDir File home) throws Exception {
    System.setProperty("user.home", home.getPath());
    AppContext frame = new AppContext("test");
    ModalDialogs.onEdt(frame::initComponents);
    ModalDialogs.onEdt(() -> ModalDialogs.item((ZoomDialog) frame.getJMenuBar(), "System Properties").doClick());
    JDialog viewer = ModalDialogs.waitFor("System properties and environment");
    JTable env = snow.sortabletable.SystemPropertiesViewer.getEnvTable((snow.sortabletable.SystemPropertiesViewer) viewer);
    ModalDialogs.onEdt(() -> {
      for (int row = 0; row < env.getRowCount(); row++)
        if ("PATH".equals(env.getValueAt(row, 0))) env.setRowSelectionInterval(row, row);
    });
    JTextField snippet = snow.sortabletable.SystemPropertiesViewer.getEnvSnippetField((snow.sortabletable.SystemPropertiesViewer) viewer);
    assertEquals("System.getenv(\"PATH\")", snippet.getText());
    ModalDialogs.onEdt(env::clearSelection);
    assertEquals("", snippet.getText());
    viewer.dispose();
  }

  @Test
  void settingsCheckerAndQuietModeAreStoredFromTheMainMenu(@TempDir File home) throws Exception {
    System.setProperty("user.home", home.getPath());
    AppContext frame = new AppContext("test");
    ModalDialogs.onEdt(frame::initComponents);
    ZoomDialog bar = (ZoomDialog) frame.getJMenuBar();
    File jad = new File("stubs/jad/jad").getAbsoluteFile();
    for (File typed : new File[] { new File(home, "no-jad"), jad }) {
      java.util.concurrent.FutureTask<Object> menu = ModalDialogs.open(() -> { ModalDialogs.item(bar, "Decompiler (JAD)...").doClick(); return null; });
      JDialog dlg = ModalDialogs.waitFor("Decompiler (JAD) settings");
      ModalDialogs.onEdt(() -> { ModalDialogs.find(dlg, JTextField.class).setText(typed.getPath()); ModalDialogs.find(dlg, DialogButtonPanel.class).confirm(); });
      menu.get(20, java.util.concurrent.TimeUnit.SECONDS);
      assertEquals(typed.getPath(), Settings.getGlobalProperties().getProperty("JAD_path", ""));
      assertEquals(typed == jad, SettingsChecker.isEnabled(), "only an existing decompiler counts");
    }
    boolean quiet = frame.quietBox.isSelected();
    ModalDialogs.onEdt(frame.quietBox::doClick);
    assertEquals(!quiet, AppContext.preferences.getBoolean("TIDE_quietMode", quiet));
  }
}
