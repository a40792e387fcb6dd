package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Code wizards over reflection data for the editor menu: reorganizing an import block, inserting
 * the methods a type requires (or allows) to implement, and writing the code that manages the
 * listeners of a listener interface.
 */
public final class ClassViewer {
    private ClassViewer() {
    }

    /** The name of an import line or a plain name: "import static a.B.c;" gives "static a.B.c". */
    private static String importedName(String line) {
        String s = line.trim();
        if (s.startsWith("import "))
            s = s.substring(7).trim();
        if (s.endsWith(";"))
            s = s.substring(0, s.length() - 1).trim();
        return s;
    }

    /** True if each non-empty line is a qualified Java name or the import of one. */
    public static boolean isValidClassName(String text) {
        boolean any = false;
        for (String line : text.split("\n")) {
            String name = importedName(line);
            if (name.length() == 0)
                continue;
            if (name.startsWith("static "))
                name = name.substring(7).trim();
            if (name.endsWith(".*"))
                name = name.substring(0, name.length() - 2);
            if (name.indexOf('.') < 0)
                return false;
            for (String part : name.split("\\.", -1)) {
                if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0)))
                    return false;
                for (char c : part.toCharArray()) {
                    if (!Character.isJavaIdentifierPart(c))
                        return false;
                }
            }
            any = true;
        }
        return any;
    }

    /**
     * The imports of the selected lines, sorted, without doubles and without those that need
     * none (java.lang types and types of the source's own package); static imports come last.
     */
    public static String sortImports(String selection, String content) {
        String pkg = "";
        for (String line : content.split("\n")) {
            String t = line.trim();
            if (t.startsWith("package ")) {
                pkg = importedName(t.substring(8));
                break;
            }
        }
        TreeSet<String> normal = new TreeSet<String>(), statics = new TreeSet<String>();
        for (String line : selection.split("\n")) {
            String name = importedName(line);
            if (name.length() == 0)
                continue;
            if (name.startsWith("static ")) {
                statics.add(name.substring(7).trim());
                continue;
            }
            int dot = name.lastIndexOf('.');
            String owner = dot < 0 ? "" : name.substring(0, dot);
            if (!name.endsWith(".*") && (owner.equals("java.lang") || owner.equals(pkg)))
                continue;
            normal.add(name);
        }
        StringBuilder sb = new StringBuilder();
        for (String n : normal)
            sb.append("import ").append(n).append(";\n");
        for (String n : statics)
            sb.append("import static ").append(n).append(";\n");
        if (!selection.endsWith("\n") && sb.length() > 0)
            sb.setLength(sb.length() - 1);
        return sb.toString();
    }

    private static String typeName(Type t, ParamNameSource names, boolean generic) {
        return generic ? names.nameOf(t) : NameUtil.stripTypeParams(names.nameOf(t));
    }

    /** names with the method's own type variables named by their erasure, as they are written without type arguments: T[] gives Object[]. */
    private static ParamNameSource erased(ParamNameSource names, Method m) {
        TypeVariable[] cv = m.getDeclaringClass().getTypeParameters(), mv = m.getTypeParameters(), all = new TypeVariable[cv.length + mv.length];
        System.arraycopy(cv, 0, all, 0, cv.length);
        System.arraycopy(mv, 0, all, cv.length, mv.length);
        StringBuilder args = new StringBuilder(names.toString());
        for (TypeVariable v : mv)
            args.append(args.length() > 0 ? ", " : "").append(NameUtil.stripTypeParams(names.nameOf(v.getBounds()[0])));
        return new ParamNameSource(all, args.toString());
    }

    /**
     * Names the type variables of c and of its supertypes as seen from c, whose own are given by
     * args as written (like "<String>", null for none): for AbstractList with "<String>", the E of
     * List and of AbstractCollection gives "String".
     */
    private static void namesOf(Class c, String args, Map<Class, ParamNameSource> names) {
        if (names.containsKey(c))
            return;
        ParamNameSource ns = new ParamNameSource(c.getTypeParameters(), args);
        names.put(c, ns);
        List<Type> supertypes = new ArrayList<Type>(Arrays.asList(c.getGenericInterfaces()));
        if (c.getGenericSuperclass() != null)
            supertypes.add(c.getGenericSuperclass());
        for (Type t : supertypes) {
            String n = ns.nameOf(t);
            namesOf(t instanceof ParameterizedType ? (Class) ((ParameterizedType) t).getRawType() : (Class) t,
                    n.indexOf('<') < 0 ? null : n.substring(n.indexOf('<')), names);
        }
    }

    /** "name(T1,T2,)" of a method's name and the text between its parentheses: simple types, no type arguments. */
    private static String methodKey(String name, String params) {
        StringBuilder sb = new StringBuilder(name).append('(');
        for (String p : NameUtil.stripTypeParams(params).replace("...", "[] ").split(",")) {
            String[] w = p.replaceAll("@\\w+|\\bfinal\\b", "").trim().split("\\s+");
            if (w.length > 1)
                sb.append(w[w.length - 2].substring(w[w.length - 2].lastIndexOf('.') + 1)).append(',');
        }
        return sb.append(')').toString();
    }

    /** The methods declared in the class body that opens at brace, as methodKey gives them. */
    private static Set<String> declaredMethods(String text, int brace) {
        Set<String> keys = new HashSet<String>();
        int depth = 0;
        for (int i = brace + 1; i < text.length() && depth >= 0; i++) {
            char c = text.charAt(i);
            if (c == '{' || c == '}') {
                depth += c == '{' ? 1 : -1;
            } else if (c == '(' && depth == 0) {
                int start = i, close = text.indexOf(')', i);
                while (start > 0 && Character.isJavaIdentifierPart(text.charAt(start - 1)))
                    start--;
                // a declared name follows its return type; a called one follows "=", "." or "@"
                String before = text.substring(0, start).trim();
                char last = before.length() > 0 ? before.charAt(before.length() - 1) : ' ';
                if (close > 0 && (Character.isJavaIdentifierPart(last) || last == '>' || last == ']'))
                    keys.add(methodKey(text.substring(start, i), text.substring(i + 1, close)));
            }
        }
        return keys;
    }

    /**
     * The methods to write: the abstract ones, or with all every overridable one (not Object's).
     * The nearest declaration of a signature counts, so one implemented on the way up hides an
     * abstract one from higher up.
     */
    static List<Method> methodsToInsert(Class type, boolean all) {
        Map<String, Method> found = new LinkedHashMap<String, Method>();
        List<Method> candidates = new ArrayList<Method>();
        for (Class c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods())
                candidates.add(m);
        }
        for (Method m : type.getMethods())
            candidates.add(m);
        for (Method m : candidates) {
            int mod = m.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isPrivate(mod) || m.getDeclaringClass() == Object.class)
                continue;
            String key = TypeNames.memberSignature(m);
            if (!found.containsKey(key))
                found.put(key, m);
        }
        List<Method> res = new ArrayList<Method>();
        for (Method m : found.values()) {
            int mod = m.getModifiers();
            if (!m.isSynthetic() && !m.isBridge() && !Modifier.isFinal(mod) && (all || Modifier.isAbstract(mod)))
                res.add(m);
        }
        return res;
    }

    /**
     * Inserts after the first "{" from offset a stub of each method to implement (all false) or
     * that may be overridden (all true) of the type, but those the class body there declares. The
     * type variables are named by the type arguments written after the type name at offset. With
     * generic set the types are written with their type arguments, else without them.
     */
    public static void insertMembers(StyleSheet doc, int offset, SourceNode node, boolean generic, Class type, boolean all) {
        int brace = doc.indexOfText("{", offset, false);
        if (brace < 0)
            return;
        String text = doc.getContentText();
        // the type arguments written after the type name, like "<String>"
        int nameEnd = DocumentUtils.findIdentifierEnd(doc, offset), argsEnd = nameEnd;
        for (int depth = 0; argsEnd < brace && (depth > 0 || text.charAt(argsEnd) == '<'); argsEnd++)
            depth += text.charAt(argsEnd) == '<' ? 1 : text.charAt(argsEnd) == '>' ? -1 : 0;
        Map<Class, ParamNameSource> names = new HashMap<Class, ParamNameSource>();
        namesOf(type, argsEnd > nameEnd ? text.substring(nameEnd, argsEnd) : null, names);
        Set<String> declared = declaredMethods(text, brace);
        StringBuilder sb = new StringBuilder();
        for (Method m : methodsToInsert(type, all)) {
            ParamNameSource ns = names.get(m.getDeclaringClass());
            if (!generic && m.getTypeParameters().length > 0)
                ns = erased(ns, m);
            String ret = typeName(m.getGenericReturnType(), ns, generic);
            StringBuilder params = new StringBuilder();
            Type[] pts = m.getGenericParameterTypes();
            for (int i = 0; i < pts.length; i++) {
                if (i > 0)
                    params.append(", ");
                String pt = typeName(pts[i], ns, generic);
                if (m.isVarArgs() && i == pts.length - 1 && pt.endsWith("[]"))
                    pt = pt.substring(0, pt.length() - 2) + "...";
                params.append(pt).append(' ').append(m.getParameters()[i].getName());
            }
            if (declared.contains(methodKey(m.getName(), params.toString())))
                continue;
            sb.append("\n\n   @Override\n   ");
            sb.append(Modifier.isProtected(m.getModifiers()) ? "protected " : "public ");
            sb.append(ret).append(' ').append(m.getName()).append('(').append(params).append(")");
            if (m.getExceptionTypes().length > 0) {
                sb.append(" throws ");
                for (int i = 0; i < m.getExceptionTypes().length; i++)
                    sb.append(i > 0 ? ", " : "").append(m.getExceptionTypes()[i].getSimpleName());
            }
            sb.append(" {\n      ");
            Class r = m.getReturnType();
            if (r == void.class)
                sb.append(all && !Modifier.isAbstract(m.getModifiers()) ? "super." + m.getName() + "(" + argNames(m) + ");" : "// TODO");
            else if (all && !Modifier.isAbstract(m.getModifiers()))
                sb.append("return super.").append(m.getName()).append("(").append(argNames(m)).append(");");
            else
                sb.append("return ").append(r == boolean.class ? "false" : r.isPrimitive() ? "0" : "null").append("; // TODO");
            sb.append("\n   }");
        }
        if (sb.length() > 0)
            doc.insertText(sb.toString(), brace + 1);
    }

    private static String argNames(Method m) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < m.getParameterCount(); i++)
            sb.append(i > 0 ? ", " : "").append(m.getParameters()[i].getName());
        return sb.toString();
    }

    /**
     * Puts in the clipboard the code that manages the listeners of a listener interface (or of
     * each addXxxListener method of a class): a list, add and remove methods, and a fire method
     * for each method of the interface.
     */
    public static void showClass(Class type) {
        List<Class> listenerTypes = new ArrayList<Class>();
        if (type.isInterface()) {
            listenerTypes.add(type);
        } else {
            for (Method m : type.getMethods()) {
                if (m.getName().startsWith("add") && m.getName().endsWith("Listener") && m.getParameterCount() == 1
                        && m.getParameterTypes()[0].isInterface() && !listenerTypes.contains(m.getParameterTypes()[0]))
                    listenerTypes.add(m.getParameterTypes()[0]);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Class l : listenerTypes) {
            String n = l.getSimpleName();
            String field = Character.toLowerCase(n.charAt(0)) + n.substring(1) + "s";
            sb.append("   private final java.util.List<").append(n).append("> ").append(field)
                    .append(" = new java.util.concurrent.CopyOnWriteArrayList<").append(n).append(">();\n\n");
            sb.append("   public void add").append(n).append('(').append(n).append(" l) {\n      ").append(field).append(".add(l);\n   }\n\n");
            sb.append("   public void remove").append(n).append('(').append(n).append(" l) {\n      ").append(field).append(".remove(l);\n   }\n");
            for (Method m : l.getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.isDefault())
                    continue;
                StringBuilder params = new StringBuilder(), args = new StringBuilder();
                for (int i = 0; i < m.getParameterCount(); i++) {
                    params.append(i > 0 ? ", " : "").append(TypeNames.typeToString(m.getGenericParameterTypes()[i])).append(' ')
                            .append(m.getParameters()[i].getName());
                    args.append(i > 0 ? ", " : "").append(m.getParameters()[i].getName());
                }
                sb.append("\n   protected void fire").append(Character.toUpperCase(m.getName().charAt(0))).append(m.getName().substring(1))
                        .append('(').append(params).append(") {\n      for (").append(n).append(" l : ").append(field)
                        .append(")\n         l.").append(m.getName()).append('(').append(args).append(");\n   }\n");
            }
            sb.append('\n');
        }
        if (sb.length() > 0)
            Clipboard2.copy(sb.toString());
    }
}
