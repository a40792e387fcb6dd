package unnamed;

import com.github.javaparser.ParseResult;
import com.github.javaparser.ParserConfiguration;
import com.github.javaparser.Problem;
import com.github.javaparser.TokenRange;
import com.github.javaparser.ast.Modifier;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.BodyDeclaration;
import com.github.javaparser.ast.body.CallableDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.comments.BlockComment;
import com.github.javaparser.ast.comments.Comment;
import com.github.javaparser.ast.comments.JavadocComment;
import com.github.javaparser.ast.expr.AnnotationExpr;
import com.github.javaparser.ast.expr.MemberValuePair;
import com.github.javaparser.ast.expr.Name;
import com.github.javaparser.ast.expr.NormalAnnotationExpr;
import com.github.javaparser.ast.expr.SingleMemberAnnotationExpr;
import com.github.javaparser.ast.nodeTypes.NodeWithVariables;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.stmt.Statement;
import com.github.javaparser.ast.stmt.SwitchEntry;
import com.github.javaparser.ast.type.ArrayType;
import com.github.javaparser.ast.type.ClassOrInterfaceType;
import com.github.javaparser.ast.type.PrimitiveType;
import com.github.javaparser.ast.type.ReferenceType;
import com.github.javaparser.ast.type.Type;
import com.github.javaparser.ast.type.TypeParameter;
import com.github.javaparser.ast.type.VoidType;
import com.github.javaparser.ast.type.WildcardType;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Java parser facade: parses a source with javaparser-core and builds this program's syntax tree
 * from it (compilation unit, package, imports, types, members, parameters, types, annotations,
 * statements and expressions). Modifier bits are the ones BitFlags tests (isPublic 0x400,
 * isProtected 4, isPrivate 0x10, isStatic 0x40, isFinal 0x100).
 */
public final class CodeParser {

    static final int PUBLIC = 0x400, PROTECTED = 4, PRIVATE = 0x10, STATIC = 0x40, FINAL = 0x100,
            ABSTRACT = 2, SYNCHRONIZED = 1, NATIVE = 8, TRANSIENT = 0x800, VOLATILE = 0x20,
            STRICTFP = 0x80;

    private static final int[] BITS = {PUBLIC, PROTECTED, PRIVATE, ABSTRACT, STATIC, FINAL,
            TRANSIENT, VOLATILE, SYNCHRONIZED, NATIVE, STRICTFP};

    private static final String[] WORDS = {"public", "protected", "private", "abstract", "static",
            "final", "transient", "volatile", "synchronized", "native", "strictfp"};

    private CodeParser() {
    }

    public static CompositeNode parse(Reader r) throws ParseException2 {
        return unit(parseUnit(r));
    }

    /** Parses a source with javaparser-core; its first problem becomes a ParseException2. */
    static com.github.javaparser.ast.CompilationUnit parseUnit(Reader r) throws ParseException2 {
        ParserConfiguration config = new ParserConfiguration()
                .setLanguageLevel(ParserConfiguration.LanguageLevel.JAVA_17);
        ParseResult<com.github.javaparser.ast.CompilationUnit> result =
                new com.github.javaparser.JavaParser(config).parse(r);
        if (!result.isSuccessful() || !result.getResult().isPresent()) {
            Problem p = result.getProblems().get(0);
            int line = 0, column = 0;
            if (p.getLocation().isPresent()) {
                TokenRange tr = p.getLocation().get();
                if (tr.getBegin().getRange().isPresent()) {
                    line = tr.getBegin().getRange().get().begin.line;
                    column = tr.getBegin().getRange().get().begin.column;
                }
            }
            String message = p.getMessage();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("at line (\\d+), column (\\d+)\\.?").matcher(message);
            if (line == 0 && m.find()) {
                line = Integer.parseInt(m.group(1));
                column = Integer.parseInt(m.group(2));
                message = message.substring(0, m.start()).trim() + " " + message.substring(m.end()).trim();
            }
            // the location is the last token read; the message names the token found after it
            if (p.getCause().orElse(null) instanceof com.github.javaparser.ParseException e
                    && e.currentToken != null && e.currentToken.next != null) {
                line = e.currentToken.next.beginLine;
                column = e.currentToken.next.beginColumn;
            }
            // the first line, without the long list of expected tokens
            int cut = message.indexOf('\n');
            if (cut > 0) message = message.substring(0, cut);
            cut = message.indexOf(", expected one of");
            if (cut > 0) message = message.substring(0, cut);
            throw new ParseException2(message, line, column);
        }
        return result.getResult().get();
    }

    /**
     * Same as parse, for callers that only try the text (pasted source, background checks).
     */
    public static CompositeNode parseQuietly(Reader r) throws ParseException2 {
        return parse(r);
    }

    /** Source words of the modifier bits, each followed by a space. */
    public static String modifierText(int m) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < BITS.length; i++) {
            if ((m & BITS[i]) != 0) sb.append(WORDS[i]).append(' ');
        }
        return sb.toString();
    }

    static int modifiers(NodeList<Modifier> mods) {
        int m = 0;
        for (Modifier mod : mods) {
            String word = mod.getKeyword().asString();
            for (int i = 0; i < WORDS.length; i++) {
                if (WORDS[i].equals(word)) m |= BITS[i];
            }
        }
        return m;
    }

    // positions: begin line, begin column, end line, end column (1-based, as the outline reads them)

    private static int[] pos(com.github.javaparser.ast.Node n) {
        if (!n.getRange().isPresent()) return new int[4];
        com.github.javaparser.Range r = n.getRange().get();
        return new int[]{r.begin.line, r.begin.column, r.end.line, r.end.column};
    }

    private static CompositeNode unit(com.github.javaparser.ast.CompilationUnit cu) {
        int[] p = pos(cu);
        ItemGroup pkg = null;
        if (cu.getPackageDeclaration().isPresent()) {
            com.github.javaparser.ast.PackageDeclaration pd = cu.getPackageDeclaration().get();
            int[] q = pos(pd);
            pkg = new ItemGroup(q[0], q[1], q[2], q[3], annotations(pd.getAnnotations()), name(pd.getName()));
        }
        List imports = null;
        if (cu.getImports().isNonEmpty()) {
            imports = new ArrayList();
            for (com.github.javaparser.ast.ImportDeclaration id : cu.getImports()) {
                int[] q = pos(id);
                imports.add(new ImportEntry(q[0], q[1], q[2], q[3], name(id.getName()), id.isStatic(), id.isAsterisk()));
            }
        }
        List types = null;
        if (cu.getTypes().isNonEmpty()) {
            types = new ArrayList();
            for (TypeDeclaration<?> td : cu.getTypes()) types.add(member(td));
        }
        List comments = null;
        if (!cu.getOrphanComments().isEmpty()) {
            comments = new ArrayList();
            for (Comment c : cu.getOrphanComments()) comments.add(comment(c));
        }
        return new CompositeNode(p[0], p[1], p[2], p[3], pkg, imports, types, comments);
    }

    private static Node comment(Comment c) {
        int[] q = pos(c);
        if (c instanceof JavadocComment) return new LabelNode(q[0], q[1], q[2], q[3], c.getContent());
        if (c instanceof BlockComment) return new VisitableNode2(q[0], q[1], q[2], q[3], c.getContent());
        return new VisitableNode(q[0], q[1], q[2], q[3], c.getContent());
    }

    private static LabelNode javaDoc(com.github.javaparser.ast.Node n) {
        if (n.getComment().isPresent() && n.getComment().get() instanceof JavadocComment) {
            return (LabelNode) comment(n.getComment().get());
        }
        return null;
    }

    private static ArchiveSource name(Name n) {
        int[] q = pos(n);
        if (n.getQualifier().isPresent()) {
            return new AstNameExpr(q[0], q[1], q[2], q[3], name(n.getQualifier().get()), n.getIdentifier());
        }
        return new ArchiveSource(q[0], q[1], q[2], q[3], n.getIdentifier());
    }

    private static ArchiveSource text(com.github.javaparser.ast.Node n) {
        int[] q = pos(n);
        return new ArchiveSource(q[0], q[1], q[2], q[3], n.toString());
    }

    private static List annotations(NodeList<AnnotationExpr> list) {
        if (list.isEmpty()) return null;
        List l = new ArrayList();
        for (AnnotationExpr a : list) {
            int[] q = pos(a);
            if (a instanceof SingleMemberAnnotationExpr) {
                l.add(new BindingNode(q[0], q[1], q[2], q[3], name(a.getName()), text(((SingleMemberAnnotationExpr) a).getMemberValue())));
            } else if (a instanceof NormalAnnotationExpr) {
                List pairs = new ArrayList();
                for (MemberValuePair mvp : ((NormalAnnotationExpr) a).getPairs()) {
                    int[] r = pos(mvp);
                    pairs.add(new ReferenceNode(r[0], r[1], r[2], r[3], mvp.getNameAsString(), text(mvp.getValue())));
                }
                l.add(new ListNode2(q[0], q[1], q[2], q[3], name(a.getName()), pairs));
            } else {
                l.add(new NameExpr(q[0], q[1], q[2], q[3], name(a.getName())));
            }
        }
        return l;
    }

    private static List types(NodeList<? extends Type> list) {
        if (list == null || list.isEmpty()) return null;
        List l = new ArrayList();
        for (Type t : list) l.add(type(t));
        return l;
    }

    private static ExprNode type(Type t) {
        int[] q = pos(t);
        if (t instanceof PrimitiveType) {
            String s = ((PrimitiveType) t).getType().asString();
            return new PrimitiveNode(q[0], q[1], q[2], q[3], PrimitiveKind.valueOf(Character.toUpperCase(s.charAt(0)) + s.substring(1)));
        }
        if (t instanceof VoidType) return new LiteralNode(q[0], q[1], q[2], q[3]);
        if (t instanceof ArrayType) {
            ArrayType at = (ArrayType) t;
            return new ArrayNode(q[0], q[1], q[2], q[3], type(at.getElementType()), at.getArrayLevel());
        }
        if (t instanceof ClassOrInterfaceType) {
            ClassOrInterfaceType ct = (ClassOrInterfaceType) t;
            ClassNode2 scope = ct.getScope().isPresent() ? (ClassNode2) type(ct.getScope().get()) : null;
            List args = ct.getTypeArguments().isPresent() ? types(ct.getTypeArguments().get()) : null;
            if (ct.getTypeArguments().isPresent() && args == null) args = new ArrayList();
            return new ClassNode2(q[0], q[1], q[2], q[3], scope, ct.getNameAsString(), args);
        }
        if (t instanceof WildcardType) {
            WildcardType wt = (WildcardType) t;
            return new BinaryNode(q[0], q[1], q[2], q[3],
                    wt.getExtendedType().isPresent() ? reference(wt.getExtendedType().get()) : null,
                    wt.getSuperType().isPresent() ? reference(wt.getSuperType().get()) : null);
        }
        // var, union and intersection types keep their source text as the name
        return new ClassNode2(q[0], q[1], q[2], q[3], null, t.asString(), null);
    }

    private static ArrayNode reference(ReferenceType t) {
        if (t instanceof ArrayType) return (ArrayNode) type(t);
        int[] q = pos(t);
        return new ArrayNode(q[0], q[1], q[2], q[3], type(t), 0);
    }

    private static List typeParameters(NodeList<TypeParameter> list) {
        if (list.isEmpty()) return null;
        List l = new ArrayList();
        for (TypeParameter tp : list) {
            int[] q = pos(tp);
            l.add(new NamedGroup(q[0], q[1], q[2], q[3], tp.getNameAsString(), types(tp.getTypeBound())));
        }
        return l;
    }

    private static List parameters(CallableDeclaration<?> cd) {
        List l = new ArrayList();
        for (com.github.javaparser.ast.body.Parameter p : cd.getParameters()) {
            int[] q = pos(p);
            int[] r = pos(p.getName());
            AttributeNode id = new AttributeNode(r[0], r[1], r[2], r[3], p.getNameAsString(), 0);
            l.add(new OwnedEntry(q[0], q[1], q[2], q[3], modifiers(p.getModifiers()), annotations(p.getAnnotations()),
                    type(p.getType()), p.isVarArgs(), id));
        }
        return l;
    }

    private static ArrayInit block(BlockStmt body) {
        int[] q = pos(body);
        return new ArrayInit(q[0], q[1], q[2], q[3], statements(body.getStatements()));
    }

    private static List statements(NodeList<Statement> list) {
        List l = new ArrayList();
        for (Statement s : list) l.add(statement(s));
        return l;
    }

    private static List expressions(NodeList<? extends com.github.javaparser.ast.expr.Expression> list) {
        List l = new ArrayList();
        for (com.github.javaparser.ast.expr.Expression e : list) l.add(expression(e));
        return l;
    }

    /** The declarators of a field or local variable; a declarator's own [] beyond the common type are its dims. */
    private static List declarators(NodeWithVariables<?> d) {
        List l = new ArrayList();
        for (com.github.javaparser.ast.body.VariableDeclarator vd : d.getVariables()) {
            int[] r = pos(vd);
            int[] s = pos(vd.getName());
            int dims = vd.getType().getArrayLevel() - d.getMaximumCommonType().get().getArrayLevel();
            AttributeNode id = new AttributeNode(s[0], s[1], s[2], s[3], vd.getNameAsString(), dims);
            l.add(new CastExpr(r[0], r[1], r[2], r[3], id, expression(vd.getInitializer().orElse(null))));
        }
        return l;
    }

    /** A statement as this program's statement node; a kind it has none for keeps its source text. */
    private static AstNode statement(Statement s) {
        int[] q = pos(s);
        if (s.isBlockStmt()) return block(s.asBlockStmt());
        if (s.isEmptyStmt()) return new EmptyStatement(q[0], q[1], q[2], q[3]);
        if (s.isExpressionStmt()) return new ExpressionStatement(q[0], q[1], q[2], q[3], expression(s.asExpressionStmt().getExpression()));
        if (s.isSynchronizedStmt()) return new BodyNode(q[0], q[1], q[2], q[3], expression(s.asSynchronizedStmt().getExpression()), block(s.asSynchronizedStmt().getBody()));
        if (s.isDoStmt()) return new IfStatement(q[0], q[1], q[2], q[3], statement(s.asDoStmt().getBody()), expression(s.asDoStmt().getCondition()));
        if (s.isWhileStmt()) return new AssignNode(q[0], q[1], q[2], q[3], expression(s.asWhileStmt().getCondition()), statement(s.asWhileStmt().getBody()));
        if (s.isIfStmt()) return new TernaryExpr(q[0], q[1], q[2], q[3], expression(s.asIfStmt().getCondition()),
                s.asIfStmt().getElseStmt().map(CodeParser::statement).orElse(null), statement(s.asIfStmt().getThenStmt()));
        if (s.isForEachStmt()) return new IndexedCall(q[0], q[1], q[2], q[3], (CallExpr) expression(s.asForEachStmt().getVariable()),
                expression(s.asForEachStmt().getIterable()), statement(s.asForEachStmt().getBody()));
        if (s.isForStmt()) return new SwitchStatement(q[0], q[1], q[2], q[3], expressions(s.asForStmt().getInitialization()),
                expression(s.asForStmt().getCompare().orElse(null)), expressions(s.asForStmt().getUpdate()), statement(s.asForStmt().getBody()));
        if (s.isSwitchStmt() && s.asSwitchStmt().getEntries().stream().allMatch(c -> c.getType() == SwitchEntry.Type.STATEMENT_GROUP)) {
            List cases = new ArrayList();
            for (SwitchEntry c : s.asSwitchStmt().getEntries()) {
                int[] r = pos(c);
                // "case 1, 2:" becomes "case 1:" falling through to "case 2:"; default has no label
                for (int i = 0; i < Math.max(1, c.getLabels().size()); i++) {
                    cases.add(new MembersNode(r[0], r[1], r[2], r[3], c.getLabels().isEmpty() ? null : expression(c.getLabels().get(i)),
                            i < c.getLabels().size() - 1 ? new ArrayList() : statements(c.getStatements())));
                }
            }
            return new ListNode(q[0], q[1], q[2], q[3], expression(s.asSwitchStmt().getSelector()), cases);
        }
        if (s.isLabeledStmt()) return new NameNode(q[0], q[1], q[2], q[3], s.asLabeledStmt().getLabel().asString(), statement(s.asLabeledStmt().getStatement()));
        if (s.isReturnStmt()) return new OperandNode(q[0], q[1], q[2], q[3], expression(s.asReturnStmt().getExpression().orElse(null)));
        if (s.isThrowStmt()) return new UnaryNode(q[0], q[1], q[2], q[3], expression(s.asThrowStmt().getExpression()));
        if (s.isBreakStmt()) return new Identifier(q[0], q[1], q[2], q[3], s.asBreakStmt().getLabel().map(n -> n.asString()).orElse(null));
        if (s.isContinueStmt()) return new StringLiteral(q[0], q[1], q[2], q[3], s.asContinueStmt().getLabel().map(n -> n.asString()).orElse(null));
        if (s.isAssertStmt()) return new BinaryExpr(q[0], q[1], q[2], q[3], expression(s.asAssertStmt().getCheck()), expression(s.asAssertStmt().getMessage().orElse(null)));
        if (s.isLocalClassDeclarationStmt()) return new WrapperNode(q[0], q[1], q[2], q[3], (NamedDeclaration) member(s.asLocalClassDeclarationStmt().getClassDeclaration()));
        if (s.isLocalRecordDeclarationStmt()) return new WrapperNode(q[0], q[1], q[2], q[3], (NamedDeclaration) member(s.asLocalRecordDeclarationStmt().getRecordDeclaration()));
        if (s.isExplicitConstructorInvocationStmt()) {
            com.github.javaparser.ast.stmt.ExplicitConstructorInvocationStmt ec = s.asExplicitConstructorInvocationStmt();
            return new VariableDecl(q[0], q[1], q[2], q[3], types(ec.getTypeArguments().orElse(null)), ec.isThis(),
                    expression(ec.getExpression().orElse(null)), expressions(ec.getArguments()));
        }
        if (s.isTryStmt()) {
            com.github.javaparser.ast.stmt.TryStmt ts = s.asTryStmt();
            List catches = new ArrayList();
            for (com.github.javaparser.ast.stmt.CatchClause c : ts.getCatchClauses()) {
                int[] r = pos(c);
                com.github.javaparser.ast.body.Parameter p = c.getParameter();
                int[] n = pos(p.getName());
                catches.add(new MethodDecl(r[0], r[1], r[2], r[3], modifiers(p.getModifiers()), annotations(p.getAnnotations()),
                        p.getType().isUnionType() ? types(p.getType().asUnionType().getElements()) : List.of(type(p.getType())),
                        new AttributeNode(n[0], n[1], n[2], n[3], p.getNameAsString(), 0), block(c.getBody())));
            }
            return new MethodNode2(q[0], q[1], q[2], q[3], ts.getResources().isEmpty() ? null : expressions(ts.getResources()),
                    block(ts.getTryBlock()), catches, ts.getFinallyBlock().map(CodeParser::block).orElse(null));
        }
        // a switch with "->" cases (and yield) has no node of its own
        String t = s.toString();
        return new ExpressionStatement(q[0], q[1], q[2], q[3], new ArchiveSource(q[0], q[1], q[2], q[3], t.endsWith(";") ? t.substring(0, t.length() - 1) : t));
    }

    /** An expression as this program's expression node; a kind it has none for keeps its source text. */
    private static Expression expression(com.github.javaparser.ast.expr.Expression e) {
        if (e == null) return null;
        int[] q = pos(e);
        if (e.isNameExpr()) return new ArchiveSource(q[0], q[1], q[2], q[3], e.asNameExpr().getNameAsString());
        if (e.isFieldAccessExpr()) return new MethodCallExpr(q[0], q[1], q[2], q[3], expression(e.asFieldAccessExpr().getScope()),
                types(e.asFieldAccessExpr().getTypeArguments().orElse(null)), e.asFieldAccessExpr().getNameAsString());
        if (e.isMethodCallExpr()) return new CompositeNode2(q[0], q[1], q[2], q[3], expression(e.asMethodCallExpr().getScope().orElse(null)),
                types(e.asMethodCallExpr().getTypeArguments().orElse(null)), e.asMethodCallExpr().getNameAsString(), expressions(e.asMethodCallExpr().getArguments()));
        if (e.isObjectCreationExpr()) {
            com.github.javaparser.ast.expr.ObjectCreationExpr o = e.asObjectCreationExpr();
            return new OperationNode(q[0], q[1], q[2], q[3], expression(o.getScope().orElse(null)), (ClassNode2) type(o.getType()),
                    types(o.getTypeArguments().orElse(null)), expressions(o.getArguments()), o.getAnonymousClassBody().map(CodeParser::members).orElse(null));
        }
        if (e.isVariableDeclarationExpr()) {
            com.github.javaparser.ast.expr.VariableDeclarationExpr v = e.asVariableDeclarationExpr();
            return new CallExpr(q[0], q[1], q[2], q[3], modifiers(v.getModifiers()), annotations(v.getAnnotations()),
                    type(v.getMaximumCommonType().get()), declarators(v));
        }
        if (e.isArrayCreationExpr()) {
            com.github.javaparser.ast.expr.ArrayCreationExpr a = e.asArrayCreationExpr();
            if (a.getInitializer().isPresent()) {
                return new SourceNode2(q[0], q[1], q[2], q[3], type(a.getElementType()), a.getLevels().size(), (NodeKind) expression(a.getInitializer().get()));
            }
            List dims = new ArrayList();
            for (com.github.javaparser.ast.ArrayCreationLevel l : a.getLevels()) {
                if (l.getDimension().isPresent()) dims.add(expression(l.getDimension().get()));
            }
            return new SourceNode2(q[0], q[1], q[2], q[3], type(a.getElementType()), dims, a.getLevels().size() - dims.size());
        }
        if (e.isArrayInitializerExpr()) return new NodeKind(q[0], q[1], q[2], q[3], expressions(e.asArrayInitializerExpr().getValues()));
        if (e.isArrayAccessExpr()) return new PairNode(q[0], q[1], q[2], q[3], expression(e.asArrayAccessExpr().getName()), expression(e.asArrayAccessExpr().getIndex()));
        if (e.isInstanceOfExpr() && !e.asInstanceOfExpr().getPattern().isPresent()) {
            return new IndexExpr(q[0], q[1], q[2], q[3], expression(e.asInstanceOfExpr().getExpression()), type(e.asInstanceOfExpr().getType()));
        }
        if (e.isConditionalExpr()) return new ConditionalExpr(q[0], q[1], q[2], q[3], expression(e.asConditionalExpr().getCondition()),
                expression(e.asConditionalExpr().getElseExpr()), expression(e.asConditionalExpr().getThenExpr()));
        if (e.isUnaryExpr()) return new UnaryExpr(q[0], q[1], q[2], q[3], expression(e.asUnaryExpr().getExpression()),
                UnaryOperator.values()[e.asUnaryExpr().getOperator().ordinal()]);
        if (e.isAssignExpr()) return new FieldNode(q[0], q[1], q[2], q[3], expression(e.asAssignExpr().getTarget()),
                expression(e.asAssignExpr().getValue()), FlagNode.values()[e.asAssignExpr().getOperator().ordinal()]);
        if (e.isEnclosedExpr()) return new ParenExpr(q[0], q[1], q[2], q[3], expression(e.asEnclosedExpr().getInner()));
        if (e.isThisExpr()) return new UnaryNode2(q[0], q[1], q[2], q[3], e.asThisExpr().getTypeName().map(CodeParser::name).orElse(null));
        if (e.isSuperExpr()) return new WrapperNode2(q[0], q[1], q[2], q[3], e.asSuperExpr().getTypeName().map(CodeParser::name).orElse(null));
        if (e.isStringLiteralExpr()) return new Literal(q[0], q[1], q[2], q[3], e.asStringLiteralExpr().getValue());
        if (e.isIntegerLiteralExpr()) return new IntegerLiteral(q[0], q[1], q[2], q[3], e.asIntegerLiteralExpr().getValue());
        if (e.isLongLiteralExpr()) return new LongLiteral(q[0], q[1], q[2], q[3], e.asLongLiteralExpr().getValue());
        if (e.isDoubleLiteralExpr()) return new StringLiteral2(q[0], q[1], q[2], q[3], e.asDoubleLiteralExpr().getValue());
        if (e.isNullLiteralExpr()) return new LeafNode(q[0], q[1], q[2], q[3]);
        // binary, cast, class, char and boolean literals, lambdas, method references, switch
        return text(e);
    }

    private static List members(NodeList<BodyDeclaration<?>> list) {
        List l = new ArrayList();
        for (BodyDeclaration<?> bd : list) {
            Node2 n = member(bd);
            if (n != null) l.add(n);
        }
        return l;
    }

    /** The declaration's node; its comment (javadoc or not) becomes the node's comment. */
    private static Node2 member(BodyDeclaration<?> bd) {
        Node2 n = declaration(bd);
        if (n != null && bd.getComment().isPresent()) n.setComment(comment(bd.getComment().get()));
        return n;
    }

    private static Node2 declaration(BodyDeclaration<?> bd) {
        int[] q = pos(bd);
        LabelNode doc = javaDoc(bd);
        List ann = annotations(bd.getAnnotations());
        if (bd.isClassOrInterfaceDeclaration()) {
            com.github.javaparser.ast.body.ClassOrInterfaceDeclaration cd = bd.asClassOrInterfaceDeclaration();
            return new ListBlock(q[0], q[1], q[2], q[3], doc, modifiers(cd.getModifiers()), ann, cd.isInterface(),
                    cd.getNameAsString(), typeParameters(cd.getTypeParameters()), types(cd.getExtendedTypes()),
                    types(cd.getImplementedTypes()), members(cd.getMembers()));
        }
        if (bd.isRecordDeclaration()) {
            com.github.javaparser.ast.body.RecordDeclaration rd = bd.asRecordDeclaration();
            return new ListBlock(q[0], q[1], q[2], q[3], doc, modifiers(rd.getModifiers()), ann, false,
                    rd.getNameAsString(), typeParameters(rd.getTypeParameters()), null,
                    types(rd.getImplementedTypes()), members(rd.getMembers()));
        }
        if (bd.isEnumDeclaration()) {
            com.github.javaparser.ast.body.EnumDeclaration ed = bd.asEnumDeclaration();
            List constants = new ArrayList();
            for (com.github.javaparser.ast.body.EnumConstantDeclaration ec : ed.getEntries()) {
                constants.add(member(ec));
            }
            return new EntriesDeclaration(q[0], q[1], q[2], q[3], doc, modifiers(ed.getModifiers()), ann,
                    ed.getNameAsString(), types(ed.getImplementedTypes()), constants, members(ed.getMembers()));
        }
        if (bd.isAnnotationDeclaration()) {
            com.github.javaparser.ast.body.AnnotationDeclaration ad = bd.asAnnotationDeclaration();
            return new Instruction(q[0], q[1], q[2], q[3], doc, modifiers(ad.getModifiers()), ann,
                    ad.getNameAsString(), members(ad.getMembers()));
        }
        if (bd.isEnumConstantDeclaration()) {
            com.github.javaparser.ast.body.EnumConstantDeclaration ec = bd.asEnumConstantDeclaration();
            return new ImportFilter(q[0], q[1], q[2], q[3], doc, ann, ec.getNameAsString(),
                    ec.getArguments().isEmpty() ? null : expressions(ec.getArguments()),
                    ec.getClassBody().isEmpty() ? null : members(ec.getClassBody()));
        }
        if (bd.isFieldDeclaration()) {
            com.github.javaparser.ast.body.FieldDeclaration fd = bd.asFieldDeclaration();
            return new OperatorNode(q[0], q[1], q[2], q[3], doc, modifiers(fd.getModifiers()), ann,
                    type(fd.getMaximumCommonType().get()), declarators(fd));
        }
        if (bd.isConstructorDeclaration()) {
            com.github.javaparser.ast.body.ConstructorDeclaration cd = bd.asConstructorDeclaration();
            return new ProjectItem(q[0], q[1], q[2], q[3], doc, modifiers(cd.getModifiers()), ann,
                    typeParameters(cd.getTypeParameters()), cd.getNameAsString(), parameters(cd),
                    types(cd.getThrownExceptions()), block(cd.getBody()));
        }
        if (bd.isMethodDeclaration()) {
            com.github.javaparser.ast.body.MethodDeclaration md = bd.asMethodDeclaration();
            return new Reference(q[0], q[1], q[2], q[3], doc, modifiers(md.getModifiers()), ann,
                    typeParameters(md.getTypeParameters()), type(md.getType()), md.getNameAsString(),
                    parameters(md), 0, types(md.getThrownExceptions()),
                    md.getBody().isPresent() ? block(md.getBody().get()) : null);
        }
        if (bd.isAnnotationMemberDeclaration()) {
            com.github.javaparser.ast.body.AnnotationMemberDeclaration am = bd.asAnnotationMemberDeclaration();
            return new Reference(q[0], q[1], q[2], q[3], doc, modifiers(am.getModifiers()), ann, null,
                    type(am.getType()), am.getNameAsString(), null, 0, null, null);
        }
        if (bd.isInitializerDeclaration()) {
            com.github.javaparser.ast.body.InitializerDeclaration id = bd.asInitializerDeclaration();
            return new FlaggedNode(q[0], q[1], q[2], q[3], doc, id.isStatic(), block(id.getBody()));
        }
        return null;
    }
}
