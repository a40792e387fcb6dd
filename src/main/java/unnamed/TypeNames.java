/*
 * Turns reflection types and VM type descriptors into the readable names used in source and
 * javadoc. descriptorToName is the shared core: typeToString, classNameOf and JavadocParser's
 * signature matching all pass class names through it. memberSignature builds short name(Type,Type)
 * keys for methods and constructors.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;

public final class TypeNames {
    /**
     * Returns the short form of a type. For a Class this is the part after the last dot, with
     * nested '$' turned into '.', so java.util.Map$Entry gives Map.Entry and the array class
     * [Ljava.lang.String; gives String[]. Parameterized types lose their arguments, so
     * List<String> gives List.
     */
    public static String typeToString( Type type) {
        if ( type instanceof Class) {
            String clazzName = descriptorToName(((Class)type).getName());
            int classNameStart = clazzName.lastIndexOf('.');
            if ( classNameStart < 0 ) return clazzName;
            final String shortClassName = clazzName.substring(classNameStart + 1);
            if ( shortClassName.indexOf('$') >= 0 ) {
                return shortClassName.replace('$','.');
            }
            return shortClassName;
        }
        else if ( type instanceof ParameterizedType) {
            return typeToString(((ParameterizedType)type).getRawType());
        }
        else if ( type instanceof GenericArrayType) {
            GenericArrayType gat = (GenericArrayType) type;
            return typeToString(gat.getGenericComponentType()) + "[]";
        }
        else if ( type instanceof WildcardType) {
            System.out.println("WildcardType! "+type);
        } else
        if ( type instanceof TypeVariable) {
            // type variables are printed as they are
        } else{
            System.out.println("SNWI ERR RCU: "+type);
        }
        // Wildcards, type variables and any other kind of Type fall through to their own toString;
        // wildcards and unknown kinds also print a line to standard output.
        return "" + type;
    }

    /**
     * A null class prints as the word null instead of throwing.
     */
    public static String classNameOf( Class c) {
        if ( c == null) return "null";
        return descriptorToName(c.getName());
    }

    public static String descriptorToName(String nameClassName) {
        int i = 0;

        while ( i < nameClassName.length() &&  nameClassName.charAt(i) == '[' ) {
            i++;
        }
        if ( i == 0 ) return nameClassName;

        String restaz = nameClassName.substring( i);
        StringBuilder sb = new StringBuilder();
        if ( restaz.startsWith("L") && restaz.endsWith(";")) {
            sb.append(restaz.substring(1, restaz.length()-1));
        }
        else
        {
            // A single remaining letter is a primitive code; any longer remainder is kept as it
            // is.
            if ( restaz.length() == 1) {
                sb.append(primitiveLetterName(restaz.charAt(0)));
            }
            else sb.append ("" + restaz);
        }
        for ( int p=0;p<i;p++) sb.append("[]");
        return sb.toString();
    }

    public static String primitiveLetterName(char c) {
        // VM descriptor letters of primitive types
        switch (c) {
            case 'C' : return "char";
            case 'S' : return "short";
            case 'I' : return "int";
            case 'F' : return "float";
            case 'J' : return "long";
            case 'D' : return "double";
            case 'B' : return "byte";
            case 'Z' : return "boolean";
        }

        // Letters outside the eight primitive codes return a readable error text instead of
        // throwing.
        return "?? unknown native VM type <"+c+">";
    }

    /**
     * Builds the member name followed by the simple names of its parameter types, separated by
     * commas with no spaces, e.g. put(Object,Object). For a constructor the name is the class's
     * full name. Fields and other Member kinds throw IllegalArgumentException.
     */
    public static String memberSignature( Member met) {
        StringBuilder sb = new StringBuilder();

        List<String> argNames = new ArrayList<String>();

        if ( met instanceof Method) {
            Method mem = (Method) met;
            sb.append(mem.getName());
            for (int i = 0; i < mem.getParameterTypes().length; i++) {
                Class param = mem.getParameterTypes()[i];

                argNames.add(param.getSimpleName());
            }
        } else  if ( met instanceof Constructor) {
            Constructor mem = (Constructor) met;
            sb.append(mem.getName());
            for (int i = 0; i < mem.getParameterTypes().length; i++) {
                Class param = mem.getParameterTypes()[i];

                argNames.add(param.getSimpleName());
            }
        } else throw new IllegalArgumentException("" + met);
        sb.append("(");
        for ( int i=0;i<argNames.size();i++) {
            if ( i>0) sb.append(",");
            sb.append(argNames.get(i));
        }
        sb.append(")");

        return sb.toString();
    }
}
