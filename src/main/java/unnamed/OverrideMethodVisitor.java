package unnamed;

import org.objectweb.asm.*;

import java.util.Iterator;

/**
 * Visitor for one method, used in both passes. In an ancestor pass it records contract
 * annotations. In the checked class it tests the super-call contract and counts the calls around
 * the super call.
 */
class OverrideMethodVisitor extends MethodTracer {
    final MethodRef method;   // (the one that is overriding a parent method)
    boolean parentAnnotated=false, invokesSuper = false;
    String parentMethodName = null;
    SuperCallPlacement where = SuperCallPlacement.ANYTIME;
    
    public OverrideMethodVisitor(final SuperCallChecker owner, final String methodName, final String desc)  {  
        super(methodName, desc);
        this.owner = owner;
        this.method = new MethodRef(owner.className, owner.sourceName, methodName, desc);
        owner.allMethods.add(method);
        
        // The lookup runs only for the checked class. Any ancestor's method with the same key sets
        // the contract.
        if(!owner.scanningSuper) {
            final String k = method.format(/*withOwner=*/false);
            if(owner.overrideMustInvokeByKey.containsKey(k)) {
                parentAnnotated = true;
                // Holds only the method key. It is later matched as chainClass + "." + key.
                parentMethodName = ((MethodRef)owner.overrideMustInvokeByKey.get(k)).format(/*withOwner=*/false);
                where = ((MethodRef)owner.overrideMustInvokeByKey.get(k)).timing;
            }
        }
    }
    
    @Override
    public void visitLineNumber(int line, Label start) {
        // This is set by whichever method reports a line first.
        if(owner.firstLineNumber<0) owner.firstLineNumber = line; // to tag globally the offending contracts...
        if(line>=0 && method.line<0) method.line = line; // line stamp of method, set only once
    }
 
    @Override
    public AnnotationVisitor visitAnnotation(String desc, boolean visible){
        // "OverridingMethodsMustInvokeSuper" does not contain "OverrideMustInvoke", so the checks
        // below are not reached for it. These are substring tests on the descriptor.
        if(desc.contains("OverrideMustInvoke")) {
            owner.overrideMustInvokeMethods.add(method);   // record the annotated method
            // WhereValueVisitor copies where= into method.timing; without where=, timing keeps its
            // default.
            return new WhereValueVisitor(this.owner,this); // to capture the type
        }
        if(desc.contains("OverridingMethodsMustInvokeSuper")) {
            owner.overrideMustInvokeMethods.add(method);   // record the annotated method
        }
        if(desc.contains("SubclassMustInvoke")) {
            owner.subclassMustInvokeMethods.add(method);   // record the annotated method
        }
        
        return LoggingAnnotationVisitor.INSTANCE;
    }
    
    @Override
    public void visitEnd() {
        if(this.parentMethodName != null) { // there's a process OverrideMustInvoke
            // method.verbose is set true by visitMethodInsn once a matching super call is seen.
            if(!method.verbose) { // no inner super call seen
                method.setTag("The parent method '"+method.name+"' is annotated with @OverridingMethodsMustInvokeSuper but overrider doesn't invoke it.", 
                    "Failing @OverridingMethodsMustInvokeSuper");
                owner.failures.add(method);
            }
            else {
                // For LAST, any call after the super call fails; for example super.x(); log();
                // gives callsAfterSuper 1. A second super call counts as a call after.
                if(where==SuperCallPlacement.LAST) invokesSuper = (callsAfterSuper==0); // check that nothing after...
                if(!invokesSuper) {
                    method.setTag("Misplaced super call to '"+method.name+"', @overrideMustInvoke specifies where="+where,
                        "Failing @overrideMustInvoke (misplacement)");
                    owner.failures.add(method);
                }
            }
        }
    }
    
        
    //----------------------------------  methodInsn  -------------------------------------------
    // counts the other calls before and after the super call, for the FIRST and LAST placements
    
    int callsBeforeSuper=0, callsAfterSuper=0;
    boolean superCallSeen = false;
    
    final SuperCallChecker owner;
    
    @Override
    public void visitMethodInsn(int opcode, String classname, String name, String desc) {
        // Only the name and parameter types form the key. strict also needs the owner to equal the
        // declaring class exactly.
        if(!owner.subclassMustInvokeByKey.isEmpty()) { // transform class/sig name into a simple method key
            final String k = name+"("+DescriptorUtil.paramTypesOf(desc)+")";
            if(owner.subclassMustInvokeByKey.containsKey(k)) { //  subclassMustInvokeByKey simplified method string
                final String cn =  (classname==null)? "" : classname.replace('/','.');
                if(((MethodRef)owner.subclassMustInvokeByKey.get(k)).format(/*withOwner=*/true).equals(cn+"."+k))
                    ((MethodRef)owner.subclassMustInvokeByKey.get(k)).strict = true;
            }
        }
        
        // Calls are only counted here once the super call has been seen or when no contract
        // applies.
        if(!(parentMethodName != null && !method.verbose)) { // not applicable
            if(superCallSeen) callsAfterSuper++; // keep track in other cases to check the LAST case
            else callsBeforeSuper++;
        }
        else { // parent method is annotated but no super call seen yet...
            final String cn =  (classname==null)? "" : classname.replace('/','.');
            final String k= cn+"."+name+"("+DescriptorUtil.paramTypesOf(desc)+")";
            boolean pmatch = false;
            
            // Only the owner and key are compared, not the opcode, so any call naming an ancestor
            // with this key matches.
            for(Iterator it = owner.superChain.iterator(); it.hasNext(); ) {
                final String s = (String) it.next(); // full class name with '.'
                if(k.equals(s+"."+this.parentMethodName)) { pmatch = true; break; }
            }
                       
            if(pmatch) {  // honest call to super method  found INSIDE super chain
                superCallSeen = true;         // and it is a direct plain method call !. 
                method.verbose = true;
                // For FIRST, the method passes only if no call came before; for example log();
                // super.x(); fails.
                if(where==SuperCallPlacement.ANYTIME) invokesSuper=true; // exit we're good !
                else if(where==SuperCallPlacement.FIRST) invokesSuper  = (callsBeforeSuper==0); 
            } 
            else if(superCallSeen) callsAfterSuper++;
            else callsBeforeSuper++;
        }  
    }
 }
