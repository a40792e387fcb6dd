/*
 * Gives every visit overload a default traversal that visits the node's comment and then hands
 * each child this same visitor and the unchanged arg through accept, in a fixed order per node
 * kind. Single children go through walk and lists through walkAll, and a list's entries are
 * handled in list order. The visitor keeps no state of its own, so anything gathered must travel
 * in arg or live in subclass fields. A child listed earlier is fully walked, with all its
 * descendants, before the next child starts.
 */
package unnamed;

import java.util.List;

/**
 * Walks every child of each node before returning, always visiting the node's comment first. A
 * subclass overrides one visit method to act on that node kind; unless it calls super, that node's
 * children are not walked. Absent (null) children and lists are skipped.
 */
public abstract class DepthFirstVisitor implements VoidVisitor {

    /**
     * Javadoc, then annotations, then members; e.g. with no javadoc, two annotations and three
     * members, the comment is visited and then five accept calls follow in that order.
     */
    @Override
    public void visit(Instruction node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getJavaDoc(), arg);
        walkAll(node.getAnnotations(), arg);
        walkAll(node.getMembers(), arg);
    }
    
    
    /**
     * Name before index, each walked as a single child.
     */
    @Override
    public void visit(PairNode node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getName(), arg);
        walk(node.getIndex(), arg);
    }
    
    /**
     * The type is walked whichever alternative follows it.
     */
    @Override
    public void visit(SourceNode2 node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getType(), arg);
        // The dimension list and the initializer are alternatives: with a list, the initializer is not walked.
        if (node.getDimensions() != null) walkAll(node.getDimensions(), arg);
        else walk(node.getInitializer(), arg);
    }
    
    /**
     * Only the values list follows the comment; an empty list makes no further calls.
     */
    @Override
    public void visit(NodeKind node, final Object arg) {
        visit(node.getComment(), arg);
        walkAll(node.getValues(), arg);
    }
    
    /**
     * Check is walked before message; with no message only the check follows the comment.
     */
    @Override
    public void visit(BinaryExpr node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getCheck(), arg);
        walk(node.getMessage(), arg);
    }
    
    /**
     * Target first, then value, so handlers for the target subtree run before any in the value
     * subtree.
     */
    @Override
    public void visit(FieldNode node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getTarget(), arg);
        walk(node.getValue(), arg);
    }
    
    /**
     * Name before member value.
     */
    @Override
    public void visit(BindingNode node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getName(), arg);
        walk(node.getMemberValue(), arg);
    }
    
    /**
     * Leaf kind with nothing past the comment, so an override without super loses only the comment
     * visit.
     */
    @Override
    public void visit(VisitableNode node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    /**
     * Statements are walked in list order.
     */
    @Override
    public void visit(ArrayInit node, final Object arg) {
        visit(node.getComment(), arg);
        walkAll(node.getStatements(), arg);
    }
    
    
    @Override
    public void visit(StringLiteral node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    
    /**
     * Parameter before body.
     */
    @Override
    public void visit(MethodDecl node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getParameter(), arg);
        walk(node.getBody(), arg);
    }
    
    
    
    /**
     * Six children in order: javadoc, annotations, type parameters, extends, implements, members;
     * only the javadoc is a single child, the rest are lists.
     */
    @Override
    public void visit(ListBlock node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getJavaDoc(), arg);
        walkAll(node.getAnnotations(), arg);
        walkAll(node.getTypeParameters(), arg);
        walkAll(node.getExtends(), arg);
        walkAll(node.getImplements(), arg);
        walkAll(node.getMembers(), arg);
    }

    /**
     * Scope, then each type argument.
     */
    @Override
    public void visit(ClassNode2 node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getScope(), arg);
        walkAll(node.getTypeArgs(), arg);
    }
    
    /**
     * Package, then imports, then types, so an override for the import kind sees every import
     * before any type is entered.
     */
    @Override
    public void visit(CompositeNode node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getPackage(), arg);
        walkAll(node.getImports(), arg);
        walkAll(node.getTypes(), arg);
    }
    
    /**
     * E.g. condition c, then-branch t and no else: the comment, c and t are visited and the else
     * is skipped.
     */
    @Override
    public void visit(ConditionalExpr node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getCondition(), arg);
        walk(node.getThenExpr(), arg);
        walk(node.getElseExpr(), arg);
    }
    
    /**
     * Javadoc, annotations, type parameters, parameters, throws, then the block last; there is no
     * return type step here, unlike Reference below.
     */
    @Override
    public void visit(ProjectItem node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getJavaDoc(), arg);
        walkAll(node.getAnnotations(), arg);
        walkAll(node.getTypeParameters(), arg);
        walkAll(node.getParameters(), arg);
        walkAll(node.getThrows(), arg);
        walk(node.getBlock(), arg);
    }
    
    @Override
    public void visit(Identifier node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    /**
     * The body is walked before the condition, so a subclass recording visit order sees the body's
     * nodes first.
     */
    @Override
    public void visit(IfStatement node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getBody(), arg);
        walk(node.getCondition(), arg);
    }
    
    @Override
    public void visit(StringLiteral2 node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    /**
     * Only the javadoc follows the comment.
     */
    @Override
    public void visit(VisitableNode3 node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getJavaDoc(), arg);
    }
    
    @Override
    public void visit(EmptyStatement node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    /**
     * Javadoc, then the annotations list.
     */
    @Override
    public void visit(ValueNode node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getJavaDoc(), arg);
        walkAll(node.getAnnotations(), arg);
    }
    
    /**
     * Walks the single inner child.
     */
    @Override
    public void visit(ParenExpr node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getInner(), arg);
    }
    
    /**
     * Arguments come before the class body list; both are lists.
     */
    @Override
    public void visit(ImportFilter node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getJavaDoc(), arg);
        walkAll(node.getAnnotations(), arg);
        walkAll(node.getArgs(), arg);
        walkAll(node.getClassBody(), arg);
    }
    
    /**
     * Implements precede entries, and entries precede members.
     */
    @Override
    public void visit(EntriesDeclaration node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getJavaDoc(), arg);
        walkAll(node.getAnnotations(), arg);
        walkAll(node.getImplements(), arg);
        walkAll(node.getEntries(), arg);
        walkAll(node.getMembers(), arg);
    }
    
    /**
     * When isThis holds, the expression is not walked but type arguments and arguments still are;
     * e.g. with isThis true, no type arguments and two arguments, only the comment and those two
     * arguments are visited.
     */
    @Override
    public void visit(VariableDecl node, final Object arg) {
        visit(node.getComment(), arg);
        if (!node.isThis()) walk(node.getExpression(), arg);
        walkAll(node.getTypeArguments(), arg);
        walkAll(node.getArguments(), arg);
    }
    
    /**
     * One expression child.
     */
    @Override
    public void visit(ExpressionStatement node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getExpression(), arg);
    }
    
    /**
     * Scope, then type arguments.
     */
    @Override
    public void visit(MethodCallExpr node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getScope(), arg);
        walkAll(node.getTypeArguments(), arg);
    }
    
    /**
     * Type before the variables list, so the type is fully walked before the first variable.
     */
    @Override
    public void visit(OperatorNode node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getJavaDoc(), arg);
        walkAll(node.getAnnotations(), arg);
        walk(node.getType(), arg);
        walkAll(node.getVariables(), arg);
    }
    
    /**
     * Variable, iterable, then body.
     */
    @Override
    public void visit(IndexedCall node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getVariable(), arg);
        walk(node.getIterable(), arg);
        walk(node.getBody(), arg);
    }
    
    /**
     * Init list, compare, update list, then body: update entries are walked before the body, not
     * after it.
     */
    @Override
    public void visit(SwitchStatement node, final Object arg) {
        visit(node.getComment(), arg);
        walkAll(node.getInit(), arg);
        walk(node.getCompare(), arg);
        walkAll(node.getUpdate(), arg);
        walk(node.getBody(), arg);
    }
    
    /**
     * Same order as ConditionalExpr: condition, then-branch, else-branch.
     */
    @Override
    public void visit(TernaryExpr node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getCondition(), arg);
        walk(node.getThenExpr(), arg);
        walk(node.getElseExpr(), arg);
    }
    
    /**
     * Name child only.
     */
    @Override
    public void visit(ImportEntry node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getName(), arg);
    }
    
    /**
     * Javadoc, then block.
     */
    @Override
    public void visit(FlaggedNode node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getJavaDoc(), arg);
        walk(node.getBlock(), arg);
    }
    
    /**
     * Expression before type.
     */
    @Override
    public void visit(IndexExpr node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getExpression(), arg);
        walk(node.getType(), arg);
    }
    
    @Override
    public void visit(IntegerLiteral node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    @Override
    public void visit(MinIntegerLiteral node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    @Override
    public void visit(LabelNode node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    /**
     * Comment, then the single statement.
     */
    @Override
    public void visit(NameNode node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getStatement(), arg);
    }
    
    @Override
    public void visit(VisitableNode2 node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    @Override
    public void visit(LongLiteral node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    @Override
    public void visit(MinLongLiteral node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    /**
     * Name child only.
     */
    @Override
    public void visit(NameExpr node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getName(), arg);
    }
    
    /**
     * Value child only.
     */
    @Override
    public void visit(ReferenceNode node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getValue(), arg);
    }
    
    /**
     * Scope, then the type arguments list, then the args list.
     */
    @Override
    public void visit(CompositeNode2 node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getScope(), arg);
        walkAll(node.getTypeArguments(), arg);
        walkAll(node.getArgs(), arg);
    }
    
    /**
     * Eight steps: comment, javadoc, annotations, type parameters, return type, parameters,
     * throws, body; with no body the walk stops after throws.
     */
    @Override
    public void visit(Reference node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getJavaDoc(), arg);
        walkAll(node.getAnnotations(), arg);
        walkAll(node.getTypeParameters(), arg);
        walk(node.getReturnType(), arg);
        walkAll(node.getParameters(), arg);
        walkAll(node.getThrows(), arg);
        walk(node.getBody(), arg);
    }
    
    @Override
    public void visit(ArchiveSource node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    /**
     * Name, then each pair in list order.
     */
    @Override
    public void visit(ListNode2 node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getName(), arg);
        walkAll(node.getPairs(), arg);
    }
    
    @Override
    public void visit(LeafNode node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    /**
     * Scope, type arguments, type, args, anonymous class body; with no body list the walk ends
     * after args.
     */
    @Override
    public void visit(OperationNode node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getScope(), arg);
        walkAll(node.getTypeArguments(), arg);
        walk(node.getType(), arg);
        walkAll(node.getArgs(), arg);
        walkAll(node.getAnonymousClassBody(), arg);
    }
    
    /**
     * Annotations come before the name here.
     */
    @Override
    public void visit(ItemGroup node, final Object arg) {
        visit(node.getComment(), arg);
        walkAll(node.getAnnotations(), arg);
        walk(node.getName(), arg);
    }
    
    /**
     * Annotations, the single type, then id.
     */
    @Override
    public void visit(OwnedEntry node, final Object arg) {
        visit(node.getComment(), arg);
        walkAll(node.getAnnotations(), arg);
        walk(node.getType(), arg);
        walk(node.getId(), arg);
    }
    
    /**
     * Types is a list here, unlike OwnedEntry's single type; id comes last.
     */
    @Override
    public void visit(ItemNode node, final Object arg) {
        visit(node.getComment(), arg);
        walkAll(node.getAnnotations(), arg);
        walkAll(node.getTypes(), arg);
        walk(node.getId(), arg);
    }
    
    @Override
    public void visit(PrimitiveNode node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    /**
     * Prefix child only.
     */
    @Override
    public void visit(AstNameExpr node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getPrefix(), arg);
    }
    
    /**
     * Type child only.
     */
    @Override
    public void visit(ArrayNode node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getType(), arg);
    }
    
    @Override
    public void visit(OperandNode node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getExpression(), arg);
    }
    
    
    @Override
    public void visit(Literal node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    /**
     * Class name child only.
     */
    @Override
    public void visit(UnaryNode2 node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getClassName(), arg);
    }
    
    /**
     * Selector before entries.
     */
    @Override
    public void visit(ListNode node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getSelector(), arg);
        walkAll(node.getEntries(), arg);
    }
    
    /**
     * Label, then statements.
     */
    @Override
    public void visit(MembersNode node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getLabel(), arg);
        walkAll(node.getStatements(), arg);
    }
    
    /**
     * Expression before block.
     */
    @Override
    public void visit(BodyNode node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getExpression(), arg);
        walk(node.getBlock(), arg);
    }
    
    @Override
    public void visit(UnaryNode node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getExpression(), arg);
    }
    
    @Override
    public void visit(WrapperNode2 node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getClassName(), arg);
    }
    
    /**
     * Resources, try block, catches, finally block; e.g. one resource, a try block, no catches and
     * no finally give the comment, the resource and the try block.
     */
    @Override
    public void visit(MethodNode2 node, final Object arg) {
        visit(node.getComment(), arg);
        walkAll(node.getResources(), arg);
        walk(node.getTryBlock(), arg);
        walkAll(node.getCatches(), arg);
        walk(node.getFinallyBlock(), arg);
    }
    
    /**
     * Type declaration child only.
     */
    @Override
    public void visit(WrapperNode node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getTypeDeclaration(), arg);
    }
    
    /**
     * Each type bound in list order.
     */
    @Override
    public void visit(NamedGroup node, final Object arg) {
        visit(node.getComment(), arg);
        walkAll(node.getTypeBound(), arg);
    }
    
    /**
     * Condition before body.
     */
    @Override
    public void visit(AssignNode node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getCondition(), arg);
        walk(node.getBody(), arg);
    }
    
    @Override
    public void visit(UnaryExpr node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getOperand(), arg);
    }
    
    /**
     * Annotations, type, then variables, in OperatorNode's order but with no javadoc step.
     */
    @Override
    public void visit(CallExpr node, final Object arg) {
        visit(node.getComment(), arg);
        walkAll(node.getAnnotations(), arg);
        walk(node.getType(), arg);
        walkAll(node.getVariables(), arg);
    }
    
    /**
     * Id before init.
     */
    @Override
    public void visit(CastExpr node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getId(), arg);
        walk(node.getInit(), arg);
    }
    
    @Override
    public void visit(AttributeNode node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    @Override
    public void visit(LiteralNode node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    /**
     * Extends before super.
     */
    @Override
    public void visit(BinaryNode node, final Object arg) {
        visit(node.getComment(), arg);
        walk(node.getExtends(), arg);
        walk(node.getSuper(), arg);
    }
    
    /**
     * Comment helper taking Node where walk takes Node2; it skips a null comment and otherwise
     * dispatches through accept.
     */
    private void visit(final Node n, final Object arg) {
        if (n == null) return;
        n.accept(this, arg);
    }

    /** Walks a child that may be absent. */
    private void walk(final Node2 n, final Object arg) {
        // Recursion runs through accept: the child receives this visitor and the same arg.
        if (n != null) n.accept(this, arg);
    }

    /** Walks each node of a list that may be absent. */
    private void walkAll(final List list, final Object arg) {
        // Only a null list is skipped; entries are not checked, so a null entry throws
        // NullPointerException and a non-Node2 entry throws ClassCastException.
        if (list == null) return;
        for (final Object n : list) ((Node2) n).accept(this, arg);
    }
}
