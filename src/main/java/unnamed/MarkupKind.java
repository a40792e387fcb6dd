/*
 * Labels the kind of each MarkupNode, which its toString prints.
 */
package unnamed;

public enum MarkupKind {
    Comment, Content, SingleTag;
}
