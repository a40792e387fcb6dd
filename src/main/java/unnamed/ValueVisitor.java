package unnamed;

/**
 * Visitor over the Java syntax tree that returns a value; each node's evaluate calls the visit
 * method for its own class.
 */
public interface ValueVisitor {
    Object visit(ArchiveSource node, Object arg);

    Object visit(ArrayInit node, Object arg);

    Object visit(ArrayNode node, Object arg);

    Object visit(AssignNode node, Object arg);

    Object visit(AstNameExpr node, Object arg);

    Object visit(AttributeNode node, Object arg);

    Object visit(BinaryExpr node, Object arg);

    Object visit(BinaryNode node, Object arg);

    Object visit(BindingNode node, Object arg);

    Object visit(BodyNode node, Object arg);

    Object visit(CallExpr node, Object arg);

    Object visit(CastExpr node, Object arg);

    Object visit(ClassNode2 node, Object arg);

    Object visit(CompositeNode node, Object arg);

    Object visit(CompositeNode2 node, Object arg);

    Object visit(ConditionalExpr node, Object arg);

    Object visit(EmptyStatement node, Object arg);

    Object visit(EntriesDeclaration node, Object arg);

    Object visit(ExpressionStatement node, Object arg);

    Object visit(FieldNode node, Object arg);

    Object visit(FlaggedNode node, Object arg);

    Object visit(Identifier node, Object arg);

    Object visit(IfStatement node, Object arg);

    Object visit(ImportEntry node, Object arg);

    Object visit(ImportFilter node, Object arg);

    Object visit(IndexExpr node, Object arg);

    Object visit(IndexedCall node, Object arg);

    Object visit(Instruction node, Object arg);

    Object visit(IntegerLiteral node, Object arg);

    Object visit(ItemGroup node, Object arg);

    Object visit(ItemNode node, Object arg);

    Object visit(LabelNode node, Object arg);

    Object visit(LeafNode node, Object arg);

    Object visit(ListBlock node, Object arg);

    Object visit(ListNode node, Object arg);

    Object visit(ListNode2 node, Object arg);

    Object visit(Literal node, Object arg);

    Object visit(LiteralNode node, Object arg);

    Object visit(LongLiteral node, Object arg);

    Object visit(MembersNode node, Object arg);

    Object visit(MethodCallExpr node, Object arg);

    Object visit(MethodDecl node, Object arg);

    Object visit(MethodNode2 node, Object arg);

    Object visit(MinIntegerLiteral node, Object arg);

    Object visit(MinLongLiteral node, Object arg);

    Object visit(NameExpr node, Object arg);

    Object visit(NameNode node, Object arg);

    Object visit(NamedGroup node, Object arg);

    Object visit(NodeKind node, Object arg);

    Object visit(OperandNode node, Object arg);

    Object visit(OperationNode node, Object arg);

    Object visit(OperatorNode node, Object arg);

    Object visit(OwnedEntry node, Object arg);

    Object visit(PairNode node, Object arg);

    Object visit(ParenExpr node, Object arg);

    Object visit(PrimitiveNode node, Object arg);

    Object visit(ProjectItem node, Object arg);

    Object visit(Reference node, Object arg);

    Object visit(ReferenceNode node, Object arg);

    Object visit(SourceNode2 node, Object arg);

    Object visit(StringLiteral node, Object arg);

    Object visit(StringLiteral2 node, Object arg);

    Object visit(SwitchStatement node, Object arg);

    Object visit(TernaryExpr node, Object arg);

    Object visit(UnaryExpr node, Object arg);

    Object visit(UnaryNode node, Object arg);

    Object visit(UnaryNode2 node, Object arg);

    Object visit(ValueNode node, Object arg);

    Object visit(VariableDecl node, Object arg);

    Object visit(VisitableNode node, Object arg);

    Object visit(VisitableNode2 node, Object arg);

    Object visit(VisitableNode3 node, Object arg);

    Object visit(WrapperNode node, Object arg);

    Object visit(WrapperNode2 node, Object arg);
}
