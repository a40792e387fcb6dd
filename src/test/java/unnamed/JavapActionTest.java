package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** "Javap" of a library class's popup: the class read back from javap's output, or the error. */
class JavapActionTest {

  static String javap(String className) throws Exception {
    IndexedClass node = new IndexedClass(className + ".class", className, "");
    ModalDialogs.onEdt(() -> new JavapAction(null, node).actionPerformed(new java.awt.event.ActionEvent(node, 0, "Javap")));
    for (Window w : Window.getWindows())
      if (w instanceof TextEditorDialog && w.isShowing() && ((TextEditorDialog) w).getTitle().equals("Javap for " + node)) {
        String text = ((TextEditorDialog) w).getText();
        ModalDialogs.onEdt(w::dispose);
        return text;
      }
    throw new AssertionError("no javap window");
  }

  @Test
  void showsTheClassAsJavapReadsItAndTheErrorOfAnUnknownClass(@TempDir File home) throws Exception {
    System.setProperty("user.home", home.getAbsolutePath());
    if (AppContext.mainFrame == null) new AppContext("test");
    AppContext.mainFrame.project.setRootDir(home);
    AppContext.mainFrame.project.setJavaHome(new File(System.getProperty("java.home")));
    String text = javap("java.util.ArrayList");
    assertTrue(text.contains("package java.util;"), text);
    assertTrue(text.contains("class ArrayList"), text);
    assertTrue(text.contains("extends java.util.AbstractList"), text);
    assertTrue(text.contains("trimToSize"), text);
    String last = javap("java.util.AbstractList");   // its last member ends the output
    assertTrue(last.contains("void removeRange(int fromIndex, int toIndex)"), last);
    assertTrue(javap("no.such.Type").startsWith("Error: "));
  }
}
