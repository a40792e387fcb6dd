/*
 * Kinds of type a source file can declare; Unknown is the default.
 */
package unnamed;

public enum ClassKind
{
    Class,
    Annotation,
    Interface,
    Unknown
}
