/*
 * Annotation visitor that takes in annotation values and prints them only when verbose is set.
 * Since verbose starts false and nothing here changes it, the shared INSTANCE prints nothing.
 */
package unnamed;

import org.objectweb.asm.*;

/**
 * Just logs all visited objects, when verbose is switched on*/
public class LoggingAnnotationVisitor extends AnnotationVisitor {
    protected boolean verbose = false;
    /**
     * Shared by ClassNameVisitor and returned again for nested annotations and arrays, so one
     * object walks a whole annotation tree.
     */
    final static public LoggingAnnotationVisitor INSTANCE = new LoggingAnnotationVisitor();

    public LoggingAnnotationVisitor() {
        super(262144);
    }



    @Override
    public void visit(String string, Object o) {
        if (verbose) System.out.println("visit annotation "+string+": "+o);
    }

    @Override
    public void visitEnum(String string, String string1, String string2) {
        if (verbose) System.out.println("visit annotation enum "+string+", "+string1+": "+string2);
    }

    @Override
    public AnnotationVisitor visitAnnotation(String string, String string1) {
        if (verbose) System.out.println("visit annotation "+string+": "+string1);
        return INSTANCE;
    }

    @Override
    public AnnotationVisitor visitArray(String string) {
        if (verbose) System.out.println("visit array "+string+": ");
        return INSTANCE;
    }

    @Override
    public void visitEnd() {
        if (verbose) System.out.println("visit annotation end");
    }
}
