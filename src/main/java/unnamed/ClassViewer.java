package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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

    private static String typeName(Type t, boolean generic) {
        return generic ? new ParamNameSource(null, null).nameOf(t) : TypeNames.typeToString(t);
    }

    /** The methods to write: the abstract ones, or with all every overridable one (not Object's). */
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
            if (m.isSynthetic() || m.isBridge() || Modifier.isStatic(mod) || Modifier.isPrivate(mod) || Modifier.isFinal(mod)
                    || m.getDeclaringClass() == Object.class)
                continue;
            if (!all && !Modifier.isAbstract(mod))
                continue;
            String key = TypeNames.memberSignature(m);
            if (!found.containsKey(key))
                found.put(key, m);
        }
        return new ArrayList<Method>(found.values());
    }

    /**
     * Inserts after the first "{" from offset a stub of each method to implement (all false) or
     * that may be overridden (all true) of the type. With generic set the types are written with
     * their type arguments, else without them.
     */
    public static void insertMembers(StyleSheet doc, int offset, SourceNode node, boolean generic, Class type, boolean all) {
        int brace = doc.indexOfText("{", offset, false);
        if (brace < 0)
            return;
        StringBuilder sb = new StringBuilder();
        for (Method m : methodsToInsert(type, all)) {
            String ret = typeName(m.getGenericReturnType(), generic);
            sb.append("\n\n   @Override\n   ");
            sb.append(Modifier.isProtected(m.getModifiers()) ? "protected " : "public ");
            sb.append(ret).append(' ').append(m.getName()).append('(');
            Type[] pts = m.getGenericParameterTypes();
            for (int i = 0; i < pts.length; i++) {
                if (i > 0)
                    sb.append(", ");
                String pt = typeName(pts[i], generic);
                if (m.isVarArgs() && i == pts.length - 1 && pt.endsWith("[]"))
                    pt = pt.substring(0, pt.length() - 2) + "...";
                sb.append(pt).append(' ').append(m.getParameters()[i].getName());
            }
            sb.append(")");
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
