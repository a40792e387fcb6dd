package unnamed;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Utility class for finding and caching JavaDoc documentation.
 * Provides centralized access to Javadoc by managing search paths and 
 * caching resolved documentation.
 */
@SuppressWarnings("nls")
public final class OutputCache {
    /** Javadoc search paths. */
    private final List searchPaths = new ArrayList();
    
    /** Cache for loaded documentation entries. */
    private final WeakHashMap docCache = new WeakHashMap();

    OutputCache() {
    }
    
    /**
     * Sets the search paths for finding Javadoc files.
     * 
     * @param paths List of paths where to look for Javadoc
     */
    public synchronized void setSearchPaths(final List paths) {
        // The cache is emptied first so entries found under the old paths are not returned for the
        // new ones.
        clearCache();
        searchPaths.clear();
        searchPaths.addAll(paths);
    }
    
    /**
     * Clears the documentation cache.
     */
    public synchronized void clearCache() {
        docCache.clear();
    }
    
    /**
     * Finds a Javadoc file in the search paths.
     * 
     * @param filename The name to search for
     * @param isPackage Whether this is a package
     * @return The found file or null if not found
     */
    public synchronized File findFile(final String filename, final boolean isPackage) {
        // Paths are tried in list order, and the first existing file wins.
        for (Iterator it = searchPaths.iterator(); it.hasNext();) {
            final File dir = (File) it.next();
            final File res = JavadocParser.findJavadocFile(filename, dir, isPackage);
            if (res != null && res.exists()) {
                return res;
            }
        }
        return null;
    }
    
    /**
     * Loads Javadoc from a file and caches it.
     * 
     * @param filename The name to search for
     * @param isPackage Whether this is a package
     * @return The documentation entry or null if not found
     */
    private synchronized DocEntry loadDoc(final String filename, final boolean isPackage) {
        // Check cache first
        if (docCache.containsKey(filename)) {
            // Keys are name strings in a WeakHashMap, so an entry can vanish once nothing else
            // references its key, and the next call searches again. Only hits are cached, so a
            // name without javadoc is searched for on every call.
            return (DocEntry) docCache.get(filename);
        }
        
        // Try to find the file
        for (Iterator it = searchPaths.iterator(); it.hasNext();) {
            final File dir = (File) it.next();
            final File res = JavadocParser.findJavadocFile(filename, dir, isPackage);
            if (res != null && res.exists()) {
                // The whole file text is cached; callers extract the part they need.
                final String text = JavadocParser.readJavadocFile(res);
                final DocEntry entry = new DocEntry(res, text);
                docCache.put(filename, entry);
                return entry;
            }
        }
        
        return null;
    }
    
    /**
     * Gets documentation for a package.
     * 
     * @param packFQN Fully qualified package name
     * @return The documentation entry
     */
    public synchronized DocEntry getPackageDoc(final String packFQN) {
        final DocEntry docE = loadDoc(packFQN, true);
        
        if (docE == null) {
            // Try to get source comment
            try {
                final String s = StaticImportResolver.readSourceText(packFQN + ".package-info");
                if (s != null) {
                    final String c = TextUtil.substringBetween(s, "/*", "*/");
                    if (c != null) {
                        return new DocEntry(null, JavadocFormatter.formatDoc(c));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            return DocEntry.EMPTY;
        }
        
        return new DocEntry(docE.file, JavadocParser.extractMainContent(docE.text));
    }
    
    /**
     * Gets documentation for a class.
     * 
     * @param classFQN Fully qualified class name
     * @return The documentation entry
     */
    public synchronized DocEntry getClassDoc(final String classFQN) {
        // Same fallback as for packages, using the class's own source.
        final DocEntry docE = loadDoc(classFQN, false);
        
        if (docE == null) {
            // Try to get source comment
            try {
                final String s = StaticImportResolver.readSourceText(classFQN);
                if (s != null) {
                    final String c = TextUtil.substringBetween(s, "/*", "*/");
                    if (c != null) {
                        return new DocEntry(null, JavadocFormatter.formatDoc(c));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            return DocEntry.EMPTY;
        }
        
        return new DocEntry(docE.file, JavadocParser.extractClassDescription(docE.text, true));
    }
    
    /**
     * Gets documentation for a class member (field, method, constructor).
     * 
     * @param mp The member to get documentation for
     * @return The documentation entry
     */
    public synchronized DocEntry getMemberDoc(final Member mp) {
        // Every member is looked up in its declaring class's file; other member kinds, or a
        // missing file, give EMPTY.
        if (mp instanceof Field) {
            final Field f = (Field) mp;
            final DocEntry docE = loadDoc(f.getDeclaringClass().getName(), false);
            if (docE != null) {
                return new DocEntry(docE.file, JavadocParser.getFieldJavadoc(f, docE.text));
            }
        } else if (mp instanceof Method) {
            final Method m = (Method) mp;
            final DocEntry docE = loadDoc(m.getDeclaringClass().getName(), false);
            if (docE != null) {
                return new DocEntry(docE.file, JavadocParser.getMethodJavadoc(m, docE.text));
            }
        } else if (mp instanceof Constructor) {
            final Constructor ctr = (Constructor) mp;
            final DocEntry docE = loadDoc(ctr.getDeclaringClass().getName(), false);
            if (docE != null) {
                return new DocEntry(docE.file, JavadocParser.getConstructorJavadoc(ctr, docE.text));
            }
        }
        
        return DocEntry.EMPTY;
    }
    
    /**
     * Gets documentation for a completion item.
     * 
     * @param ac The completion item to get documentation for
     * @return The documentation entry
     */
    public synchronized DocEntry getDoc(final AttributeCompletionItem ac) {
        // The kinds are checked in order; a failed lookup falls through to the later checks and
        // finally to parsing the source.
        if (ac.getKind() == SymbolKind.Field && ac.declaringClass != null && ac.getSource() instanceof Field) {
            final Field f = (Field) ac.getSource();
            final DocEntry docE = loadDoc(ac.declaringClass.getName(), false);
            if (docE != null) {
                return new DocEntry(docE.file, JavadocParser.getFieldJavadoc(f, docE.text));
            }
        }

        if (ac.getKind() == SymbolKind.Method && ac.declaringClass != null && ac.getSource() instanceof Method) {
            final Method mp = (Method) ac.getSource();
            final DocEntry docE = loadDoc(ac.declaringClass.getName(), false);
            if (docE != null) {
                final String mtxt = JavadocParser.getMethodJavadoc(mp, docE.text);
                // A text containing "Cannot find javadoc" counts as a miss, so the source-based
                // fallback still runs.
                if (mtxt != null && !mtxt.contains("Cannot find javadoc")) {
                    return new DocEntry(docE.file, mtxt);
                }
            }
        }

        if (ac.getKind() == SymbolKind.Class) {
            String classFQN = null;
            if (ac.getSource() instanceof SourceNode) {
                final SourceNode sn = (SourceNode) ac.getSource();
                classFQN = sn.getQualifiedName();
            } else if (ac.getSource() instanceof Class) {
                final Class c = (Class) ac.getSource();
                classFQN = c.getName();
            }
            
            if (classFQN != null) {
                final DocEntry docE = loadDoc(classFQN, false);
                if (docE != null) {
                    return new DocEntry(docE.file, JavadocParser.extractClassDescription(docE.text, false));
                }
            }
        }

        // Package fragments take the name the same way as classes but search with isPackage true.
        if (ac.getKind() == SymbolKind.PackageNameFragment) {
            String packFQN = null;
            if (ac.getSource() instanceof SourceNode) {
                final SourceNode sn = (SourceNode) ac.getSource();
                packFQN = sn.getQualifiedName();
            } else if (ac.getSource() instanceof Class) {
                final Class c = (Class) ac.getSource();
                packFQN = c.getName();
            }
            
            if (packFQN != null) {
                final DocEntry docE = loadDoc(packFQN, true);
                if (docE != null) {
                    return new DocEntry(docE.file, JavadocParser.extractClassDescription(docE.text, false));
                }
            }
        }

        if (ac.getKind() == SymbolKind.Constructor && ac.declaringClass != null && ac.getSource() instanceof Constructor) {
            final Constructor ctr = (Constructor) ac.getSource();
            final DocEntry docE = loadDoc(ac.declaringClass.getName(), false);
            if (docE != null) {
                final String ctxt = JavadocParser.getConstructorJavadoc(ctr, docE.text);
                if (ctxt != null && !ctxt.contains("Cannot find javadoc")) {
                    return new DocEntry(docE.file, ctxt);
                }
            }
        }

        // Last resort for any member: parse the declaring class's source. sb is returned only when
        // parsing reports success.
        if (ac.getSource() instanceof Member) {
            final Member mp = (Member) ac.getSource();
            final String fqn = mp.getDeclaringClass().getName();
            
            try {
                final String s = StaticImportResolver.readSourceText(fqn);
                if (s != null) {
                    final StringBuilder sb = new StringBuilder();
                    if (ParameterNameReader.parseParamNamesFromSource(s, mp, new ArrayList(), sb, "TL of " + fqn)) {
                        return new DocEntry(null, sb.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return DocEntry.EMPTY;
    }
    
    /**
     * Clears all search paths.
     */
    public synchronized void clearSearchPaths() {
        // Unlike setSearchPaths, this leaves cached entries in place.
        searchPaths.clear();
    }
}
