/*
 * Turns runtime values into Java source text that would recreate them. toSourceLiteral picks a
 * form by the value's type and recurses into object arrays. It uses quote for string content and
 * javaClassName for the array type prefix. Types it does not know are written as their toString
 * text, followed by their class in a block comment.
 */
package unnamed;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class SourceFormatter {

  public static String javaClassName(Class c) {
    System.out.println("DDDD  c.toString()");
    String name = TypeNames.classNameOf(c);
    // Drops the 10-character "java.lang." prefix, so "java.lang.String" becomes "String".
    if (name.startsWith("java.lang")) {
      name = name.substring(10);
    }
    return name;
  }

  public static String quote(String text) {
    // Backslashes are doubled before quotes are escaped; in the other order the backslash added
    // before each quote would be doubled too. Example: a"b\ becomes "a\"b\\".
    String quoted = text.replace("\\","\\\\").replace("\"", "\\\"");
    return "\"" + quoted + "\"";
  }

  /**
   * associatedCode is read only for the file stream types, as the file name; nested array elements
   * are formatted with it set to null.
   */
  public static String toSourceLiteral(Object obj, String associatedCode) {
    if (obj == null) {
      return "null";
    }
    if (obj instanceof String) {
      return quote(""+obj);
    }
    if (obj instanceof Double) {
      // Unboxes to a primitive double, so a whole value prints as "3.0" and still reads as a
      // double literal.
      double d = 1.0 * (Double) obj;
      return "" + d;
    }
    if (obj instanceof Float) {
      // The suffixes make the literal keep its type, for example 1.5f and 7L; int, byte, short and
      // boolean print as bare values.
      return "" + (Float) obj + "f";
    }
    if (obj instanceof Long) {
      return "" + (Long) obj + "L";
    }
    if (obj instanceof Integer) {
      return "" + (Integer) obj;
    }
    if (obj instanceof Byte) {
      return "" + (Byte) obj;
    }
    if (obj instanceof Short) {
      return "" + (Short) obj;
    }
    if (obj instanceof Boolean) {
      return "" + (Boolean) obj;
    }
    if (obj instanceof File) {
      return "new File("+quote(""+obj)+")";

    }
    if (obj instanceof FileOutputStream) {
      // String concatenation turns a null associatedCode into the text "null", which then becomes
      // the quoted file name.
      String fileName = ""+associatedCode;
      return "new FileOutputStream("+quote(fileName.trim())+")";
    }
    if (obj instanceof FileInputStream) {
      String fileName = ""+associatedCode;
      return "new FileInputStream("+quote(fileName.trim())+")";
    }
    if (obj instanceof Color) {
      Color c = (Color) obj;
      // All four components are written, so alpha is kept.
      return "new java.awt.Color(" + c.getRed() + ", " + c.getGreen() + ", " + c.getBlue() + ", " + c.getAlpha() + ")";
    }
    if (obj.getClass().isArray()) {
      StringBuilder out = new StringBuilder();
      out.append("new ");
      out.append(""+javaClassName(obj.getClass()));
      out.append("");

      // Elements are formatted recursively, so nested object arrays give nested braces.
      if (obj instanceof Object[]) {
        Object[] ot = (Object[]) obj;
        out.append ("{");
        for (int i=0;i<ot.length;i++) {
          if (i>0) out.append (", ");
          out.append (toSourceLiteral(ot[i],null));
        }
        out.append ("}");
      }
      else if (obj instanceof int[]) {
        int[] io = (int[]) obj;
        out.append ("{");
        for (int i=0;i<io.length;i++) {
          if (i>0) out.append (", ");
          out.append (io[i]);
        }
        out.append ("}");
      }
      else if (obj instanceof double[]) {
        double[] io = (double[]) obj;
        out.append ("{");
        for (int i=0;i<io.length;i++) {
          if (i>0) out.append (", ");
          out.append (io[i]);
        }
        out.append ("}");
      }
      else if (obj instanceof float[]) {
        float[] io = (float[]) obj;
        out.append ("{");
        for (int i=0;i<io.length;i++) {
          if (i>0) out.append (", ");
          out.append (io[i]+"f");
        }
        out.append ("}");
      }
      else if (obj instanceof long[]) {
        long[] io = (long[]) obj;
        out.append ("{");
        for (int i=0;i<io.length;i++) {
          if (i>0) out.append (", ");
          out.append (io[i]+"L");
        }
        out.append ("}");
      }
      else if (obj instanceof short[]) {
        short[] io = (short[]) obj;
        out.append ("{");
        for (int i=0;i<io.length;i++) {
          if (i>0) out.append (", ");
          out.append (io[i]);
        }
        out.append ("}");
      }
      else if (obj instanceof byte[]) {
        byte[] io = (byte[]) obj;
        out.append ("{");
        for (int i=0;i<io.length;i++) {
          if (i>0) out.append (", ");
          out.append (io[i]);
        }
        out.append ("}");
      }
      else if (obj instanceof boolean[]) {
        boolean[] io = (boolean[]) obj;
        out.append ("{");
        for (int i=0;i<io.length;i++) {
          if (i>0) out.append (", ");
          out.append (io[i]);
        }
        out.append ("}");
      }
      else {
        // char arrays land here, because char is the only primitive element type not handled
        // above.
        out.append ("{"+obj+" /* "+obj.getClass()+" */ }");
      }
      return out.toString();
    }
    // Any other object is written as its toString text followed by its class in a block comment.
    return obj +" /* "+obj.getClass()+" */";
  }
}
