package unnamed;

/**
 * Visitor over the Java syntax tree without a result; each node's accept calls the visit method
 * for its own class.
 */
public interface VoidVisitor {
    void visit(ArchiveSource node, Object arg);

    void visit(ArrayInit node, Object arg);

    void visit(ArrayNode node, Object arg);

    void visit(AssignNode node, Object arg);

    void visit(AstNameExpr node, Object arg);

    void visit(AttributeNode node, Object arg);

    void visit(BinaryExpr node, Object arg);

    void visit(BinaryNode node, Object arg);

    void visit(BindingNode node, Object arg);

    void visit(BodyNode node, Object arg);

    void visit(CallExpr node, Object arg);

    void visit(CastExpr node, Object arg);

    void visit(ClassNode2 node, Object arg);

    void visit(CompositeNode node, Object arg);

    void visit(CompositeNode2 node, Object arg);

    void visit(ConditionalExpr node, Object arg);

    void visit(EmptyStatement node, Object arg);

    void visit(EntriesDeclaration node, Object arg);

    void visit(ExpressionStatement node, Object arg);

    void visit(FieldNode node, Object arg);

    void visit(FlaggedNode node, Object arg);

    void visit(Identifier node, Object arg);

    void visit(IfStatement node, Object arg);

    void visit(ImportEntry node, Object arg);

    void visit(ImportFilter node, Object arg);

    void visit(IndexExpr node, Object arg);

    void visit(IndexedCall node, Object arg);

    void visit(Instruction node, Object arg);

    void visit(IntegerLiteral node, Object arg);

    void visit(ItemGroup node, Object arg);

    void visit(ItemNode node, Object arg);

    void visit(LabelNode node, Object arg);

    void visit(LeafNode node, Object arg);

    void visit(ListBlock node, Object arg);

    void visit(ListNode node, Object arg);

    void visit(ListNode2 node, Object arg);

    void visit(Literal node, Object arg);

    void visit(LiteralNode node, Object arg);

    void visit(LongLiteral node, Object arg);

    void visit(MembersNode node, Object arg);

    void visit(MethodCallExpr node, Object arg);

    void visit(MethodDecl node, Object arg);

    void visit(MethodNode2 node, Object arg);

    void visit(MinIntegerLiteral node, Object arg);

    void visit(MinLongLiteral node, Object arg);

    void visit(NameExpr node, Object arg);

    void visit(NameNode node, Object arg);

    void visit(NamedGroup node, Object arg);

    void visit(NodeKind node, Object arg);

    void visit(OperandNode node, Object arg);

    void visit(OperationNode node, Object arg);

    void visit(OperatorNode node, Object arg);

    void visit(OwnedEntry node, Object arg);

    void visit(PairNode node, Object arg);

    void visit(ParenExpr node, Object arg);

    void visit(PrimitiveNode node, Object arg);

    void visit(ProjectItem node, Object arg);

    void visit(Reference node, Object arg);

    void visit(ReferenceNode node, Object arg);

    void visit(SourceNode2 node, Object arg);

    void visit(StringLiteral node, Object arg);

    void visit(StringLiteral2 node, Object arg);

    void visit(SwitchStatement node, Object arg);

    void visit(TernaryExpr node, Object arg);

    void visit(UnaryExpr node, Object arg);

    void visit(UnaryNode node, Object arg);

    void visit(UnaryNode2 node, Object arg);

    void visit(ValueNode node, Object arg);

    void visit(VariableDecl node, Object arg);

    void visit(VisitableNode node, Object arg);

    void visit(VisitableNode2 node, Object arg);

    void visit(VisitableNode3 node, Object arg);

    void visit(WrapperNode node, Object arg);

    void visit(WrapperNode2 node, Object arg);
}
