/*
 * Records the internal name that ASM passes to visit and otherwise skips the class. Annotations go
 * to the shared logging visitor, methods go to a shared empty tracer, and fields are dropped by
 * returning null.
 */
package unnamed;

import org.objectweb.asm.*;

public class ClassNameVisitor extends ClassVisitor {
  private String className;

  public ClassNameVisitor(){
    super(Opcodes.ASM9); // ASM4 rejects the nest attributes of current class files
  }

  @Override
  public void visit(int i, int i1, String string, String string1, String string2, String[] strings) {
      // ASM passes the name in internal form, with slashes, and it is stored as given.
      this.className = string;
  }

  @Override
  public void visitSource(String string, String string1) {}
  @Override
  public void visitOuterClass(String string, String string1, String string2) {   }

  @Override
  public AnnotationVisitor visitAnnotation(String string, boolean b) {
    return LoggingAnnotationVisitor.INSTANCE;
  }

  @Override
  public void visitAttribute(org.objectweb.asm.Attribute aa) {  }
  @Override
  public void visitInnerClass(String string, String string1, String string2, int i) {   }
  @Override
  public FieldVisitor visitField(int i, String string, String string1, String string2, Object o) {
    return null;
  }
  @Override
  public MethodVisitor visitMethod(int i, String string, String string1, String string2, String[] strings) {
    return MethodTracer.EMPTY_VISITOR;
  }
  @Override
  public void visitEnd() {
  }
}
