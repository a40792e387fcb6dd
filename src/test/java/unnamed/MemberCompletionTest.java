package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MemberCompletionTest {

  @TempDir File dir;

  /** The dot popup resolves JDK types through the class files manager, then lists members. */
  @Test
  void listsMembersOfJdkTypes() throws Exception {
    ClassFileManager cfm = new ClassFileManager(new ArrayList(), new File(dir, "classes"), new File(dir, "tmp"));
    assertEquals("java.lang.System", cfm.findClass("java.lang.System").getName());
    assertTrue(cfm.findClass("java.lang.System").openStream().read() >= 0);
    assertNull(cfm.findClass("no.such.Type"));

    List members = MemberLister.listClassMembers(ClassLoaderSource.create(), "java.io.PrintStream",
        null, false, false, true, false, new StringBuilder());
    List<String> names = new ArrayList<>();
    for (Object o : members) names.add(((AttributeCompletionItem) o).getName());
    assertTrue(names.contains("println();"), names.toString());
    assertFalse(names.contains("java.io.PrintStream()"), "an instance lists no constructors");
  }

  /** After "new" the dot lists the constructors and nested classes instead. */
  @Test
  void chainAfterNewAsksForConstructors() throws Exception {
    ConsoleDocument doc = new ConsoleDocument();
    doc.insertString(0, "x = new java.util.AbstractMap.", null);
    ChainSource chain = NameUtil.chainAt(doc, doc.getLength() - 1, null);
    assertEquals("new", chain.getContextKeyword());
    List members = MemberLister.listConstructorsAndInner(ClassLoaderSource.create(), "java.util.AbstractMap",
        null, false, false, true, false);
    List<String> names = new ArrayList<>();
    for (Object o : members) names.add(((AttributeCompletionItem) o).getName());
    assertTrue(names.toString().contains("SimpleEntry"), names.toString());
  }
}
