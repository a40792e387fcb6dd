package unnamed;

/**
 * Walks every child of each node before returning, always visiting the node's comment first. A
 * subclass overrides one visit method to act on that node kind; unless it calls super, that node's
 * children are not walked. Children behind a null check are optional. The unchecked ones are
 * dereferenced directly, so a null there throws NullPointerException.
 */
public abstract class DepthFirstVisitor implements VoidVisitor {

    @Override
    public void visit(Instruction node, final Object arg) {
        // The comment comes first in every method, so subclasses see it before any child. The
        // private helper at the end skips a null comment.
        visit(node.getComment(), arg);
        if (node.getFirst() != null) node.getFirst().accept(this, arg);
        if (node.getList1() != null) for (final ModelBase node2 : node.getList1()) node2.accept(this, arg);
        if (node.getList2() != null) for (final ExpressionNode node2 : node.getList2()) node2.accept(this, arg);
    }
    
    @Override
    public void visit(TryBlock node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getFirst() != null) node.getFirst().accept(this, arg);
        if (node.getList1() != null) for (final ModelBase node2 : node.getList1()) node2.accept(this, arg);
        // Second is required and visited between the list and the optional third, giving the order
        // first, list, second, third.
        node.getSecond().accept(this, arg);
        if (node.getThird() != null) node.getThird().accept(this, arg);
    }
    
    @Override
    public void visit(PairNode node, final Object arg) {
        visit(node.getComment(), arg);
        // Second is visited before first; swapping them changes the order subclasses observe.
        node.getSecond().accept(this, arg);
        node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(SourceNode2 node, final Object arg) {
        visit(node.getComment(), arg);
        node.getThird().accept(this, arg);
        // The list and fourth are alternatives: when the list is present, fourth is never visited,
        // even if set.
        if (node.getFirst() != null) {
            for (final Expression node2 : node.getFirst()) node2.accept(this, arg);
        }
        else {
            node.getFourth().accept(this, arg);
        }
    }
    
    @Override
    public void visit(NodeKind node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getFirst() != null) {
            for (final Expression node2 : node.getFirst()) node2.accept(this, arg);
        }
    }
    
    @Override
    public void visit(BinaryExpr node, final Object arg) {
        visit(node.getComment(), arg);
        node.getFirst().accept(this, arg);
        if (node.getSecond() != null) node.getSecond().accept(this, arg);
    }
    
    @Override
    public void visit(FieldNode node, final Object arg) {
        visit(node.getComment(), arg);
        // Fourth is visited before second, and no other children of this node are walked.
        node.getFourth().accept(this, arg);
        node.getSecond().accept(this, arg);
    }
    
    @Override
    public void visit(BinaryPair node, final Object arg) {
        visit(node.getComment(), arg);
        node.getFirst().accept(this, arg);
        node.getSecond().accept(this, arg);
    }
    
    /**
     * Leaf kinds like this one visit only their comment.
     */
    @Override
    public void visit(VisitableNode node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    @Override
    public void visit(ArrayInit node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getFirst() != null) {
            for (final AstNode node2 : node.getFirst()) node2.accept(this, arg);
        }
    }
    
    @Override
    public void visit(ConstNode node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    @Override
    public void visit(StringLiteral node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    @Override
    public void visit(LoopNode node, final Object arg) {
        visit(node.getComment(), arg);
        // Second before first, as in PairNode.
        node.getSecond().accept(this, arg);
        node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(MethodDecl node, final Object arg) {
        visit(node.getComment(), arg);
        // Second before first here too.
        node.getSecond().accept(this, arg);
        node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(PrimitiveTypeNode node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    @Override
    public void visit(AnnotationNode node, final Object arg) {
        visit(node.getComment(), arg);
        node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(ListBlock node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getFirst() != null) node.getFirst().accept(this, arg);
        if (node.getList1() != null) for (final ModelBase node2 : node.getList1()) node2.accept(this, arg);
        if (node.getList2() != null) for (final NamedGroup node2 : node.getList2()) node2.accept(this, arg);
        if (node.getList3() != null) for (final ClassNode2 node2 : node.getList3()) node2.accept(this, arg);
        if (node.getList4() != null) for (final ClassNode2 node2 : node.getList4()) node2.accept(this, arg);
        if (node.getList5() != null) for (final ExpressionNode node2 : node.getList5()) node2.accept(this, arg);
    }

    @Override
    public void visit(ClassNode2 node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getSecond() != null) node.getSecond().accept(this, arg);
        if (node.getThird() != null) for (final ExprNode node2 : node.getThird()) node2.accept(this, arg);
    }
    
    @Override
    public void visit(CompilationUnit node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getSecond() != null) node.getSecond().accept(this, arg);
        if (node.getList1() != null) for (final ImportEntry node2 : node.getList1()) node2.accept(this, arg);
        if (node.getList2() != null) for (final TypeDecl node2 : node.getList2()) node2.accept(this, arg);
    }
    
    @Override
    public void visit(TripleNode node, final Object arg) {
        visit(node.getComment(), arg);
        // The order is first, third, second.
        node.getFirst().accept(this, arg);
        node.getThird().accept(this, arg);
        node.getSecond().accept(this, arg);
    }
    
    @Override
    public void visit(ProjectItem node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getFirst() != null) node.getFirst().accept(this, arg);
        if (node.getList1() != null) for (final ModelBase node2 : node.getList1()) node2.accept(this, arg);
        if (node.getList2() != null) for (final NamedGroup node2 : node.getList2()) node2.accept(this, arg);
        if (node.getList3() != null) for (final OwnedEntry node2 : node.getList3()) node2.accept(this, arg);
        if (node.getList4() != null) for (final ArchiveSource node2 : node.getList4()) node2.accept(this, arg);
        // Fifth is required and comes last; each of the four lists before it may be null.
        node.getFifth().accept(this, arg);
    }
    
    @Override
    public void visit(Identifier node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    @Override
    public void visit(IfStatement node, final Object arg) {
        visit(node.getComment(), arg);
        node.getFirst().accept(this, arg);
        node.getSecond().accept(this, arg);
    }
    
    @Override
    public void visit(StringLiteral2 node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    @Override
    public void visit(VisitableNode3 node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getFirst() != null) node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(EmptyStatement node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    @Override
    public void visit(ValueNode node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getFirst() != null) node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(ParenExpr node, final Object arg) {
        visit(node.getComment(), arg);
        node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(ImportFilter node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getFirst() != null) node.getFirst().accept(this, arg);
        if (node.getList1() != null) for (final ModelBase node2 : node.getList1()) node2.accept(this, arg);
        if (node.getList2() != null) for (final Expression node2 : node.getList2()) node2.accept(this, arg);
        if (node.getList3() != null) for (final ExpressionNode node2 : node.getList3()) node2.accept(this, arg);
    }
    
    @Override
    public void visit(ImportGroup node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getFirst() != null) node.getFirst().accept(this, arg);
        if (node.getList1() != null) for (final ModelBase node2 : node.getList1()) node2.accept(this, arg);
        // List3 is walked before list2, so the class nodes come ahead of the import filters.
        if (node.getList3() != null) for (final ClassNode2 node2 : node.getList3()) node2.accept(this, arg);
        if (node.getList2() != null) for (final ImportFilter node2 : node.getList2()) node2.accept(this, arg);
        if (node.getList4() != null) for (final ExpressionNode node2 : node.getList4()) node2.accept(this, arg);
    }
    
    @Override
    public void visit(VariableDecl node, final Object arg) {
        visit(node.getComment(), arg);
        // When the varargs flag is set, first is skipped even if present. Both lists are still
        // walked, list2 before list1.
        if (!node.isVarargs() &&
            node.getFirst() != null)
        {
            node.getFirst().accept(this, arg);
        }
        if (node.getList2() != null) {
            for (final ExprNode node2 : node.getList2()) node2.accept(this, arg);
        }
        if (node.getList1() != null) {
            for (final Expression node2 : node.getList1()) node2.accept(this, arg);
        }
    }
    
    @Override
    public void visit(ExpressionStatement node, final Object arg) {
        visit(node.getComment(), arg);
        node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(MethodCallExpr node, final Object arg) {
        visit(node.getComment(), arg);
        node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(OperatorNode node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getFirst() != null) node.getFirst().accept(this, arg);
        if (node.getList1() != null) for (final ModelBase node2 : node.getList1()) node2.accept(this, arg);
        node.getThird().accept(this, arg);
        // List2 has no null check: a null list throws, while an empty one visits nothing.
        for (final CastExpr node3 : node.getList2()) node3.accept(this, arg);
    }
    
    @Override
    public void visit(IndexedCall node, final Object arg) {
        visit(node.getComment(), arg);
        // Reverse order: third, second, first.
        node.getThird().accept(this, arg);
        node.getSecond().accept(this, arg);
        node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(SwitchStatement node, final Object arg) {
        visit(node.getComment(), arg);
        // First is required and visited last, after the optional third, second and list2.
        if (node.getThird() != null) {
            for (final Expression node2 : node.getThird()) node2.accept(this, arg);
        }
        if (node.getSecond() != null) {
            node.getSecond().accept(this, arg);
        }
        if (node.getList2() != null) {
            for (final Expression node2 : node.getList2()) node2.accept(this, arg);
        }
        node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(TernaryExpr node, final Object arg) {
        visit(node.getComment(), arg);
        node.getFirst().accept(this, arg);
        // getList2 yields a single node here, not a collection; it is visited between first and
        // the optional second.
        node.getList2().accept(this, arg);
        if (node.getSecond() != null) node.getSecond().accept(this, arg);
    }
    
    @Override
    public void visit(ImportEntry node, final Object arg) {
        visit(node.getComment(), arg);
        node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(FlaggedNode node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getFirst() != null) node.getFirst().accept(this, arg);
        node.getThird().accept(this, arg);
    }
    
    @Override
    public void visit(IndexExpr node, final Object arg) {
        visit(node.getComment(), arg);
        node.getFirst().accept(this, arg);
        node.getSecond().accept(this, arg);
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
    
    @Override
    public void visit(NameNode node, final Object arg) {
        visit(node.getComment(), arg);
        node.getSecond().accept(this, arg);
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
    
    @Override
    public void visit(NameExpr node, final Object arg) {
        visit(node.getComment(), arg);
        node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(ValueEntry node, final Object arg) {
        visit(node.getComment(), arg);
        node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(CallWithArgs node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getFirst() != null) node.getFirst().accept(this, arg);
        if (node.getList2() != null) for (final ExprNode node2 : node.getList2()) node2.accept(this, arg);
        if (node.getList1() != null) for (final Expression node2 : node.getList1()) node2.accept(this, arg);
    }
    
    @Override
    public void visit(Reference node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getFirst() != null) node.getFirst().accept(this, arg);
        if (node.getList1() != null) for (final ModelBase node2 : node.getList1()) node2.accept(this, arg);
        if (node.getList2() != null) for (final NamedGroup node2 : node.getList2()) node2.accept(this, arg);
        // Fourth is required and sits between the NamedGroup list and the OwnedEntry list; sixth
        // is optional and comes last.
        node.getFourth().accept(this, arg);
        if (node.getList3() != null) for (final OwnedEntry node2 : node.getList3()) node2.accept(this, arg);
        if (node.getList4() != null) for (final ArchiveSource node2 : node.getList4()) node2.accept(this, arg);
        if (node.getSixth() != null) node.getSixth().accept(this, arg);
    }
    
    @Override
    public void visit(ArchiveSource node, final Object arg) {
        visit(node.getComment(), arg);    
    }
    
    @Override
    public void visit(ValueEntryNode node, final Object arg) {
        visit(node.getComment(), arg);
        node.getFirst().accept(this, arg);
        if (node.getList1() != null) for (final ValueEntry node2 : node.getList1()) node2.accept(this, arg);
    }
    
    @Override
    public void visit(LeafNode node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    @Override
    public void visit(AssignArgs node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getFirst() != null) node.getFirst().accept(this, arg);
        if (node.getList2() != null) for (final ExprNode node2 : node.getList2()) node2.accept(this, arg);
        // Second is required and is visited after list2 but before list1 and list3.
        node.getSecond().accept(this, arg);
        if (node.getList1() != null) for (final Expression node2 : node.getList1()) node2.accept(this, arg);
        if (node.getList3() != null) for (final ExpressionNode node2 : node.getList3()) node2.accept(this, arg);
    }
    
    @Override
    public void visit(ItemGroup node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getList1() != null) for (final ModelBase node2 : node.getList1()) node2.accept(this, arg);
        // First comes after the list here, unlike most nodes.
        node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(OwnedEntry node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getList1() != null) for (final ModelBase node2 : node.getList1()) node2.accept(this, arg);
        // Third before second, and both are required.
        node.getThird().accept(this, arg);
        node.getSecond().accept(this, arg);    
    }
    
    @Override
    public void visit(ItemNode node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getList1() != null) for (final ModelBase node2 : node.getList1()) node2.accept(this, arg);
        // Unlike list1, list2 has no null check; first is visited last.
        for (final ExprNode node2 : node.getList2()) node2.accept(this, arg);
        node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(PrimitiveNode node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    @Override
    public void visit(AstNameExpr node, final Object arg) {
        visit(node.getComment(), arg);
        node.getSecond().accept(this, arg);
    }
    
    @Override
    public void visit(ArrayNode node, final Object arg) {
        visit(node.getComment(), arg);
        node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(OperandNode node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getFirst() != null) node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(AssignExpr node, final Object arg) {
        visit(node.getComment(), arg);
        node.getFirst().accept(this, arg);
        node.getSecond().accept(this, arg);
    }
    
    @Override
    public void visit(Literal node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    @Override
    public void visit(ReturnStmt node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getFirst() != null) node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(ListNode node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getFirst() != null) node.getFirst().accept(this, arg);
        if (node.getList1() != null) for (final AstNode node2 : node.getList1()) node2.accept(this, arg);
    }
    
    @Override
    public void visit(MembersNode node, final Object arg) {
        visit(node.getComment(), arg);
        // Second is required and visited before the optional ListNode list.
        node.getSecond().accept(this, arg);
        if (node.getFirst() != null) {
            for (final ListNode node2 : node.getFirst()) node2.accept(this, arg);
        }
    }
    
    @Override
    public void visit(BodyNode node, final Object arg) {
        visit(node.getComment(), arg);
        node.getSecond().accept(this, arg);
        node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(UnaryNode node, final Object arg) {
        visit(node.getComment(), arg);
        node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(ThrowStmt node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getFirst() != null) node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(MethodNode2 node, final Object arg) {
        visit(node.getComment(), arg);
        // The order is second, then the MethodDecl list, then the optional third.
        node.getSecond().accept(this, arg);
        if (node.getFirst() != null) {
            for (final MethodDecl node2 : node.getFirst()) node2.accept(this, arg);
        }
        if (node.getThird() != null) node.getThird().accept(this, arg);
    }
    
    @Override
    public void visit(WrapperNode node, final Object arg) {
        visit(node.getComment(), arg);
        node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(NamedGroup node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getList1() != null) for (final ClassNode2 node2 : node.getList1()) node2.accept(this, arg);
    }
    
    @Override
    public void visit(AssignNode node, final Object arg) {
        visit(node.getComment(), arg);
        node.getSecond().accept(this, arg);
        node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(UnaryExpr node, final Object arg) {
        visit(node.getComment(), arg);
        node.getFirst().accept(this, arg);
    }
    
    @Override
    public void visit(CallExpr node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getFirst() != null) {
            for (final ModelBase node2 : node.getFirst()) node2.accept(this, arg);
        }
        node.getSecond().accept(this, arg);
        // Unlike first, list1 has no null check.
        for (final CastExpr node2 : node.getList1()) node2.accept(this, arg);
    }
    
    @Override
    public void visit(CastExpr node, final Object arg) {
        visit(node.getComment(), arg);
        node.getFirst().accept(this, arg);
        if (node.getSecond() != null) node.getSecond().accept(this, arg);
    }
    
    @Override
    public void visit(AttributeNode node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    @Override
    public void visit(LiteralNode node, final Object arg) {
        visit(node.getComment(), arg);
    }
    
    @Override
    public void visit(BinaryNode node, final Object arg) {
        visit(node.getComment(), arg);
        if (node.getFirst() != null) node.getFirst().accept(this, arg);
        if (node.getSecond() != null) node.getSecond().accept(this, arg);
    }
    
    /**
     * Null-safe entry for comments, which may be absent on any node. It dispatches through accept,
     * so the comment's own visit method runs.
     */
    private void visit(final Node n, final Object arg) {
        if (n == null) return;
        n.accept(this, arg);
    }
}
