/*
 * Models one name met while resolving source. The constructor classifies it as a constructor,
 * field or method. parseTypeName later fills in its type name, type parameters and array depth
 * from either a VM descriptor or a source spelling. Lookups go through the shared IdChain, which
 * locates names among source classes or loads them as classes, and the result is written into
 * resolvedType. isResolved and getResolvedName read that state, so they give a resolved answer
 * once parseTypeName or setPackageFragment has run, or once boundClass or primitive has been set
 * from outside.
 */
package unnamed;

import java.util.Set;

/**
 * A named element referenced in source code (class, field, method, constructor
 * or package name fragment), with its type name, array depth and resolved type.
 */
public final class ElementRef
{
    /**
     * Every branch of the constructor overwrites this default; markAsClass, setConstructor and
     * setPackageFragment change it afterwards.
     */
    private SymbolKind kind = SymbolKind.Unknown;

    /**
     * parseTypeName uses this to locate and load classes, and to resolve the declaring type of a
     * field or method.
     */
    public final IdChain resolver;
    private String name;
    private String typeName;
    private String typeParams;
    private int arrayDepth = 0;
    private String args;

    /**
     * Final but mutable: parseTypeName and setPackageFragment write into this object rather than
     * replacing it.
     */
    public final ResolvedType resolvedType = new ResolvedType();

    /**
     * parseTypeName re-resolves this only when it is already non-null, replacing it with the
     * resolver's answer for fields and methods.
     */
    public SourceNode declaringType = null;

    /**
     * getResolvedName uses this only when it holds a Class, and it checks it before resolvedType.
     */
    public Object boundClass = null;

    /**
     * parseTypeName sets this from NameUtil.isPrimitive applied to the final type name.
     */
    public boolean primitive = false;

    public boolean complete = false;

    /**
     * Any one of the three sources is enough, so a primitive counts as resolved without any class
     * behind it.
     */
    public boolean isResolved()
    {
        if ( primitive ) return true;
        if (boundClass != null) return true;
        if ( resolvedType.isSolved() ) return true;
        return false;
    }

    public String getTypeParams()
    {
        return typeParams;
    }

    /**
     * isConstructor takes priority and also copies the name into typeName. Otherwise the name
     * becomes a field only when isMethod is false and args is null, so non-null args make it a
     * method even when isMethod is false.
     */
    public ElementRef( IdChain resolver, String name, String args, boolean isMethod, boolean isConstructor )
    {
        this.resolver = resolver;

        this.name = name;
        this.args = args;

        if ( isConstructor )
        {
            kind = SymbolKind.Constructor;
            typeName = name;

        } else
        {
            if ( !isMethod && args == null )
            {
                kind = SymbolKind.Field;

            } else
            {
                kind = SymbolKind.Method;

            }
        }

        stripArraySuffix();
    }

    public void markAsClass()
    {
        this.kind = SymbolKind.Class;
    }

    public void setConstructor( String typeName )
    {
        kind = SymbolKind.Constructor;
        this.typeName = typeName;
        // Sets both name and typeName to the given type name, so a constructor is named after the
        // type it builds.
        name = typeName;
    }

    /**
     * Marks the name as a package fragment already resolved to the given node, whose qualified
     * name becomes the type name; sourceNode must not be null.
     */
    public void setPackageFragment( SourceNode sourceNode )
    {
        this.kind = SymbolKind.PackageNameFragment;

        this.resolvedType.typeElement = sourceNode;

        typeName = sourceNode.getQualifiedName();
    }

    public String getName()
    {
        return name;
    }

    public String getTypeName()
    {
        return typeName;
    }

    public void setTypeName( String typeName )
    {
        this.typeName = typeName;
    }

    /**
     * A second non-empty value prints a stack trace as a warning but is still stored.
     */
    public void setTypeParams( String typeParams )
    {
        if ( this.typeParams != null && this.typeParams.length() > 0 )
        {
            new Throwable( "already set:" + this.typeParams ).printStackTrace();
        }

        this.typeParams = typeParams;
    }

    public int getArrayDepth()
    {
        return arrayDepth;
    }

    /**
     * Checks in this order: a Class in boundClass, then a solved resolvedType, then the raw
     * typeName, which may still be null.
     */
    public String getResolvedName()
    {
        if ( boundClass instanceof Class )
        {
            return ( (Class) boundClass ).getName();
        } else if ( resolvedType.isSolved() )
        {
            return resolvedType.getName();

        } else return getTypeName();
    }

    /**
     * Cuts the name at its first '[' when that bracket comes after the first character, so
     * data[][] becomes data.
     */
    private void stripArraySuffix()
    {
        if ( name != null && name.indexOf( '[' ) > 0 )
        {
            arrayDepth -= TextUtil.countChar( name, '[' );
            name = name.substring( 0, name.indexOf( '[' ) );
        }
    }

    public SymbolKind getKind()
    {
        return kind;
    }

    /**
     * Splits the name into a base type and type parameters, folds every array form into
     * arrayDepth, and then resolves the base type. If splitTypeAndArgs returns null, typeName and
     * typeParams keep their earlier values.
     */
    public void parseTypeName( String typeQualifiedName )
    {
        String[] p = NameUtil.splitTypeAndArgs( typeQualifiedName );
        if ( p != null )
        {
            typeName = p[0];
            typeParams = p[1];
            AppContext.log( "Type name=" + typeName + ", tpar=" + typeParams + " for element " + name );

            if ( typeName != null )
            {
                if ( typeName.endsWith( "[I" ) )
                {
                    arrayDepth += TextUtil.countChar( typeName, '[' );
                    typeName = "int";
                } else if ( typeName.endsWith( "[Z" ) )
                {
                    arrayDepth += TextUtil.countChar( typeName, '[' );
                    typeName = "boolean";
                } else if ( typeName.endsWith( "[B" ) )
                {
                    arrayDepth += TextUtil.countChar( typeName, '[' );
                    typeName = "byte";
                } else if ( typeName.endsWith( "[C" ) )
                {
                    arrayDepth += TextUtil.countChar( typeName, '[' );
                    typeName = "char";
                } else if ( typeName.endsWith( "[S" ) )
                {
                    arrayDepth += TextUtil.countChar( typeName, '[' );
                    typeName = "short";
                } else if ( typeName.endsWith( "[D" ) )
                {
                    arrayDepth += TextUtil.countChar( typeName, '[' );
                    typeName = "double";
                } else if ( typeName.endsWith( "[F" ) )
                {
                    arrayDepth += TextUtil.countChar( typeName, '[' );
                    typeName = "float";
                } else if ( typeName.endsWith( "[J" ) )
                {
                    arrayDepth += TextUtil.countChar( typeName, '[' );
                    typeName = "long";

                } else if ( typeName.endsWith( ";" ) )
                {
                    // Object descriptors: each leading '[' is one dimension, then the ';' and the
                    // 'L' prefix are removed, so [[Ljava.lang.String; adds 2 and leaves
                    // java.lang.String.
                    while ( typeName.startsWith( "[" ) )
                    {
                        typeName = typeName.substring( 1 );
                        arrayDepth += 1;
                    }
                    typeName = typeName.substring( 0, typeName.length() - 1 );

                    if ( typeName.startsWith( "L" ) )
                    {
                        typeName = typeName.substring( 1 );
                    }

                } else if ( typeName.indexOf( '[' ) > 0 )
                {
                    // Source-style arrays: String[][] adds 2 (one per '[') and leaves String. A
                    // '[' at position 0 is not handled by this branch.
                    arrayDepth += TextUtil.countChar( typeName, '[' );
                    typeName = typeName.substring( 0, typeName.indexOf( '[' ) );
                }
            }
        }

        // A primitive resolves by its name alone. Any other name is looked up only while
        // resolvedType is still unsolved, so an earlier result is kept.
        primitive = NameUtil.isPrimitive( typeName );
        if ( primitive )
        {
            resolvedType.primitiveName = typeName;

        } else if ( typeName != null && !resolvedType.isSolved() )
        {
            // A '$' after the first character is taken as a binary nested-class name, which is
            // loaded directly.
            if ( typeName.indexOf( '$' ) > 0 )
            {
                AppContext.log( "look for inner class " + typeName );
                Class cls = resolver.loadClass( typeName );
                resolvedType.clazz =cls;

            } else
            {
                AppContext.log( "locate using imports: " + typeName );

                // Otherwise the name is first located among source classes; the fallbacks below
                // run only when that lookup finds nothing.
                resolvedType.typeElement = resolver.locateClass( typeName );
                if ( !resolvedType.isSolved() )
                {
                    AppContext.log( "not found..." );
                    int dot = typeName.indexOf( "." );

                    // A dotted name is treated as Outer.Inner. The first segment is located as a
                    // class and the rest is joined with '$', so Outer.Inner.Deep, with Outer found
                    // as p.Outer, loads p.Outer$Inner$Deep.
                    if ( dot > 0 )
                    {
                        String enclosingName = typeName.substring( 0, dot );
                        AppContext.log( "Looking for enclosing type " + enclosingName );

                        SourceNode enclosing = resolver.locateClass( enclosingName );
                        if ( enclosing != null )
                        {
                            String loadableName = enclosing.getQualifiedName() + typeName.substring( dot ).replace( '.', '$' );

                            AppContext.log( "found enclosing type " + enclosing + " for " + typeName + ", try to locate " + loadableName );
                            Class cls = resolver.loadClass( loadableName );
                            resolvedType.clazz = cls;
                        }
                    } else
                    {
                        AppContext.log( "Looking for enclosing type " + typeName );

                        // A simple name is matched against the dependency names of the current
                        // source file. The resolver's enclosingType must be a SourceFile here, or
                        // the cast throws ClassCastException.
                        SourceFile enclosingType = (SourceFile) resolver.enclosingType;

                        Set<String> names = enclosingType.dependencies.getNames();
                        for ( String otherName : names )
                        {
                            // Names match by suffix, and the loop does not stop at a hit, so each
                            // matching name is loaded in turn and the class loaded last is the one
                            // kept.
                            if ( otherName.endsWith( typeName ) )
                            {
                                AppContext.log( "FOUND INNER TYPE " + otherName );

                                String otherPack = "";
                                // the inner type is assumed to live in the package of this source file
                                if ( enclosingType.getPackageName().length() > 0 )
                                {
                                    otherPack = enclosingType.getPackageName() + ".";
                                }

                                String simplerName = otherName;

                                // Dots in the dependency name become '$', so Map.Entry in package
                                // p is loaded as p.Map$Entry.
                                String loadableName = otherPack + simplerName.replace( '.', '$' );

                                Class cls = resolver.loadClass( loadableName );
                                resolvedType.clazz = cls;
                            }
                        }
                    }
                }
            }
        }

        // Runs only when a declaring type was set beforehand. Constructors, classes and package
        // fragments keep theirs unchanged.
        if ( declaringType != null )
        {
            // resolve the declaring type
            if ( kind == SymbolKind.Field )
            {
                declaringType = resolver.resolveField( this );

            } else if ( kind == SymbolKind.Method )
            {
                declaringType = resolver.resolveMethod( this );
                AppContext.log( "Method " + getName() + "() type = "+getResolvedName() );

            }
        }
    }

    /**
     * Formats the kind and resolved name in a layout chosen by the kind, then adds the array depth
     * when it is non-zero and the declaring type's label when one is set. Any other kind prints as
     * ??????k= followed by the kind.
     */
    public String toString()
    {
        StringBuilder buf = new StringBuilder();

        buf.append( "" + kind + " " );

        String displayName = getResolvedName();

        if ( kind == SymbolKind.Class )
        {
            buf.append( displayName );

        } else if ( kind == SymbolKind.Method )
        {
            buf.append( name + " (args=" + args + ", ret=" + displayName );

            if ( typeParams != null )
            {
                buf.append( ", type params=" + typeParams );
            }
            buf.append( ")" );

        } else if ( kind == SymbolKind.Field )
        {
            buf.append( name + " (type=" + displayName );

            if ( typeParams != null )
            {
                buf.append( ", type params=" + typeParams );
            }
            buf.append( ")" );

        } else if ( kind == SymbolKind.Constructor )
        {
            buf.append( name + " (args=" + args + ", ret=" + displayName );

            if ( typeParams != null )
            {
                buf.append( ", type params=" + typeParams );
            }
            buf.append( ")" );

        } else if ( kind == SymbolKind.PackageNameFragment )
        {
            buf.append( name );

        } else {

            buf.append( "??????k=" + kind);
        }

        if ( arrayDepth != 0 )
        {
            buf.append( " (arraydepth=" + arrayDepth + ")" );
        }

        if ( declaringType != null )
        {
            buf.append( ", declaringType=" + declaringType.getLabel() );
        }

        return buf.toString();
    }

}
