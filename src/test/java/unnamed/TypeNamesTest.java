package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;
import org.junit.jupiter.api.Test;

class TypeNamesTest {

  @Test
  void namesTypesFromTheirVmDescriptors() throws Exception {
    assertEquals("int[][]", TypeNames.descriptorToName("[[I"));
    assertEquals("java.lang.String[]", TypeNames.classNameOf(String[].class));
    assertEquals("Map.Entry", TypeNames.typeToString(Map.Entry.class));
    assertEquals("String[]", TypeNames.typeToString(String[].class));
    assertEquals("List", TypeNames.typeToString(TypeNamesTest.class.getDeclaredMethod("list").getGenericReturnType()));
    assertEquals("put(Object,Object)", TypeNames.memberSignature(Map.class.getMethod("put", Object.class, Object.class)));
    assertEquals("java.lang.String(char[])", TypeNames.memberSignature(String.class.getConstructor(char[].class)));
  }

  static java.util.List<String> list() { return null; }
}
