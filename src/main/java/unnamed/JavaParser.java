/*
 * Gives two ways into Java source. The static parse methods hand the reader to CodeParser and
 * return its CompositeNode. An instance instead reports one source as nested scopes and tokens to
 * a ScopeListener: it asks CodeParser for a CompilationUnit once, flattens its tokens into a list,
 * then walks the tree in source order. Every handler first hands on the tokens that precede its
 * node and then opens scopes, so the shared cursor pos only moves forward. The expr flag, saved
 * and restored by scope(), decides whether dotted identifiers become Name scopes.
 */
package unnamed;

import com.github.javaparser.JavaToken;
import com.github.javaparser.Position;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.ArrayCreationLevel;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.*;
import com.github.javaparser.ast.body.Parameter;
import com.github.javaparser.ast.comments.Comment;
import com.github.javaparser.ast.expr.*;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.nodeTypes.NodeWithAnnotations;
import com.github.javaparser.ast.nodeTypes.NodeWithModifiers;
import com.github.javaparser.ast.nodeTypes.NodeWithParameters;
import com.github.javaparser.ast.stmt.*;
import com.github.javaparser.ast.type.*;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class JavaParser
{
    /**
     * Returns CodeParser's tree directly; none of the instance state is used.
     */
    public static CompositeNode parse(final Reader r) throws ParseException2 {
        return CodeParser.parse(r);
    }

    /**
     * Gives the same result as parse, to which it only delegates.
     */
    public static CompositeNode parseQuietly(final Reader r) throws ParseException2 {
        return parse(r);
    }

    private static boolean strict = true;

    // ------------------------------------------------------------------ outline parser
    // An instance parses one Java source with javaparser-core and reports its structure to
    // nodeBuilder: a scope per grammar production (CompilationUnit, TypeDeclaration, Modifiers,
    // ClassOrInterfaceDeclaration, ClassOrInterfaceBody, ClassOrInterfaceBodyDeclaration,
    // FieldDeclaration, VariableDeclarator, MethodDeclaration, MethodDeclarator, FormalParameters,
    // FormalParameter, Block, LocalVariableDeclaration, ForStatement, ...) and each token in its
    // innermost scope. Token kinds are the codes the outline model reads: 0 end of file, 12..64 the
    // keywords in alphabetical order (46 private, 48 public, 51 static), 76 identifier, 81/82
    // braces. Expressions are kept as token sequences, with names, allocations, anonymous classes
    // and lambda blocks as scopes.

    /** receives the scopes and tokens of parse() */
    public ScopeListener nodeBuilder;
    /** when set, each parse logs its token count and time */
    public static boolean verbose = false;
    /**
     * Read only by the first parse() call; later calls reuse unit.
     */
    private final Reader reader;
    /**
     * Built once and kept, so reset() followed by parse() replays the same tree and tokens.
     */
    private CompilationUnit unit;
    /**
     * Non-whitespace, non-comment tokens in source order plus any end-of-file token; emit and
     * strays never hand on the last entry, which is left for the final take() in parse().
     */
    private final List<Range> tokens = new ArrayList<Range>();
    /**
     * Index of the next token to hand on; it only grows during a parse and never passes a kind-0
     * token.
     */
    private int pos;
    /** inside an Expression scope: identifiers joined by dots become Name scopes */
    private boolean expr;

    public JavaParser(final Reader reader) {
        this.reader = reader;
    }

    /** Rewinds to the first token of an earlier parse; the next parse reports that source again. */
    public void reset() {
        expr = false;
        pos = 0;
    }

    public void parse() throws ParseException2 {
        // Taken before any tokenizing, so on a first call the logged time covers parsing and the
        // walk.
        long t0 = System.currentTimeMillis();
        // Only the first call reads the reader and builds the token list.
        if (unit == null) {
            unit = CodeParser.parseUnit(reader);
            tokens.clear();
            // Optional.get() throws when the unit carries no token range.
            for (JavaToken t : unit.getTokenRange().get()) {
                // Kind 0 is kept whatever its category, because take() relies on it to stop at the
                // end.
                if (t.getKind() == 0 || !t.getCategory().isWhitespaceOrComment())
                    tokens.add(range(t));
            }
        }
        // Each call restarts at the first token, so repeated calls report the same sequence to
        // nodeBuilder.
        pos = 0;
        expr = false;
        scope("CompilationUnit", null, null, false, () -> {
            // Package annotations precede the package keyword, so they are reported before the
            // PackageDeclaration scope opens.
            unit.getPackageDeclaration().ifPresent(p -> {
                p.getAnnotations().forEach(this::annotation);
                // Inside this scope the Name's upTo hands on the package keyword first, and
                // through(p) adds the semicolon after the Name.
                scope("PackageDeclaration", null, p, false, () -> scope("Name", p.getName(), p.getName(), false, null));
            });
            // Each import is one flat scope; stray tokens before it go to CompilationUnit through
            // the scope's upTo.
            for (ImportDeclaration i : unit.getImports())
                scope("ImportDeclaration", i, i, false, null);
            for (TypeDeclaration<?> t : unit.getTypes()) {
                // Tokens before the type that no node owns, such as extra semicolons, are reported
                // first, each semicolon in its own TypeDeclaration scope.
                strays(t.getBegin().get(), "TypeDeclaration");
                scope("TypeDeclaration", t, t, false, () -> declaration(t));
            }
            // Same for whatever follows the last type, up to but not including the final token.
            strays(null, "TypeDeclaration");
            // Hands on the final token, which strays left in place.
            take();
        });
        if (verbose)
            AppContext.log("parsed " + tokens.size() + " tokens in " + (System.currentTimeMillis() - t0) + " ms");
    }

    /**
     * A keyword's code is 12 plus its index here, so inserting or reordering entries changes codes
     * the outline model reads; words missing here, such as var or record, get the identifier code
     * in range().
     */
    static final String[] KEYWORDS = { "abstract", "assert", "boolean", "break", "byte", "case", "catch", "char",
            "class", "const", "continue", "default", "do", "double", "else", "enum", "extends", "false", "final",
            "finally", "float", "for", "goto", "if", "implements", "import", "instanceof", "int", "interface", "long",
            "native", "new", "null", "package", "private", "protected", "public", "return", "short", "static",
            "strictfp", "super", "switch", "synchronized", "this", "throw", "throws", "transient", "true", "try",
            "void", "volatile", "while" };
    /**
     * Codes 79 to 88 by index: { is 79 + 2 = 81 and } is 82, and @ ends at 88 so OPERATORS start
     * at 89.
     */
    static final String[] SEPARATORS = { "(", ")", "{", "}", "[", "]", ";", ",", ".", "@" };
    /**
     * Codes 89 to 126 by index, one for each of the 38 entries.
     */
    static final String[] OPERATORS = { ">>>=", "<<=", ">>=", "...", "->", "::", "==", "<=", ">=", "!=", "||", "&&",
            "++", "--", "<<", "+=", "-=", "*=", "/=", "&=", "|=", "^=", "%=", "=", "<", ">", "!", "~", "?", ":", "+",
            "-", "*", "/", "&", "|", "^", "%" };
    /**
     * Lookup is by token text alone, so true, false and null get their keyword codes before
     * range() looks at literal categories.
     */
    static final Map<String, Integer> KINDS = new HashMap<String, Integer>();
    static {
        for (int i = 0; i < KEYWORDS.length; i++)
            KINDS.put(KEYWORDS[i], 12 + i);
        for (int i = 0; i < SEPARATORS.length; i++)
            KINDS.put(SEPARATORS[i], 79 + i);
        for (int i = 0; i < OPERATORS.length; i++)
            KINDS.put(OPERATORS[i], 89 + i);
    }
    static final int IDENTIFIER = 76;

    /** The token with its code: literals 65 integer, 69 floating, 74 char, 75 string; other words 76. */
    private static Range range(JavaToken t) {
        String s = t.getText();
        Integer k = KINDS.get(s);
        // Tested in order: end of file gives 0 whatever its text; a text found in KINDS gives that
        // code; any other non-literal gives 76; literals split by first character and kind. So
        // 3.5f gives 69, 0x1F gives 65, 'a' gives 74 and "hi" gives 75.
        int kind = t.getKind() == 0 ? 0 : k != null ? k : t.getCategory() != JavaToken.Category.LITERAL ? IDENTIFIER
                : s.startsWith("'") ? 74 : s.startsWith("\"") ? 75
                : t.getKind() == JavaToken.Kind.FLOATING_POINT_LITERAL.getKind() ? 69 : 65;
        com.github.javaparser.Range r = t.getRange().get();
        // The end-of-file token gets empty text, so at() and stop texts never match it.
        return new Range(kind, t.getKind() == 0 ? "" : s, r.begin.line, r.begin.column, r.end.line, r.end.column);
    }

    // ------------------------------------------------------------------ token output

    private void take() {
        Range t = tokens.get(pos);
        // With no listener attached the walk still runs and pos still advances, but nothing is
        // reported.
        if (nodeBuilder != null)
            nodeBuilder.addToken(t);
        // The end-of-file token is never stepped past, so pos stays a valid index and a repeated
        // take() at the end reports it again.
        if (t.kind != 0)
            pos++;
    }

    private boolean at(String text) {
        // Compares the current token's text only; at the end of input the text is empty and never
        // matches.
        return tokens.get(pos).text.equals(text);
    }

    private static int compare(Range t, Position p) {
        // Orders a token's start against p by line, then column: for a token at 3:5 and p at 3:9
        // the result is -4, so the token counts as before p.
        return t.beginLine != p.line ? t.beginLine - p.line : t.beginColumn - p.column;
    }

    /** Hands on the tokens before p (through p when inclusive), stopping at one of the stop texts. */
    private void emit(Position p, boolean inclusive, String... stops) {
        // Stops one short of the list so the final token stays for parse().
        while (pos < tokens.size() - 1) {
            Range t = tokens.get(pos);
            int c = compare(t, p);
            // Tokens are placed by where they begin: with p at a node's end, a one-character last
            // token such as ; begins exactly at p and is included only when inclusive, while a
            // longer last token begins before p and is always included.
            if (c > 0 || c == 0 && !inclusive)
                return;
            // A stop text ends the run before that token is handed on, so the caller can take it
            // inside a scope of its own.
            for (String s : stops) {
                if (s.equals(t.text))
                    return;
            }
            // In an Expression scope a maximal dotted run of identifiers becomes one Name scope:
            // a.b.c() gives a Name holding a . b . c and then the parentheses, while in this.x
            // only x is a Name because this has keyword code 56.
            if (expr && t.kind == IDENTIFIER) {
                open("Name");
                take();
                // A dot joins the Name only when an identifier follows within the limit, an
                // identifier at p counting only when inclusive; otherwise the dot is handed on
                // outside the Name.
                while (at(".") && tokens.get(pos + 1).kind == IDENTIFIER && compare(tokens.get(pos + 1), p) < (inclusive ? 1 : 0)) {
                    take();
                    take();
                }
                close("Name");
            } else {
                take();
            }
        }
    }

    private void upTo(Node n) {
        // Everything strictly before the node's first character.
        emit(n.getBegin().get(), false);
    }

    private void through(Node n) {
        // Everything up to and including the token that begins at the node's last character.
        emit(n.getEnd().get(), true);
    }

    /** Hands on the tokens of n up to one of the stop texts. */
    private void until(Node n, String... stops) {
        emit(n.getEnd().get(), true, stops);
    }

    /** Hands on the tokens before limit (all when null), each ";" in a scope of its own. */
    private void strays(Position limit, String label) {
        // A token beginning exactly at limit stays, so the caller's node keeps its first token.
        while (pos < tokens.size() - 1 && (limit == null || compare(tokens.get(pos), limit) < 0)) {
            // A lone semicolon, such as an empty declaration between members, gets a label scope
            // holding just that token; other unowned tokens go into the current scope.
            if (at(";"))
                scope(label, null, null, false, this::take);
            else
                take();
        }
    }

    private void open(String label) {
        // Listener calls are skipped when none is attached; scope nesting and pos are unaffected.
        if (nodeBuilder != null)
            nodeBuilder.openScope(label);
    }

    private void close(String label) {
        if (nodeBuilder != null)
            nodeBuilder.closeScope(label);
    }

    /**
     * Hands on the tokens before from, then opens the scope, runs body, hands on the tokens through
     * to and closes the scope; exprMode tells whether names get scopes of their own inside.
     */
    private void scope(String label, Node from, Node to, boolean exprMode, Runnable body) {
        // Leading tokens are handed on before the scope opens, so they belong to the enclosing
        // scope.
        if (from != null)
            upTo(from);
        // expr is restored on the way out, so a Block inside an Expression turns Name grouping off
        // only until the block ends.
        boolean saved = expr;
        open(label);
        expr = exprMode;
        if (body != null)
            body.run();
        // Trailing tokens are handed on while exprMode still holds and before close, so an
        // Expression's tail still gets Name scopes.
        if (to != null)
            through(to);
        expr = saved;
        close(label);
    }

    // ------------------------------------------------------------------- declarations

    private void declaration(TypeDeclaration<?> t) {
        // Used for top-level, member and local types alike; modifiers and annotations come first
        // in the source.
        modifiers(t);
        typeBody(t);
    }

    private void modifiers(Node n) {
        List<Node> list = new ArrayList<Node>();
        // Keyword modifiers and annotations come from separate lists and are merged here.
        if (n instanceof NodeWithModifiers)
            list.addAll(((NodeWithModifiers<?>) n).getModifiers());
        if (n instanceof NodeWithAnnotations)
            list.addAll(((NodeWithAnnotations<?>) n).getAnnotations());
        // Sorting by position keeps source order for mixes such as public @Deprecated static.
        list.sort(Comparator.comparing(m -> m.getBegin().get()));
        // The Modifiers scope is opened even when the list is empty, so every declaration reports
        // one.
        scope("Modifiers", null, null, false, () -> {
            for (Node m : list) {
                // Annotations get scopes of their own; keyword modifiers are handed on as plain
                // tokens.
                if (m instanceof AnnotationExpr)
                    annotation((AnnotationExpr) m);
                else
                    through(m);
            }
        });
    }

    private void annotation(AnnotationExpr a) {
        // The @ sign is handed on inside Annotation before the Name opens, and any arguments
        // follow the Name as plain tokens.
        scope("Annotation", a, a, false, () -> scope("Name", a.getName(), a.getName(), false, null));
    }

    /** A class, interface, record, enum or annotation type after its modifiers. */
    private void typeBody(TypeDeclaration<?> t) {
        if (t instanceof EnumDeclaration) {
            enumDeclaration((EnumDeclaration) t);
        } else if (t instanceof AnnotationDeclaration) {
            // The @interface tokens and the name are plain tokens of this scope.
            scope("AnnotationTypeDeclaration", null, t, false, () -> {
                through(t.getName());
                body("AnnotationTypeBody", t, t.getMembers(), "AnnotationTypeMemberDeclaration");
            });
        } else {
            // Records share this label with classes and interfaces.
            scope("ClassOrInterfaceDeclaration", null, t, false, () -> {
                through(t.getName());
                if (t instanceof ClassOrInterfaceDeclaration) {
                    ClassOrInterfaceDeclaration c = (ClassOrInterfaceDeclaration) t;
                    // Each list helper opens nothing when its list is empty.
                    typeParameters(c.getTypeParameters());
                    typeList("ExtendsList", c.getExtendedTypes());
                    typeList("ImplementsList", c.getImplementedTypes());
                } else {
                    RecordDeclaration r = (RecordDeclaration) t;
                    typeParameters(r.getTypeParameters());
                    // Record components are reported like method parameters.
                    formalParameters(r, r);
                    typeList("ImplementsList", r.getImplementedTypes());
                }
                body("ClassOrInterfaceBody", t, t.getMembers(), "ClassOrInterfaceBodyDeclaration");
            });
        }
    }

    private void typeList(String label, NodeList<ClassOrInterfaceType> types) {
        // No scope for an empty list; otherwise the extends or implements keyword falls inside the
        // list scope, handed on by the first type's upTo.
        if (!types.isEmpty())
            scope(label, null, null, false, () -> types.forEach(this::classType));
    }

    private void typeParameters(NodeList<TypeParameter> list) {
        if (!list.isEmpty())
            scope("TypeParameters", null, null, false, () -> {
                // The opening < and the parameters with their bounds are plain tokens up to the
                // last parameter; take() then hands on the closing >, which must be the next
                // token.
                through(list.get(list.size() - 1));
                take();
            });
    }

    /** The braces of owner's body and its members, each in a scope named memberLabel. */
    private void body(String label, Node owner, List<BodyDeclaration<?>> members, String memberLabel) {
        // Tokens before the opening brace go into the enclosing scope, so the brace is the body
        // scope's first token.
        until(owner, "{");
        scope(label, null, owner, false, () -> {
            for (BodyDeclaration<?> m : members) {
                // Unowned tokens between members, each semicolon in a memberLabel scope, precede
                // each member.
                strays(m.getBegin().get(), memberLabel);
                member(m, memberLabel);
            }
            // Stops before the closing brace, which begins at the owner's end, so through(owner)
            // hands it on inside the body scope.
            strays(owner.getEnd().get(), memberLabel);
        });
    }

    private void enumDeclaration(EnumDeclaration e) {
        scope("EnumDeclaration", null, e, false, () -> {
            // The enum keyword and the name are plain tokens of EnumDeclaration.
            through(e.getName());
            typeList("ImplementsList", e.getImplementedTypes());
            // Stops before the opening brace, which then lands inside EnumBody.
            until(e, "{");
            scope("EnumBody", null, e, false, () -> {
                for (EnumConstantDeclaration c : e.getEntries()) {
                    scope("EnumConstant", c, c, false, () -> {
                        modifiers(c);
                        through(c.getName());
                        // Arguments and a class body are optional; the current token after the
                        // name tells which follow.
                        if (at("("))
                            arguments(c, c.getArguments());
                        if (at("{"))
                            body("ClassOrInterfaceBody", c, c.getClassBody(), "ClassOrInterfaceBodyDeclaration");
                    });
                }
                // Commas between constants, a trailing comma and the optional semicolon are handed
                // on here; without a semicolon this already reaches the closing brace.
                until(e, ";");
                if (at(";"))
                    take();
                for (BodyDeclaration<?> m : e.getMembers()) {
                    strays(m.getBegin().get(), "ClassOrInterfaceBodyDeclaration");
                    member(m, "ClassOrInterfaceBodyDeclaration");
                }
                strays(e.getEnd().get(), "ClassOrInterfaceBodyDeclaration");
            });
        });
    }

    private void member(BodyDeclaration<?> m, String label) {
        // Every member is wrapped in a scope named by the caller, so class and annotation bodies
        // label members differently.
        scope(label, m, m, false, () -> {
            if (m instanceof InitializerDeclaration) {
                // Initializers skip the Modifiers scope; a static keyword is handed on inside
                // Initializer before the Block.
                scope("Initializer", null, null, false, () -> visit(((InitializerDeclaration) m).getBody()));
                return;
            }
            modifiers(m);
            if (m instanceof TypeDeclaration) {
                typeBody((TypeDeclaration<?>) m);
            } else if (m instanceof MethodDeclaration) {
                MethodDeclaration d = (MethodDeclaration) m;
                scope("MethodDeclaration", null, d, false, () -> {
                    typeParameters(d.getTypeParameters());
                    // void is a single token; other result types run up to the method name, taking
                    // in array brackets and type arguments.
                    scope("ResultType", null, null, false, () -> {
                        if (d.getType() instanceof VoidType)
                            take();
                        else
                            type(d.getType(), d.getName());
                    });
                    // Holds the name, the parameters and anything before throws, the body or the
                    // semicolon, such as trailing array brackets.
                    scope("MethodDeclarator", null, null, false, () -> {
                        through(d.getName());
                        formalParameters(d, d);
                        until(d, "throws", "{", ";");
                    });
                    throwsList(d.getThrownExceptions());
                    // A method without a body gets its semicolon from the scope's closing
                    // through(d).
                    d.getBody().ifPresent(this::visit);
                });
            } else if (m instanceof AnnotationMemberDeclaration) {
                AnnotationMemberDeclaration a = (AnnotationMemberDeclaration) m;
                type(a.getType(), a.getName());
                a.getDefaultValue().ifPresent(v -> {
                    // The member's parentheses are handed on before the default keyword, which
                    // then falls inside DefaultValue ahead of its Expression.
                    until(a, "default");
                    scope("DefaultValue", null, null, false, () -> expression(List.of(v)));
                });
            } else if (m instanceof FieldDeclaration) {
                FieldDeclaration f = (FieldDeclaration) m;
                // Constants in an annotation type get only a Type scope; their declarators stay
                // plain tokens of the member scope.
                if (label.equals("AnnotationTypeMemberDeclaration"))
                    type(f.getElementType(), f.getVariable(0).getName());
                else
                    scope("FieldDeclaration", null, f, false, () -> {
                        // The Type scope stops at the first variable's name, so in int a, b[] it
                        // holds only int.
                        type(f.getElementType(), f.getVariable(0).getName());
                        f.getVariables().forEach(this::declarator);
                    });
            } else if (m instanceof ConstructorDeclaration) {
                ConstructorDeclaration c = (ConstructorDeclaration) m;
                scope("ConstructorDeclaration", null, c, false, () -> {
                    typeParameters(c.getTypeParameters());
                    through(c.getName());
                    formalParameters(c, c);
                    throwsList(c.getThrownExceptions());
                    // Statements are visited directly, with no Block scope; the braces are plain
                    // tokens of ConstructorDeclaration.
                    c.getBody().getStatements().forEach(this::visit);
                });
            } else if (m instanceof CompactConstructorDeclaration) {
                CompactConstructorDeclaration c = (CompactConstructorDeclaration) m;
                scope("ConstructorDeclaration", null, c, false, () -> {
                    typeParameters(c.getTypeParameters());
                    // Compact constructors have no parameter list, so FormalParameters is not
                    // opened.
                    through(c.getName());
                    throwsList(c.getThrownExceptions());
                    c.getBody().getStatements().forEach(this::visit);
                });
            }
        });
    }

    private void throwsList(NodeList<ReferenceType> types) {
        // The throws keyword stays in the enclosing scope, handed on by the first type's upTo;
        // commas fall inside NameList and each type is a Name.
        if (!types.isEmpty())
            scope("NameList", types.get(0), null, false, () -> types.forEach(t -> scope("Name", t, t, false, null)));
    }

    private void formalParameters(NodeWithParameters<?> n, Node owner) {
        // The parentheses are taken inside FormalParameters, so an empty list reports just ( and
        // ).
        until(owner, "(");
        scope("FormalParameters", null, null, false, () -> {
            take();
            n.getParameters().forEach(this::parameter);
            until(owner, ")");
            take();
        });
    }

    private void parameter(Parameter p) {
        // a catch parameter without modifiers begins at the last part of a qualified type
        Node from = p.getType().getBegin().get().isBefore(p.getBegin().get()) ? p.getType() : p;
        scope("FormalParameter", from, p, false, () -> {
            modifiers(p);
            // In a multi-catch each alternative gets its own Type scope with the | separators as
            // plain tokens; for varargs the Type ends with the type node, leaving the tokens up to
            // the name in FormalParameter, while otherwise it runs up to the name.
            if (p.getType() instanceof UnionType)
                ((UnionType) p.getType()).getElements().forEach(t -> type(t, null));
            else
                type(p.getType(), p.isVarArgs() ? null : p.getName());
            // Name plus any trailing array brackets up to the parameter's end.
            scope("VariableDeclaratorId", p.getName(), p, false, null);
        });
    }

    private void declarator(VariableDeclarator v) {
        // Opening at the name leaves tokens before it, such as the comma after the previous
        // declarator, in the enclosing scope.
        scope("VariableDeclarator", v.getName(), v, false, () -> {
            // Takes the name and any brackets up to =, or the whole declarator when there is no
            // initializer; the = itself falls in VariableDeclarator before the initializer's
            // scope.
            scope("VariableDeclaratorId", null, null, false, () -> until(v, "="));
            v.getInitializer().ifPresent(i -> {
                // A brace initializer gets an ArrayInitializer scope instead of an Expression.
                if (i instanceof ArrayInitializerExpr)
                    arrayInitializer((ArrayInitializerExpr) i);
                else
                    expression(List.of(i));
            });
        });
    }

    // ----------------------------------------------------------------------- types

    /** A Type scope; it ends before stop, or with t when stop is null. */
    private void type(Type t, Node stop) {
        scope("Type", t, stop == null ? t : null, false, () -> {
            // Array dimensions are stripped, so only the base type decides whether a
            // ClassOrInterfaceType scope opens; primitive types stay plain tokens.
            Type e = t.getElementType();
            if (e instanceof ClassOrInterfaceType || e instanceof VarType)
                classType(e);
            // With a stop, the tokens before the declared name stay inside Type, so String[] a
            // puts String, [ and ] in Type.
            if (stop != null)
                upTo(stop);
        });
    }

    private void classType(Type t) {
        scope("ClassOrInterfaceType", t, t, false, () -> {
            if (t instanceof ClassOrInterfaceType)
                typeArguments((ClassOrInterfaceType) t);
        });
    }

    /** The TypeArguments of each part of a qualified type. */
    private void typeArguments(ClassOrInterfaceType c) {
        // Outer parts are handled first so output stays in source order: for A<X>.B<Y>, A's
        // TypeArguments come before B's.
        c.getScope().ifPresent(this::typeArguments);
        c.getTypeArguments().ifPresent(args -> {
            // Hands on this part's name; the next token is the opening <, taken inside
            // TypeArguments.
            through(c.getName());
            scope("TypeArguments", null, null, false, () -> {
                take();
                for (Type a : args) {
                    // A wildcard's ? and its extends or super keyword are plain tokens; only the
                    // bound gets a Type scope.
                    if (a instanceof WildcardType) {
                        WildcardType w = (WildcardType) a;
                        w.getExtendedType().ifPresent(b -> type(b, null));
                        w.getSuperType().ifPresent(b -> type(b, null));
                    } else {
                        type(a, null);
                    }
                }
                // Hands on commas and other tokens up to this part's closing >, which take() then
                // hands on; a diamond <> reports just the two brackets.
                until(c, ">");
                take();
            });
        });
    }

    // ------------------------------------------------------------ statements, expressions

    /** Statement scopes named after the statement; inside expressions, only allocations, array
     *  initializers, lambda blocks and switches get scopes. */
    private void visit(Node n) {
        // Comment nodes have no tokens in the list, since parse() dropped comments.
        if (n instanceof Comment)
            return;
        // In an Expression scope only the node kinds below open scopes; everything else is left
        // for the enclosing scope's through(), where names are grouped.
        if (expr) {
            // A block reached here, such as a lambda body, opens a Block scope with expr off, so
            // its statements get statement scopes again.
            if (n instanceof ObjectCreationExpr)
                allocation((ObjectCreationExpr) n);
            else if (n instanceof ArrayCreationExpr)
                allocation((ArrayCreationExpr) n);
            else if (n instanceof ArrayInitializerExpr)
                arrayInitializer((ArrayInitializerExpr) n);
            else if (n instanceof SwitchExpr)
                switchBlock(n, ((SwitchExpr) n).getSelector(), ((SwitchExpr) n).getEntries());
            else if (n instanceof BlockStmt)
                scope("Block", n, n, false, () -> ((BlockStmt) n).getStatements().forEach(this::visit));
            else
                children(n);
        } else if (n instanceof BlockStmt) {
            scope("Block", n, n, false, () -> ((BlockStmt) n).getStatements().forEach(this::visit));
        } else if (n instanceof ExpressionStmt) {
            Expression e = ((ExpressionStmt) n).getExpression();
            // A statement expression's scope has no end node, so its semicolon is handed on later
            // into the enclosing scope.
            if (e instanceof VariableDeclarationExpr)
                local((VariableDeclarationExpr) e);
            else
                scope("StatementExpression", e, null, false, () -> expression(List.of(e)));
        } else if (n instanceof ExplicitConstructorInvocationStmt) {
            // For this(...) and super(...) calls the arguments are walked in expression mode and
            // the semicolon is left outside.
            scope("StatementExpression", n, null, false, () -> scope("Expression", n, null, true, () -> {
                children(n);
                until(n, ";");
            }));
        } else if (n instanceof LocalClassDeclarationStmt) {
            // Local types get no member wrapper, only their Modifiers and declaration scopes.
            declaration(((LocalClassDeclarationStmt) n).getClassDeclaration());
        } else if (n instanceof LocalRecordDeclarationStmt) {
            declaration(((LocalRecordDeclarationStmt) n).getRecordDeclaration());
        } else if (n instanceof ForStmt) {
            ForStmt f = (ForStmt) n;
            NodeList<Expression> init = f.getInitialization(), update = f.getUpdate();
            scope("ForStatement", f, f, false, () -> {
                if (!init.isEmpty())
                    scope("ForInit", init.get(0), null, false, () -> {
                        if (init.get(0) instanceof VariableDeclarationExpr)
                            local((VariableDeclarationExpr) init.get(0));
                        else
                            expression(init);
                    });
                f.getCompare().ifPresent(c -> expression(List.of(c)));
                // All update expressions share one Expression scope, their commas included.
                if (!update.isEmpty())
                    scope("ForUpdate", update.get(0), null, false, () -> expression(update));
                visit(f.getBody());
            });
        } else if (n instanceof ForEachStmt) {
            ForEachStmt f = (ForEachStmt) n;
            VariableDeclarationExpr v = f.getVariable();
            scope("ForStatement", f, f, false, () -> {
                // Only annotations of the loop variable get scopes; a final keyword is a plain
                // token of ForStatement.
                v.getAnnotations().forEach(this::annotation);
                // The type stops at the variable name; the name and the colon are plain tokens
                // before the iterable's Expression.
                type(v.getElementType(), v.getVariable(0).getName());
                expression(List.of(f.getIterable()));
                visit(f.getBody());
            });
        } else if (n instanceof SwitchStmt) {
            // Switch statements and switch expressions are both reported as SwitchStatement.
            switchBlock(n, ((SwitchStmt) n).getSelector(), ((SwitchStmt) n).getEntries());
        } else if (n instanceof VariableDeclarationExpr) {
            local((VariableDeclarationExpr) n);
        } else if (n instanceof Parameter) {
            parameter((Parameter) n);
        } else if (n instanceof Statement && !(n instanceof EmptyStmt)) {
            // The label comes from the class name, so IfStmt becomes IfStatement and ReturnStmt
            // ReturnStatement; an EmptyStmt falls through to children() and gets no scope.
            scope(n.getClass().getSimpleName().replace("Stmt", "Statement"), n, n, false, () -> children(n));
        } else {
            // Nodes that are neither statements nor handled above, such as catch clauses, only
            // pass on to their children.
            children(n);
        }
    }

    /** The children in source order; outside expressions, a run of expressions shares one Expression scope. */
    private void children(Node n) {
        List<Node> kids = new ArrayList<Node>(n.getChildNodes());
        // Drops nodes whose begin position the sort could not read; they have no tokens to place.
        kids.removeIf(k -> k instanceof Comment || !k.getRange().isPresent());
        kids.sort(Comparator.comparing(k -> k.getBegin().get()));
        for (int i = 0; i < kids.size(); i++) {
            int j = i;
            // Outside expressions, consecutive Expression children other than declarations form
            // one run, and for break and continue every child joins the run; in expression mode j
            // stays at i and each child is visited alone.
            while (!expr && j < kids.size() && (kids.get(j) instanceof Expression && !(kids.get(j) instanceof VariableDeclarationExpr)
                    || n instanceof BreakStmt || n instanceof ContinueStmt))
                j++;
            if (j > i) {
                expression(kids.subList(i, j));
                // Resumes after the run, since the loop adds one.
                i = j - 1;
            } else {
                visit(kids.get(i));
            }
        }
    }

    private void expression(List<? extends Node> run) {
        // The run must be non-empty; its scope spans from the first node's start to the last
        // node's end with Name grouping on.
        scope("Expression", run.get(0), run.get(run.size() - 1), true, () -> run.forEach(this::visit));
    }

    private void local(VariableDeclarationExpr v) {
        // Same shape as a field: Modifiers, a Type ending at the first name, then one
        // VariableDeclarator per variable.
        scope("LocalVariableDeclaration", v, v, false, () -> {
            modifiers(v);
            type(v.getElementType(), v.getVariable(0).getName());
            v.getVariables().forEach(this::declarator);
        });
    }

    private void switchBlock(Node n, Expression selector, NodeList<SwitchEntry> entries) {
        scope("SwitchStatement", n, n, false, () -> {
            expression(List.of(selector));
            for (SwitchEntry e : entries) {
                // Each label scope starts at its entry and ends with the : or -> taken here; a
                // default entry has no labels and reports just its keyword and separator, and the
                // entry's statements follow outside the label.
                scope("SwitchLabel", e, null, false, () -> {
                    if (!e.getLabels().isEmpty())
                        expression(e.getLabels());
                    until(e, ":", "->");
                    take();
                });
                e.getStatements().forEach(this::visit);
            }
        });
    }

    private void arguments(Node owner, NodeList<Expression> args) {
        scope("Arguments", null, null, false, () -> {
            // The current token must be the opening parenthesis; an empty list reports just ( and
            // ).
            take();
            if (!args.isEmpty())
                expression(args);
            until(owner, ")");
            take();
        });
    }

    private void arrayInitializer(ArrayInitializerExpr a) {
        scope("ArrayInitializer", a, a, false, () -> {
            // Nested braces recurse; each other element is its own Expression, with commas left in
            // ArrayInitializer.
            for (Expression v : a.getValues()) {
                if (v instanceof ArrayInitializerExpr)
                    arrayInitializer((ArrayInitializerExpr) v);
                else
                    expression(List.of(v));
            }
        });
    }

    private void allocation(ObjectCreationExpr o) {
        // A qualifier as in outer.new Inner() is walked first and its tokens are handed on before
        // new, so new is the first token of AllocationExpression.
        o.getScope().ifPresent(this::visit);
        until(o, "new");
        scope("AllocationExpression", null, o, false, () -> {
            classType(o.getType());
            arguments(o, o.getArguments());
            // An anonymous class body follows the arguments and gets the usual body and member
            // scopes.
            o.getAnonymousClassBody().ifPresent(b -> body("ClassOrInterfaceBody", o, b, "ClassOrInterfaceBodyDeclaration"));
        });
    }

    private void allocation(ArrayCreationExpr a) {
        scope("AllocationExpression", a, a, false, () -> {
            // Primitive element types stay plain tokens; each given dimension is its own
            // Expression and empty [] pairs stay plain.
            if (a.getElementType() instanceof ClassOrInterfaceType)
                classType(a.getElementType());
            for (ArrayCreationLevel l : a.getLevels())
                l.getDimension().ifPresent(d -> expression(List.of(d)));
            a.getInitializer().ifPresent(this::arrayInitializer);
        });
    }
}
