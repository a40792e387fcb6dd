/*
 * Provides an ASM signature visitor that walks a generic signature and prints each part only while
 * verbose is true. Every callback that opens a nested part returns the single shared
 * EMPTY_VISITOR, including bounds, superclass, interfaces, parameter, return, exception, array and
 * type-argument types. As a result, the whole nested walk runs on that one instance and follows
 * its verbose flag, not the flag of the tracer that started it.
 */
package unnamed;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.signature.SignatureVisitor;

public class SignatureTracer extends  SignatureVisitor {
    
    boolean verbose= false;
    
    public SignatureTracer(){ super(Opcodes.ASM4); }
    
    public static final SignatureTracer EMPTY_VISITOR = new SignatureTracer();
   
    @Override
    public void visitFormalTypeParameter(String type){
        if(verbose) System.out.println("SVAD:formal type param: "+type);
    }
    
    @Override
    public void visitEnd() {
        if(verbose) System.out.println("SVAD:end\n");
    }
    
    @Override
    public SignatureVisitor visitClassBound(){ if(verbose) System.out.println("SVAD:class bound"); return EMPTY_VISITOR; }
    @Override
    public SignatureVisitor visitInterfaceBound(){ if(verbose) System.out.println("SVAD:int bound");  return EMPTY_VISITOR; }
    @Override
    public SignatureVisitor visitSuperclass(){ if(verbose) System.out.println("SVAD:supercl"); return EMPTY_VISITOR;  }
    @Override
    public SignatureVisitor visitInterface(){ if(verbose) System.out.println("SVAD:interf"); return EMPTY_VISITOR; }
    @Override
    public SignatureVisitor visitParameterType(){ if(verbose) System.out.println("SVAD:visit param type");  return EMPTY_VISITOR; }
    
    @Override
    public SignatureVisitor visitReturnType(){ return EMPTY_VISITOR; }
    @Override
    public SignatureVisitor visitExceptionType() { return EMPTY_VISITOR; }
    
    @Override
    public void visitBaseType(char descCharType) {
        // The letter is a JVM descriptor code such as 'I' or 'Z'; its name is looked up on every
        // call, even when nothing is printed.
        final String name = TypeNames.primitiveLetterName(descCharType);
        if(verbose) System.out.println("base type "+descCharType+" "+name);
    }
    
    @Override
    public void visitTypeVariable(String s) {
        if(verbose) System.out.println("type variable "+s);
    }
    
    @Override
    public SignatureVisitor visitArrayType() {
        if(verbose) System.out.println("Array type");
        return EMPTY_VISITOR;
    }
    
    @Override
    public void visitClassType(String name) {
        if(verbose) System.out.println("visitClassType "+name);
    }
    
    @Override
    public void visitInnerClassType(String name) {
        if(verbose) System.out.println("inner class type "+name);
    }
    
    /**
     * The wildcard is ASM's '+' for extends, '-' for super or '=' for an exact type argument; the
     * unbounded '*' arrives through the no-argument visitTypeArgument instead.
     */
    @Override
    public SignatureVisitor visitTypeArgument(char wildcard) {
        if(verbose) System.out.println("type argument");
        return EMPTY_VISITOR;
    }
    
    @Override
    public void visitTypeArgument() {
        if(verbose) System.out.println("visit type arg");
    }
    
}
