package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Names reflection types for display, replacing the type variables of a class by the type
 * arguments written in the source, e.g. for List with "String", E gives "String" and
 * List&lt;E&gt; gives "List&lt;String&gt;".
 */
public final class ParamNameSource {
    private final Map<String, String> args = new LinkedHashMap<String, String>();
    private final TypeVariable[] typeParams;

    /** typeArgs is the argument list as written, with or without the enclosing brackets. */
    public ParamNameSource(TypeVariable[] typeParams, String typeArgs) {
        this.typeParams = typeParams == null ? new TypeVariable[0] : typeParams;
        List<String> given = splitArgs(typeArgs);
        for (int i = 0; i < this.typeParams.length && i < given.size(); i++) {
            args.put(this.typeParams[i].getName(), given.get(i));
        }
    }

    /** Splits "A, Map<B,C>" at the commas outside brackets. */
    private static List<String> splitArgs(String s) {
        List<String> res = new ArrayList<String>();
        if (s == null)
            return res;
        s = s.trim();
        if (s.startsWith("<") && s.endsWith(">"))
            s = s.substring(1, s.length() - 1);
        int depth = 0, start = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '<')
                depth++;
            else if (c == '>')
                depth--;
            else if (c == ',' && depth == 0) {
                res.add(s.substring(start, i).trim());
                start = i + 1;
            }
        }
        if (s.substring(start).trim().length() > 0)
            res.add(s.substring(start).trim());
        return res;
    }

    public String nameOf(Type t) {
        if (t instanceof TypeVariable) {
            String n = ((TypeVariable) t).getName();
            String a = args.get(n);
            return a != null ? a : n;
        }
        if (t instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) t;
            StringBuilder sb = new StringBuilder(TypeNames.typeToString(pt.getRawType()));
            sb.append('<');
            Type[] ta = pt.getActualTypeArguments();
            for (int i = 0; i < ta.length; i++) {
                if (i > 0)
                    sb.append(", ");
                sb.append(nameOf(ta[i]));
            }
            return sb.append('>').toString();
        }
        if (t instanceof GenericArrayType)
            return nameOf(((GenericArrayType) t).getGenericComponentType()) + "[]";
        if (t instanceof WildcardType) {
            WildcardType w = (WildcardType) t;
            if (w.getLowerBounds().length > 0)
                return "? super " + nameOf(w.getLowerBounds()[0]);
            Type[] up = w.getUpperBounds();
            if (up.length > 0 && up[0] != Object.class)
                return "? extends " + nameOf(up[0]);
            return "?";
        }
        return TypeNames.typeToString(t);
    }

    /** The type parameters with their arguments substituted, e.g. "String, V". */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < typeParams.length; i++) {
            if (i > 0)
                sb.append(", ");
            sb.append(nameOf(typeParams[i]));
        }
        return sb.toString();
    }
}
