/*
 * Reads the enum element of @OverrideMustInvoke on an ancestor method and stores the placement on
 * its MethodRef, where OverrideMethodVisitor later reads it for overriders.
 */
package unnamed;

// parses the enum of the annotation: @OverrideMustInvoke(where=...)  
class WhereValueVisitor extends LoggingAnnotationVisitor {
    final OverrideMethodVisitor method;
    final SuperCallChecker owner;
    public WhereValueVisitor(SuperCallChecker superCallChecker, OverrideMethodVisitor tr){ 
        super(); this.owner=superCallChecker; method=tr; verbose = false; 
    }
    
    @Override
    public void visitEnum(String name, String desc, String value) {
        if(verbose) System.out.println("visit annotation enum "+name+", "+desc+": "+value);
        // The element name is ignored and case does not matter; any other value leaves timing
        // unchanged.
        if("ANYTIME".equalsIgnoreCase(value)) method.method.timing = SuperCallPlacement.ANYTIME;
        else if("FIRST".equalsIgnoreCase(value)) method.method.timing = SuperCallPlacement.FIRST;
        else if("LAST".equalsIgnoreCase(value)) method.method.timing = SuperCallPlacement.LAST; 
    }
}
