/*
 * Implements an ASM method visitor that receives every callback of a method walk and prints a
 * trace line only while verbose is true. Otherwise each callback does nothing, and the annotation
 * callbacks return the shared LoggingAnnotationVisitor.INSTANCE. Checkers subclass it and override
 * only what they need, such as visitLineNumber, visitAnnotation, visitEnd and the four-argument
 * visitMethodInsn. The remaining callbacks stay silent no-ops. The super constructor is given no
 * delegate visitor, so nothing is forwarded down an ASM chain.
 */
package unnamed;

import org.objectweb.asm.*;

import java.util.Arrays;

public class MethodTracer extends MethodVisitor {
    
    /**
     * This flag is private and starts false, so subclasses cannot switch tracing on. Field
     * initialisers run before the constructor body, so the start banner below also sees this
     * starting value.
     */
    private boolean verbose=false;
    /**
     * Name and descriptor of the visited method, kept for trace output; both are null for
     * EMPTY_VISITOR. Inside methods that take their own desc parameter, that parameter hides this
     * field.
     */
    final String desc, methodName;
    
    public MethodTracer(String methodName, String desc) {
        // Subclasses override the four-argument visitMethodInsn, to which the five-argument form
        // below hands every call; ASM4 would reject invokedynamic and static interface calls.
        super(Opcodes.ASM9);
        this.methodName=methodName;
        this.desc=desc;
        if(verbose) {
            System.out.println("======== Start Visiting method "+methodName+"("+desc+")");
        } 
    }
    
    @Override
    public void visitCode() {
        if(verbose) System.out.println("\nVisit code of "+methodName);
    }
    @Override
    public AnnotationVisitor visitAnnotationDefault() { if(verbose) System.out.println("visitAnnotationDefault"); return LoggingAnnotationVisitor.INSTANCE; }
    
    @Override
    public AnnotationVisitor visitAnnotation(String desc, boolean visible){
        if(verbose) System.out.println("MP:visitAnnotation desc="+desc+", vis="+visible);
        return LoggingAnnotationVisitor.INSTANCE;
    }
    
    @Override
    public AnnotationVisitor visitParameterAnnotation( int parameter, String desc, boolean visible) {
        if(verbose) System.out.println("MP:visitParameterAnnotation "+desc);
        return LoggingAnnotationVisitor.INSTANCE;
    }

    @Override
    public void visitAttribute(org.objectweb.asm.Attribute attr) { if(verbose) System.out.println("MP:visitAttribute "+attr); }

    /**
     * One instance reused for every method whose body should be skipped; RecursionAnalyzer returns
     * it for constructors. Its callbacks keep no per-method state, so reuse carries nothing from
     * one method to the next.
     */
    public static final MethodTracer EMPTY_VISITOR = new MethodTracer(null,null);

    @Override
    public void visitFrame(int type, int nLocal, Object[] local, int nStack, Object[] stack) {
        // Arrays.toString renders a null array as "null", so frames without stack or locals still
        // trace.
        if(verbose) System.out.println("visit frame, "+Arrays.toString(stack)+", "+Arrays.toString(local));
    }

    @Override
    public void visitInsn(int opcode) {
        if(verbose) System.out.println("visit insn");
    }

    @Override
    public void visitIntInsn(int opcode, int operand) {
        if(verbose) System.out.println("visit intinsn "+operand);
    }

    @Override
    public void visitVarInsn(int opcode, int varnum) {
        if(verbose) System.out.println("visit var "+varnum);
    }

    @Override
    public void visitTypeInsn(int opcode, String type) {
        if(verbose) System.out.println("visit type "+type);
    }

  // ---- Field Instructions ----
    //  ASM: GETFIELD, PUTFIELD, GETSTATIC, PUTSTATIC.
    @Override
    public void visitFieldInsn(int opcode, String owner, String name, String desc) {
        if(verbose) System.out.println("visitFieldInsn "+name);
    }
    
  // ---- Method Instructions ----
    @Override
    public void visitMethodInsn(int opcode, String classname, String name, String desc) {
        if(verbose) { 
            System.out.println("visitMethodInsn "+name+" "+desc+" "+classname+" "+opcode);
            // The parameter list comes from DescriptorUtil.paramTypesOf, the same helper the
            // subclasses use to build their name(params) method keys.
            System.out.println("   "+DescriptorUtil.paramTypesOf(desc));
        }
    }
    
    @Override
    public void visitMethodInsn(int opcode, String classname, String name, String desc, boolean itf) {
        // The interface flag is dropped here, so subclasses overriding the four-argument form
        // cannot tell an interface owner from a class owner.
        visitMethodInsn(opcode, classname, name, desc);
    }

  // ---- jumps and branches ----
    @Override
    public void visitJumpInsn(int opcode, Label label) {
        if(verbose) System.out.println("visitJumpInsn "+label);
    }
    
    @Override
    public void visitLabel(Label label) {
        if(verbose) System.out.println("visitLabel "+label);
    }
    
    @Override
    public void visitLdcInsn(Object value) { if(verbose) System.out.println("visitLdcInsn "+value); }
    @Override
    public void visitIincInsn(int var, int increment) {
        if(verbose) System.out.println("visitIincInsn "+var+", "+increment);
    }
    @Override
    public void visitTableSwitchInsn(int min, int max, Label dflt, Label... labels) {
        if(verbose) System.out.println("visitTableSwitchInsn");
    }
    @Override
    public void visitLookupSwitchInsn(Label dflt, int[] keys, Label[] labels) {
        if(verbose) System.out.println("visitLookupSwitchInsn");
    }
    @Override
    public void visitMultiANewArrayInsn(String desc, int dims) {
        if(verbose) System.out.println("visitMultiANewArrayInsn");
    }
    @Override
    public void visitTryCatchBlock(Label start, Label end, Label handler, String type) {
        if(verbose) System.out.println("visitTryCatchBlock");
    }
    @Override
    public void visitLocalVariable(String name, String desc, String signature, Label start, Label end, int index) {
        if(verbose) System.out.println("visitLocalVariable "+name+", "+desc+", "+signature+" ["+start+", "+end+", "+index+"]");
    }
    @Override
    public void visitLineNumber(int line, Label start) {
        if(verbose) System.out.println("visitLineNumber "+line);
    }
    @Override
    public void visitMaxs(int maxStack, int maxLocals) {
        if(verbose) System.out.println("visitMaxs");
    }
    @Override
    public void visitEnd() {
        if(verbose) System.out.println("Visiting method end: "+methodName+"\n");
    }

 }
