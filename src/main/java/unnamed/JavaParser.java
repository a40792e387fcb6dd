package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class JavaParser
{
    public static CompositeNode parse(final Reader r) throws ParseException2 {
        return CodeParser.parse(r);
    }

    /**
     * Same as parse; ParseException2 still reaches the caller.
     */
    public static CompositeNode parseQuietly(final Reader r) throws ParseException2 {
        return parse(r);
    }

    private static boolean strict = true;

    // ------------------------------------------------------------------ outline parser
    // An instance parses one Java source and reports its structure to nodeBuilder: a scope per
    // grammar production (CompilationUnit, TypeDeclaration, Modifiers, ClassOrInterfaceDeclaration,
    // ClassOrInterfaceBody, ClassOrInterfaceBodyDeclaration, FieldDeclaration, VariableDeclarator,
    // MethodDeclaration, MethodDeclarator, FormalParameters, FormalParameter, Block,
    // LocalVariableDeclaration, ForStatement, ...) and each token in its innermost scope. Token kinds
    // are the codes the outline model reads: 0 end of file, 12..64 the keywords in alphabetical
    // order (46 private, 48 public, 51 static), 76 identifier, 81/82 braces. Expressions are kept
    // as token sequences, with names, allocations, anonymous classes and lambda blocks as scopes.

    /** receives the scopes and tokens of parse() */
    public ScopeListener nodeBuilder;
    /** when set, each parse logs its token count and time */
    public static boolean verbose = false;
    private final Reader reader;
    private List<Range> tokens;
    private int pos;

    public JavaParser(final Reader reader) {
        this.reader = reader;
    }

    /** Forgets the tokens of an earlier parse; the reader is read again by the next parse. */
    public void reset() {
        tokens = null;
        pos = 0;
    }

    public void parse() throws ParseException2 {
        if (tokens == null) {
            try {
                tokens = tokenize(reader);
            } catch (IOException e) {
                throw new ParseException2("Cannot read the source: " + e.getMessage(), 1, 1);
            }
        }
        pos = 0;
        long t0 = System.currentTimeMillis();
        compilationUnit();
        if (verbose)
            AppContext.log("parsed " + tokens.size() + " tokens in " + (System.currentTimeMillis() - t0) + " ms");
    }

    static final String[] KEYWORDS = { "abstract", "assert", "boolean", "break", "byte", "case", "catch", "char",
            "class", "const", "continue", "default", "do", "double", "else", "enum", "extends", "false", "final",
            "finally", "float", "for", "goto", "if", "implements", "import", "instanceof", "int", "interface", "long",
            "native", "new", "null", "package", "private", "protected", "public", "return", "short", "static",
            "strictfp", "super", "switch", "synchronized", "this", "throw", "throws", "transient", "true", "try",
            "void", "volatile", "while" };
    static final String[] SEPARATORS = { "(", ")", "{", "}", "[", "]", ";", ",", ".", "@" };
    static final String[] OPERATORS = { ">>>=", "<<=", ">>=", "...", "->", "::", "==", "<=", ">=", "!=", "||", "&&",
            "++", "--", "<<", "+=", "-=", "*=", "/=", "&=", "|=", "^=", "%=", "=", "<", ">", "!", "~", "?", ":", "+",
            "-", "*", "/", "&", "|", "^", "%" };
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
    static final Set<String> MODIFIERS = new HashSet<String>(Arrays.asList("public", "protected", "private", "static",
            "abstract", "final", "native", "synchronized", "transient", "volatile", "strictfp", "default"));
    static final Set<String> PRIMITIVES = new HashSet<String>(Arrays.asList("boolean", "byte", "char", "short", "int",
            "long", "float", "double"));

    /** Splits the text into tokens; comments and white space are dropped. '>' is always one token. */
    static List<Range> tokenize(Reader r) throws IOException, ParseException2 {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[8192];
        int n;
        while ((n = r.read(buf)) > 0)
            sb.append(buf, 0, n);
        String s = sb.toString();
        List<Range> list = new ArrayList<Range>();
        int i = 0, line = 1, col = 1, len = s.length();
        while (i < len) {
            char c = s.charAt(i);
            if (c == '\n' || c == '\r') {
                if (c == '\r' && i + 1 < len && s.charAt(i + 1) == '\n')
                    i++;
                i++;
                line++;
                col = 1;
                continue;
            }
            if (Character.isWhitespace(c)) {
                i++;
                col++;
                continue;
            }
            int start = i, bl = line, bc = col;
            int kind;
            if (c == '/' && i + 1 < len && s.charAt(i + 1) == '/') {
                while (i < len && s.charAt(i) != '\n' && s.charAt(i) != '\r')
                    i++;
                col += i - start;
                continue;
            }
            if (c == '/' && i + 1 < len && s.charAt(i + 1) == '*') {
                i += 2;
                col += 2;
                while (i < len && !(s.charAt(i) == '*' && i + 1 < len && s.charAt(i + 1) == '/')) {
                    char d = s.charAt(i++);
                    if (d == '\n' || (d == '\r' && (i >= len || s.charAt(i) != '\n'))) {
                        line++;
                        col = 1;
                    } else {
                        col++;
                    }
                }
                if (i >= len)
                    throw new ParseException2("Unterminated comment", bl, bc);
                i += 2;
                col += 2;
                continue;
            }
            if (Character.isJavaIdentifierStart(c)) {
                while (i < len && Character.isJavaIdentifierPart(s.charAt(i)))
                    i++;
                String word = s.substring(start, i);
                Integer k = KINDS.get(word);
                kind = k != null && Character.isLowerCase(word.charAt(0)) ? k : IDENTIFIER;
            } else if (Character.isDigit(c) || (c == '.' && i + 1 < len && Character.isDigit(s.charAt(i + 1)))) {
                boolean floating = false, hex = c == '0' && i + 1 < len && (s.charAt(i + 1) == 'x' || s.charAt(i + 1) == 'X');
                while (i < len) {
                    char d = s.charAt(i);
                    if (Character.isLetterOrDigit(d) || d == '_' || d == '.') {
                        if (d == '.')
                            floating = true;
                        if (!hex && (d == 'e' || d == 'E' || d == 'f' || d == 'F' || d == 'd' || d == 'D'))
                            floating = true;
                        i++;
                        if ((d == 'e' || d == 'E' || ((d == 'p' || d == 'P') && hex)) && i < len
                                && (s.charAt(i) == '+' || s.charAt(i) == '-'))
                            i++;
                    } else {
                        break;
                    }
                }
                kind = floating ? 69 : 65;
            } else if (c == '"' || c == '\'') {
                boolean block = c == '"' && s.startsWith("\"\"\"", i);
                i += block ? 3 : 1;
                int endLine = line, endCol = col + (block ? 3 : 1);
                while (i < len) {
                    char d = s.charAt(i);
                    if (d == '\\') {
                        i += 2;
                        endCol += 2;
                        continue;
                    }
                    if (block ? s.startsWith("\"\"\"", i) : d == c)
                        break;
                    if (d == '\n' || d == '\r') {
                        if (!block)
                            throw new ParseException2("Unterminated literal", bl, bc);
                        if (d == '\r' && i + 1 < len && s.charAt(i + 1) == '\n')
                            i++;
                        endLine++;
                        endCol = 0;
                    }
                    i++;
                    endCol++;
                }
                if (i >= len)
                    throw new ParseException2("Unterminated literal", bl, bc);
                i += block ? 3 : 1;
                line = endLine;
                col = endCol + (block ? 3 : 1);
                list.add(new Range(c == '"' ? 75 : 74, s.substring(start, i), bl, bc, line, col - 1));
                continue;
            } else {
                String op = null;
                for (String o : SEPARATORS) {
                    if (s.startsWith(o, i) && !(o.equals(".") && s.startsWith("...", i)))
                        op = o;
                }
                if (op == null) {
                    for (String o : OPERATORS) {
                        if (s.startsWith(o, i) && !o.startsWith(">") || o.equals(">") && c == '>') {
                            op = o;
                            break;
                        }
                    }
                }
                if (op == null)
                    throw new ParseException2("Lexical error: \"" + c + "\"", bl, bc);
                i += op.length();
                kind = KINDS.get(op);
            }
            col += i - start;
            list.add(new Range(kind, s.substring(start, i), bl, bc, line, col - 1));
        }
        list.add(new Range(0, "", line, col, line, col));
        return list;
    }

    // -------------------------------------------------------------- parsing helpers

    private Range peek(int k) {
        int i = Math.min(pos + k, tokens.size() - 1);
        return tokens.get(i);
    }

    private boolean at(String text) {
        Range t = peek(0);
        return t.kind != 75 && t.kind != 74 && t.text.equals(text);
    }

    private boolean atIdentifier(int k) {
        return peek(k).kind == IDENTIFIER;
    }

    private boolean atEnd() {
        return peek(0).kind == 0;
    }

    private void open(String label) {
        if (nodeBuilder != null)
            nodeBuilder.openScope(label);
    }

    private void close(String label) {
        if (nodeBuilder != null)
            nodeBuilder.closeScope(label);
    }

    /** Hands the current token to the builder and moves on. */
    private Range take() {
        Range t = peek(0);
        if (nodeBuilder != null)
            nodeBuilder.addToken(t);
        if (t.kind != 0)
            pos++;
        return t;
    }

    private ParseException2 error() {
        Range t = peek(0);
        return new ParseException2("Encountered \"" + (t.kind == 0 ? "<EOF>" : t.text) + "\"", t.beginLine, t.beginColumn);
    }

    private void expect(String text) throws ParseException2 {
        if (!at(text))
            throw error();
        take();
    }

    private void identifier() throws ParseException2 {
        if (!atIdentifier(0))
            throw error();
        take();
    }

    // ------------------------------------------------------------------- declarations

    private void compilationUnit() throws ParseException2 {
        open("CompilationUnit");
        if (at("package")) {
            open("PackageDeclaration");
            take();
            name();
            expect(";");
            close("PackageDeclaration");
        }
        while (at("import")) {
            open("ImportDeclaration");
            take();
            if (at("static"))
                take();
            identifier();
            while (at(".")) {
                take();
                if (at("*"))
                    take();
                else
                    identifier();
            }
            expect(";");
            close("ImportDeclaration");
        }
        while (!atEnd()) {
            open("TypeDeclaration");
            if (at(";")) {
                take();
            } else {
                modifiers();
                typeBody();
            }
            close("TypeDeclaration");
        }
        take();
        close("CompilationUnit");
    }

    /** A class, interface, record, enum or annotation type after its modifiers. */
    private void typeBody() throws ParseException2 {
        if (at("class") || at("interface") || (at("record") && atIdentifier(1)))
            classOrInterfaceDeclaration();
        else if (at("enum"))
            enumDeclaration();
        else if (at("@") && peek(1).text.equals("interface"))
            annotationTypeDeclaration();
        else
            throw error();
    }

    private boolean atModifier() {
        if (at("@"))
            return !peek(1).text.equals("interface");
        return MODIFIERS.contains(peek(0).text) && peek(0).kind != IDENTIFIER && !(at("default") && peek(1).text.equals(":"));
    }

    private void modifiers() throws ParseException2 {
        open("Modifiers");
        while (atModifier()) {
            if (at("@"))
                annotation();
            else
                take();
        }
        close("Modifiers");
    }

    private void annotation() throws ParseException2 {
        open("Annotation");
        take();
        name();
        if (at("("))
            balanced("(", ")");
        close("Annotation");
    }

    /** Copies tokens from an opening bracket up to its match. */
    private void balanced(String openText, String closeText) throws ParseException2 {
        int depth = 0;
        do {
            if (atEnd())
                throw error();
            if (at(openText))
                depth++;
            else if (at(closeText))
                depth--;
            take();
        } while (depth > 0);
    }

    private void name() throws ParseException2 {
        open("Name");
        identifier();
        while (at(".") && atIdentifier(1)) {
            take();
            take();
        }
        close("Name");
    }

    private void classOrInterfaceDeclaration() throws ParseException2 {
        open("ClassOrInterfaceDeclaration");
        boolean record = at("record");
        take();
        identifier();
        if (at("<"))
            typeParameters();
        if (record && at("("))
            formalParameters();
        if (at("extends"))
            typeList("ExtendsList");
        if (at("implements"))
            typeList("ImplementsList");
        while (!at("{") && !atEnd())
            take(); // permits list
        classOrInterfaceBody();
        close("ClassOrInterfaceDeclaration");
    }

    private void typeList(String label) throws ParseException2 {
        open(label);
        take();
        classOrInterfaceType();
        while (at(",")) {
            take();
            classOrInterfaceType();
        }
        close(label);
    }

    private void typeParameters() throws ParseException2 {
        open("TypeParameters");
        balanced("<", ">");
        close("TypeParameters");
    }

    private void enumDeclaration() throws ParseException2 {
        open("EnumDeclaration");
        take();
        identifier();
        if (at("implements"))
            typeList("ImplementsList");
        open("EnumBody");
        expect("{");
        while (!at(";") && !at("}")) {
            open("EnumConstant");
            modifiers();
            identifier();
            if (at("("))
                arguments();
            if (at("{"))
                classOrInterfaceBody();
            close("EnumConstant");
            if (at(","))
                take();
            else if (!at(";") && !at("}"))
                throw error();
        }
        if (at(";")) {
            take();
            while (!at("}") && !atEnd())
                classOrInterfaceBodyDeclaration();
        }
        expect("}");
        close("EnumBody");
        close("EnumDeclaration");
    }

    private void annotationTypeDeclaration() throws ParseException2 {
        open("AnnotationTypeDeclaration");
        take();
        take();
        identifier();
        open("AnnotationTypeBody");
        expect("{");
        while (!at("}") && !atEnd()) {
            open("AnnotationTypeMemberDeclaration");
            if (at(";")) {
                take();
            } else {
                modifiers();
                if (at("class") || at("interface") || at("enum") || (at("@") && peek(1).text.equals("interface"))) {
                    typeBody();
                } else {
                    type();
                    identifier();
                    if (at("(")) {
                        take();
                        expect(")");
                        if (at("default")) {
                            open("DefaultValue");
                            take();
                            expression(";");
                            close("DefaultValue");
                        }
                    } else {
                        while (!at(";") && !atEnd())
                            take();
                    }
                    expect(";");
                }
            }
            close("AnnotationTypeMemberDeclaration");
        }
        expect("}");
        close("AnnotationTypeBody");
        close("AnnotationTypeDeclaration");
    }

    private void classOrInterfaceBody() throws ParseException2 {
        open("ClassOrInterfaceBody");
        expect("{");
        while (!at("}") && !atEnd())
            classOrInterfaceBodyDeclaration();
        expect("}");
        close("ClassOrInterfaceBody");
    }

    private void classOrInterfaceBodyDeclaration() throws ParseException2 {
        open("ClassOrInterfaceBodyDeclaration");
        if (at(";")) {
            take();
        } else if (at("{") || (at("static") && peek(1).text.equals("{"))) {
            open("Initializer");
            if (at("static"))
                take();
            block();
            close("Initializer");
        } else {
            modifiers();
            if (at("class") || at("interface") || at("enum") || (at("record") && atIdentifier(1) && peek(2).text.matches("[(<]"))
                    || (at("@") && peek(1).text.equals("interface"))) {
                typeBody();
            } else {
                int k = 0;
                if (at("<"))
                    k = Math.max(0, skipTypeArguments(0));
                if (atIdentifier(k) && peek(k + 1).text.equals("("))
                    constructorDeclaration();
                else if (isMethod(k))
                    methodDeclaration();
                else
                    fieldDeclaration();
            }
        }
        close("ClassOrInterfaceBodyDeclaration");
    }

    /** True if a type starting k tokens ahead is followed by a name and "(". */
    private boolean isMethod(int k) {
        int e = peek(k).text.equals("void") ? k + 1 : skipType(k);
        return e > 0 && atIdentifier(e) && peek(e + 1).text.equals("(");
    }

    private void constructorDeclaration() throws ParseException2 {
        open("ConstructorDeclaration");
        if (at("<"))
            typeParameters();
        identifier();
        formalParameters();
        throwsList();
        expect("{");
        while (!at("}") && !atEnd())
            blockStatement();
        expect("}");
        close("ConstructorDeclaration");
    }

    private void throwsList() throws ParseException2 {
        if (at("throws")) {
            take();
            open("NameList");
            name();
            while (at(",")) {
                take();
                name();
            }
            close("NameList");
        }
    }

    private void methodDeclaration() throws ParseException2 {
        open("MethodDeclaration");
        if (at("<"))
            typeParameters();
        open("ResultType");
        if (at("void"))
            take();
        else
            type();
        close("ResultType");
        open("MethodDeclarator");
        identifier();
        formalParameters();
        dims();
        close("MethodDeclarator");
        throwsList();
        if (at("{"))
            block();
        else if (at("default")) {
            take();
            expression(";");
            expect(";");
        } else
            expect(";");
        close("MethodDeclaration");
    }

    private void dims() throws ParseException2 {
        while (at("[") && peek(1).text.equals("]")) {
            take();
            take();
        }
    }

    private void fieldDeclaration() throws ParseException2 {
        open("FieldDeclaration");
        type();
        variableDeclarator();
        while (at(",")) {
            take();
            variableDeclarator();
        }
        expect(";");
        close("FieldDeclaration");
    }

    private void variableDeclarator() throws ParseException2 {
        open("VariableDeclarator");
        open("VariableDeclaratorId");
        identifier();
        dims();
        close("VariableDeclaratorId");
        if (at("=")) {
            take();
            variableInitializer();
        }
        close("VariableDeclarator");
    }

    private void variableInitializer() throws ParseException2 {
        if (at("{"))
            arrayInitializer();
        else
            expression(",", ";", ")");
    }

    private void arrayInitializer() throws ParseException2 {
        open("ArrayInitializer");
        take();
        while (!at("}") && !atEnd()) {
            int before = pos;
            if (at(","))
                take();
            else
                variableInitializer();
            if (pos == before)
                throw error();
        }
        expect("}");
        close("ArrayInitializer");
    }

    private void formalParameters() throws ParseException2 {
        open("FormalParameters");
        expect("(");
        if (!at(")")) {
            formalParameter();
            while (at(",")) {
                take();
                formalParameter();
            }
        }
        expect(")");
        close("FormalParameters");
    }

    private void formalParameter() throws ParseException2 {
        open("FormalParameter");
        modifiers();
        type();
        while (at("|")) {
            take();
            type();
        }
        if (at("..."))
            take();
        open("VariableDeclaratorId");
        if (at("this"))
            take();
        else
            identifier();
        dims();
        close("VariableDeclaratorId");
        close("FormalParameter");
    }

    // ----------------------------------------------------------------------- types

    private void type() throws ParseException2 {
        open("Type");
        while (at("@"))
            annotation();
        if (PRIMITIVES.contains(peek(0).text) && peek(0).kind != IDENTIFIER)
            take();
        else
            classOrInterfaceType();
        dims();
        close("Type");
    }

    private void classOrInterfaceType() throws ParseException2 {
        open("ClassOrInterfaceType");
        identifier();
        if (at("<"))
            typeArguments();
        while (at(".") && (atIdentifier(1) || peek(1).text.equals("@"))) {
            take();
            while (at("@"))
                annotation();
            identifier();
            if (at("<"))
                typeArguments();
        }
        close("ClassOrInterfaceType");
    }

    private void typeArguments() throws ParseException2 {
        open("TypeArguments");
        take();
        while (!at(">") && !atEnd()) {
            if (at(",") || at("?") || at("extends") || at("super") || at("&"))
                take();
            else
                type();
        }
        expect(">");
        close("TypeArguments");
    }

    /** The position after type arguments starting k tokens ahead, or -1. */
    private int skipTypeArguments(int k) {
        int depth = 0;
        do {
            String t = peek(k).text;
            if (peek(k).kind == 0)
                return -1;
            if (t.equals("<"))
                depth++;
            else if (t.equals(">"))
                depth--;
            else if (!(peek(k).kind == IDENTIFIER || t.equals(",") || t.equals(".") || t.equals("?") || t.equals("&")
                    || t.equals("[") || t.equals("]") || t.equals("extends") || t.equals("super") || t.equals("@")
                    || PRIMITIVES.contains(t)))
                return -1;
            k++;
        } while (depth > 0);
        return k;
    }

    /** The position after a type starting k tokens ahead, or -1 when no type is there. */
    private int skipType(int k) {
        while (peek(k).text.equals("@") && atIdentifier(k + 1))
            k += 2;
        if (PRIMITIVES.contains(peek(k).text) && peek(k).kind != IDENTIFIER) {
            k++;
        } else {
            if (!atIdentifier(k))
                return -1;
            k++;
            while (true) {
                if (peek(k).text.equals("<")) {
                    k = skipTypeArguments(k);
                    if (k < 0)
                        return -1;
                }
                if (peek(k).text.equals(".") && atIdentifier(k + 1))
                    k += 2;
                else
                    break;
            }
        }
        while (peek(k).text.equals("[") && peek(k + 1).text.equals("]"))
            k += 2;
        return k;
    }

    // ------------------------------------------------------------------- statements

    private void block() throws ParseException2 {
        open("Block");
        expect("{");
        while (!at("}") && !atEnd())
            blockStatement();
        expect("}");
        close("Block");
    }

    /** The position after modifiers (final, annotations) starting k tokens ahead. */
    private int skipLocalModifiers(int k) {
        while (true) {
            if (peek(k).text.equals("final") || peek(k).text.equals("abstract") || peek(k).text.equals("static")) {
                k++;
            } else if (peek(k).text.equals("@") && atIdentifier(k + 1)) {
                k += 2;
                while (peek(k).text.equals(".") && atIdentifier(k + 1))
                    k += 2;
                if (peek(k).text.equals("(")) {
                    int depth = 0;
                    do {
                        if (peek(k).kind == 0)
                            return k;
                        if (peek(k).text.equals("("))
                            depth++;
                        else if (peek(k).text.equals(")"))
                            depth--;
                        k++;
                    } while (depth > 0);
                }
            } else {
                return k;
            }
        }
    }

    /** True if a local variable declaration starts here: [modifiers] Type name (= ; , : [). */
    private boolean isLocalVariable() {
        int k = skipType(skipLocalModifiers(0));
        if (k < 0 || !atIdentifier(k))
            return false;
        String next = peek(k + 1).text;
        return next.equals("=") || next.equals(";") || next.equals(",") || next.equals(":") || next.equals("[")
                || next.equals(")");
    }

    private void blockStatement() throws ParseException2 {
        int k = skipLocalModifiers(0);
        String t = peek(k).text;
        if (t.equals("class") || t.equals("interface") || t.equals("enum")
                || (t.equals("record") && atIdentifier(k + 1) && peek(k + 2).text.matches("[(<]"))) {
            modifiers();
            typeBody();
        } else if (isLocalVariable()) {
            localVariableDeclaration();
            expect(";");
        } else {
            statement();
        }
    }

    private void localVariableDeclaration() throws ParseException2 {
        open("LocalVariableDeclaration");
        modifiers();
        type();
        variableDeclarator();
        while (at(",")) {
            take();
            variableDeclarator();
        }
        close("LocalVariableDeclaration");
    }

    private void statement() throws ParseException2 {
        if (at("{")) {
            block();
        } else if (at(";")) {
            take();
        } else if (at("if")) {
            open("IfStatement");
            take();
            parenthesized();
            statement();
            if (at("else")) {
                take();
                statement();
            }
            close("IfStatement");
        } else if (at("while")) {
            open("WhileStatement");
            take();
            parenthesized();
            statement();
            close("WhileStatement");
        } else if (at("do")) {
            open("DoStatement");
            take();
            statement();
            expect("while");
            parenthesized();
            expect(";");
            close("DoStatement");
        } else if (at("for")) {
            forStatement();
        } else if (at("try")) {
            tryStatement();
        } else if (at("switch")) {
            switchStatement();
        } else if (at("synchronized")) {
            open("SynchronizedStatement");
            take();
            parenthesized();
            block();
            close("SynchronizedStatement");
        } else if (at("return") || at("throw") || at("break") || at("continue") || at("assert")
                || (at("yield") && !peek(1).text.equals("=") && !peek(1).text.equals("(") && !peek(1).text.equals("."))) {
            String label = Character.toUpperCase(peek(0).text.charAt(0)) + peek(0).text.substring(1) + "Statement";
            open(label);
            take();
            if (!at(";"))
                expression(";");
            expect(";");
            close(label);
        } else if (atIdentifier(0) && peek(1).text.equals(":")) {
            open("LabeledStatement");
            take();
            take();
            statement();
            close("LabeledStatement");
        } else {
            open("StatementExpression");
            expression(";");
            close("StatementExpression");
            expect(";");
        }
    }

    private void parenthesized() throws ParseException2 {
        expect("(");
        expression(")");
        expect(")");
    }

    private void forStatement() throws ParseException2 {
        open("ForStatement");
        take();
        expect("(");
        int k = skipType(skipLocalModifiers(0));
        if (k > 0 && atIdentifier(k) && peek(k + 1).text.equals(":")) {
            while (pos < tokens.size() && skipLocalModifiers(0) > 0) {
                if (at("@"))
                    annotation();
                else
                    take();
            }
            type();
            take();
            take();
            expression(")");
        } else {
            if (!at(";")) {
                open("ForInit");
                if (isLocalVariable())
                    localVariableDeclaration();
                else
                    expression(";");
                close("ForInit");
            }
            expect(";");
            if (!at(";"))
                expression(";");
            expect(";");
            if (!at(")")) {
                open("ForUpdate");
                expression(")");
                close("ForUpdate");
            }
        }
        expect(")");
        statement();
        close("ForStatement");
    }

    private void tryStatement() throws ParseException2 {
        open("TryStatement");
        take();
        if (at("(")) {
            take();
            while (!at(")") && !atEnd()) {
                int before = pos;
                if (at(";"))
                    take();
                else if (isLocalVariable())
                    localVariableDeclaration();
                else
                    expression(";", ")");
                if (pos == before)
                    throw error();
            }
            expect(")");
        }
        block();
        while (at("catch")) {
            take();
            expect("(");
            formalParameter();
            expect(")");
            block();
        }
        if (at("finally")) {
            take();
            block();
        }
        close("TryStatement");
    }

    private void switchStatement() throws ParseException2 {
        open("SwitchStatement");
        take();
        parenthesized();
        expect("{");
        while (!at("}") && !atEnd()) {
            if (at("case") || (at("default") && (peek(1).text.equals(":") || peek(1).text.equals("->")))) {
                open("SwitchLabel");
                take();
                if (!at(":") && !at("->"))
                    expression(":", "->");
                take();
                close("SwitchLabel");
            } else {
                blockStatement();
            }
        }
        expect("}");
        close("SwitchStatement");
    }

    // ------------------------------------------------------------------ expressions

    private void arguments() throws ParseException2 {
        open("Arguments");
        expect("(");
        if (!at(")"))
            expression(")");
        expect(")");
        close("Arguments");
    }

    /**
     * Copies the tokens of an expression up to one of the stop texts outside brackets (or an
     * unmatched closing bracket), giving names, allocations, anonymous class bodies, lambda blocks
     * and switch expressions their own scopes.
     */
    private void expression(String... stops) throws ParseException2 {
        open("Expression");
        int depth = 0;
        String previous = "";
        while (!atEnd()) {
            String t = peek(0).text;
            boolean literal = peek(0).kind == 74 || peek(0).kind == 75;
            if (!literal && depth == 0) {
                boolean stop = false;
                for (String s : stops)
                    stop |= t.equals(s);
                if (stop || t.equals("}") || t.equals(";") && !Arrays.asList(stops).contains(";"))
                    break;
            }
            if (literal) {
                take();
            } else if (t.equals("(") || t.equals("[")) {
                depth++;
                take();
            } else if (t.equals(")") || t.equals("]")) {
                if (depth == 0)
                    break;
                depth--;
                take();
            } else if (t.equals("{")) {
                if (previous.equals("->"))
                    block();
                else
                    arrayInitializer();
            } else if (t.equals("new")) {
                allocation();
            } else if (t.equals("switch")) {
                switchStatement();
            } else if (peek(0).kind == IDENTIFIER) {
                name();
            } else {
                take();
            }
            previous = t;
        }
        close("Expression");
    }

    private void allocation() throws ParseException2 {
        open("AllocationExpression");
        take();
        if (at("<"))
            balanced("<", ">");
        while (at("@"))
            annotation();
        if (PRIMITIVES.contains(peek(0).text) && peek(0).kind != IDENTIFIER)
            take();
        else
            classOrInterfaceType();
        if (at("(")) {
            arguments();
            if (at("{"))
                classOrInterfaceBody();
        } else {
            while (at("[")) {
                take();
                if (!at("]"))
                    expression("]");
                expect("]");
            }
            if (at("{"))
                arrayInitializer();
        }
        close("AllocationExpression");
    }
}
