package unnamed;

import org.objectweb.asm.*;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** This analyzer inspects @Recurse and @NonRecurse methods to check their "truthness" (actual calls to oneself),
 * and, if the boolean flag is set, reports recursive methods lacking @Recurse. This analysis is based on ASM structure walks */

public final class RecursionAnalyzer extends ClassNameVisitor {
    String sourceName = "unknown sourcename";
    String className = "unknown classJavaname";  // java.lang.Thread ... etc
    final List results = new ArrayList();
    final boolean reportMissing;

    public RecursionAnalyzer(boolean reportMissing) {  this.reportMissing = reportMissing; }

    // class token as returned by Class.getName(): "java.lang.Thread"
    public static List findRecursiveMethods(String classname, boolean reportMissing) throws IOException {
        // Returns null when there is no manager, the class is missing or reading fails; otherwise
        // the results, which may be empty.
        final ClassFileManager classFileManager = AppContext.getProject().getClassFilesManager();
        if(classFileManager==null) return null;
        final ClassResource classResource= classFileManager.findClass(classname);
        if(classResource==null) {
            System.out.println("RC: class not found: "+classname);
            return null;
        }
        
        final InputStream inputStream = classResource.openStream();      
        try {
            final ClassReader reader = new ClassReader(inputStream); 
            final RecursionAnalyzer ra = new RecursionAnalyzer(reportMissing);
            reader.accept(ra, 0 );
            return ra.results;
        } 
        catch(Exception ex) {
            System.out.println("RC: cannot ASM analyse "+classname+": "+ex.getMessage());
        }
        finally {
            FileUtils.closeQuietly((Closeable) inputStream);
        }   
        return null; // coming from exception
    }

    @Override
    public void visitSource(String source, String debug) {
        this.sourceName =source; //  ResourceCache.java
    }

    @Override
    public void visit(int access, int vers, String classname, String signature, String superClass, String[] itfs) {
        // The dotted name must match the dotted owners built in
        // RecursionMethodVisitor.visitMethodInsn.
        this.className = classname.replace('/','.');
    }

    @Override
    public MethodVisitor visitMethod(int access, String name, String desc, String sign, String[] excepts) {
        // Constructors are never checked or reported.
        if("<init>".equals(name)) {
            return MethodTracer.EMPTY_VISITOR;
        }
        else return new RecursionMethodVisitor(this, name, desc);
    }
}
