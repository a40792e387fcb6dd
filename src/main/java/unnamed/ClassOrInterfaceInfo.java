/*
 * Holds a type name, a begin and end range and an attached TypeNode. parse builds it from a parse
 * node whose parent has a ClassOrInterfaceType child, and label returns the name.
 */
package unnamed;

public class ClassOrInterfaceInfo implements Labeled {

    public Range begin;

    public Range end;

    private String name;

    public TypeNode comment;

    public ClassOrInterfaceInfo(String name2, Range begin2, Range end2, TypeNode comment2) {
        begin = begin2;
        end = end2;
        name = name2;
        comment = comment2;
    }

    @Override
    public String label() {
        return name;
    }

    public static ClassOrInterfaceInfo parse(ParseNode node, TypeNode comment2) {
        // The type is looked up among the parent's children, not the node's own. With no match,
        // parse returns null instead of an object.
        ParseNode classOrInt = NodeHelper.findChild(node.parent, "ClassOrInterfaceType");
        if (classOrInt == null) {
            return null;
        }
        String name2 = NodeHelper.getText(classOrInt);
        // The range comes from the node itself, while the name comes from its sibling.
        Range begin2 = NodeHelper.getBegin(node);
        Range end2 = NodeHelper.getEnd(node);
        return new ClassOrInterfaceInfo(name2, begin2, end2, comment2);
    }
}
