/*
 * Records what a type reference resolved to: a loaded Class, a SourceNode from the parsed sources,
 * or a primitive name. It counts as solved when any one of the three is set.
 */
package unnamed;

public final class ResolvedType  {
    public Class clazz = null;
    public SourceNode typeElement = null;
    public String primitiveName = null;

    public boolean isSolved() {
        return ( primitiveName != null )  ||
               ( clazz != null ) ||
               ( typeElement != null );
    }

    /**
     * When several are set, clazz wins over primitiveName, which wins over typeElement. With none
     * set the result is null.
     */
    public String getName() {
        if ( clazz != null ) {
            return clazz.getName();
        }
        if ( primitiveName != null ) {
            return primitiveName;
        }
        if ( typeElement != null ) return typeElement.getQualifiedName();
        return null;
    }

    /**
     * Copies the three references, not the objects they point to.
     */
    public void copyFrom(ResolvedType other) {
        clazz = other.clazz;
        typeElement = other.typeElement;
        primitiveName = other.primitiveName;
    }

    public final String toString() {
        if ( !isSolved() ) return "Unsolved RTYPE";
        return "RTYPE, " + getName() + " (cl:" + (clazz != null) + ", it:" + (typeElement != null) + ", pt:" + (primitiveName != null) + ")";
    }
}
