/*
 * Decides whether two node trees are structurally equal by walking them side by side with a
 * double-dispatch visitor. The static equal method passes both nodes to equalNodes. That method
 * settles identity, null and class mismatches itself. Otherwise it asks the first node to evaluate
 * this visitor with the second node as the argument, and each visit overload casts that argument
 * back and forwards it to the compare overload for the same node type. Every compare overload
 * checks its node's fields in a fixed order: scalars with !=, plain values with equalObjects, and
 * child nodes with equalNodes or equalLists. Recursion therefore follows the tree downward and
 * stops at the first difference, and one shared instance serves every call.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Implements ValueVisitor so that a node's evaluate call can route back into the visit overload
 * for its own type. When a visit method is reached from equalNodes, its Object argument is the
 * second node of the pair being compared.
 */
public class NodeEquality implements ValueVisitor {
    /**
     * The visitor has no fields besides this one, so a single instance serves every comparison,
     * including the nested comparisons made during recursion.
     */
    private static final NodeEquality INSTANCE = new NodeEquality();

    /**
     * Returns true when both arguments are null or are the same object. Otherwise both must be of
     * exactly the same class and every field the matching compare overload checks must match.
     * Because the class check uses getClass and not instanceof, a subclass instance never equals
     * an instance of its parent class here.
     */
    public static boolean equal(Node2 f, Node2 f1) {
        return INSTANCE.equalNodes(f, f1);
    }

    /**
     * Private, so the shared INSTANCE is the only object of this class.
     */
    private NodeEquality() {
    }

    /**
     * Compares two raw lists element by element, in order, through equalNodes. A null list matches
     * only another null list, so null and an empty list are unequal. Example: [a, b] against [a,
     * b2] returns false as soon as equalNodes(b, b2) fails. [a, b] against [b, a] is false unless
     * a and b are themselves structurally equal.
     */
    private boolean equalLists(List list, List list1) {
        if (list == null) {
            if (list1 == null) {
                return true;
            } else {
                return false;
            }
        } else if (list1 == null) {
            return false;
        }

        // Differing lengths end the comparison here, which lets the loop below index both lists
        // with the same i without reading past the end of the shorter one.
        if (list.size() != list1.size()) {
            return false;
        }

        for (int i = 0; i < list.size(); i++) {
            // Every element is cast to Node2, so each list passed here must hold only nodes; any
            // other element type raises ClassCastException.
            if (!equalNodes((Node2) list.get(i), (Node2) list1.get(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Core recursive step shared by all compare overloads. Null and identity cases are settled
     * here, so when a compare overload is reached through this method its second argument is never
     * null and can be cast without a check.
     */
    private boolean equalNodes(Node2 f, Node2 f1) {
        // Identity short-cut: the same object, or two nulls, matches without visiting any field.
        if (f == f1) {
            return true;
        } else if (f == null) {
            if (f1 == null) {
                return true;
            } else {
                return false;
            }
        } else if (f1 == null) {
            return false;
        } else {
            // An exact class match is required before dispatch. This is what makes each compare
            // overload's cast of its second argument to its own node type succeed when the call
            // comes through here.
            if (f.getClass() != f1.getClass()) {
                return false;
            }

            // Double dispatch: the first node picks the visit overload for its own type, and f1
            // travels along as that overload's argument. The result is cast to Boolean, so
            // whatever that path returns must be a Boolean; the visit overloads in this class
            // return the Boolean from compare.
            return (Boolean) f.evaluate(this, f1);
        }
    }

    /**
     * Equality for plain, non-node values such as names, texts and identifiers. It relies on the
     * first value's equals method, so two distinct String objects with the same characters match.
     * Null matches only null.
     */
    private boolean equalObjects(Object o, Object o1) {
        if (o == o1) {
            return true;
        }

        if (o == null) {
            if (o1 == null) {
                return true;
            } else {
                return false;
            }
        } else if (o1 == null) {
            return false;
        } else {
            // Both values are non-null at this point, so equals is called on o and always receives
            // a non-null argument.
            return o.equals(o1);
        }
    }

    /**
     * Every compare overload has the same shape. It casts f, which succeeds when the call comes
     * through equalNodes because the classes already match. It then tests fields one at a time and
     * returns FALSE at the first mismatch. Here the package is a single child subtree, and the
     * imports, types and comments are ordered lists.
     */
    public Boolean compare(CompositeNode node, Node2 f) {
        CompositeNode other = (CompositeNode) f;
        if (!equalNodes(node.getPackage(), other.getPackage())) {
            return Boolean.FALSE;
        }
        // Import order matters: the same imports in a different order make the two nodes unequal.
        if (!equalLists(node.getImports(), other.getImports())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getTypes(), other.getTypes())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getComments(), other.getComments())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(ItemGroup node, Node2 f) {
        // The result depends only on the name subtree and the annotation list.
        ItemGroup other = (ItemGroup) f;
        // The name is compared as a full subtree before the item list.
        if (!equalNodes(node.getName(), other.getName())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getAnnotations(), other.getAnnotations())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Two import entries match exactly when their name subtrees match, including both names being
     * null.
     */
    public Boolean compare(ImportEntry node, Node2 f) {
        ImportEntry other = (ImportEntry) f;
        if (!equalNodes(node.getName(), other.getName())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(NamedGroup node, Node2 f) {
        NamedGroup other = (NamedGroup) f;
        // The name goes through equals, while the type bounds are compared structurally.
        if (!equalObjects(node.getName(), other.getName())) {
            return Boolean.FALSE;
        }
        // Bounds are compared in order, so the same bounds listed in a different order give FALSE.
        if (!equalLists(node.getTypeBound(), other.getTypeBound())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Content is compared with equals and not recursively, so it is treated as a plain value.
     */
    public Boolean compare(VisitableNode2 node, Node2 f) {
        VisitableNode2 other = (VisitableNode2) f;
        if (!equalObjects(node.getContent(), other.getContent())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Same rule as the VisitableNode2 overload: one equals check on the content.
     */
    public Boolean compare(VisitableNode node, Node2 f) {
        VisitableNode other = (VisitableNode) f;
        if (!equalObjects(node.getContent(), other.getContent())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * The modifiers and the interface flag are cheap scalar checks and run before any list is
     * walked. Example: two nodes that differ only in isInterface return FALSE without comparing
     * annotations or members.
     */
    public Boolean compare(ListBlock node, Node2 f) {
        ListBlock other = (ListBlock) f;
        if (node.getModifiers() != other.getModifiers()) {
            return Boolean.FALSE;
        }
        if (node.isInterface() != other.isInterface()) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getAnnotations(), other.getAnnotations())) {
            return Boolean.FALSE;
        }
        // Members are compared in declaration order, so reordering members alone yields FALSE.
        if (!equalLists(node.getMembers(), other.getMembers())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getTypeParameters(), other.getTypeParameters())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getExtends(), other.getExtends())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getImplements(), other.getImplements())) {
            return Boolean.FALSE;
        }
        // The identifier goes last and through equals, so it is reached only after all five lists
        // have matched.
        if (!equalObjects(node.getIdentifier(), other.getIdentifier())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Follows the ListBlock overload without the interface flag or the type parameters and extends
     * list, and adds the entries list.
     */
    public Boolean compare(EntriesDeclaration node, Node2 f) {
        EntriesDeclaration other = (EntriesDeclaration) f;
        if (node.getModifiers() != other.getModifiers()) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getAnnotations(), other.getAnnotations())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getMembers(), other.getMembers())) {
            return Boolean.FALSE;
        }
        // Entries are compared in order through equalLists; a null entries list matches only
        // another null list.
        if (!equalLists(node.getEntries(), other.getEntries())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getImplements(), other.getImplements())) {
            return Boolean.FALSE;
        }
        if (!equalObjects(node.getIdentifier(), other.getIdentifier())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Passing the class check in equalNodes is enough for this node type. No field is compared, so
     * two nodes that reach here through equalNodes are always equal.
     */
    public Boolean compare(ValueNode node, Node2 f) {
        return Boolean.TRUE;
    }

    public Boolean compare(ImportFilter node, Node2 f) {
        ImportFilter other = (ImportFilter) f;
        // The name goes through equals. The annotations, args and class body must each match
        // in order and in null-ness.
        if (!equalObjects(node.getName(), other.getName())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getAnnotations(), other.getAnnotations())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getArgs(), other.getArgs())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getClassBody(), other.getClassBody())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(Instruction node, Node2 f) {
        Instruction other = (Instruction) f;
        // The modifiers are checked first: a cheap mismatch ends the comparison before any list
        // is walked.
        if (node.getModifiers() != other.getModifiers()) {
            return Boolean.FALSE;
        }
        // Annotations come before the identifier, so differing annotation lists end the check
        // before the identifier's equals is called.
        if (!equalLists(node.getAnnotations(), other.getAnnotations())) {
            return Boolean.FALSE;
        }
        if (!equalObjects(node.getIdentifier(), other.getIdentifier())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getMembers(), other.getMembers())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }


    public Boolean compare(OperatorNode node, Node2 f) {
        OperatorNode other = (OperatorNode) f;
        // Modifiers are compared first as a scalar, then the annotations, type and variables
        // structurally.
        if (node.getModifiers() != other.getModifiers()) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getAnnotations(), other.getAnnotations())) {
            return Boolean.FALSE;
        }
        // The type is a single child subtree; a null type on one side only gives FALSE through
        // equalNodes.
        if (!equalNodes(node.getType(), other.getType())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getVariables(), other.getVariables())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Both the id and the init are child subtrees and may be null; null on both sides counts as a
     * match.
     */
    public Boolean compare(CastExpr node, Node2 f) {
        CastExpr other = (CastExpr) f;
        if (!equalNodes(node.getId(), other.getId())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getInit(), other.getInit())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * The array count is compared with != and the name with equals; both must match.
     */
    public Boolean compare(AttributeNode node, Node2 f) {
        AttributeNode other = (AttributeNode) f;
        if (node.getArrayCount() != other.getArrayCount()) {
            return Boolean.FALSE;
        }
        if (!equalObjects(node.getName(), other.getName())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * The modifiers are the only scalar field and are checked first. After them come the
     * name, the annotations, the block node, then the three lists.
     */
    public Boolean compare(ProjectItem node, Node2 f) {
        // Example: two nodes with equal modifiers, names and annotations but different blocks
        // return FALSE at the block check, without comparing the parameters, throws or type
        // parameters.
        ProjectItem other = (ProjectItem) f;
        if (node.getModifiers() != other.getModifiers()) {
            return Boolean.FALSE;
        }
        if (!equalObjects(node.getName(), other.getName())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getAnnotations(), other.getAnnotations())) {
            return Boolean.FALSE;
        }
        // The block is compared as a whole subtree, not by reference.
        if (!equalNodes(node.getBlock(), other.getBlock())) {
            return Boolean.FALSE;
        }
        // Parameters are compared in order, so the same parameters in a different order give
        // FALSE.
        if (!equalLists(node.getParameters(), other.getParameters())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getThrows(), other.getThrows())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getTypeParameters(), other.getTypeParameters())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(Reference node, Node2 f) {
        Reference other = (Reference) f;
        // Modifiers and extra dimensions come first, before the name and the nested nodes and
        // lists.
        if (node.getModifiers() != other.getModifiers()) {
            return Boolean.FALSE;
        }
        if (node.getArrayCount() != other.getArrayCount()) {
            return Boolean.FALSE;
        }
        if (!equalObjects(node.getName(), other.getName())) {
            return Boolean.FALSE;
        }
        // The return type, body and comment are each child subtrees, walked in that order and each
        // allowed to be null on both sides.
        if (!equalNodes(node.getReturnType(), other.getReturnType())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getBody(), other.getBody())) {
            return Boolean.FALSE;
        }
        // The comment is a child node and counts toward equality here, so two nodes that differ
        // only in their comments are unequal.
        if (!equalNodes(node.getComment(), other.getComment())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getParameters(), other.getParameters())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getTypeParameters(), other.getTypeParameters())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getThrows(), other.getThrows())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Checks the type subtree first, then hands the fields shared with IndexedItem to the
     * protected overload.
     */
    public Boolean compare(OwnedEntry node, Node2 f) {
        OwnedEntry other = (OwnedEntry) f;
        if (!equalNodes(node.getType(), other.getType())) {
            return Boolean.FALSE;
        }
        // The cast selects the protected IndexedItem overload at compile time. Without it, this
        // call would resolve to this same overload and recurse without end.
        return compare((IndexedItem) node, f);
    }

    /**
     * Compares the types collection by hand and not through equalLists. It therefore needs
     * getTypes to be non-null on both sides, because size is called on it directly.
     */
    public Boolean compare(ItemNode node, Node2 f) {
        ItemNode other = (ItemNode) f;
        // Equal sizes mean the two iterators run out together, so the loop condition that tests
        // both never stops early on just one side.
        if (node.getTypes().size() != other.getTypes().size()) {
            return Boolean.FALSE;
        }

        Iterator iterator = node.getTypes().iterator();
        Iterator iterator1 = other.getTypes().iterator();

        // Elements are paired in iteration order, so the result follows whatever order each
        // collection's iterator yields.
        while (iterator.hasNext() && iterator1.hasNext()) {
            if (!equalNodes((Node2) iterator.next(), (Node2) iterator1.next())) {
                return Boolean.FALSE;
            }
        }

        // Same compile-time cast as in the OwnedEntry overload, reached only after every element
        // of the types collection has matched.
        return compare((IndexedItem) node, f);
    }

    /**
     * Shared checks for the modifiers, id and annotations of IndexedItem nodes. This is not a visitor
     * callback. It is reached only through the casts in the OwnedEntry and ItemNode comparisons,
     * after their own fields have matched.
     */
    protected Boolean compare(IndexedItem node, Node2 f) {
        // Compares the modifiers, then the id subtree, then the annotations, returning FALSE at
        // the first mismatch.
        IndexedItem other = (IndexedItem) f;
        if (node.getModifiers() != other.getModifiers()) {
            return Boolean.FALSE;
        }
        // The id is a child subtree compared with equalNodes, unlike the names elsewhere that go
        // through equals.
        if (!equalNodes(node.getId(), other.getId())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getAnnotations(), other.getAnnotations())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * No field is compared, so two nodes of this exact class are always equal.
     */
    public Boolean compare(VisitableNode3 node, Node2 f) {
        return Boolean.TRUE;
    }

    /**
     * The block is checked before the static flag, so the block subtrees are walked even when the
     * flags alone would already differ.
     */
    public Boolean compare(FlaggedNode node, Node2 f) {
        FlaggedNode other = (FlaggedNode) f;
        if (!equalNodes(node.getBlock(), other.getBlock())) {
            return Boolean.FALSE;
        }
        if (node.isStatic() != other.isStatic()) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Content is compared by equals, as in the VisitableNode overloads.
     */
    public Boolean compare(LabelNode node, Node2 f) {
        LabelNode other = (LabelNode) f;
        if (!equalObjects(node.getContent(), other.getContent())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * The name is compared first, then the scope as a subtree, then the type arguments in order.
     */
    public Boolean compare(ClassNode2 node, Node2 f) {
        ClassNode2 other = (ClassNode2) f;
        if (!equalObjects(node.getName(), other.getName())) {
            return Boolean.FALSE;
        }
        // The scope may be null on both sides, which matches; a null scope against a present one
        // gives FALSE.
        if (!equalNodes(node.getScope(), other.getScope())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getTypeArgs(), other.getTypeArgs())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Only the kind is compared, with !=.
     */
    public Boolean compare(PrimitiveNode node, Node2 f) {
        PrimitiveNode other = (PrimitiveNode) f;
        if (node.getKind() != other.getKind()) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(ArrayNode node, Node2 f) {
        ArrayNode other = (ArrayNode) f;
        // Dimensions must match before the type is compared.
        if (node.getArrayCount() != other.getArrayCount()) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getType(), other.getType())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Like ValueNode, this node type matches on its class alone.
     */
    public Boolean compare(LiteralNode node, Node2 f) {
        return Boolean.TRUE;
    }

    /**
     * The extends and super children are each compared as subtrees and may be null.
     */
    public Boolean compare(BinaryNode node, Node2 f) {
        BinaryNode other = (BinaryNode) f;
        if (!equalNodes(node.getExtends(), other.getExtends())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getSuper(), other.getSuper())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * The name and the index are both child subtrees, compared in that order.
     */
    public Boolean compare(PairNode node, Node2 f) {
        PairNode other = (PairNode) f;
        if (!equalNodes(node.getName(), other.getName())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getIndex(), other.getIndex())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(SourceNode2 node, Node2 f) {
        SourceNode2 other = (SourceNode2) f;
        // The array count is compared as a scalar before any subtree is visited.
        if (node.getArrayCount() != other.getArrayCount()) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getType(), other.getType())) {
            return Boolean.FALSE;
        }
        // Here the initializer is compared as a node, recursively. AttributeNode and PrimitiveNode
        // compare their array count and kind with != instead.
        if (!equalNodes(node.getInitializer(), other.getInitializer())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getDimensions(), other.getDimensions())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Values are compared in order through equalLists; a null values list matches only null.
     */
    public Boolean compare(NodeKind node, Node2 f) {
        NodeKind other = (NodeKind) f;
        if (!equalLists(node.getValues(), other.getValues())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * The operator is compared with != before either subtree is walked, and the target is compared
     * before the value.
     */
    public Boolean compare(FieldNode node, Node2 f) {
        FieldNode other = (FieldNode) f;
        if (node.getOperator() != other.getOperator()) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getTarget(), other.getTarget())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getValue(), other.getValue())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }


    public Boolean compare(BindingNode node, Node2 f) {
        BindingNode other = (BindingNode) f;
        // Both the name and the member value are child subtrees, and a null on both sides matches.
        if (!equalNodes(node.getName(), other.getName())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getMemberValue(), other.getMemberValue())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }


    /**
     * The name subtree must match before the pairs list is walked, and the pairs must appear in
     * the same order.
     */
    public Boolean compare(ListNode2 node, Node2 f) {
        ListNode2 other = (ListNode2) f;
        if (!equalNodes(node.getName(), other.getName())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getPairs(), other.getPairs())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Only the class name subtree decides the result.
     */
    public Boolean compare(UnaryNode2 node, Node2 f) {
        UnaryNode2 other = (UnaryNode2) f;
        if (!equalNodes(node.getClassName(), other.getClassName())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * The else branch is checked before the then branch. The order changes only how soon a
     * mismatch is found, not the result.
     */
    public Boolean compare(ConditionalExpr node, Node2 f) {
        ConditionalExpr other = (ConditionalExpr) f;
        if (!equalNodes(node.getCondition(), other.getCondition())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getElseExpr(), other.getElseExpr())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getThenExpr(), other.getThenExpr())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Text comparison goes through equals, so two literals with equal text match whether or not
     * they share a text object.
     */
    public Boolean compare(StringLiteral2 node, Node2 f) {
        StringLiteral2 other = (StringLiteral2) f;
        if (!equalObjects(node.getText(), other.getText())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(ParenExpr node, Node2 f) {
        ParenExpr other = (ParenExpr) f;
        if (!equalNodes(node.getInner(), other.getInner())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Scope, name and type arguments are compared in that order; the scope may be null on both
     * sides.
     */
    public Boolean compare(MethodCallExpr node, Node2 f) {
        MethodCallExpr other = (MethodCallExpr) f;
        if (!equalNodes(node.getScope(), other.getScope())) {
            return Boolean.FALSE;
        }
        if (!equalObjects(node.getName(), other.getName())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getTypeArguments(), other.getTypeArguments())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(IndexExpr node, Node2 f) {
        IndexExpr other = (IndexExpr) f;
        if (!equalNodes(node.getExpression(), other.getExpression())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getType(), other.getType())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * The text is compared with equals and is not converted to a number first. The LongLiteral,
     * MinIntegerLiteral, MinLongLiteral and Literal overloads below follow the same rule.
     */
    public Boolean compare(IntegerLiteral node, Node2 f) {
        IntegerLiteral other = (IntegerLiteral) f;
        if (!equalObjects(node.getText(), other.getText())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(LongLiteral node, Node2 f) {
        LongLiteral other = (LongLiteral) f;
        if (!equalObjects(node.getText(), other.getText())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(MinIntegerLiteral node, Node2 f) {
        MinIntegerLiteral other = (MinIntegerLiteral) f;
        if (!equalObjects(node.getText(), other.getText())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(MinLongLiteral node, Node2 f) {
        MinLongLiteral other = (MinLongLiteral) f;
        if (!equalObjects(node.getText(), other.getText())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(Literal node, Node2 f) {
        Literal other = (Literal) f;
        if (!equalObjects(node.getText(), other.getText())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }


    /**
     * Only the class name subtree decides the result, as in the UnaryNode2 overload.
     */
    public Boolean compare(WrapperNode2 node, Node2 f) {
        WrapperNode2 other = (WrapperNode2) f;
        if (!equalNodes(node.getClassName(), other.getClassName())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }


    /**
     * The operator is compared with != before the operand subtree is walked.
     */
    public Boolean compare(UnaryExpr node, Node2 f) {
        UnaryExpr other = (UnaryExpr) f;
        if (node.getOperator() != other.getOperator()) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getOperand(), other.getOperand())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(CallExpr node, Node2 f) {
        CallExpr other = (CallExpr) f;
        // Modifiers first, then annotations, type and variables, each compared structurally.
        if (node.getModifiers() != other.getModifiers()) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getAnnotations(), other.getAnnotations())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getType(), other.getType())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getVariables(), other.getVariables())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }


    /**
     * The comment is compared before the name, and both are child subtrees, so a difference in the
     * comment alone makes the nodes unequal.
     */
    public Boolean compare(NameExpr node, Node2 f) {
        NameExpr other = (NameExpr) f;
        if (!equalNodes(node.getComment(), other.getComment())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getName(), other.getName())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }


    /**
     * The name uses equals while the comment is a subtree; the name runs first.
     */
    public Boolean compare(ReferenceNode node, Node2 f) {
        ReferenceNode other = (ReferenceNode) f;
        if (!equalObjects(node.getName(), other.getName())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getComment(), other.getComment())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(ArchiveSource node, Node2 f) {
        ArchiveSource other = (ArchiveSource) f;
        if (!equalObjects(node.getText(), other.getText())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Four checks in a fixed order: the scope subtree, the name by equals, then the type arguments
     * and args as ordered lists.
     */
    public Boolean compare(CompositeNode2 node, Node2 f) {
        CompositeNode2 other = (CompositeNode2) f;
        if (!equalNodes(node.getScope(), other.getScope())) {
            return Boolean.FALSE;
        }
        if (!equalObjects(node.getName(), other.getName())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getTypeArguments(), other.getTypeArguments())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getArgs(), other.getArgs())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * The prefix subtree is walked before this node's own text is compared with equals.
     */
    public Boolean compare(AstNameExpr node, Node2 f) {
        AstNameExpr other = (AstNameExpr) f;
        if (!equalNodes(node.getPrefix(), other.getPrefix())) {
            return Boolean.FALSE;
        }
        if (!equalObjects(node.getText(), other.getText())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Matching classes is enough for LeafNode (null).
     */
    public Boolean compare(LeafNode node, Node2 f) {
        return Boolean.TRUE;
    }

    /**
     * Five checks in order. The anonymous class body is a list, so a null body matches only
     * another null body, not an empty list.
     */
    public Boolean compare(OperationNode node, Node2 f) {
        OperationNode other = (OperationNode) f;
        if (!equalNodes(node.getScope(), other.getScope())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getType(), other.getType())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getTypeArguments(), other.getTypeArguments())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getArgs(), other.getArgs())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getAnonymousClassBody(), other.getAnonymousClassBody())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * The isThis flag sits between the expression and the argument list, so the expression subtree
     * is walked even when the flags differ.
     */
    public Boolean compare(VariableDecl node, Node2 f) {
        VariableDecl other = (VariableDecl) f;
        if (!equalNodes(node.getExpression(), other.getExpression())) {
            return Boolean.FALSE;
        }
        if (node.isThis() != other.isThis()) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getArguments(), other.getArguments())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Check and message are both subtrees; a null message matches only a null message.
     */
    public Boolean compare(BinaryExpr node, Node2 f) {
        BinaryExpr other = (BinaryExpr) f;
        if (!equalNodes(node.getCheck(), other.getCheck())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getMessage(), other.getMessage())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(WrapperNode node, Node2 f) {
        WrapperNode other = (WrapperNode) f;
        if (!equalNodes(node.getTypeDeclaration(), other.getTypeDeclaration())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Statements are compared in order through equalLists.
     */
    public Boolean compare(ArrayInit node, Node2 f) {
        ArrayInit other = (ArrayInit) f;
        if (!equalLists(node.getStatements(), other.getStatements())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(NameNode node, Node2 f) {
        NameNode other = (NameNode) f;
        if (!equalNodes(node.getStatement(), other.getStatement())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * No field is compared for this node type.
     */
    public Boolean compare(EmptyStatement node, Node2 f) {
        return Boolean.TRUE;
    }

    public Boolean compare(ExpressionStatement node, Node2 f) {
        ExpressionStatement other = (ExpressionStatement) f;
        if (!equalNodes(node.getExpression(), other.getExpression())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * The label subtree is compared first, then the statements list in order.
     */
    public Boolean compare(MembersNode node, Node2 f) {
        MembersNode other = (MembersNode) f;
        if (!equalNodes(node.getLabel(), other.getLabel())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getStatements(), other.getStatements())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * The selector subtree must match before the entries are compared in order.
     */
    public Boolean compare(ListNode node, Node2 f) {
        ListNode other = (ListNode) f;
        if (!equalNodes(node.getSelector(), other.getSelector())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getEntries(), other.getEntries())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * The label here is a plain value compared with equals, unlike the label subtree in the
     * MembersNode overload.
     */
    public Boolean compare(StringLiteral node, Node2 f) {
        StringLiteral other = (StringLiteral) f;
        if (!equalObjects(node.getLabel(), other.getLabel())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(OperandNode node, Node2 f) {
        OperandNode other = (OperandNode) f;
        if (!equalNodes(node.getExpression(), other.getExpression())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Same fields and order as the ConditionalExpr overload: condition, else branch, then branch.
     */
    public Boolean compare(TernaryExpr node, Node2 f) {
        TernaryExpr other = (TernaryExpr) f;
        if (!equalNodes(node.getCondition(), other.getCondition())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getElseExpr(), other.getElseExpr())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getThenExpr(), other.getThenExpr())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * The condition subtree is compared before the body subtree.
     */
    public Boolean compare(AssignNode node, Node2 f) {
        AssignNode other = (AssignNode) f;
        if (!equalNodes(node.getCondition(), other.getCondition())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getBody(), other.getBody())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Plain label compared with equals.
     */
    public Boolean compare(Identifier node, Node2 f) {
        Identifier other = (Identifier) f;
        if (!equalObjects(node.getLabel(), other.getLabel())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * The body is compared before the condition.
     */
    public Boolean compare(IfStatement node, Node2 f) {
        IfStatement other = (IfStatement) f;
        if (!equalNodes(node.getBody(), other.getBody())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getCondition(), other.getCondition())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(IndexedCall node, Node2 f) {
        IndexedCall other = (IndexedCall) f;
        // The variable, iterable and body may each be null; a null matches only a null.
        if (!equalNodes(node.getVariable(), other.getVariable())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getIterable(), other.getIterable())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getBody(), other.getBody())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(SwitchStatement node, Node2 f) {
        SwitchStatement other = (SwitchStatement) f;
        // The init and update lists are compared as separate lists, each in order. Entries that
        // differ only in order make the statements unequal.
        if (!equalLists(node.getInit(), other.getInit())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getCompare(), other.getCompare())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getUpdate(), other.getUpdate())) {
            return Boolean.FALSE;
        }
        // The body may be null on both sides and still match.
        if (!equalNodes(node.getBody(), other.getBody())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(UnaryNode node, Node2 f) {
        UnaryNode other = (UnaryNode) f;
        if (!equalNodes(node.getExpression(), other.getExpression())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Expression subtree first, then the block subtree; either may be null on both sides.
     */
    public Boolean compare(BodyNode node, Node2 f) {
        BodyNode other = (BodyNode) f;
        if (!equalNodes(node.getExpression(), other.getExpression())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getBlock(), other.getBlock())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(MethodNode2 node, Node2 f) {
        MethodNode2 other = (MethodNode2) f;
        // The try block, the catch list and the finally block must all match.
        if (!equalNodes(node.getTryBlock(), other.getTryBlock())) {
            return Boolean.FALSE;
        }
        if (!equalLists(node.getCatches(), other.getCatches())) {
            return Boolean.FALSE;
        }
        if (!equalNodes(node.getFinallyBlock(), other.getFinallyBlock())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public Boolean compare(MethodDecl node, Node2 f) {
        MethodDecl other = (MethodDecl) f;
        if (!equalNodes(node.getParameter(), other.getParameter())) {
            return Boolean.FALSE;
        }
        // The body is compared as one node, so that node's own compare overload decides how its
        // statements match.
        if (!equalNodes(node.getBody(), other.getBody())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Each visit overload below converts its Object argument back to Node2 and forwards it to the
     * compare overload for the same type. Java picks that overload at compile time from the
     * declared type of the node parameter, and the returned Boolean is the value equalNodes casts.
     */
    @Override
    public Object visit(MethodDecl node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(MethodNode2 node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(BodyNode node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(UnaryNode node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(SwitchStatement node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(IndexedCall node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(IfStatement node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(Identifier node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(AssignNode node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(TernaryExpr node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(OperandNode node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(StringLiteral node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(ListNode node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(MembersNode node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(ExpressionStatement node, Object o) {
        return compare(node, (Node2) o);
    }

    /**
     * Forwards like the others, even though the compare it reaches checks no fields.
     */
    @Override
    public Object visit(EmptyStatement node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(NameNode node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(ArrayInit node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(BinaryExpr node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(WrapperNode node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(VariableDecl node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(ReferenceNode node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(AstNameExpr node, Object o) {
        return compare(node, (Node2) o);
    }



    @Override
    public Object visit(CallExpr node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(UnaryExpr node, Object o) {
        return compare(node, (Node2) o);
    }


    @Override
    public Object visit(WrapperNode2 node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(NameExpr node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(OperationNode node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(ArchiveSource node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(CompositeNode2 node, Object o) {
        return compare(node, (Node2) o);
    }

    /**
     * Forwards to a compare that returns TRUE without reading either node.
     */
    @Override
    public Object visit(LeafNode node, Object o) {
        return compare(node, (Node2) o);
    }



    @Override
    public Object visit(StringLiteral2 node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(Literal node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(MinLongLiteral node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(MinIntegerLiteral node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(LongLiteral node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(IntegerLiteral node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(IndexExpr node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(MethodCallExpr node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(ParenExpr node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(ConditionalExpr node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(UnaryNode2 node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(BindingNode node, Object o) {
        return compare(node, (Node2) o);
    }


    @Override
    public Object visit(FieldNode node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(NodeKind node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(SourceNode2 node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(PairNode node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(BinaryNode node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(LiteralNode node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(ArrayNode node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(PrimitiveNode node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(ClassNode2 node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(LabelNode node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(FlaggedNode node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(VisitableNode3 node, Object o) {
        return compare(node, (Node2) o);
    }

    /**
     * Reaches the ItemNode compare, which finishes with the IndexedItem checks after its own types
     * have matched.
     */
    @Override
    public Object visit(ItemNode node, Object o) {
        return compare(node, (Node2) o);
    }

    /**
     * Reaches the OwnedEntry compare, which checks the type subtree and then the shared
     * IndexedItem fields.
     */
    @Override
    public Object visit(OwnedEntry node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(Reference node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(ProjectItem node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(AttributeNode node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(CastExpr node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(OperatorNode node, Object o) {
        return compare(node, (Node2) o);
    }


    @Override
    public Object visit(Instruction node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(ImportFilter node, Object o) {
        return compare(node, (Node2) o);
    }

    /**
     * Forwards to a compare that accepts any second node without reading it.
     */
    @Override
    public Object visit(ValueNode node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(EntriesDeclaration node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(ListBlock node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(VisitableNode node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(VisitableNode2 node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(NamedGroup node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(ImportEntry node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(ItemGroup node, Object o) {
        return compare(node, (Node2) o);
    }

    @Override
    public Object visit(CompositeNode node, Object o) {
        return compare(node, (Node2) o);
    }

    /**
     * If visit is called directly with an argument that is not a node, the cast to Node2 fails
     * with ClassCastException. Through equalNodes, the argument is always the second node.
     */
    @Override
    public Object visit(ListNode2 node, Object o) {
        return compare(node, (Node2) o);
    }
}
