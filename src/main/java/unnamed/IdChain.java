/*
 * Resolves a dotted Java expression such as "A().B.c" into a list of ElementRef entries, one per
 * part, each carrying the type it evaluates to. The constructor does all the work through parse(),
 * which splits the text and walks the parts left to right. The first part is resolved against the
 * caret's surroundings (local names, members of the source model, reflection, imports, the class
 * loader). Each later part is resolved reflectively against the class of the element added just
 * before it. The fields valid, skipCount, deepestType and firstConsumed are shared mutable state
 * set during that walk, so the order of parts matters. Afterwards callers read elements, isValid()
 * and lastElement(), or ask resolveField/resolveMethod for the type that declares a member.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * IDENT("." IDENT)*.
 * Holds the resolution context for a chain of identifiers
 */
public final class IdChain
{
    /**
     * the expression, of the form "A().B.c.d"
     */
    public final ChainSource expression;

    /**
     * the enclosing type for this expression.
     */
    public final SourceNode enclosingType;

    /**
     * The document being processed.
     */
    public final ConsoleDocument document;

    /**
     * the offset of the expression being processed within the
     * document.
     */
    public final int offset;

    /**
     * the suffix of the expression; "(" marks a method call.
     */
    public final String suffix;

    /**
     * a list of ElementRef objects.
     */
    public final List elements;

    /**
     * true if the element chain has been resolved correctly.
     */
    private boolean valid;

    /**
     * the deepest type polled at the current position.
     * may be null.
     */
    private Labeled deepestType;

    /**
     * Loads reflected Class objects by qualified name; every reflective lookup in this chain
     * (loadClass, resolveField, resolveMethod, first-element import hits) goes through it.
     */
    private final ClassLoaderSource classFinder;

    /**
     * number of items to skip at start of expression.
     */
    private int skipCount;

    /**
     * True when the expression's last token is "new"; createElement then flags the first call-like
     * part as the constructed type, and class hits in locateFirstElement become constructors
     * instead of plain classes.
     */
    private final boolean newExpression;
    /**
     * Set once createElement has given one element the new-expression flag, so at most one element
     * per chain receives it.
     */
    private boolean firstConsumed = false;
    /**
     * A fully qualified type name that locateClass falls back to when the enclosing type does not
     * resolve a name and this string ends with that name.
     */
    final String extraImport;

    /**
     * split expression string (after resolved)
     */
    private String[]chainParts;

    /**
     * Everything is resolved eagerly: after construction the elements list and the valid flag are
     * final results, and nothing re-parses later.
     */
    public IdChain(ChainSource expression, SourceNode enclosingType,
                   ConsoleDocument document, int position, String lastchar,
                   ClassLoaderSource classFinder, String  extraImport)
    {
        this.elements = new ArrayList();
        this.valid = true;
        // With skipCount at 1, every part after the first goes to locateNextElement;
        // locateFirstElement raises it when the leading parts together form a qualified type name,
        // so those parts are skipped.
        this.skipCount = 1;
        this.expression = expression;
        this.enclosingType = enclosingType;
        this.document = document;
        this.offset = position;
        this.suffix = lastchar;
        this.classFinder = classFinder;
        String ln = expression.getLastToken();
        this.newExpression = ln.equals("new");
        this.extraImport = extraImport;
        // Must run last, because parse reads the expression, suffix, enclosing type, document and
        // class finder assigned above.
        parse();
    }

    /**
     * parse the current expression and search for compatible types for all
     * chain elements.
     */
    private void parse()
    {
        String exp = this.expression.text;

        // A trailing "(" means a call is being typed on the last part; appending "()" makes that
        // part look like a call, so "a.b" with suffix "(" splits into "a" and "b()".
        if (suffix.equals("("))
        {
            exp+="()";
        }
        // split takes a regular expression, so the dot is quoted to split only on literal dots;
        // "A().B.c" gives ["A()", "B", "c"].
        chainParts = exp.split ( Pattern.quote("."));
        // Counts the non-empty parts handled so far (1-based once incremented); it is compared
        // with skipCount to choose the resolver and with chainParts.length to detect the trailing
        // call.
        int sidx = 0;

        //-- if starts with "\"" then we need to locate java.lang.String.
        String ln = expression.getLastToken();
        // A last token ending in a quote means the chain starts at a string literal: a
        // java.lang.String element is added first and sidx starts at 1, so the first split part is
        // treated as the second element and resolved as a member of String.
        if (ln != null && (ln.endsWith("\"") || ln.equals("\".")))
        {
            log("special string mode: chain=" + chainParts.length);
            ElementRef ide = new ElementRef(this, "java.lang.String", null, false,
                                            true);
            elements.add(ide);
            ide.parseTypeName("java.lang.String");
            valid = true;
            sidx = 1;
        }

        for (String id : chainParts)
        {
            // Empty parts (e.g. from a leading dot) are neither counted in sidx nor turned into
            // elements.
            if (id.trim().length() != 0) // skip empty elts
            {
                String ptvars = null;
                // A "{TV:key}" marker carries the part's type arguments: the key is looked up in
                // typeVarMap and the marker is cut out, so "list{TV:3}" becomes "list" with the
                // mapped arguments kept in ptvars.
                if (id.indexOf("{TV:") >= 0)
                {
                    int i = id.indexOf("{TV:");
                    int j = id.indexOf('}', i + 1);
                    if (j >= 0)
                    {
                        String tv = id.substring(i + 4, j); // skip {TV:
                        ptvars = expression.typeVarMap.get(tv);
                        log("typeVars=" + ptvars + " for " + tv
                            + " in " + id + ", map="
                            + expression.typeVarMap);
                        id = id.substring(0, i) + id.substring(j + 1);
                    }
                }
                boolean c1 = false;
                // A "{C:key}" prefix is replaced by the mapped class name from classNameMap, and
                // c1 records that the part is a cast; it is later passed on as the element's
                // complete flag.
                if (id.startsWith("{C:"))
                {
                    int i = id.indexOf("{C:");
                    int j = id.indexOf('}', i + 1);
                    String cls = expression.classNameMap.get(id.substring(i + 3, j));
                    c1 = true;
                    id = id.substring(0, i) + cls + id.substring(j + 1);
                }
                // Inline generic arguments after the first character are moved into ptvars, using
                // matched-bracket search so nesting survives: "Map<String,List<X>>" becomes id
                // "Map" with ptvars "String,List<X>". If a {TV:} value was already present, a
                // stack trace is printed and the inline arguments replace it.
                if (id.indexOf('<') > 0)
                {
                    if (ptvars != null)
                    {
                        new Throwable("strange " +id+" already has type vars " + ptvars).
                            printStackTrace();
                    }
                    int i = id.indexOf('<');
                    int k = NameUtil.findMatchingClose(id, i, '<', '>');
                    if (k > 0)
                    {
                        String exists = id.substring(i + 1, k);
                        ptvars = exists;
                        id = id.substring(0, i) + id.substring(k + 1);
                    }
                }

                sidx ++;
                log("Parse id element: " + id + (c1 ? ", iscast" : ""));
                // One part that is not a valid Java name ends the whole walk with valid false;
                // elements added before it remain in the list.
                if ( ! NameUtil.isValidName(id))
                {
                    valid = false;
                    log("### not valid id: " + id);
                    break;
                }

                ElementRef ide = null;
                // The first counted part is resolved from the caret context with approximate
                // matching off; the second argument is true only when this part is also the last
                // one and a call is being typed.
                if (sidx == 1)
                {
                    ide = locateFirstElement(id,
                                             sidx >= chainParts.length && suffix.equals("("),
                                             false,
                                             c1);
                }
                else if (sidx > skipCount)
                {
                    // Only the last part (sidx >= length) is the trailing call. For 3 parts, only the third
                    // (sidx 3) is treated as the trailing call.
                    ide =locateNextElement(id,
                                           sidx >= chainParts.length && suffix.equals("("),
                                           c1);
                }
                else
                {
                    // Parts with sidx up to skipCount were already consumed as part of a qualified
                    // type name, e.g. for "java.util.List.of" locateFirstElement matches
                    // "java.util.List", sets skipCount to 3, so "util" and "List" are skipped and
                    // "of" is resolved against List.
                    log("Ignore " + id);
                    continue;
                }
                if (ide == null)
                {
                    log("### ide is null => not valid chain");
                    valid = false;
                    break;
                }
                // Type arguments from a {TV:} marker or inline "<...>" are attached after
                // resolution so later parts can use them through getTypeParams().
                if (ptvars != null)
                    ide.setTypeParams(ptvars);
                // locateFirstElement may already have inserted a class element at index 0, in
                // which case this element is not the first in the list.
                elements.add(ide);
            }
        }
    }

    /**
     * Returns null for an empty chain; locateNextElement uses this as the element the next part is
     * resolved against.
     */
    public ElementRef lastElement()
    {
        if (elements.isEmpty())
            return null;
        return (ElementRef) elements.get(elements.size()-1);
    }

    /**
     * Only methods and fields have a declaring type here; constructors, classes and package
     * fragments yield null.
     */
    public SourceNode resolveMember(ElementRef el)
    {
        if (el.getKind() == SymbolKind.Method)
        {
            return resolveMethod(el);
        }
        else if (el.getKind() == SymbolKind.Field)
        {
            return resolveField(el);
        }
        else
        {
            log("Either method nor field:: kind=" + el.getKind());
            return null;
        }
    }

    /**
     * get the Declaring class of a field. most likely think enclosing type.
     */
    public SourceNode resolveField(ElementRef e)
    {
        // A member already bound to a reflected Field answers directly from that field's declaring
        // class; any other bound object is logged and the search below runs instead.
        if (e.boundClass != null)
        {
            if (e.boundClass instanceof Field)
            {
                Field f = (Field) e.boundClass;
                try
                {
                    return loadType(f.getDeclaringClass().getName());
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            else
            {
                log("ERR: not a field: " + e);
            }
        }

        // The owner is taken from the element before e: index 0 (or an empty chain) means the
        // enclosing type, an element not in the list is treated as following the last element, and
        // otherwise the previous element's resolved type is copied. For elements [a, b, c],
        // resolveField(c) searches b's type.
        ResolvedType ret = new ResolvedType();
        int pos = this.elements.indexOf(e);
        if (pos == 0 || this.elements.isEmpty())
        {
            ret.typeElement = this.enclosingType;
        }
        else
        {
            if (pos == -1)
            {
                ret.copyFrom(((ElementRef)this.elements.get(this.elements.size()-1)).resolvedType);
            }
            else
            {
                ret.copyFrom(((ElementRef)this.elements.get(pos-1)).resolvedType);
            }
        }
        try
        {
            // An unresolved owner is reported by throwing, which the catch below turns into a
            // stack trace, so the method still returns ret.typeElement.
            if (!ret.isSolved())
                throw new NullPointerException("getDeclaringClassForField(" + e.getName() + ") is not resolved (pos=" + pos
                                               + ", " + e + "), ret=" + ret);
            // The owner's already-reflected class is preferred; otherwise it is loaded by
            // qualified name.
            Class cd = ret.clazz;
            if (cd == null)
                cd = this.classFinder.findClass(ret.typeElement.getQualifiedName());
            if (cd != null)
            {
                // getFields covers public fields including inherited ones; the first whose name
                // starts with e's name wins (so "val" matches "value"), and it is bound to e so
                // later calls take the fast path above.
                for (Field fl : cd.getFields())
                {
                    if (fl.getName().startsWith(e.getName()))
                    {
                        e.boundClass = fl;
                        return loadType(fl.getDeclaringClass().getName());
                    }
                }

                //-- todo !heavy locate static, sibling or inner classes
                for (Class ic : cd.getDeclaredClasses())
                {
                    log("Looking at " + ic.getName());
                    if (ic.getName().endsWith(e.getName()))
                    {
                        log("Found !");
                        e.resolvedType.clazz = ic;
                        e.markAsClass();
                    }
                }
                log("getDeclaringClassForField: " + e.getName() + " not found in " + cd);
                log("  rtype=" + e.resolvedType);
                log("  ret = " + ret);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        catch (Error ex)
        {
            // Errors raised while loading or reflecting are caught as well, so resolution degrades
            // to returning the owner type.
            ex.printStackTrace();
        }
        // Falls back to the owner's type node (the enclosing type when e is first), which may be
        // null if the previous element had none.
        return ret.typeElement;
    }

    /**
     * get the Declaring class of a method that is a part of this chain.
     */
    public SourceNode resolveMethod(ElementRef e)
    {
        // Same fast path as resolveField, but for an element already bound to a reflected Method.
        if (e.boundClass != null)
        {
            if (e.boundClass instanceof Method)
            {
                Method m = (Method) e.boundClass;
                try
                {
                    return loadType(m.getDeclaringClass().getName());
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            else
            {
                log("ERR: REF not a method: " + e);
            }
        }

        //-- go fetch the declaring class
        //-- from previous element in chain.

        SourceNode ret = null;
        // c remembers the previous element so its reflected class can be reused; when e is first,
        // c stays null and the class is loaded from the enclosing type's name.
        ElementRef c = null;
        int pos = this.elements.indexOf(e);
        if (pos == 0 || this.elements.isEmpty())
        {
            ret = this.enclosingType;
        }
        else
        {
            if (pos == -1)
            {
                c = (ElementRef)this.elements.get(this.elements.size()-1);
                ret = c.resolvedType.typeElement;
            }
            else
            {
                c = (ElementRef)this.elements.get(pos-1);
                ret = c.resolvedType.typeElement;
            }
        }
        Class cd = null;
        if (c != null)
            cd = c.resolvedType.clazz;

        // A class is loaded only when there is an owner type node to name it and no reflected
        // class was already available.
        if (ret != null && cd == null)
            try
            {
                cd = this.classFinder.findClass(ret.getQualifiedName());
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            catch (Error err)
            {
                err.printStackTrace();
            }
        if (cd != null)
        {
            try
            {
                if (cd != null)
                {
                    // getMethods lists public methods including inherited ones, in no particular
                    // order, so among overloads or prefix matches the first one returned is bound
                    // and decides the declaring type.
                    for (Method method : cd.getMethods())
                    {
                        if (method.getName().startsWith(e.getName()))
                        {
                            e.boundClass = method;
                            return loadType(method.getDeclaringClass().getName());
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            catch (Error err)
            {
                err.printStackTrace();
            }
        }
        else
        {
            log("NO FileItem for method " + e);
        }
        // When no method matched or no class could be loaded, the owner type node is returned as a
        // best guess.
        return ret;
    }

    /**
     * Maps a qualified class name, as produced by reflection, to its source-level type node.
     */
    private SourceNode loadType(String name)
    {
        return StaticImportResolver.findType(name);
    }

    /**
     * try to locate a type with the name in parameter,
     *  from the enclosing type or else from the extra import.
     */
    public SourceNode locateClass(String name)
    {
        // Looks the name up as a member type visible from the enclosing type, then tries
        // extraImport with a plain string suffix test, e.g. extraImport "a.b.Foo" for name "Foo".
        SourceNode fi = null;
        name = NameUtil.normalizeName(name);

        fi = StaticImportResolver.resolveMember(this.enclosingType, name);

        if (fi == null)
        {
            if (this.extraImport != null && this.extraImport.endsWith(name))
            {
                log("Locating " + name + " using extra import " + this.extraImport);
                fi = StaticImportResolver.findType(this.extraImport);
            }
        }

        return fi;
    }

    /**
     * try to locate a type with the name in parameter,
     *  using the given class loader source.
     */
    public SourceNode locateClassWithLoader(String name, boolean assumeClass,
                                            ClassLoaderSource cf)
    {
        SourceNode fi = null;
        name = NameUtil.normalizeName(name);

        // Without a parsed compilation unit there are no imports to consult, so the lookup gives
        // up with null.
        ValueHolder ah = this.enclosingType.getParsedUnit();
        if (ah == null || ah.getValue() == null)
        {
            return null;
        }
        try
        {
            // Delegates to the static-import resolver with the unit, the loader, the name, the
            // assumeClass hint and the enclosing package; exceptions are printed and yield null.
            fi = StaticImportResolver.locateStaticImport(enclosingType.getParsedUnit(),
                    cf, name, assumeClass,
                    enclosingType.getRawPackageName());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return fi;
    }

    private String locateClassUsingImports(String name)
    {
        name = NameUtil.normalizeName(name);
        log("IDC:locateClassUsingImports(" + name + ")");

        // Lookup order is: the name as given, a nested class of the enclosing type, java.lang, the
        // enclosing package, then each import; the first hit in the project's class files wins and
        // its name is returned.
        ClassFileManager cfm = AppContext.getProject().getClassFilesManager();
        if (cfm == null)
        {
            return null;
        }

        ClassResource fi = cfm.findClass(name);
        if (fi != null)
            return fi.getName();
        //-- try to locate inner classes
        String etname = enclosingType.getQualifiedName();
        // Nested classes are looked up by binary name, e.g. "p.Outer$Inner" for name "Inner"
        // inside "p.Outer".
        etname += "$" + name;
        if (cfm.findClass(etname)!=null)
            return etname;

        fi = cfm.findClass("java.lang." + name);
        if (fi != null)
            return fi.getName();
        String etname2 = "" + enclosingType.getRawPackageName()+ "." + name;
        if (cfm.findClass(etname2) != null)
        {
            return etname2;
        }

        ValueHolder ah = this.enclosingType.getParsedUnit();
        if (ah == null || ah.getValue() == null 
            || ah.getValue().getImports() == null)
        {
            return null;
        }

        // On-demand imports ("pkg.*") are tried by prefixing their name; single-type imports are
        // used only when they end in "." plus the name, e.g. import java.util.List for "List".
        for (ImportEntry d : (List<ImportEntry>) ah.getValue().getImports())
        {
            if (d.isOnDemand())
            {
                fi = cfm.findClass("" + d.getName() + "." + name);
                if (fi != null)
                    return fi.getName();
            }
            else
            {
                String im = ""+d.getName();
                if (im.endsWith("."+name))
                {
                    fi = cfm.findClass(im);
                    if (fi != null)
                        return fi.getName();
                }
            }
        }
        return null;
    }

    /**
     * strips call arguments and array indexes from an id.
     */
    private String stripSuffix(String id)
    {
        // Only the first "(" or "[" past index 0 is cut: "get(1)" gives "get", "arr[0]" gives
        // "arr".
        int i = id.indexOf('(');
        if (i > 0)
            id = id.substring(0, i);
        i = id.indexOf('[');
        if (i > 0)
            id = id.substring(0, i);
        return id;
    }

    /**
     * locate the first id element.
     * @return an ElementRef
     */
    private ElementRef locateFirstElement(String elt0, boolean em, boolean approx,
                                          boolean iscast)
    {
        // Tries a fixed order of strategies, each only while bt is still null: string literal,
        // this, super, constructor via imports, local name in the raw parse tree, members of the
        // source model, reflection on the deepest type, qualified type over following parts,
        // enclosing type and extra import, imports, class loader, exact type, approximate match
        // and the "get" prefix; bt is finally parsed into the element.
        log("Locate first elt: " + elt0 + " (em:" + em + ")");
        ElementRef elt = this.createElement(elt0, em);
        // The cast flag from a "{C:}" marker is stored as the element's complete flag.
        elt.complete = iscast;

        SourceModel syntaxTree = enclosingType.getSourceModel();
        String id = stripSuffix(elt0);

        // Without a source model the element is returned without a resolved type and valid is left
        // unchanged.
        if (syntaxTree == null)
        {
            ValueHolder ah = this.enclosingType.getParsedUnit();
            if (ah != null)
            {
                int[] rc  = DocumentUtils.getLineAndColumn(this.document, offset);
                System.out.println("looking for expr by visiting");
                if (CuInspector.inspect(ah.getValue(), rc) != null)
                {
                }
            }

            log("no syntax tree (todo: locate approx)");
        }
        else
        {
            System.out.println("valid sst present");
            int[] rc = DocumentUtils.getLineAndColumn(this.document, offset);
            // The innermost type declared around the caret; it decides what "this" and "super"
            // mean and which class reflection searches for inherited members.
            this.deepestType = syntaxTree.findTypeAt(rc[0]+1, rc[1]+1, true);
            String bt = null;
            if (expression.getLastToken().equals("\""))
            {
                bt = "java.lang.String";
            }
            
            // For "this": a deepest type with the same label as the enclosing type gives
            // "pkg.Name", another label gives the nested binary name, e.g. package "p", enclosing
            // "p.A", deepest "B" gives "p.A$B"; in the default package the bare label is used.
            if (bt == null && id.equals("this"))
            {
                if (deepestType != null)
                {
                    if (enclosingType.getRawPackageName().length() > 0)
                    {
                        if (deepestType.label().equals(enclosingType.getLabel()))
                        {
                            bt = enclosingType.getRawPackageName()+"."+deepestType.label();
                        }
                        else
                            bt = enclosingType.getQualifiedName()+"$"+deepestType.label();
                    }
                    else
                        bt = deepestType.label();
                }
                else
                {
                    log("No deepest type found => using src instead of deepest type for this");
                    bt = this.enclosingType.getQualifiedName();
                }
                // "this(...)" is a call to another constructor of the same type.
                if (elt0.indexOf('(')>0)
                    elt.setConstructor(bt);
            }
            else if (bt == null && id.equals("super"))
            {
                // For "super": a class node's declared superclass, or java.lang.Object when it
                // declares none; a non-class deepest type leaves bt null, and with no deepest type
                // the enclosing type's own name is used.
                if (deepestType != null)
                {
                    if (this.deepestType instanceof ClassNode)
                    {
                        ClassNode cls = (ClassNode) deepestType;
                        if (cls.superClassName != null)
                            bt = cls.superClassName;
                        else
                            bt = "java.lang.Object";
                    }
                    else
                    {
                        log("Cannot find super from not classnode " + deepestType);
                    }
                }
                else
                {
                    bt = this.enclosingType.getQualifiedName();
                }
                if (elt0.indexOf('(')>0)
                    elt.setConstructor(bt);
            }
            
            // A constructor element replaces whatever bt was found above with the import-based
            // lookup of its bare name.
            if (elt.getKind() == SymbolKind.Constructor)
            {
                String cname = id;
                int i = cname.indexOf('(');
                if (i >= 0)
                    cname = cname.substring(0, i);
                bt = locateClassUsingImports(cname);
            }

            if (bt == null)
            {
                // Looks the id up in the raw parse tree near the caret, which finds variables
                // declared locally; the last argument says whether a method is being looked for.
                if (syntaxTree.getParseTree() != null)
                {
                    bt = TreeUtil2.findNameIn(TreeUtil2.findRawNode(syntaxTree.getParseTree(),
                                                                    rc[0] + 1,
                                                                    rc[1]),
                                              id, elt.getKind() == SymbolKind.Method);
                    if (bt == null)
                    {
                        log("   is not a variable name.");
                    }
                }
                else
                {
                    log("No raw syntax tree => cannot detect local variables");
                }
            }

            // A part counts as a call when a call is being typed on it or it was parsed as a
            // method or constructor.
            boolean methodCalled = (em || elt.getKind() == SymbolKind.Method ||
                                    elt.getKind() == SymbolKind.Constructor);
            if (bt == null) //-- if it's a member of the current type
            {
                // Calls search only methods, other names search only fields of the types in the
                // source model.
                bt = searchMembers(elt, syntaxTree, 
                                   (methodCalled  || elt.getKind() == SymbolKind.Method),
                                   !methodCalled);
                if (bt == null)
                {
                    
                    log("   " + elt.getName() + " is not a field or method in this syntax tree "
                        + "(m=" + methodCalled + ")");
                    // Fallback: a top-level type whose name ends with id marks the element as a
                    // class and loads it reflectively, but bt stays null so the later strategies
                    // still run.
                    for (TypeNode tn : (List<TypeNode>) syntaxTree.getTypeList())
                    {
                        if (tn.typeName().endsWith(id))
                        {
                            log("      Candidate: toplevel type " 
                                + tn.typeName() + " for " + id);
                            if (elt.getKind() == SymbolKind.Method 
                                || elt.getKind() == SymbolKind.Field)
                                elt.markAsClass();
                            elt.resolvedType.clazz = this.classFinder.findClass(tn.typeName());
                        }
                    }
                }
            }

            if (bt == null)
            {
                //-- search for parent methods in reflected class
                String deepType = this.enclosingType.getQualifiedName();
                // The deepest type's label is qualified with the enclosing package; without a
                // deepest type the enclosing type's name is used as is.
                if (deepestType != null)
                {
                    if (enclosingType.getRawPackageName().length() > 0)
                        deepType = enclosingType.getRawPackageName()+"."+deepestType.label();
                    else
                        deepType = deepestType.label();
                }
                Class dc = loadClass(deepType);
                if (dc != null)
                {
                    // Calls take the reflected method's return type with no type arguments; other
                    // names take the field type, which is also stored as the element's reflected
                    // class.
                    if (methodCalled)
                    {
                        bt = ReflectionUtils.findReturnType(dc, elt.getName(), null);
                    }
                    else
                    {
                        Class dc2 = ReflectionUtils.findFieldType(dc, elt.getName());
                        if (dc2 != null)
                        {
                            bt = dc2.getName();
                            elt.resolvedType.clazz = dc2;
                        }
                    }
                    if (bt == null)
                    {
                        log("   " + elt.getName() + " is not a field or method in this class.");
                    }
                }
                else
                {
                    log("   class not found for deepestTypeName=" + deepType);
                }
            }

            if (bt == null)
            {
                // Grows id with each following part and stops at the first known type: for parts
                // ["java","util","List","of()"] it tries "java.util", then "java.util.List", which
                // matches at k 2, so skipCount becomes 3 and parse skips "util" and "List".
                StringBuilder sb = new StringBuilder(id);
                for (int k = 1; k<this.chainParts.length; k++)
                {
                    sb.append(".");
                    sb.append(this.chainParts[k]);
                    SourceNode fi = StaticImportResolver.findTypeByName(sb.toString(),
                                                                   false, false);
                    if (fi != null)
                    {
                        bt = fi.getQualifiedName();
                        this.skipCount = k+1;
                        elt.markAsClass();
                        elt.resolvedType.typeElement = fi;
                        break;
                    }
                }
            }
            if (bt == null)
            {
                //-- next search in the enclosing type and the extra import.
                SourceNode fi = locateClass(id);
                // A type found here becomes a constructor in a new expression and a class
                // reference otherwise.
                if (fi != null)
                {
                    if (isNewExpression())
                        elt.setConstructor(fi.getQualifiedName());
                    else
                        elt.markAsClass();
                    bt = fi.getQualifiedName();
                    elt.resolvedType.typeElement = fi;
                }
            }

            if (bt == null)
            {
                //-- search classes using the default package + package import.
                bt = locateClassUsingImports(id);
                // Besides the type name, the reflected Class is bound to the element so
                // resolveClass can return it without loading again.
                if (bt != null)
                {
                    log("Type found (using imp cla): " + bt);
                    if (isNewExpression())
                        elt.setConstructor(bt);
                    else
                        elt.markAsClass();
                    try
                    {
                        elt.boundClass = this.classFinder.findClass(bt);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            }
            if (bt == null)
            {
                //-- class not found locally: search with the class loader.
                SourceNode fi = this.locateClassWithLoader(id, em, this.classFinder);
                // A class-loader hit is recorded as a separate class element inserted at the front
                // of the chain; this element still receives bt through parseTypeName below.
                if (fi != null)
                {
                    bt = fi.getQualifiedName();
                    ElementRef eclass = new ElementRef(this, fi.getQualifiedName(),
                                                       null, false, false);
                    eclass.markAsClass();
                    eclass.resolvedType.typeElement = fi;
                    this.elements.add(0, eclass);
                }
            }

            if (bt == null)
            {
                SourceNode fi = StaticImportResolver.findExactType(id);
                // An exact type match is recorded through setPackageFragment and returned early,
                // skipping parseTypeName and the validity check; locateNextElement extends such an
                // element with the next part's name.
                if (fi != null)
                {
                    elt.setPackageFragment(fi);
                    return elt;
                }
            }

            if (bt == null && approx)
            {
                // Approximate matching is allowed only when the caller asks for it.
                SourceNode fi = StaticImportResolver.findTypeByName(id, false, true);
                if (fi != null)
                {
                    log("Approx type found: " + bt);
                    elt.markAsClass();
                    bt = fi.getQualifiedName();
                    elt.resolvedType.typeElement = fi;
                }
            }
            // Getter heuristic: "getConfig" searches loosely for a type named "Config".
            if (bt == null && id.startsWith("get"))
            {
                SourceNode fi = StaticImportResolver.findTypeByName(id.substring(3),
                                                               false, true);
                if (fi != null)
                {
                    log("Approx2 type found: " + bt);
                    elt.markAsClass();
                    bt = fi.getQualifiedName();
                    elt.resolvedType.typeElement = fi;
                }
            }

            log("type found for first ID chain elt " + id + " = " + bt
                + " (approx allowed: " + approx+")");

            // bt may still be null here; the element's isResolved() then decides whether the whole
            // chain is marked invalid.
            elt.parseTypeName(bt);
            if ( !elt.isResolved())
            {
                log("### not resolved type for " + id);
                valid = false;
            }
        }
        return elt;
    }

    private String locateSuperType(String clsname)
    {
        log("Todo: locate super type for " + clsname);
        return clsname;
    }

    /**
     * Static, so messages from any resolution step go to the shared application log.
     */
    public static void log(String msg)
    {
        AppContext.log(msg);
    }

    /**
     * locate an element that is not the first element of an idchain
     */
    private ElementRef locateNextElement(String idname, boolean lastPart, boolean complete)
    {
        // parse calls this only when sidx exceeds skipCount (at least 1), so an earlier element
        // has been added and prevElement is not null.
        ElementRef prevElement = lastElement();
        ElementRef elt = this.createElement(idname, lastPart);
        elt.complete = complete;

        String ret = null;
        // "this" after a type (as in Outer.this) takes over the previous element's type; "super"
        // asks locateSuperType; "class" yields a Class type, e.g. "String.class" gives
        // "java.lang.Class<java.lang.String>".
        if (elt.getName().equals("this"))
        {
            elt.setTypeName(prevElement.getResolvedName());
            if (prevElement.resolvedType != null)
                elt.resolvedType.copyFrom(prevElement.resolvedType);
        }
        else if (elt.getName().equals("super"))
        {
            String superName = locateSuperType(prevElement.getResolvedName());
            elt.setTypeName(superName);
            elt.resolvedType.typeElement = StaticImportResolver.findType(superName);
        }
        else if (elt.getName().equals("class"))
        {
            ret = "java.lang.Class<" + prevElement.getResolvedName() +">";
        }
        else
        {
            log("Search for chain element " + idname + " ( previous type = "
                + prevElement.getResolvedName() + ")");

            // On an array only "length" is handled specially, typed int and returned before any
            // reflection.
            if (prevElement.getArrayDepth() > 0)
            {
                log("   is array of depth " + prevElement.getArrayDepth());
                if (idname.equals("length"))
                {
                    elt.setTypeName("int");
                    return elt;
                }
            }

            try
            {
                // After a package fragment the part is appended to the name: an exact type extends
                // the fragment, otherwise a type found with "()" removed makes the element a
                // class; both return early.
                if (prevElement.getKind() == SymbolKind.PackageNameFragment)
                {
                    String id = prevElement.resolvedType.getName() + "." + idname;
                    log("Looking after package name fragment, now=" + id);
                    SourceNode fi = StaticImportResolver.findExactType(id);
                    if (fi != null)
                    {
                        elt.setPackageFragment(fi);
                        return elt;
                    }
                    fi = StaticImportResolver.findType(id.replace("()", ""));
                    if (fi != null)
                    {
                        elt.resolvedType.typeElement =fi;
                        elt.markAsClass();

                        return elt;
                    }
                }
                // A null previous class is only logged; the method and field lookups below then
                // skip, ret stays null and the chain becomes invalid.
                Class pc = this.resolveClass(prevElement);
                if (pc == null)
                    log("locateNextElement aborted: null class for previous element "
                        + prevElement);

                if (elt.getKind() == SymbolKind.Method)
                {
                    if (elt.boundClass != null)
                    {
                        // The stored Method's erased return type is used; the generic form is only
                        // logged.
                        Method m = (Method) elt.boundClass;
                        ret = m.getReturnType().getName();
                        log("Reflected method return type = " + m .getGenericReturnType());
                    }
                    else if (pc != null)
                    {
                        log("### null previous reflected =" + prevElement);
                        // The previous element's type arguments are passed so the lookup can take
                        // them into account.
                        ret = ReflectionUtils.findReturnType(pc, elt.getName(), prevElement.getTypeParams());
                    }
                }
                else if (elt.getKind() == SymbolKind.Field)
                {
                    if (elt.boundClass != null)
                    {
                        Field f = (Field) elt.boundClass;
                        ret = f.getType().getName();
                    }
                    else if (pc != null)
                    {
                        Class dc = ReflectionUtils.findFieldType(pc, elt.getName());
                        if (dc != null)
                        {
                            ret = dc.getName();
                            elt.resolvedType.clazz = dc;
                        }
                    }
                }
                else if (elt.getKind() == SymbolKind.Class)
                {
                    ret = elt.getName();
                }
                else if (elt.getKind() == SymbolKind.Constructor)
                {
                    // A constructor name is qualified with the previous element's name, e.g.
                    // previous "Outer" and part "Inner" give "Outer.Inner".
                    ret = elt.getName();
                    if (prevElement != null)
                        ret = prevElement.getName()+"." + ret;
                    log("Constructor type is " + ret);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        // A null type still reaches parseTypeName, and then also marks the whole chain invalid.
        elt.parseTypeName(ret);
        if (ret == null)
        {
            log("### Type null => not valid");
            valid = false;
        }
        return elt;
    }

    /**
     * A Class already bound to the element is returned as is; otherwise its resolved name is
     * loaded, even when the resolved type is not marked solved.
     */
    public Class resolveClass(ElementRef e)
    {
        String tn = e.getResolvedName();
        if (e.boundClass instanceof Class)
        {
            return (Class) e.boundClass;
        }
        if (!e.resolvedType.isSolved())
        {
            log("### Not resolved : "+tn);
        }
        if (tn == null)
        {
            return null;
        }

        return this.loadClass(tn);
    }

    public Class loadClass(String tn)
    {
        try
        {
            // Only Exceptions are caught and turned into null; Errors thrown while loading
            // propagate to the caller.
            return this.classFinder.findClass(tn);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * search in syntax tree of type in Document for members with
     * the id named name.
     * Return a valid type name, or null if not found.
     */
    private String searchMembers(ElementRef pel, SourceModel syntaxTree, boolean method,
                                 boolean field)
    {
        // Types are searched in the order the source model lists them, and the first one mapping
        // the name to a type wins.
        String name = NameUtil.normalizeName(pel.getName());

        log("  Search for members named " + name
            + " (m=" + method
            + ", f=" + field +")");
        String bt = null;
        for (TypeNode tn : (List<TypeNode>) syntaxTree.getTypeList())
        {
            log("      looking in " + tn.typeName());
            bt = DeclarationFinder.findMappedValue(name, tn, method, field);
            if (bt != null)
            {
                return bt;
            }
        }
        return null;
    }

    private boolean isNewExpression()
    {
        return this.newExpression;
    }

    public boolean isValid()
    {
        return valid;
    }

    @Override
    public String toString()
    {
        // One line for the chain and one more for each element.
        StringBuilder sb = new StringBuilder();
        sb.append("IDChain");
        if (!valid)
            sb.append(" (INVALID)");
        sb.append(" for " + expression + "\n at " + this.enclosingType.getQualifiedName()
                  + ", posStart=" + offset + ":");
        for (ElementRef el : (List<ElementRef>) elements)
        {
            sb.append("\n   idelt: " + el);
        }
        return sb.toString();
    }

    /**
     * Builds the same summary as toString in small HTML, escaping the expression and every
     * element's text.
     */
    public String toHtml()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><body><small>");
        sb.append(HtmlEscaper.escape(expression.toString()));
        sb.append("<br>in ");
        sb.append(this.enclosingType.getQualifiedName());
        sb.append(", posStart=");
        sb.append(offset);
        if (!valid)
        {
            sb.append(", <b>INVALID</b>");
        }
        sb.append("<br>");
        for (ElementRef el : (List<ElementRef>) elements)
        {
            sb.append("<br>");
            sb.append(HtmlEscaper.escape(el.toString()));
        }
        return sb.toString();
    }

    /**
     * Handles three forms: "name(" gives empty parameters, "name(args)" takes the text between the
     * first "(" and the last character, and a bare "name" gives null parameters.
     */
    private ElementRef createElement(String idname, boolean em)
    {
        boolean hasmeth = idname.indexOf('(') >= 0;
        // In a new expression, only the first part that has parentheses or carries the trailing
        // call gets the constructor flag; firstConsumed keeps later parts from getting it.
        boolean firstt = this.isNewExpression() && !firstConsumed
            && (hasmeth || em);
        if (firstt)
            firstConsumed = true;
        ElementRef elt = null;
        if (idname.endsWith("("))
        {
            String nm = idname.substring(0, idname.length() - 1);
            elt = new ElementRef(this, nm, "", em, firstt);
        }
        else
        {
            int j = idname.indexOf('(');
            if (j > 0)
            {
                // "foo(a, b)" gives name "foo" and parameters "a, b".
                String mp = idname.substring(j+1, idname.length()-1);
                String nm = idname.substring(0, j);
                elt = new ElementRef(this, nm, mp, em, firstt);
            }
            else
            {
                elt = new ElementRef(this, idname, null, em, firstt);
            }
        }
        return elt;
    }
}
