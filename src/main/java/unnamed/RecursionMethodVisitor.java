package unnamed;

import org.objectweb.asm.*;

class RecursionMethodVisitor extends MethodTracer {
    final MethodRef method;  // convenient access to the error(s) too...
    /**
     * Compared verbatim with the key built in visitMethodInsn, so both must use the same format.
     */
    final String qualifiedName; // class name + "." + method key
    
    boolean hasRecurse = false;
    boolean hasNonRecurse = false;
    boolean flagged = false;
    final RecursionAnalyzer owner;
    
    public RecursionMethodVisitor(final RecursionAnalyzer owner, final String methodName, final String desc) {
        super(methodName, desc);
        this.owner = owner;
        this.method = new MethodRef(owner.className, owner.sourceName, methodName, desc); // desc=(Ljava/lang/Object;)V
        if(owner.className!=null && owner.className.length()>0) this.qualifiedName = owner.className+"."+method.format(/*withOwner=*/false);
        else this.qualifiedName = method.format(/*withOwner=*/false);
    }

    @Override
    public void visitLineNumber(int line, Label start) { if(line>=0 && method.line<0) method.line = line; } // line stamp of method, set only once..

    /**
     * NonRecurse is tested first.
     */
    @Override
    public AnnotationVisitor visitAnnotation(String desc, boolean visible){
        // caution: Recurse is contained inside Nonreurse...
        if(desc.contains("NonRecurse")) { hasNonRecurse = true; AppContext.log("ANNOTATED NonRecurse: "+method.format(/*withOwner=*/false)); }
        else if(desc.contains("Recurse")) {hasRecurse = true; AppContext.log("ANNOTATED Recurse: "+method.format(/*withOwner=*/false)); }
        return LoggingAnnotationVisitor.INSTANCE; //traces in verbose mode
    }
    
    // capture "specific" errors here, even when no calls occur to the contract methods
    @Override
    public void visitEnd() {
        // Carrying both annotations is reported whether or not the method calls itself.
        if(hasRecurse && hasNonRecurse) {
            method.setTag("The method '"+method.name+"' is annotated both with @NonRecurse and @Recurse !",
                "Bad @Recurse annotation");
            // depth 1 marks contract errors; depth 3 marks the missing-annotation warning below.
            method.depth=1;
            owner.results.add(method);
        }
        else if(hasNonRecurse) {
            if(method.required) {  // the method calls itself
                method.setTag("The method '"+method.name+"' is annotated with @NonRecurse but it call itself.",
                    "Failing @NonRecurse");
                method.depth=1;
                owner.results.add(method);
            }

        }
        else if(hasRecurse) {
            if(!method.required) {
                method.setTag("The method '"+method.name+"' is annotated with @Recurse but doesn't call itself.",
                    "Failing @Recurse");
                method.depth=1; 
                owner.results.add(method);
            }
        }
        else if(owner.reportMissing) {
            if(method.required) {  // missing @Recurse,  put it in results as WARNING
                method.setTag("The method '"+method.name+"' could be annotated with @Recurse to make it more robust", 
                    "Missing @Recurse"); 
                method.depth=3;
                owner.results.add(method);
            }
        }
    }

    @Override
    public void visitMethodInsn(int opcode, String classOwner, String name, String desc) {
        // method.required serves as "calls itself"; once true, later calls are skipped. Owner,
        // name and parameter types are compared, not the return type, opcode or receiver.
        if(!method.required) { // until a recursive call is found
            final String cn =  (classOwner==null)? "" : classOwner.replace('/','.');
            final String k= cn+"."+name+"("+DescriptorUtil.paramTypesOf(desc)+")";
            if(k.equals(qualifiedName)) { // it's a recursive call ok
                method.required = true;
                AppContext.log("Recurse call for "+k);
            }
        }
    }
    
 }
