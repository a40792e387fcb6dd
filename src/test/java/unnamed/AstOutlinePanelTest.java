package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AstOutlinePanelTest {

  static final String SRC = "public class A {\n  private int x;\n  public A() {}\n"
      + "  public static void main(String[] a) {}\n  enum E { X }\n}\n";

  static void labels(Container c, List<String> out) {
    for (Component k : c.getComponents()) {
      if (k instanceof JLabel) out.add(((JLabel) k).getText());
      if (k instanceof Container) labels((Container) k, out);
    }
  }

  @Test
  void listsSortedMembersFiltersAndFindsTheNodeAtTheCaret(@TempDir Path home) throws Exception {
    System.setProperty("user.home", home.toString());
    CompositeNode unit = CodeParser.parse(new StringReader(SRC));
    List<String> all = new ArrayList<>(), filtered = new ArrayList<>();
    Node2[] found = new Node2[2];
    SwingUtilities.invokeAndWait(() -> {
      if (AppContext.mainFrame == null) new AppContext("test");
      AstOutlinePanel p = new AstOutlinePanel();
      p.showUnit(unit, false);
      labels(p.getPanel(), all);
      found[0] = p.findNode(2, 4, null);
      found[1] = p.findNode(3, 22, null);
      p.filterText = "MAIN";
      p.showUnit(unit, false);
      labels(p.getPanel(), filtered);
    });
    assertEquals(List.of("", "A()", "main(String[] a)", "", "X", "x  int"), all.subList(0, 6));
    assertEquals(List.of("main(String[] a)"), filtered.subList(0, 1));
    assertEquals("A", ((ProjectItem) found[0]).getName());
    assertEquals("main", ((Reference) found[1]).getName());
  }

  /** Shift + "detach a copy" shows the node as the tree renders it, the method body included. */
  @Test
  void detachedCopyFromTheTreeHoldsTheMethodBody(@TempDir Path home) throws Exception {
    System.setProperty("user.home", home.toString());
    String body = "String describe(int k) {\n    for (String s : names()) if (s.length() > k) return s;\n    return null;\n}";
    CompositeNode unit = CodeParser.parse(new StringReader("class A {\n" + body + "\n}\n"));
    Node2 method = (Node2) ((ListBlock) unit.getTypes().get(0)).getMembers().get(0);
    String[] text = new String[1];
    SwingUtilities.invokeAndWait(() -> {
      if (AppContext.mainFrame == null) new AppContext("test");
      new LocationModifierAction(new AstOutlinePanel(), method).actionPerformed(new ActionEvent(this, 0, "", ActionEvent.SHIFT_MASK));
      for (Window w : Window.getWindows())
        if (w.isShowing() && w instanceof JDialog && "Code portion -- ??".equals(((JDialog) w).getTitle())) {
          text[0] = ModalDialogs.find((JDialog) w, javax.swing.text.JTextComponent.class).getText();
          w.dispose();
        }
    });
    assertEquals("// from AST\n" + body, text[0]);
  }

  /** A source with a syntax error and no good parse before lists no rows of the source shown before. */
  @Test
  void parseErrorClearsTheRowsOfTheSourceBefore(@TempDir Path home) throws Exception {
    System.setProperty("user.home", home.toString());
    File dir = new File(home.toFile(), "src/a");
    dir.mkdirs();
    Files.writeString(new File(dir, "Good.java").toPath(), "package a;\npublic class Good {\n  int x;\n  void f() {}\n}\n");
    Files.writeString(new File(dir, "Bad.java").toPath(), "package a;\npublic class Bad {\n  int x = ;\n}\n");
    if (AppContext.mainFrame == null) new AppContext("test");
    AppContext frame = AppContext.mainFrame;
    if (frame.editor == null) SwingUtilities.invokeAndWait(frame::initComponents);
    frame.project.setRootDir(home.toFile());
    frame.project.projectTree.scanSourceFolder(frame.project, new ProgressDialog2(frame, "scan"), true);
    List<String> rows = new ArrayList<>();
    for (String name : new String[] {"a.Good", "a.Bad"}) {
      SourceFile source = frame.project.projectTree.resolveClass(name, "");
      SwingUtilities.invokeAndWait(() -> frame.openSource(source, false));   // the outline parses it 200 ms later
      for (int i = 0; i < 50; i++) {
        Thread.sleep(100);
        SwingUtilities.invokeAndWait(() -> { rows.clear(); labels(frame.outline.getPanel(), rows); });
        if (name.equals("a.Good") ? rows.contains("f()") : frame.outline.errorButton.isVisible() && rows.isEmpty()) break;
      }
    }
    assertTrue(frame.outline.errorButton.isVisible());
    assertEquals(List.of(), rows);
    ModalDialogs.disposeMainWindow();
  }

  /** Opening a source at a method or at a field puts the caret there and still lists the rows. */
  @Test
  void jumpToAMemberKeepsTheRows(@TempDir Path home) throws Exception {
    System.setProperty("user.home", home.toString());
    String text = "package a;\npublic class J {\n  int x;\n  int y;\n  void f() {}\n}\n";
    File dir = new File(home.toFile(), "src/a");
    dir.mkdirs();
    Files.writeString(new File(dir, "J.java").toPath(), text);
    if (AppContext.mainFrame == null) new AppContext("test");
    AppContext frame = AppContext.mainFrame;
    if (frame.editor == null) SwingUtilities.invokeAndWait(frame::initComponents);
    frame.project.setRootDir(home.toFile());
    frame.project.projectTree.scanSourceFolder(frame.project, new ProgressDialog2(frame, "scan"), true);
    SourceFile source = frame.project.projectTree.resolveClass("a.J", "");
    SwingUtilities.invokeAndWait(() -> frame.openSource(source, false));
    CompositeNode unit = CodeParser.parse(new StringReader(text));
    for (String member : new String[] {"f", "x"}) {
      List<String> rows = new ArrayList<>();
      int[] caret = new int[1];
      SwingUtilities.invokeAndWait(() -> {
        if (member.equals("f")) frame.outline.setJumpMethod(member); else frame.outline.setJumpField(member);
        frame.outline.showUnit(unit, false);
        labels(frame.outline.getPanel(), rows);
        caret[0] = frame.editor.getEditorPane().getCaretPosition();
      });
      assertTrue(rows.contains("f()") && rows.contains("y  int"), member + " " + rows);
      assertEquals(text.indexOf(member.equals("f") ? "void f" : "x;"), caret[0], member);
    }
    ModalDialogs.disposeMainWindow();
  }
}
