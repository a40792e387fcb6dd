package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TBenchDialogTest {

  /** Runs the snippet with the dialog's javac and java; returns the message of the result box. */
  private static String run(TBenchDialog dlg, String code, String resultTitle) throws Exception {
    ModalDialogs.onEdt(() -> dlg.codeArea.setText(code));
    ModalDialogs.open(() -> { new RunButtonListener(dlg).actionPerformed(null); return null; });
    JDialog result = ModalDialogs.waitFor(resultTitle);
    String message = "" + ModalDialogs.find(result, JOptionPane.class).getMessage();
    ModalDialogs.onEdt(result::dispose);
    return message;
  }

  @Test
  void compilesAndRunsTheSnippetAndReportsCompileErrors(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    File bin = new File(System.getProperty("java.home"), "bin");
    TBenchDialog[] dlg = new TBenchDialog[1];
    ModalDialogs.onEdt(() -> dlg[0] = new TBenchDialog(null, new File(bin, "javac"), new File(bin, "java")));
    try {
      String ok = run(dlg[0], "public class Bench {\n public static void main(String[] a) { System.out.println(\"Hi \" + (6*7)); }\n}", "tIDE compile & execute <Bench>");
      assertTrue(ok.contains("output: Hi 42"), ok);
      String bad = run(dlg[0], "public class Bench {\n int x = ; \n}", "Error");
      assertTrue(bad.contains("Compilation error: no class written"), bad);
    } finally {
      dlg[0].dispose();
    }
  }

  @Test
  void saveInAFreshHomeWritesTheSnippet(@TempDir File tmp) throws Exception {
    System.setProperty("user.home", tmp.getPath());
    TBenchDialog[] dlg = new TBenchDialog[1];
    ModalDialogs.onEdt(() -> dlg[0] = new TBenchDialog(null, new File("javac"), new File("java")));
    try {
      ModalDialogs.onEdt(() -> dlg[0].codeArea.setText("public class Saved {}"));
      ModalDialogs.open(() -> { ModalDialogs.button(dlg[0], "save").doClick(); return null; }).get(20, TimeUnit.SECONDS);
      assertTrue(new File(tmp, ".tide/tbench/Saved.java").isFile());
    } finally {
      dlg[0].dispose();
    }
  }
}
