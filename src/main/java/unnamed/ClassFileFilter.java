/*
 * Accepts a name only if it ends in .class and starts with the prefix followed by a dot or a
 * dollar sign. For prefix Foo this accepts Foo.class and Foo$1.class, and rejects FooBar.class and
 * Foo.java.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * FilenameFilter for:
 * <:className:>$1.class
 * <:className:>.class
 */
final class ClassFileFilter implements FilenameFilter {
    final String classPrefix;

    ClassFileFilter(String classPrefix) {
        this.classPrefix = classPrefix;
    }

    @Override
    public boolean accept(File dir, String name) {
        if (!name.endsWith(".class"))
            return false;
        if (name.startsWith(classPrefix + "."))
            return true;
        if (name.startsWith(classPrefix + "$"))
            return true;
        return false;
    }
}
