/*
 * Checks the call contracts that superclasses place on subclasses by reading class files with ASM
 * inside checkSuperCalls. A first read of the target class finds its superclass. The chain is then
 * read nearest ancestor first, with scanningSuper set so that each OverrideMethodVisitor records
 * methods carrying the contract annotations. If any are found, the target is read again with those
 * methods in the two key maps and the ancestor names in superChain; its visitors consult these
 * fields and append misses to failures.
 */
package unnamed;

import org.objectweb.asm.*;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>Verifies a contract @OverrideMustInvoke.
 */
public final class SuperCallChecker extends ClassNameVisitor {
    String className;
    String sourceName;   // eg: ResourceCache.java
    String superName;
    
    final boolean debug = false; 
    /**
     * True when the class being read is an ancestor mined for annotations; OverrideMethodVisitor
     * then skips its override lookup.
     */
    final boolean scanningSuper;
    
    final List overrideMustInvokeMethods = new ArrayList();
    final List subclassMustInvokeMethods = new ArrayList();    
    
    //  list of super class names, filled before scanning the current class
    final List superChain = new ArrayList();
    
    int firstLineNumber=-1;
    
    final List failures = new ArrayList();
    
    /**
     * Keys are MethodRef.format(false), the method without its owner, so a subclass method matches
     * an ancestor's annotated method by signature alone; the values are the ancestor's MethodRef.
     */
    final Map overrideMustInvokeByKey = new HashMap();
    final Map subclassMustInvokeByKey = new HashMap(); 
    final List allMethods = new ArrayList();
    
     SuperCallChecker(boolean scanningSuper){
         this.scanningSuper = scanningSuper;
     }

     @Override
     public void visitSource(String source, String debug) {
         this.sourceName = source; 
     } 
    
    @Override
    public void visit(int access, int vers, String className, String signature, String superName, String[] itfs) {
        // Internal names use slashes, so "java/lang/Thread" becomes "java.lang.Thread"; superName
        // is null when the class file names no superclass.
        this.className = className.replace('/','.');
        this.superName = (superName==null) ? null : superName.replace('/', '.');
    }
    
    @Override
    public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
        // Each method, constructors included, gets its own OverrideMethodVisitor, which adds
        // itself to allMethods when it is built.
        return new OverrideMethodVisitor(this, name, desc);
    }
    
    @Override
    public void visitEnd() {}

    // MAIN CONTRACT logic !
    /** Checks the methods of className that override super class methods annotated with a super call contract.
     * Returns the failing methods, or null when there is nothing to check or on error. */
    public static List checkSuperCalls(String className) throws IOException {
        final ClassFileManager classFileManager = AppContext.getProject().getClassFilesManager();
        if(classFileManager==null) {
            return null;
        }
        final ClassResource classResource = classFileManager.findClass(className);
        if(classResource ==null) {
            System.out.println("Class not found: "+className);
            return null;
        }

        // If this first read fails, superName stays null, the chain walk is skipped, no contracts
        // are found and the method returns null.
        String superName=null;
        InputStream inputStream = classResource.openStream();
        try { // prepare the super
            final ClassReader reader = new ClassReader(inputStream);
            final SuperCallChecker scc = new SuperCallChecker(/*scanningSuper=*/false);
            reader.accept(scc, 0);
            superName = scc.superName;
        } 
        catch(Exception ex) {
            System.out.println("Cannot search super of "+className+": "+ex.getMessage());
        }
        finally {
            FileUtils.closeQuietly((Closeable) inputStream);        
        }
        
        final List overrideMustInvokeMethods = new ArrayList();
        final List subclassMustInvokeMethods = new ArrayList();
        String superClass = superName;
        final List superChainMethods = new ArrayList();
        
        while(superClass!=null) {
            // The name is added before its class is looked up, so an ancestor whose class file
            // cannot be found still appears in superChain and can still match a super call.
            superChainMethods.add(superClass);
            try {
                final ClassResource superClassResource =  classFileManager.findClass(superClass);
                if(superClassResource==null) break; // STOP
                inputStream = superClassResource.openStream();
                try {
                    final ClassReader reader = new ClassReader(inputStream);
                    final SuperCallChecker scc = new SuperCallChecker(/*scanningSuper=*/true);
                    reader.accept(scc, 0);
                    
                    overrideMustInvokeMethods.addAll(scc.overrideMustInvokeMethods);
                    subclassMustInvokeMethods.addAll(scc.subclassMustInvokeMethods);
                    
                    superClass = scc.superName;
                    if(superClass==null) break;
                } 
                catch(Exception ex) {
                    System.out.println("Cannot search super of "+superClass+": "+ex.getMessage());
                    ex.printStackTrace();
                    // Rethrowing after the inner finally closes the stream lets the outer catch
                    // end the walk, while contracts already collected from nearer ancestors are
                    // kept.
                    throw ex;
                }
                finally {
                    FileUtils.closeQuietly((Closeable) inputStream);
                }
            }
            
            catch(Exception ignorable) {
                break;
            }
        } 
        
        // if contract are present in super(s),  we check the current class...
        if(overrideMustInvokeMethods.isEmpty() && subclassMustInvokeMethods.isEmpty()) {
            return null; // we have nothing to trace,  no need to scan the current class !
        }
        
        inputStream = classResource.openStream();
        try {
            final ClassReader reader = new ClassReader(inputStream);
            final SuperCallChecker scc = new SuperCallChecker(/*scanningSuper=*/false);
            
            // transfert the super annotations to the "current"  traveled class !
            for(Iterator it=overrideMustInvokeMethods.iterator(); it.hasNext(); ) {
                final MethodRef mt =  (MethodRef)it.next();
                // If a parent and a grandparent annotate the same key, the grandparent comes later
                // in the list, so its put replaces the parent's entry.
                scc.overrideMustInvokeByKey.put(mt.format(/*withOwner=*/false), mt);
            }
            for(Iterator it=subclassMustInvokeMethods.iterator(); it.hasNext(); ) {
                final MethodRef mt =  (MethodRef)it.next();
                scc.subclassMustInvokeByKey.put(mt.format(/*withOwner=*/false), mt);
            }
            scc.superChain.addAll(superChainMethods);
            
            reader.accept(scc, 0);
            
            // Only override failures are printed here; @SubclassMustInvoke failures are appended
            // below and are only returned.
            if(!scc.failures.isEmpty()) {
                System.out.println("MISSING super call, failed contract @OverrideMustInvoke:");
                for(Iterator it=scc.failures.iterator(); it.hasNext(); ) System.out.println(""+it.next()+" does not call super.");
            }
            
            // tag all @SubclassMustInvoke methods that the current class doesn't call:
            for(Iterator it=subclassMustInvokeMethods.iterator(); it.hasNext(); ) {
                final MethodRef mr = (MethodRef)it.next();
                // strict is set during the pass above when the target calls this method through an
                // owner and key equal to its format(true) form.
                if(!mr.strict) {
                    mr.setTag("Subclass "+scc.className+" doesn't call "+mr.format(/*withOwner=*/true)+" as requested by @SubclassMustInvoke", 
                       "Failing @SubclassMustInvoke");
                    // Each such failure gets the class's first line number, or -1 when no line
                    // table was read.
                    mr.line = scc.firstLineNumber;
                    scc.failures.add(mr);
                }                
            }
            return scc.failures;
        } 
        catch(Exception ex) {
            System.out.println("Cannot analyse "+className+": "+ex.getMessage());
            // Null here looks the same to the caller as the nothing-to-check result.
            return null;
        }
        finally {
            FileUtils.closeQuietly((Closeable) inputStream);
        }
    }
    
} //SuperCallChecker()
