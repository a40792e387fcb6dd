package unnamed;

import java.io.File;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.SneakyThrows;

/*** Some utilities that help us to get information from Java reflection objects. */



public final class ReflectionUtils {

    /**
     * Returns the package name of a class, also where Class.getPackage() returns null.
     */
    public static String packageOf(Class clazz) {
        // getPackage can return null. The package is then taken from the binary name, for example
        // "a.b.C" gives "a.b", and a class in the default package gives "".
        if (clazz.getPackage() != null) {
            return clazz.getPackage().getName();
        }
        String n = clazz.getName();
        int lastDot = n.lastIndexOf('.');
        if (lastDot < 0) {
            return "";
        }
        return n.substring(0, lastDot);
    }
    /**
     * Return a comma-divided list of parameter types
     */
    public static String describeConstructorParams(Constructor origConstructor, ParamNameSource ctx) {
        StringBuilder sb = new StringBuilder();
        sb.append(formatTypeList(origConstructor.getParameterTypes(), ctx, origConstructor.isVarArgs()));
        return sb.toString();
    }

    /**
     * Return a list of exceptions thrown by the given method, e.g. "NullPointerException"
     */
    public static String describeMethodExceptions(Method origMethod) {
        return joinTypeNames(origMethod.getExceptionTypes(), true);
    }
    public static String describeConstructorExceptions(Constructor origConstructor) {
        return joinTypeNames(origConstructor.getExceptionTypes(), true);
    }

    /**
     * Format a type list, for example exceptions
     */
    private static String joinTypeNames(Class[] types, boolean shortNames) {
        if (types == null) return "";
        if (types.length == 0) return "";

        StringBuilder sb = new StringBuilder();
        for (Class class1 : types) {
            if (shortNames) sb.append("" + class1.getSimpleName());
            else sb.append("" + class1.getName());
            
            sb.append(", ");
        }
        // Drops the trailing ", " after the last name. This is only reached with at least one
        // element, because empty and null arrays return "" above.
        sb.setLength(sb.length() - 2);
        return sb.toString();
    }

    /**
     * Constructor name followed by its generic parameter types.
     */
    public static String describeConstructor(Constructor origConstructor, ParamNameSource context) {
        StringBuilder sb = new StringBuilder();
        sb.append(origConstructor.getName());
        sb.append("   ( ");
        sb.append(formatTypeList(origConstructor.getGenericParameterTypes(), context, origConstructor.isVarArgs()));
        sb.append(" )");
        return sb.toString();
    }

    /**
     * Format a type signature in the form "aaa.Fee, bbb.Baa"
     */
    public static String formatTypeList(Type[] types, ParamNameSource ctx, boolean varArgs) {
        if (types == null) return "";
        if (types.length == 0) return "";

        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < types.length; j++) {
            Type t = types[j];
            // The name source takes precedence over the default type formatting when present.
            String cu_name = null;
            if (ctx != null) {
                cu_name = ctx.nameOf(t);
            } else {
                cu_name = TypeNames.typeToString(t);
            }

            // Only the last parameter of a varargs member is rewritten, for example "String[]"
            // becomes "String...". Earlier array parameters keep their "[]".
            if (varArgs && j == types.length - 1) {
                if (cu_name.endsWith("[]")) {
                    cu_name = cu_name.substring(0, cu_name.length() - 2) + "...";
                }
            }
            if (cu_name.startsWith("Map")) {
                System.out.println("CU name = " + cu_name + " for type " + t + " with " + ctx + "  snwi:" + TypeNames.typeToString(t));
            }
            sb.append("" + cu_name);
            sb.append(", ");
        }
        // Drops the trailing ", " after the last entry. This is only reached with a non-empty
        // array, so the length is at least 2 here.
        sb.setLength(sb.length() - 2);
        return sb.toString();
    }

    /**
     * foo( int)
     */
    public static String describeMethod(Method origMethod, ParamNameSource ctx) {
        StringBuilder sb = new StringBuilder(origMethod.getName());
        sb.append("( " + formatTypeList(origMethod.getGenericParameterTypes(), ctx, origMethod.isVarArgs()));
        sb.append(")");
        return sb.toString();
    }

    /**
     * Something like int, int
     */
    public static String describeMethodParams(Method origClass, ParamNameSource ctx) {
        StringBuilder sb = new StringBuilder();
        sb.append("" + formatTypeList(origClass.getGenericParameterTypes(), ctx, origClass.isVarArgs()));
        sb.append("");
        return sb.toString();
    }
    
    /**
     * Returns the name of a field.
     */
    public static String fieldName(Field f) {
        StringBuilder sb = new StringBuilder();
        sb.append(f.getName());
        return sb.toString();
        
    }
    /**
     * Returns the name of a type, or an empty string for void; uses the name source if one is given.
     */
    public static String typeName(Type t, ParamNameSource ctx) {
        String n = TypeNames.typeToString(t);
        // The void check runs before the name source, so void is always "" even when a ctx is
        // given.
        if (n.equals("void")) return "";

        if (ctx != null) return ctx.nameOf(t);
        return n;
    }

    /**
     * Convert modifier int to a short string, without surrounding whitespace.
     */
    public static String modifiersToString(int i) {
        StringBuilder sb = new StringBuilder(12);
        // Only "sta" has no leading space, and trim removes the leading space when static is
        // absent. For example, public static gives "sta pub" and public alone gives "pub".
        if (Modifier.isStatic(i)) sb.append("sta");
        if (Modifier.isSynchronized(i)) sb.append(" sync");
        if (Modifier.isPublic(i)) sb.append(" pub");
        if (Modifier.isPrivate(i)) sb.append(" pri");
        if (Modifier.isProtected(i)) sb.append(" pro");
        return sb.toString().trim();
    }

    /**
     * True for public and package-private modifiers, false for protected and private ones.
     */
    public static boolean isPublicOrPackage(int i) {
        if (Modifier.isPublic(i)) return true;
        if (Modifier.isProtected(i)) return false;
        if (Modifier.isPrivate(i)) return false;
        else return true;
    }
    /**
     * Finds the type of a field with the given name, or an inner class with that simple name.
     *
     * The search order:
     *
     * 1. Declared fields of the given class
     * 2. Public fields of the given class
     * 3. Declared fields of super classes
     * 4. Public or declared inner classes of the given class
     *
     * @return the type found, or null
     */
    public static Class findFieldType(Class cls, String nameHint) {
        // Fails fast with the field name in the message instead of a bare NullPointerException
        // from getDeclaredField.
        if (cls == null) throw new NullPointerException("Cannot search for field " + nameHint + " in class null");
        
        // A missing field is expected here and skipped silently. Errors are printed, and the
        // search goes on either way.
        try {
            Field f = cls.getDeclaredField(nameHint);
            if (f != null) return f.getType();
        } catch (Exception ex) {
        } catch (Error err) {
            err.printStackTrace();
        }

        try {
            Field f = cls.getField(nameHint);
            if (f != null) return f.getType();
        } catch (Exception ex) {
            AppContext.log("No field " + nameHint + " found in " + cls.getName() + " trying super classes");
        } catch (Error err) {
            err.printStackTrace();
        }
        Class origCls = cls;
        // cls is overwritten while walking up, and origCls keeps the starting class for the
        // inner-class search and the log messages.
        while ((cls = cls.getSuperclass()) != null) {
            try {
                Field f = cls.getDeclaredField(nameHint);
                if (f != null) return f.getType();
            } catch (Exception ex) {
                AppContext.log("No field " + nameHint + " found in superclass " + cls.getName());
            } catch (Error err) {
                err.printStackTrace();
            }
        }
        AppContext.log("No field " + nameHint + " found in " + origCls.getName() + " trying inner classes");
        try {
            // getClasses covers public member classes, including inherited ones.
            // getDeclaredClasses then covers all members declared in this class. Both are matched
            // by simple name.
            for (Class next : origCls.getClasses()) {
                if (next.getSimpleName().equals(nameHint)) return next;
            }
            for (Class next : origCls.getDeclaredClasses()) {
                if (next.getSimpleName().equals(nameHint)) return next;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error err) {
            err.printStackTrace();
        }

        AppContext.log("No public classes " + nameHint + " found in " + origCls.getName());
        return null;
    }

    /**
     * Finds the entry of the comma-separated argument list that belongs to the given type parameter.
     * Returns null if the list is empty, its length differs from the type parameters, or the type is not among them.
     */
    public static String resolveTypeArgument(Type[] cls_type_params, String cls_params, Type type) {
        if (cls_params == null || cls_params.length() == 0) {
            return null;
        }
        String params[] = cls_params.split(",");
        // A different number of arguments and type parameters yields null rather than a partial
        // mapping.
        if (params.length != cls_type_params.length) {
            return null;
        }
        for (int i = 0; i < cls_type_params.length; i++) {
            // Type parameters are compared by reference, so the type must come from the same
            // class's getTypeParameters().
            if (cls_type_params[i] == type) {
                return params[i];
            }
        }

        return null;
    }

    public static boolean isDeprecated(AnnotatedElement elm) {
        return elm.isAnnotationPresent(Deprecated.class);
    }


    public static boolean isIterable(Class cls) {
        // Types are matched by name, not by class identity, and the walk covers the interfaces
        // of cls, their super-interfaces and the superclasses of cls.
        if (cls == null) return false;
        if (cls.getName().equals("java.lang.Iterable")) return true;

        Class[] inheritedInterfaces = cls.getInterfaces();
        for (Class class1 : inheritedInterfaces) {
            if (isIterable(class1)) return true;
        }
        if (isIterable(cls.getSuperclass())) return true;
        return false;
    }
    public static boolean isMap(Class cls) {
        if (cls == null) return false;
        if (cls.getName().equals("java.util.Map")) return true;

        Class[] inheritedInterfaces = cls.getInterfaces();
        for (Class class1 : inheritedInterfaces) {
            if (isMap(class1)) return true;
        }
        if (isMap(cls.getSuperclass())) return true;
        return false;
    }
    public static boolean isEnumeration(Class cls) {
        if (cls == null) return false;
        if (cls.getName().equals("java.util.Enumeration")) return true;

        Class[] inheritedInterfaces = cls.getInterfaces();
        for (Class class1 : inheritedInterfaces) {
            if (isEnumeration(class1)) return true;
        }
        return false;
    }
    public static boolean isIterator(Class cls) {
        if (cls == null) return false;
        if (cls.getName().equals("java.util.Iterator")) return true;

        Class[] inheritedInterfaces = cls.getInterfaces();
        for (Class class1 : inheritedInterfaces) {
            if (isIterator(class1)) return true;
        }
        return false;
    }

    /**
     * Same interface walk as isIterable, here for java.util.EventListener.
     */
    public static boolean isEventListener(Class cls) {
        if (cls == null) return false;
        if (cls.getName().equals("java.util.EventListener")) return true;

        Class[] inheritedInterfaces = cls.getInterfaces();
        for (Class class1 : inheritedInterfaces) {
            if (isEventListener(class1)) return true;
        }
        return false;
    }

    /**
     * Same interface walk as isIterable, here for java.beans.PropertyChangeListener.
     */
    public static boolean isPropertyChangeListener(Class cls) {
        if (cls == null) return false;
        if (cls.getName().equals("java.beans.PropertyChangeListener")) return true;

        Class[] inheritedInterfaces = cls.getInterfaces();
        for (Class class1 : inheritedInterfaces) {
            if (isPropertyChangeListener(class1)) return true;
        }
        return false;
    }

    /**
     * Returns true if there is any abstract method in the class
     */
    public static boolean hasAbstractMethod(Class cls) {
        if (cls == null) return false;

        // Annotations are skipped
        if (cls.isAnnotation()) return false;

        Method[] methods = cls.getDeclaredMethods();
        for (Method meth : methods) {
            int i = meth.getModifiers();
            if (Modifier.isAbstract(i)) {
                return true;
            }
        }
        
        // getMethods adds public methods inherited from superclasses and interfaces, so abstract
        // interface methods also count.
        methods = cls.getMethods();
        for (Method meth : methods) {
            int i = meth.getModifiers();
            if (Modifier.isAbstract(i)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Collects the non-static, non-private and non-final methods of a class, also from its super classes.
     * Synthetic "access$" methods are skipped.
     */
    public static List collectOverridableMethods(Class cls) {
        // Null input gives null, while an annotation type gives an empty list.
        if (cls == null) return null;

        List collection = new ArrayList();

        // Annotations are skipped
        if (cls.isAnnotation()) return collection;

        Method[] methods = cls.getDeclaredMethods();
        for (Method meth : methods) {
            if (!Modifier.isStatic(meth.getModifiers())
                    && !Modifier.isPrivate(meth.getModifiers())
                    && !Modifier.isFinal(meth.getModifiers())
                    && !meth.getName().startsWith("access$")) {
                collection.add(meth);
            }
        }

        methods = cls.getMethods();
        
        for (Method meth : methods) {
            if (!Modifier.isStatic(meth.getModifiers())
                    && !Modifier.isPrivate(meth.getModifiers())
                    && !Modifier.isFinal(meth.getModifiers())
                    && !collection.contains(meth)
                    && !meth.getName().startsWith("access$")) {
                collection.add(meth);
            }
        }

        // Recurses up to Object, and the null check at the top only matters for the first call.
        if (cls.getSuperclass() != null) {
            CollectionUtils.addAllMissing(collection, collectOverridableMethods(cls.getSuperclass()));
        }

        return collection;
    }

    /**
     * Finds the return type name of the first method with the given name, searching declared methods,
     * public methods and then the declared methods of the super classes.
     * If typeArgStr (a comma-separated list of type arguments) is given, a generic return type that is a
     * type parameter of the class is resolved to the matching type argument.
     */
    public static String findReturnType(Class cls, String name, String typeArgStr) {
        AppContext.log("### Search return type of method " + name + " in "+cls+" p=" + typeArgStr);
        if (cls == null) {
            throw new IllegalArgumentException("null class passed, cannot find method '" + name + "', params=" + typeArgStr);
        }
        try {
            Method methods[] = cls.getDeclaredMethods();
            for (Method meth : methods) {
                if (!meth.getName().equals(name)) continue;

                if (typeArgStr != null && typeArgStr.length() > 0) {
                    Type type = meth.getGenericReturnType();
                    String tn = type.toString();
                    if (tn.length() > 0) {

                        if (NameUtil.isPlainTypeName(tn)) return tn;

                        AppContext.log("Generic return type1: " + type);
                        AppContext.log("Class params1: " + Arrays.toString(cls.getTypeParameters()));
                        AppContext.log("parsed1: " + typeArgStr);
                        // Only a return type that is one of the class's own type parameters can be
                        // resolved. Otherwise the loop falls through to the erased return type
                        // below.
                        String resolved = resolveTypeArgument(cls.getTypeParameters(), typeArgStr, type);
                        if (resolved != null) return resolved;
                    }
                }
                // The first method with a matching name decides the result, and overloads are not
                // told apart. The erased type name is used when no arguments are given or nothing
                // resolved.
                return meth.getReturnType().getName();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error err) {
            err.printStackTrace();
        }

        try {
            Method methods[] = cls.getMethods();
            for (Method meth : methods) {
                if (!meth.getName().equals(name)) continue;

                if (typeArgStr != null && typeArgStr.length() > 0) {
                    Type type = meth.getGenericReturnType();
                    String tn = type.toString();
                    if (tn.length() > 0) {
                        if (NameUtil.isPlainTypeName(tn)) return tn;

                        AppContext.log("Generic return type2: " + type);
                        AppContext.log("Class params2: " + Arrays.toString(cls.getTypeParameters()));
                        AppContext.log("parsed2: " + typeArgStr);
                        String resolved = resolveTypeArgument(cls.getTypeParameters(), typeArgStr, type);
                        if (resolved != null) return resolved;
                    }

                }
                return meth.getReturnType().getName();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error err) {
            err.printStackTrace();
        }
        
        // cls is reassigned while walking up, so each superclass's type parameters are the ones
        // matched against typeArgStr.
        while ((cls = cls.getSuperclass()) != null) {
            try {
                Method methods[] = cls.getDeclaredMethods();
                for (Method meth : methods) {
                    if (!meth.getName().equals(name)) continue;

                    if (typeArgStr != null && typeArgStr.length() > 0) {
                        Type type = meth.getGenericReturnType();
                        String tn = type.toString();
                        if (tn.length() > 0) {
                            if (NameUtil.isPlainTypeName(tn)) return tn;

                            AppContext.log("Generic return type3: " + type);
                            AppContext.log("Class params3: " + Arrays.toString(cls.getTypeParameters()));
                            AppContext.log("parsed3: " + typeArgStr);
                            String resolved = resolveTypeArgument(cls.getTypeParameters(), typeArgStr, type);
                            if (resolved != null) return resolved;
                        }
                    }
                    return meth.getReturnType().getName();
                }
            } catch (Exception ex) {
                AppContext.log("No field " + name + " found in superclass " + cls.getName());
            } catch (Error err) {
                err.printStackTrace();
            }
        }
        return null;
    }
    
    /**
     * Collects all abstract methods, declared or public, of the class.
     */
    public static List collectAbstractMethods(Class cls) {
        // Null input gives null, while an annotation type gives an empty list.
        if (cls == null) return null;

        List collection = new ArrayList();

        // Annotations are skipped
        if (cls.isAnnotation()) return collection;

        Method[] methods = cls.getDeclaredMethods();
        for (Method meth : methods) {
            int i = meth.getModifiers();
            if (Modifier.isAbstract(i)) {
                collection.add(meth);
            }
        }

        // Public inherited abstract methods are added after the declared ones, skipping any that
        // are already present.
        methods = cls.getMethods();
        for (Method meth : methods) {
            int i = meth.getModifiers();
            if (Modifier.isAbstract(i) && !collection.contains(meth)) {
                collection.add(meth);
            }
        }
        return collection;
    }
    
    
    /**
     * Maps class file versions to Java version names.
     *
     * @param version a class file version like 45.4, major.minor
     * @return a version name like "1.0"
     */
    public static String javaVersionName(float version) {
        // A negative version returns a message string rather than throwing.
        if (version < 0) return " invalid platform version " + version;
        
        // Thresholds are checked in ascending order, so the first bound above the version wins.
        // For example, 50.0 is below 50.01 and gives "1.6", and 45.3 gives "1.1".
        if (version < 45.29) return "1.0";
        if (version < 45.31) return "1.1";
        if (version < 46.01) return "1.2";
        if (version < 47.01) return "1.3";
        if (version < 48.01) return "1.4";
        if (version < 49.01) return "1.5";
        if (version < 50.01) return "1.6";
        if (version < 51.01) return "1.7";
        if (version < 52.01) return "1.8";
        if (version < 53.01) return "1.9?";
        else return "unknown version " + version + ". > 1.9 !";
    }



    /**
     * Runs the given executable with "-verbose" on the class and reads major.minor from its output.
     */
    @SneakyThrows
    public static float readClassVersion(File classFile, File javaExecutable) {
        // The file must exist before the process is started. The exception is rethrown unchecked
        // through SneakyThrows.
        if (!classFile.exists()) throw new Exception("File not fount: " + classFile);

        // Runs the executable in the class file's directory with the file name shortened by six
        // characters, the length of ".class". The output must contain "major version:" and "minor
        // version:" lines.
        String anwer = ProcessUtils.runCommand(Arrays.asList(javaExecutable + "", "-verbose", TextUtil.dropLast(classFile.getName(), 6)), classFile.getParentFile(), 120_000);
        String minorVersion = TextUtil.substringBetween(anwer, "minor version:", "\n");
        String majorVersion = TextUtil.substringBetween(anwer, "major version:", "\n");

        // Both lines must be present in the output, or parsing is not attempted.
        if (minorVersion == null) throw new Exception("Can't read class minor version");
        if (majorVersion == null) throw new Exception("Can't read class major version");

        // Builds "major.minor" and parses it as a float. For example, major 52 and minor 0 give
        // 52.0, which javaVersionName maps to "1.8".
        return Float.parseFloat(majorVersion.trim() + "." + minorVersion.trim());
    }










}
