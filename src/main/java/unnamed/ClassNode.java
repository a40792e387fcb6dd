package unnamed;

/**
 * Outline node for a class or interface declaration. It adds itself to the given tree parent and
 * collects its body declarations (fields, methods, constructors, initializers and nested types)
 * as child nodes.
 */
@SuppressWarnings("serial")
public class ClassNode extends TypeNode {
    /** the simple name */
    public String name = "";
    /** "class" or "interface" */
    public String kind = "class";
    public boolean isInterface = false;
    /** the first extended type, null for none */
    public String superClassName = null;

    public ClassNode(SourceModel unit, ParseNode node, ParseNode modifier, SourceNode3 treeParent, TypeNode enclosing) {
        super("class", enclosing, node);
        kind = node.childAt(0).toString();
        isInterface = kind.equals("interface");
        name = node.childAt(1).toString();
        declare(unit, node, modifier, name);
        ParseNode ext = NodeHelper.findChild(node, "ExtendsList");
        ParseNode sup = NodeHelper.findChild(ext, "ClassOrInterfaceType");
        if (sup != null && !isInterface)
            superClassName = NodeHelper.getText(sup);
        ParseNode body = NodeHelper.findChild(node, "ClassOrInterfaceBody");
        if (body != null) {
            outerSpan = NodeHelper.getBegin(body);
            innerSpan = NodeHelper.getEnd(body);
            for (int i = 0; i < body.childCount(); i++) {
                ParseNode c = body.childAt(i);
                if (c.toString().equals("ClassOrInterfaceBodyDeclaration") && c.token == null)
                    addMember(unit, c, this, this);
            }
        }
        if (treeParent != null)
            treeParent.add(this);
    }

    /**
     * Adds the node of one ClassOrInterfaceBodyDeclaration (an initializer, or modifiers followed
     * by a nested type, constructor, field or method) to treeParent; nested types get owner as
     * their enclosing type.
     */
    public static void addMember(SourceModel unit, ParseNode decl, TypeNode owner, SourceNode3 treeParent) {
        if (decl.childCount() == 0)
            return;
        ParseNode first = decl.childAt(0);
        if (first.toString().equals("Initializer") && first.token == null) {
            NodeUtil.insertSorted(new StaticInitializerNode(first), treeParent);
            return;
        }
        if (decl.childCount() < 2 || !first.toString().equals("Modifiers"))
            return;
        ParseNode node = decl.childAt(1);
        String label = node.toString();
        if (label.equals("ClassOrInterfaceDeclaration")) {
            new ClassNode(unit, node, first, treeParent, owner);
        } else if (label.equals("EnumDeclaration")) {
            treeParent.add(new EnumType(unit, node, first, owner));
        } else if (label.equals("AnnotationTypeDeclaration")) {
            treeParent.add(new AnnotationType(unit, node, first, owner));
        } else if (label.equals("ConstructorDeclaration")) {
            NodeUtil.insertSorted(new ConstructorDecl(node, first), treeParent);
        } else if (label.equals("FieldDeclaration")) {
            new FieldNode2(node, first, treeParent);
        } else if (label.equals("MethodDeclaration")) {
            NodeUtil.insertSorted(new MethodNode(node, first), treeParent);
        }
    }

    /** The binary name, e.g. "a.b.Outer$Inner". */
    public String getClassName() {
        return typeName();
    }

    public String getSimpleName() {
        return name;
    }

    @Override
    public void dispose() {
        super.dispose();
        superClassName = null;
    }
}
