package unnamed;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads classes by name from the current project: its compiled classes and its library jars,
 * over the JDK's platform classes. Dotted inner-class names ("a.B.C") are also tried as binary
 * names ("a.B$C"). A class that cannot be loaded gives null.
 */
public final class ClassLoaderSource {
    private static ClassLoaderSource instance;
    private final ClassLoader loader;

    private ClassLoaderSource() {
        List<URL> urls = new ArrayList<URL>();
        ProjectSettings ps = AppContext.getProjectSettings();
        if (ps != null) {
            try {
                urls.add(ps.getClassesDir().toURI().toURL());
                for (Object f : ps.getExtJars(false, true)) {
                    urls.add(((File) f).toURI().toURL());
                }
            } catch (Exception e) {
                AppContext.log("class path incomplete: " + e);
            }
        }
        loader = new URLClassLoader(urls.toArray(new URL[urls.size()]), ClassLoader.getPlatformClassLoader());
    }

    /** A new finder that sees the classes as they are compiled now. */
    public static ClassLoaderSource create() {
        return new ClassLoaderSource();
    }

    /** The shared finder when shared is set, else a new one. */
    public static ClassLoaderSource create(boolean shared) {
        return shared ? getInstance() : create();
    }

    public static synchronized ClassLoaderSource getInstance() {
        if (instance == null)
            instance = new ClassLoaderSource();
        return instance;
    }

    /** Drops the shared finder, so that the next one reloads the recompiled classes. */
    public static synchronized void reset() {
        instance = null;
    }

    public Class findClass(String name) {
        if (name == null || name.length() == 0)
            return null;
        String n = name;
        while (true) {
            try {
                return Class.forName(n, false, loader);
            } catch (Throwable e) {
                int p = n.lastIndexOf('.');
                if (p < 0)
                    return null;
                n = n.substring(0, p) + "$" + n.substring(p + 1);
            }
        }
    }

    public Class loadClass(String name) {
        return findClass(name);
    }
}
