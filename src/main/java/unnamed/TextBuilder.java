package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Renders a syntax tree back to Java source text: visit a node with accept(builder, null), then
 * read the text with build(). Node2.toString uses it.
 */
public final class TextBuilder implements VoidVisitor {

    private final StringBuilder sb = new StringBuilder();

    private int level = 0;

    private boolean lineStart = true;

    public String build() {
        return sb.toString();
    }

    private void print(String s) {
        if (lineStart) {
            for (int i = 0; i < level; i++) sb.append("    ");
            lineStart = false;
        }
        sb.append(s);
    }

    private void printLn(String s) {
        print(s);
        sb.append('\n');
        lineStart = true;
    }

    private void node(Node2 n, Object arg) {
        if (n != null) n.accept(this, arg);
    }

    /** Prints the nodes of the list with the separator between them. */
    private void list(List l, String sep, Object arg) {
        if (l == null) return;
        for (Iterator it = l.iterator(); it.hasNext();) {
            node((Node2) it.next(), arg);
            if (it.hasNext()) print(sep);
        }
    }

    private void typeArgs(List l, Object arg) {
        if (l == null) return;
        print("<");
        list(l, ", ", arg);
        print(">");
    }

    private void args(List l, Object arg) {
        print("(");
        list(l, ", ", arg);
        print(")");
    }

    private void modifiers(int m) {
        print(CodeParser.modifierText(m));
    }

    private void annotations(List l, Object arg) {
        if (l == null) return;
        for (Iterator it = l.iterator(); it.hasNext();) {
            node((Node2) it.next(), arg);
            printLn("");
        }
    }

    private void inlineAnnotations(List l, Object arg) {
        if (l == null) return;
        for (Iterator it = l.iterator(); it.hasNext();) {
            node((Node2) it.next(), arg);
            print(" ");
        }
    }

    private void dims(int n) {
        for (int i = 0; i < n; i++) print("[]");
    }

    private void members(List l, Object arg) {
        printLn(" {");
        level++;
        if (l != null) {
            for (Iterator it = l.iterator(); it.hasNext();) {
                printLn("");
                node((Node2) it.next(), arg);
                printLn("");
            }
        }
        level--;
        print("}");
    }

    private void declarationHead(ExpressionNode n, Object arg) {
        node(n.getJavaDoc(), arg);
        annotations(n.getAnnotations(), arg);
    }

    // compilation unit, package, imports, comments

    public void visit(CompositeNode n, Object arg) {
        node(n.getPackage(), arg);
        if (n.getImports() != null) {
            for (Iterator it = n.getImports().iterator(); it.hasNext();) node((Node2) it.next(), arg);
            printLn("");
        }
        if (n.getTypes() != null) {
            for (Iterator it = n.getTypes().iterator(); it.hasNext();) {
                node((Node2) it.next(), arg);
                printLn("");
                if (it.hasNext()) printLn("");
            }
        }
    }

    public void visit(ItemGroup n, Object arg) {
        annotations(n.getAnnotations(), arg);
        print("package ");
        node(n.getName(), arg);
        printLn(";");
        printLn("");
    }

    public void visit(ImportEntry n, Object arg) {
        print("import ");
        if (n.isStaticImport()) print("static ");
        node(n.getName(), arg);
        if (n.isOnDemand()) print(".*");
        printLn(";");
    }

    public void visit(LabelNode n, Object arg) {
        print("/**");
        print(n.getContent() == null ? "" : n.getContent());
        printLn("*/");
    }

    public void visit(VisitableNode n, Object arg) {
        print("//");
        printLn(n.getContent() == null ? "" : n.getContent());
    }

    public void visit(VisitableNode2 n, Object arg) {
        print("/*");
        print(n.getContent() == null ? "" : n.getContent());
        printLn("*/");
    }

    // type declarations and members

    public void visit(ListBlock n, Object arg) {
        declarationHead(n, arg);
        modifiers(n.getModifiers());
        print(n.isInterface() ? "interface " : "class ");
        print(n.getIdentifier());
        typeArgs(n.getTypeParameters(), arg);
        if (n.getExtends() != null) {
            print(" extends ");
            list(n.getExtends(), ", ", arg);
        }
        if (n.getImplements() != null) {
            print(" implements ");
            list(n.getImplements(), ", ", arg);
        }
        members(n.getMembers(), arg);
    }

    public void visit(EntriesDeclaration n, Object arg) {
        declarationHead(n, arg);
        modifiers(n.getModifiers());
        print("enum ");
        print(n.getIdentifier());
        if (n.getImplements() != null) {
            print(" implements ");
            list(n.getImplements(), ", ", arg);
        }
        printLn(" {");
        level++;
        if (n.getEntries() != null) {
            for (Iterator it = n.getEntries().iterator(); it.hasNext();) {
                node((Node2) it.next(), arg);
                if (it.hasNext()) printLn(",");
            }
        }
        printLn(";");
        if (n.getMembers() != null) {
            for (Iterator it = n.getMembers().iterator(); it.hasNext();) {
                printLn("");
                node((Node2) it.next(), arg);
                printLn("");
            }
        }
        level--;
        print("}");
    }

    public void visit(ImportFilter n, Object arg) {
        declarationHead(n, arg);
        print(n.getName());
        if (n.getArgs() != null) args(n.getArgs(), arg);
        if (n.getClassBody() != null) members(n.getClassBody(), arg);
    }

    public void visit(Instruction n, Object arg) {
        declarationHead(n, arg);
        modifiers(n.getModifiers());
        print("@interface ");
        print(n.getIdentifier());
        members(n.getMembers(), arg);
    }

    public void visit(ValueNode n, Object arg) {
        declarationHead(n, arg);
        print(";");
    }

    public void visit(VisitableNode3 n, Object arg) {
        declarationHead(n, arg);
        print(";");
    }

    public void visit(OperatorNode n, Object arg) {
        declarationHead(n, arg);
        modifiers(n.getModifiers());
        node(n.getType(), arg);
        print(" ");
        list(n.getVariables(), ", ", arg);
        print(";");
    }

    public void visit(CastExpr n, Object arg) {
        node(n.getId(), arg);
        if (n.getInit() != null) {
            print(" = ");
            node(n.getInit(), arg);
        }
    }

    public void visit(AttributeNode n, Object arg) {
        print(n.getName());
        dims(n.getArrayCount());
    }

    public void visit(ProjectItem n, Object arg) {
        declarationHead(n, arg);
        modifiers(n.getModifiers());
        typeArgs(n.getTypeParameters(), arg);
        if (n.getTypeParameters() != null) print(" ");
        print(n.getName());
        args(n.getParameters(), arg);
        if (n.getThrows() != null) {
            print(" throws ");
            list(n.getThrows(), ", ", arg);
        }
        print(" ");
        node(n.getBlock(), arg);
    }

    public void visit(Reference n, Object arg) {
        declarationHead(n, arg);
        modifiers(n.getModifiers());
        typeArgs(n.getTypeParameters(), arg);
        if (n.getTypeParameters() != null) print(" ");
        node(n.getReturnType(), arg);
        print(" ");
        print(n.getName());
        args(n.getParameters(), arg);
        dims(n.getArrayCount());
        if (n.getThrows() != null) {
            print(" throws ");
            list(n.getThrows(), ", ", arg);
        }
        if (n.getBody() == null) {
            print(";");
        } else {
            print(" ");
            node(n.getBody(), arg);
        }
    }

    public void visit(FlaggedNode n, Object arg) {
        declarationHead(n, arg);
        if (n.isStatic()) print("static ");
        node(n.getBlock(), arg);
    }

    public void visit(OwnedEntry n, Object arg) {
        inlineAnnotations(n.getAnnotations(), arg);
        modifiers(n.getModifiers());
        node(n.getType(), arg);
        if (n.isVarArgs()) print("...");
        print(" ");
        node(n.getId(), arg);
    }

    public void visit(ItemNode n, Object arg) {
        inlineAnnotations(n.getAnnotations(), arg);
        modifiers(n.getModifiers());
        list(n.getTypes(), " | ", arg);
        print(" ");
        node(n.getId(), arg);
    }

    public void visit(NamedGroup n, Object arg) {
        print(n.getName());
        if (n.getTypeBound() != null) {
            print(" extends ");
            list(n.getTypeBound(), " & ", arg);
        }
    }

    // types

    public void visit(ClassNode2 n, Object arg) {
        if (n.getScope() != null) {
            node(n.getScope(), arg);
            print(".");
        }
        print(n.getName());
        typeArgs(n.getTypeArgs(), arg);
    }

    public void visit(PrimitiveNode n, Object arg) {
        print(n.getKind().name().toLowerCase(java.util.Locale.ROOT));
    }

    public void visit(ArrayNode n, Object arg) {
        node(n.getType(), arg);
        dims(n.getArrayCount());
    }

    public void visit(LiteralNode n, Object arg) {
        print("void");
    }

    public void visit(BinaryNode n, Object arg) {
        print("?");
        if (n.getExtends() != null) {
            print(" extends ");
            node(n.getExtends(), arg);
        }
        if (n.getSuper() != null) {
            print(" super ");
            node(n.getSuper(), arg);
        }
    }

    // annotations

    public void visit(NameExpr n, Object arg) {
        print("@");
        node(n.getName(), arg);
    }

    public void visit(BindingNode n, Object arg) {
        print("@");
        node(n.getName(), arg);
        print("(");
        node(n.getMemberValue(), arg);
        print(")");
    }

    public void visit(ListNode2 n, Object arg) {
        print("@");
        node(n.getName(), arg);
        args(n.getPairs(), arg);
    }

    public void visit(ReferenceNode n, Object arg) {
        print(n.getName());
        print(" = ");
        node(n.getValue(), arg);
    }

    // statements

    public void visit(ArrayInit n, Object arg) {
        printLn("{");
        level++;
        if (n.getStatements() != null) {
            for (Iterator it = n.getStatements().iterator(); it.hasNext();) {
                node((Node2) it.next(), arg);
                printLn("");
            }
        }
        level--;
        print("}");
    }

    public void visit(EmptyStatement n, Object arg) {
        print(";");
    }

    public void visit(ExpressionStatement n, Object arg) {
        node(n.getExpression(), arg);
        print(";");
    }

    public void visit(BodyNode n, Object arg) {
        print("synchronized (");
        node(n.getExpression(), arg);
        print(") ");
        node(n.getBlock(), arg);
    }

    public void visit(IfStatement n, Object arg) {
        print("do ");
        node(n.getBody(), arg);
        print(" while (");
        node(n.getCondition(), arg);
        print(");");
    }

    public void visit(AssignNode n, Object arg) {
        print("while (");
        node(n.getCondition(), arg);
        print(") ");
        node(n.getBody(), arg);
    }

    public void visit(TernaryExpr n, Object arg) {
        print("if (");
        node(n.getCondition(), arg);
        print(") ");
        node(n.getThenExpr(), arg);
        if (n.getElseExpr() != null) {
            print(" else ");
            node(n.getElseExpr(), arg);
        }
    }

    public void visit(IndexedCall n, Object arg) {
        print("for (");
        node(n.getVariable(), arg);
        print(" : ");
        node(n.getIterable(), arg);
        print(") ");
        node(n.getBody(), arg);
    }

    public void visit(SwitchStatement n, Object arg) {
        print("for (");
        list(n.getInit(), ", ", arg);
        print("; ");
        node(n.getCompare(), arg);
        print("; ");
        list(n.getUpdate(), ", ", arg);
        print(") ");
        node(n.getBody(), arg);
    }

    public void visit(ListNode n, Object arg) {
        print("switch (");
        node(n.getSelector(), arg);
        printLn(") {");
        list(n.getEntries(), "", arg);
        print("}");
    }

    public void visit(MembersNode n, Object arg) {
        if (n.getLabel() != null) {
            print("case ");
            node(n.getLabel(), arg);
            printLn(":");
        } else {
            printLn("default:");
        }
        level++;
        if (n.getStatements() != null) {
            for (Iterator it = n.getStatements().iterator(); it.hasNext();) {
                node((Node2) it.next(), arg);
                printLn("");
            }
        }
        level--;
    }

    public void visit(NameNode n, Object arg) {
        print(n.getLabel());
        print(": ");
        node(n.getStatement(), arg);
    }

    public void visit(OperandNode n, Object arg) {
        print("return");
        if (n.getExpression() != null) {
            print(" ");
            node(n.getExpression(), arg);
        }
        print(";");
    }

    public void visit(UnaryNode n, Object arg) {
        print("throw ");
        node(n.getExpression(), arg);
        print(";");
    }

    public void visit(Identifier n, Object arg) {
        print("break");
        if (n.getLabel() != null) print(" " + n.getLabel());
        print(";");
    }

    public void visit(StringLiteral n, Object arg) {
        print("continue");
        if (n.getLabel() != null) print(" " + n.getLabel());
        print(";");
    }

    public void visit(BinaryExpr n, Object arg) {
        print("assert ");
        node(n.getCheck(), arg);
        if (n.getMessage() != null) {
            print(" : ");
            node(n.getMessage(), arg);
        }
        print(";");
    }

    public void visit(WrapperNode n, Object arg) {
        node(n.getTypeDeclaration(), arg);
    }

    public void visit(VariableDecl n, Object arg) {
        if (n.getExpression() != null) {
            node(n.getExpression(), arg);
            print(".");
        }
        typeArgs(n.getTypeArguments(), arg);
        print(n.isThis() ? "this" : "super");
        args(n.getArguments(), arg);
        print(";");
    }

    public void visit(MethodNode2 n, Object arg) {
        print("try ");
        if (n.getResources() != null) {
            print("(");
            list(n.getResources(), "; ", arg);
            print(") ");
        }
        node(n.getTryBlock(), arg);
        list(n.getCatches(), "", arg);
        if (n.getFinallyBlock() != null) {
            print(" finally ");
            node(n.getFinallyBlock(), arg);
        }
    }

    public void visit(MethodDecl n, Object arg) {
        print(" catch (");
        node(n.getParameter(), arg);
        print(") ");
        node(n.getBody(), arg);
    }

    // expressions

    public void visit(ArchiveSource n, Object arg) {
        print(n.getText());
    }

    public void visit(AstNameExpr n, Object arg) {
        node(n.getPrefix(), arg);
        print(".");
        print(n.getText());
    }

    public void visit(Literal n, Object arg) {
        print("\"" + n.getText() + "\"");
    }

    public void visit(StringLiteral2 n, Object arg) {
        print(n.getText());
    }

    public void visit(IntegerLiteral n, Object arg) {
        print(n.getText());
    }

    public void visit(LongLiteral n, Object arg) {
        print(n.getText());
    }

    public void visit(MinIntegerLiteral n, Object arg) {
        print(n.getText());
    }

    public void visit(MinLongLiteral n, Object arg) {
        print(n.getText());
    }

    public void visit(LeafNode n, Object arg) {
        print("null");
    }

    public void visit(UnaryNode2 n, Object arg) {
        if (n.getClassName() != null) {
            node(n.getClassName(), arg);
            print(".");
        }
        print("this");
    }

    public void visit(WrapperNode2 n, Object arg) {
        if (n.getClassName() != null) {
            node(n.getClassName(), arg);
            print(".");
        }
        print("super");
    }

    public void visit(ParenExpr n, Object arg) {
        print("(");
        node(n.getInner(), arg);
        print(")");
    }

    public void visit(PairNode n, Object arg) {
        node(n.getName(), arg);
        print("[");
        node(n.getIndex(), arg);
        print("]");
    }

    public void visit(IndexExpr n, Object arg) {
        node(n.getExpression(), arg);
        print(" instanceof ");
        node(n.getType(), arg);
    }

    public void visit(ConditionalExpr n, Object arg) {
        node(n.getCondition(), arg);
        print(" ? ");
        node(n.getThenExpr(), arg);
        print(" : ");
        node(n.getElseExpr(), arg);
    }

    public void visit(UnaryExpr n, Object arg) {
        String[] signs = {"+", "-", "++", "--", "!", "~"};
        int i = n.getOperator().ordinal();
        if (i < signs.length) print(signs[i]);
        node(n.getOperand(), arg);
        if (n.getOperator() == UnaryOperator.posIncrement) print("++");
        if (n.getOperator() == UnaryOperator.posDecrement) print("--");
    }

    public void visit(FieldNode n, Object arg) {
        String[] signs = {"=", "+=", "-=", "*=", "/=", "&=", "|=", "^=", "%=", "<<=", ">>=", ">>>="};
        node(n.getTarget(), arg);
        print(" " + signs[n.getOperator().ordinal()] + " ");
        node(n.getValue(), arg);
    }

    public void visit(MethodCallExpr n, Object arg) {
        if (n.getScope() != null) {
            node(n.getScope(), arg);
            print(".");
        }
        typeArgs(n.getTypeArguments(), arg);
        print(n.getName());
    }

    public void visit(CompositeNode2 n, Object arg) {
        if (n.getScope() != null) {
            node(n.getScope(), arg);
            print(".");
        }
        typeArgs(n.getTypeArguments(), arg);
        print(n.getName());
        args(n.getArgs(), arg);
    }

    public void visit(OperationNode n, Object arg) {
        if (n.getScope() != null) {
            node(n.getScope(), arg);
            print(".");
        }
        print("new ");
        typeArgs(n.getTypeArguments(), arg);
        node(n.getType(), arg);
        args(n.getArgs(), arg);
        if (n.getAnonymousClassBody() != null) members(n.getAnonymousClassBody(), arg);
    }

    public void visit(CallExpr n, Object arg) {
        inlineAnnotations(n.getAnnotations(), arg);
        modifiers(n.getModifiers());
        node(n.getType(), arg);
        print(" ");
        list(n.getVariables(), ", ", arg);
    }

    public void visit(SourceNode2 n, Object arg) {
        print("new ");
        node(n.getType(), arg);
        if (n.getDimensions() != null) {
            for (Iterator it = n.getDimensions().iterator(); it.hasNext();) {
                print("[");
                node((Node2) it.next(), arg);
                print("]");
            }
            dims(n.getArrayCount());
        } else {
            dims(n.getArrayCount());
            print(" ");
            node(n.getInitializer(), arg);
        }
    }

    public void visit(NodeKind n, Object arg) {
        print("{");
        list(n.getValues(), ", ", arg);
        print("}");
    }
}
