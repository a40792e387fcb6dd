package unnamed;

/**
 * A named, typed variable read from the raw parse tree: a formal parameter, a local variable, a
 * for-loop variable, a field or a method's first parameter. endLine is the last line of its scope
 * (the enclosing block, method, for statement or class body).
 */
public class Parameter {
    public final String name;
    public final String type;
    public final int endLine;

    public Parameter(String name, String type, int endLine) {
        this.name = name;
        this.type = type;
        this.endLine = endLine;
    }

    /** True if the variable's scope ends before the given line. */
    public boolean endsBefore(int line) {
        return endLine < line;
    }

    /** The last line of the scope of a declaration node. */
    static int scopeEnd(ParseNode node) {
        for (ParseNode p = node.parent; p != null; p = p.parent) {
            String label = p.token == null ? p.text : null;
            if ("Block".equals(label) || "MethodDeclaration".equals(label) || "ConstructorDeclaration".equals(label)
                    || "ForStatement".equals(label) || "ClassOrInterfaceBody".equals(label) || "SwitchStatement".equals(label) || "TryStatement".equals(label))
                return NodeHelper.getEnd(p).endLine;
        }
        return NodeHelper.getEnd(node).endLine;
    }

    @Override
    public String toString() {
        return type + " " + name;
    }

    /** FormalParameter: Modifiers Type ["..."] VariableDeclaratorId. */
    public static Parameter fromFormalParameter(ParseNode node) {
        ParseNode type = NodeHelper.findChild(node, "Type");
        ParseNode id = NodeHelper.findChild(node, "VariableDeclaratorId");
        if (type == null || id == null)
            return null;
        String t = NodeHelper.getText(type);
        for (int i = 0; i < node.childCount(); i++) {
            if ("...".equals(node.childAt(i).toString()) && node.childAt(i).token != null)
                t += "...";
        }
        return new Parameter(NodeHelper.getText(id), t, scopeEnd(node));
    }

    /** LocalVariableDeclaration or FieldDeclaration: [Modifiers] Type VariableDeclarator ... */
    public static Parameter fromLocalVariable(ParseNode node) {
        ParseNode type = NodeHelper.findChild(node, "Type");
        ParseNode decl = NodeHelper.findChild(node, "VariableDeclarator");
        if (type == null || decl == null || decl.childCount() == 0)
            return null;
        return new Parameter(NodeHelper.getText(decl.childAt(0)), NodeHelper.getText(type), scopeEnd(node));
    }

    public static Parameter fromFieldDeclaration(ParseNode node) {
        return fromLocalVariable(node);
    }

    /** ForStatement: the variable of its LocalVariableDeclaration (for init) or of the for-each form. */
    public static Parameter fromForStatement(ParseNode node) {
        ParseNode init = NodeHelper.findChild(node, "ForInit");
        ParseNode local = NodeHelper.findChild(init != null ? init : node, "LocalVariableDeclaration");
        if (local != null)
            return fromLocalVariable(local);
        ParseNode type = NodeHelper.findChild(node, "Type");
        if (type == null)
            return null;
        ParseNode next = type.nextSibling();
        if (next == null || next.token == null)
            return null;
        return new Parameter(next.toString(), NodeHelper.getText(type), NodeHelper.getEnd(node).endLine);
    }

    /** MethodDeclaration: its first formal parameter, or null without parameters. */
    public static Parameter fromMethodDeclaration(ParseNode node) {
        ParseNode decl = NodeHelper.findChild(node, "MethodDeclarator");
        ParseNode params = decl == null ? null : NodeHelper.findChild(decl, "FormalParameters");
        ParseNode first = params == null ? null : NodeHelper.findChild(params, "FormalParameter");
        return first == null ? null : fromFormalParameter(first);
    }
}
