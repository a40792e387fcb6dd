package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JFileChooser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FilePathFieldTest {

  @Test
  void completesTypedPathsAndKeepsAHistory(@TempDir File tmp) throws Exception {
    File projects = new File(tmp, "projects");
    new File(projects, "alpha").mkdirs();
    FilePathField field = new FilePathField("", false, "Choose a folder", JFileChooser.DIRECTORIES_ONLY);
    field.getPathField().setText(tmp.getPath() + "/pro");
    ModalDialogs.onEdt(field::showSuggestionMenu);
    assertTrue(field.getPathField().getText().startsWith(projects.getPath()), field.getPathField().getText());

    field.getPathField().setText(projects.getPath() + "/alpha/not/yet");
    assertEquals(new File(projects, "alpha").getCanonicalFile(), field.findExistingAncestor());
    assertTrue(!field.isAcceptable(new File(tmp, "a.txt")) && field.isAcceptable(projects));

    JdkSettings store = new JdkSettings();
    field.setFile(projects);
    field.updateHistory(store, "hist");
    field.updateHistory(store, "hist");
    assertEquals(1, store.getFileList("hist", "", false).size());     // stored once
    assertEquals(projects.getCanonicalFile(), store.getFileList("hist", "", false).get(0));
  }
}
