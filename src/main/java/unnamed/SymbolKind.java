package unnamed;

/**
 * Kinds of symbols for code navigation.
 */
public enum SymbolKind {
    /**
     * The constants' declaration order fixes their ordinals, so reordering changes them.
     */
    Unknown, Method, Constructor, Field, InnerClass, Class, PackageNameFragment
}
